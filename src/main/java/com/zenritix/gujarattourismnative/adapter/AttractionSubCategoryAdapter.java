/*
 * Lists Attraction2 items as rows with a title, a description and an image loaded by Picasso, and
 * supports narrowing by category through SubCategoryFilter. The filter reads and replaces the
 * package-private items and filteredItems fields, so getCount, getItem and getView reflect the
 * last published filter result. Rows are recycled through a holder kept in each view's tag.
 */
package com.zenritix.gujarattourismnative.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.model.Attraction2;

import java.util.ArrayList;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class AttractionSubCategoryAdapter extends BaseAdapter implements Filterable {

	private Activity activity;
	ArrayList<Attraction2> items;
	/**
	 * Stays null until the first filter run copies items into it; it then serves as the unfiltered
	 * source for every later filter.
	 */
	ArrayList<Attraction2> filteredItems;
	private Filter filter= new SubCategoryFilter(this);

	public AttractionSubCategoryAdapter(Activity activity,
			ArrayList<Attraction2> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Filter getFilter() {
		return filter;
	}

	@Override
	public Attraction2 getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}
	
	@Override
	public int getItemViewType(int position) {
		// BaseAdapter's default gives every row type 0, so any recycled row fits any position.
		return super.getItemViewType(position);
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		AttractionSubCategoryHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.row_attractionsubcategorylist, parent, false);
			FontUtils.applyFont(activity, convertView,"fonts/Neris-Light.otf");
			holder = new AttractionSubCategoryHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.row_attractionsubcategorylist_img);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.row_attractionsubcategorylist_txt_title);
			holder.descView = (TextView) convertView
					.findViewById(R.id.row_attractionsubcategorylist_txt_desc);
			convertView.setTag(holder);
		} else {
			holder = (AttractionSubCategoryHolder) convertView.getTag();
		}
		holder.titleView.setText(getItem(index).getTitle());
		// The description is shown as given, without the HTML parsing AttractionAdapter applies.
		holder.descView.setText(getItem(index).getDescription());
		RequestCreator requestBuilder;
		// TextUtils.isEmpty treats null and empty strings alike, so both fall back to the fixed
		// page address.
		if (!TextUtils.isEmpty(getItem(index).getImageUrl())) {
			requestBuilder = Picasso.with(activity).load(getItem(index).getImageUrl());
		} else {
			requestBuilder = Picasso.with(activity).load("http://www.google.com");
		}
		// The placeholder shows until the load completes; the error drawable replaces it if
		// fetching or decoding fails.
		requestBuilder.placeholder(R.drawable.ic_loading);
		requestBuilder.error(R.drawable.ic_imagenotfound);
		requestBuilder.config(Bitmap.Config.ARGB_8888);
		requestBuilder.noFade();
		requestBuilder.into(holder.imageView);
		return convertView;
	}

	private class AttractionSubCategoryHolder {
		private ImageView imageView;
		private TextView titleView, descView;
	}
}
