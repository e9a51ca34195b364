/*
 * Shows captioned photos from two parallel arrays matched by index: names holds the captions and
 * imageIds holds drawable resource ids. getCount uses the length of imageIds, so names must be at
 * least as long, or getView throws ArrayIndexOutOfBoundsException. Rows are inflated once, their
 * views are cached in a holder tag, and they are rebound on each getView call.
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
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class PhotoGalleryAdapter extends BaseAdapter {
    private Activity activity;
    private final String[] names;
    private final int[] imageIds;

    public PhotoGalleryAdapter(Activity activity, String[] names, int[] imageIds) {
        this.activity = activity;
        this.imageIds = imageIds;
        this.names = names;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer rather than a data object, so callers get back
        // the index they passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View vi = view;
        final PhotoGalleryViewHolder viewHolder;

        if (vi == null) {
            LayoutInflater inflator = LayoutInflater.from(activity);
            vi = inflator.inflate(R.layout.row_mediagallery, parent, false);
            // The font is applied only to newly inflated rows; recycled rows already carry it.
            FontUtils.applyFont(activity, vi, "fonts/Neris-Light.otf");

            viewHolder = new PhotoGalleryViewHolder();
            viewHolder.nameText = (TextView) vi.findViewById(R.id.row_photogallery_txt_name);
            viewHolder.photo = (ImageView) vi.findViewById(R.id.row_photogallery_img_photo);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (PhotoGalleryViewHolder) vi.getTag();
        }

        viewHolder.nameText.setText(names[position]);
        // Loading an int makes Picasso decode a drawable resource bundled with the app rather than
        // fetch a URL.
        RequestCreator requestCreator = Picasso.with(activity).load(imageIds[position]);
        requestCreator.placeholder(R.drawable.ic_loading);
        requestCreator.error(R.drawable.ic_imagenotfound);
        requestCreator.noFade();
        requestCreator.into(viewHolder.photo);
        return vi;
    }

    /**
     * View Holder
     */
    private class PhotoGalleryViewHolder {
        private ImageView photo;
        private TextView nameText;
    }
}
