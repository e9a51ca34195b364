/*
 * Binds a list of AccommodationInfo guides to rows of the tour operator layout. getView inflates a
 * row only when no recycled view is offered, then sets its font, finds its five text views and
 * hides the unused parts once. Later calls reuse the GuideHolder kept as the row's tag and only
 * rebind the texts. The list is kept as passed, so changes to it show after notifyDataSetChanged.
 */
package com.zenritix.gujarattourismnative.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.model.AccommodationInfo;

import java.util.ArrayList;

/**
 * Lists tourist guides in the tour operator row: name, address, national park, city and mobile.
 * The row's pincode line carries the national park; its email, website and image stay hidden.
 */
public class GuideDetailAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<AccommodationInfo> guides;

	public GuideDetailAdapter(Activity activity, ArrayList<AccommodationInfo> guides) {
		this.activity = activity;
		this.guides = guides;
	}

	@Override
	public int getCount() {
		return guides.size();
	}

	@Override
	public AccommodationInfo getItem(int index) {
		return guides.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The position serves as id, so ids are stable only while the list is unchanged.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		GuideHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.row_touristoperator_details, parent, false);
			FontUtils.applyFont(activity, convertView, "fonts/Neris-Light.otf");
			holder = new GuideHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.row_touristoperator_txt_name);
			holder.addressView = (TextView) convertView.findViewById(R.id.row_touristoperator_address);
			holder.parkView = (TextView) convertView.findViewById(R.id.row_touristoperator_txt_pincode);
			holder.cityView = (TextView) convertView.findViewById(R.id.row_touristoperator_txt_city);
			holder.mobileView = (TextView) convertView.findViewById(R.id.row_touristoperator_txt_mobile);
			// Visibility is set here, at inflation only, and recycled rows keep it; this works
			// because every row of this adapter has the same shape.
			convertView.findViewById(R.id.row_touristoperator_txt_email).setVisibility(View.GONE);
			convertView.findViewById(R.id.row_touristoperator_txt_website).setVisibility(View.GONE);
			convertView.findViewById(R.id.row_touristoperator_img).setVisibility(View.GONE);
			convertView.findViewById(R.id.row_touristoperator_rl_desc).setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (GuideHolder) convertView.getTag();
		}
		// Every field is rebound on each call, so a recycled row never keeps text from the guide
		// it showed before.
		holder.nameView.setText(getItem(index).getName());
		holder.addressView.setText(getItem(index).getAddress());
		holder.parkView.setText(getItem(index).getNationalPark());
		holder.cityView.setText(getItem(index).getCity());
		holder.mobileView.setText(getItem(index).getMobile());
		return convertView;
	}

	private class GuideHolder {
		private TextView nameView, addressView, parkView, cityView, mobileView;
	}
}
