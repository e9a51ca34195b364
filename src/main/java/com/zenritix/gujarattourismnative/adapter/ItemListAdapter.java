/*
 * Adapts a list of Attraction objects to image-and-name rows and hands out a Filter that changes
 * which list the rows read. getCount and getItem read only items, so whatever list the filter
 * leaves there is what the list shows. Rows are recycled through ItemHolder, and each bind starts
 * a Picasso load for the row's image.
 */
package com.zenritix.gujarattourismnative.adapter;

import android.app.Activity;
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
import com.zenritix.gujarattourismnative.model.Attraction;

import java.util.ArrayList;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Shows Attraction rows with a name and an image. ItemNameFilter reads and replaces items and
 * filteredItems, so these fields stay package-visible.
 */
public class ItemListAdapter extends BaseAdapter implements Filterable {

	private Activity activity;
	/**
	 * The list shows items. filteredItems stays null until the first filter runs, then holds the
	 * full list.
	 */
	ArrayList<Attraction> items;
	ArrayList<Attraction> filteredItems;
	/**
	 * Built with the adapter itself, so the filter reaches items and filteredItems from the start;
	 * getFilter returns this same instance every time.
	 */
	private Filter filter = new ItemNameFilter(this);

	public ItemListAdapter(Activity activity, ArrayList<Attraction> items) {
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
	public Attraction getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Position doubles as id, so ids shift whenever a filter changes the list.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.row_attractioncategorylist_left, parent, false);
			FontUtils.applyFont(activity, convertView, "fonts/Neris-Light.otf");
			holder = new ItemHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.row_attractioncategorylist_img);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.row_attractioncategorylist_txt_name);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		holder.nameView.setText(getItem(index).getName());
		// Loading into a recycled ImageView replaces any pending Picasso request for that view, so
		// a scrolled row does not end up with the previous item's picture.
		RequestCreator requestCreator = Picasso.with(activity).load(getItem(index).getImageUrl());
		// The loading icon shows until the image arrives, and the not-found icon shows if the load
		// fails; noFade skips the fade-in.
		requestCreator.placeholder(R.drawable.ic_loading);
		requestCreator.error(R.drawable.ic_imagenotfound);
		requestCreator.noFade();
		requestCreator.into(holder.imageView);
		return convertView;
	}

	private class ItemHolder {
		private ImageView imageView;
		private TextView nameView;
	}
}
