/*
 * Backs a list of image rows, each with a title and a description, built from a list of Attraction
 * objects, one row per entry in items. getView inflates a row only when no recycled view is passed
 * in and keeps the row's child views in a holder stored as the view tag. It then fills the title,
 * description and thumbnail from getItem. getCount and getItem read whatever list items holds at
 * the time, so replacing that list changes the rows shown.
 */
package com.zenritix.gujarattourismnative.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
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
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class FairCategoryAdapter extends BaseAdapter implements Filterable {

    private Activity activity;
    /**
     * Package-visible so other classes in this package can read or replace these lists. getCount,
     * getItem and getView all read items, so it must not be null.
     */
    ArrayList<Attraction> items, filteredItems;

    /**
     * Keeps the caller's list by reference, so later changes to that list show up after
     * notifyDataSetChanged.
     */
    public FairCategoryAdapter(Activity activity, ArrayList<Attraction> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Attraction getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item gets a different id once the list it sits in changes order
        // or length.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View vi = view;
        final FairCategoryViewHolder viewHolder;
        // A row is inflated and its font set only when there is no view to recycle. Recycled rows
        // keep the font and the holder from their first inflation.
        if (vi == null) {
            viewHolder = new FairCategoryViewHolder();
            LayoutInflater inflator = LayoutInflater.from(activity);
            vi = inflator.inflate(R.layout.row_fairfestivalcategorylist, parent, false);
            FontUtils.applyFont(activity, vi, "fonts/Neris-Light.otf");

            viewHolder.thumbnail = (ImageView) vi.findViewById(R.id.row_fairfestivalcategorylist_img);
            viewHolder.titleText = (TextView) vi.findViewById(R.id.row_fairfestivalcategorylist_txt_title);
            viewHolder.descText = (TextView) vi.findViewById(R.id.row_fairfestivalcategorylist_txt_desc);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (FairCategoryViewHolder) vi.getTag();
        }

        // Every field is set on each call, because a recycled row still shows the previous item's
        // text and image.
        viewHolder.titleText.setText(getItem(position).getTitle());
        viewHolder.descText.setText(getItem(position).getDescription());
        // Picasso's into on a recycled ImageView cancels any earlier load for that view, so a slow
        // image for an old position does not land in this row.
        RequestCreator requestCreator = Picasso.with(activity).load(getItem(position).getImageUrl());
        // The same drawable shows while the image loads and when the load fails.
        requestCreator.placeholder(R.drawable.ic_imagenotfound);
        requestCreator.error(R.drawable.ic_imagenotfound);
        requestCreator.config(Bitmap.Config.ARGB_8888);
        requestCreator.noFade();
        requestCreator.into(viewHolder.thumbnail);

        return vi;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Field initializers run before the constructor body, so the filter receives this adapter
     * before activity and items are assigned.
     */
    private Filter filter = new CategoryFilter(this);

    /**
     * View Holder
     */
    private class FairCategoryViewHolder {
        private ImageView thumbnail;
        private TextView titleText, descText;
    }
}
