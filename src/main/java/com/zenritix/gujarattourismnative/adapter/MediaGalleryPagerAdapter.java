/*
 * Supplies one page per image URL to a ViewPager, each page an inflated layout whose image Picasso
 * loads. instantiateItem adds the page to the container and returns the page view itself as its
 * key. isViewFromObject matches by identity against that key, and destroyItem removes the same
 * view, so all three methods must keep using the view as the key.
 */
package com.zenritix.gujarattourismnative.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.FontUtils;

import java.util.ArrayList;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class MediaGalleryPagerAdapter extends PagerAdapter {

	private Activity activity;
	private ArrayList<String> imageUrls;

	public MediaGalleryPagerAdapter(Activity activity, ArrayList<String> imageUrls) {
		this.activity = activity;
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A new page view is inflated on each call; pages are not recycled.
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.row_mediagallery_category,container, false);
		FontUtils.applyFont(activity, view, "fonts/Neris-Light.otf");
		ImageView imageView = (ImageView)view.findViewById(R.id.row_photogallery_img_photo);
		RequestCreator requestBuilder = Picasso.with(activity).load(imageUrls.get(position));
		requestBuilder.placeholder(R.drawable.ic_loading);
		requestBuilder.error(R.drawable.ic_imagenotfound);
		// No bitmap config is set here, so Picasso uses its default.
		requestBuilder.noFade();
		requestBuilder.into(imageView);
		container.addView(view);
		return view;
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
