/*
 * Shows captioned photos from a list of Attraction objects, one row per item. getView reuses a
 * recycled row when one is offered and takes its child views from the holder set as the tag.
 * Otherwise it inflates the row and applies the font once. On every call it sets the caption and
 * starts a Picasso load of the item's image URL into the row's photo.
 */
package com.zenritix.gujarattourismnative.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.model.Attraction;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class MediaGalleryAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Stored by reference and read directly by getCount and getItem, so it must not be null.
     */
    private ArrayList<Attraction> items;

    public MediaGalleryAdapter(Activity activity, ArrayList<Attraction> items) {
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View vi = view;
        final MediaGalleryViewHolder viewHolder;

        // The font and the view lookups are set up only on inflation; a recycled row keeps both
        // from its first use.
        if (vi == null) {
            LayoutInflater inflator = LayoutInflater.from(activity);
            vi = inflator.inflate(R.layout.row_mediagallery, parent, false);
            FontUtils.applyFont(activity, vi, "fonts/Neris-Light.otf");

            viewHolder = new MediaGalleryViewHolder();
            viewHolder.nameText = (TextView) vi.findViewById(R.id.row_photogallery_txt_name);
            viewHolder.photo = (ImageView) vi.findViewById(R.id.row_photogallery_img_photo);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (MediaGalleryViewHolder) vi.getTag();
        }

        viewHolder.nameText.setText(getItem(position).getTitle());
        // Clears any animation left on a recycled photo view before the new image is loaded into
        // it.
        viewHolder.photo.setAnimation(null);
        RequestCreator requestCreator = Picasso.with(activity).load(getItem(position).getImageUrl());
        // A loading drawable shows until the download finishes, and a separate not-found drawable
        // replaces it if the load fails.
        requestCreator.placeholder(R.drawable.ic_loading);
        requestCreator.error(R.drawable.ic_imagenotfound);
        requestCreator.noFade();
        requestCreator.into(viewHolder.photo);

        return vi;
    }

    /**
     * View Holder
     */
    private class MediaGalleryViewHolder {
        private ImageView photo;
        private TextView nameText;
    }
}
