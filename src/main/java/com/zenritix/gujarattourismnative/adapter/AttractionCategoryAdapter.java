/*
 * Shows Attraction categories as a list whose rows alternate between two mirrored layouts, each
 * with a name and a Picasso-loaded image. getItemViewType and getViewTypeCount tell the list there
 * are two row types, and getView inflates the matching layout, so a recycled row always comes from
 * the same layout as the position being bound. Both layouts expose the same view ids, so one
 * holder class serves either.
 */
package com.zenritix.gujarattourismnative.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.model.Attraction;

import java.util.ArrayList;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class AttractionCategoryAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<Attraction> categories;
	
	public AttractionCategoryAdapter(Activity activity,
			ArrayList<Attraction> categories) {
		this.activity = activity;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		return this.categories.size();
	}

	@Override
	public Attraction getItem(int index) {
		return categories.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}
	
	// even rows use the left layout, odd rows the right one
	@Override
	public int getItemViewType(int position) {
		// For example, position 3 gives 3 % 2 = 1 and so the right-hand layout, while position 0
		// gives type 0.
		return (position % 2);
	}
	
	@Override
	public int getViewTypeCount() {
		// Must cover both values getItemViewType returns, 0 and 1, since the list keeps a separate
		// pool of recycled rows per type.
		return 2;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		AttractionCategoryHolder holder;
		
		int type = getItemViewType(index);
		
		if(type == 0) {
			if (convertView == null) {
				holder = new AttractionCategoryHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.row_attractioncategorylist_left, parent, false);
				FontUtils.applyFont(activity, convertView,
						"fonts/Neris-Light.otf");
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.row_attractioncategorylist_img);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.row_attractioncategorylist_txt_name);
				convertView.setTag(holder);
	        } else {
	            // The tag set at inflation holds the holder, so the lookups by id happen only once
	            // per row view.
	            holder = (AttractionCategoryHolder) convertView.getTag();
	        }
		} else {
			if (convertView == null) {
				holder = new AttractionCategoryHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.row_attractioncategorylist_right, parent, false);
				FontUtils.applyFont(activity, convertView,
						"fonts/Neris-Light.otf");
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.row_attractioncategorylist_img);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.row_attractioncategorylist_txt_name);
				convertView.setTag(holder);
	        } else {
	            holder = (AttractionCategoryHolder) convertView.getTag();
	        }
		}
		
		
		holder.nameView.setText(getItem(index).getName());
		// The image URL goes to Picasso as given, with no fallback; the placeholder shows while
		// loading and the error drawable shows if the load fails.
		RequestCreator requestBuilder = Picasso.with(activity).load(getItem(index).getImageUrl());
		requestBuilder.placeholder(R.drawable.ic_loading);
		requestBuilder.error(R.drawable.ic_imagenotfound);
		requestBuilder.config(Bitmap.Config.ARGB_8888);
		requestBuilder.noFade();
		requestBuilder.into(holder.imageView);
		return convertView;
	}

	private class AttractionCategoryHolder {
		private ImageView imageView;
		private TextView nameView;
	}
}
