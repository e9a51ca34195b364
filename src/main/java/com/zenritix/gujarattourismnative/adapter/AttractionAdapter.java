/*
 * Binds a list of Attraction2 items to recycled rows that show a title, a plain-text description
 * and the first image, loaded through Picasso, and lets the list be narrowed by category.
 * AttractionFilter and AttractionClickListener share this adapter's package-private items and
 * filteredItems lists. The filter swaps items for the matching subset and notifies the view, and
 * each row's click listener reads items at click time. Counts, lookups and rows therefore follow
 * the list the last filter published.
 */
package com.zenritix.gujarattourismnative.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Html;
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

public class AttractionAdapter extends BaseAdapter implements Filterable {

	Activity activity;
	ArrayList<Attraction2> items;
	/**
	 * Null until the first filter run fills it with a copy of the full list; later runs filter
	 * this copy rather than items.
	 */
	ArrayList<Attraction2> filteredItems;
	/**
	 * Created once per adapter, so getFilter returns the same instance on each call.
	 */
	private Filter filter= new AttractionFilter(this);

	public AttractionAdapter(Activity activity,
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
		return super.getItemViewType(position);
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		AttractionHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.row_attractionsubcategorylist, parent, false);
			FontUtils.applyFont(activity, convertView,
					"fonts/Neris-Light.otf");
			holder = new AttractionHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.row_attractionsubcategorylist_img);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.row_attractionsubcategorylist_txt_title);
			holder.descView = (TextView) convertView
					.findViewById(R.id.row_attractionsubcategorylist_txt_desc);
			convertView.setTag(holder);
		} else {
			holder = (AttractionHolder) convertView.getTag();
		}
		holder.titleView.setText(getItem(index).getTitle());
		// The HTML is parsed to styled text, then toString drops the styling and trim strips
		// surrounding whitespace.
		holder.descView.setText(Html.fromHtml(getItem(index).getHtmlDescription()).toString().trim());
		
		RequestCreator requestBuilder;
		// A null or empty URL list falls back to a fixed page address; Picasso shows the error
		// drawable if that load fails.
		if (getItem(index).getImageUrls() != null && getItem(index).getImageUrls().size() > 0) {
			requestBuilder = Picasso.with(activity).load(getItem(index).getImageUrls().get(0));
		} else {
			requestBuilder = Picasso.with(activity).load("http://www.google.com");
		}
		requestBuilder.placeholder(R.drawable.ic_loading);
		requestBuilder.error(R.drawable.ic_imagenotfound);
		requestBuilder.config(Bitmap.Config.ARGB_8888);
		requestBuilder.noFade();
		requestBuilder.into(holder.imageView);
		// Set on every bind, not only at inflation, because a recycled row must open the item at
		// its new position.
		convertView.setOnClickListener(new AttractionClickListener(this, index));
		return convertView;
	}

	private class AttractionHolder {
		private ImageView imageView;
		private TextView titleView, descView;
	}
}
