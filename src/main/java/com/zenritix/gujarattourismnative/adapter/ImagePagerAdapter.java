package com.zenritix.gujarattourismnative.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.model.Attraction;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

/**
 * One page per item. Each page is inflated fresh, with no view recycling between pages.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private Activity activity;
    private ArrayList<Attraction> items;

    public ImagePagerAdapter(Activity activity, ArrayList<Attraction> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * This is called to determine the "new location" of page based on the data set change
     *
     * @param object is a reference to one of the pages that was removed
     * @return it signals how the old page has been modified
     * POSITION_NONE - tells viewpager to remove this page and add that from a list of new ones
     * POSITION_UNCHANGED - no change in page
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * The returned view doubles as the page key. isViewFromObject compares it by identity and
     * destroyItem casts it back to View, so returning anything else breaks both.
     */
    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View vi;
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi = inflater.inflate(R.layout.row_mediagallery_category, container, false);
        FontUtils.applyFont(activity, vi, "fonts/Neris-Light.otf");

        ImageView photo = (ImageView) vi.findViewById(R.id.row_photogallery_img_photo);
        // position is always within 0..getCount()-1, so it indexes items directly.
        RequestCreator requestCreator = Picasso.with(activity).load(items.get(position).getImageUrl());
        requestCreator.placeholder(R.drawable.ic_loading);
        requestCreator.error(R.drawable.ic_imagenotfound);
        requestCreator.noFade();
        requestCreator.into(photo);

        // The page must be attached here before returning, because destroyItem later removes this
        // same view.
        container.addView(vi);
        return vi;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
