/*
 * Fills list rows with a thumbnail, a title and the item's PDF URL as text, taken from a list of
 * Attraction objects. getView inflates a row only when no recycled view is passed in and caches
 * the three child views in a holder kept as the view tag. It rebinds all three from getItem on
 * every call. Images load through Picasso with a loading placeholder, a not-found error image and
 * a 32-bit colour config.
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
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class NewsEventAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Held by reference and read by getCount and getItem, so a null list throws on the first
     * count.
     */
    private ArrayList<Attraction> items;

    public NewsEventAdapter(Activity activity, ArrayList<Attraction> items) {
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
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View vi = view;
        final NewsEventViewHolder viewHolder;
        // The holder is built and the font applied only for newly inflated rows; recycled rows
        // reuse the holder taken from their tag.
        if (vi == null) {
            viewHolder = new NewsEventViewHolder();
            LayoutInflater inflator = LayoutInflater.from(activity);
            vi = inflator.inflate(R.layout.row_newseventlist, parent, false);
            FontUtils.applyFont(activity, vi, "fonts/Neris-Light.otf");

            viewHolder.thumbnail = (ImageView) vi.findViewById(R.id.row_newsevent_img);
            viewHolder.titleText = (TextView) vi.findViewById(R.id.row_newsevent_txt_title);
            viewHolder.pdfText = (TextView) vi.findViewById(R.id.row_newsevent_txt_pdf);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (NewsEventViewHolder) vi.getTag();
        }

        viewHolder.titleText.setText(getItem(position).getTitle());
        // The PDF URL string itself is placed in the text view as text.
        viewHolder.pdfText.setText(getItem(position).getPdfUrl());
        RequestCreator requestCreator = Picasso.with(activity).load(getItem(position).getImageUrl());
        requestCreator.placeholder(R.drawable.ic_loading);
        requestCreator.error(R.drawable.ic_imagenotfound);
        // ARGB_8888 uses four bytes per pixel, which trades memory for full colour depth in the
        // thumbnails.
        requestCreator.config(Bitmap.Config.ARGB_8888);
        requestCreator.noFade();
        // Binding every field on each call keeps a recycled row from showing the previous item's
        // title, URL or image.
        requestCreator.into(viewHolder.thumbnail);

        return vi;
    }

    /**
     * View Holder
     */
    private class NewsEventViewHolder {
        private ImageView thumbnail;
        private TextView titleText, pdfText;
    }
}
