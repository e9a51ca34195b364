/*
 * Renders SubCategory entries as detailed operator rows with name, city, address, pincode, mobile,
 * email and website, plus either an image or a description block. getView inflates the row and
 * caches its views in a holder on first use. On every bind it fills all the text fields, then
 * chooses between the image view and the description layout depending on whether the entry has an
 * image URL.
 */
package com.zenritix.gujarattourismnative.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.model.SubCategory;

import java.util.ArrayList;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class TouristOperatorAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<SubCategory> operators;

	public TouristOperatorAdapter(Activity activity,
			ArrayList<SubCategory> operators) {
		this.activity = activity;
		this.operators = operators;
	}

	@Override
	public int getCount() {
		return this.operators.size();
	}

	@Override
	public SubCategory getItem(int index) {
		return operators.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Both type overrides defer to BaseAdapter, which gives a single row type 0, so any
		// recycled row serves any position.
		return super.getItemViewType(position);
	}
	
	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		TouristOperatorHolder holder;
		if(convertView == null) {
			// Inflated with the parent for layout params but not attached, since the list adds the
			// row itself.
			convertView = LayoutInflater.from(activity).inflate(R.layout.row_touristoperator_details, parent,false);
			FontUtils.applyFont(activity, convertView, "fonts/Neris-Light.otf");
			holder = new TouristOperatorHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.row_touristoperator_txt_name);
			holder.cityView = (TextView) convertView.findViewById(R.id.row_touristoperator_txt_city);
			holder.addressView = (TextView) convertView.findViewById(R.id.row_touristoperator_address);
			holder.pincodeView = (TextView) convertView.findViewById(R.id.row_touristoperator_txt_pincode);
			holder.mobileView = (TextView) convertView.findViewById(R.id.row_touristoperator_txt_mobile);
			holder.emailView = (TextView) convertView.findViewById(R.id.row_touristoperator_txt_email);
			holder.websiteView = (TextView) convertView.findViewById(R.id.row_touristoperator_txt_website);
			holder.imageView = (ImageView) convertView.findViewById(R.id.row_touristoperator_img);
			holder.descLayout = (RelativeLayout) convertView.findViewById(R.id.row_touristoperator_rl_desc);
			convertView.setTag(holder);
		} else {
			holder = (TouristOperatorHolder) convertView.getTag();
		}
		// getName and getAddress must return non-null values because trim is called on them; the
		// other fields go to setText untrimmed.
		holder.nameView.setText(getItem(index).getName().trim());
		holder.cityView.setText(getItem(index).getCity());
		holder.addressView.setText(getItem(index).getAddress().trim());
		holder.mobileView.setText(getItem(index).getMobile());
		holder.emailView.setText(getItem(index).getEmail());
		holder.pincodeView.setText(getItem(index).getPincode());
		holder.websiteView.setText(getItem(index).getWebsite());
		// Both visibilities are set in each branch because a recycled row may carry the opposite
		// state from its previous entry.
		if(!TextUtils.isEmpty(getItem(index).getImageUrl())) {
			// With an image URL, the image takes the place of the description block.
			holder.imageView.setVisibility(View.VISIBLE);
			holder.descLayout.setVisibility(View.GONE);
			RequestCreator requestBuilder = Picasso.with(activity).load(getItem(index).getImageUrl());
			requestBuilder.placeholder(R.drawable.ic_loading);
			requestBuilder.error(R.drawable.ic_imagenotfound);
			requestBuilder.config(Bitmap.Config.ARGB_8888);
			requestBuilder.noFade();
			requestBuilder.into(holder.imageView);
		} else {
			// Without an image, the image view is removed from the layout and the description
			// layout is shown instead, and no Picasso request is made.
			holder.imageView.setVisibility(View.GONE);
			holder.descLayout.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private class TouristOperatorHolder {
		private TextView nameView, cityView, addressView,
				pincodeView, mobileView, emailView, websiteView;
		private ImageView imageView;
		private RelativeLayout descLayout;
	}
}
