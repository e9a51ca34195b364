/*
 * Lays out one operator's detail screen as a list of two row types: the contact block at position
 * 0 and a one-line caption for each later tour. getItemViewType decides by position alone.
 * getViewTypeCount reports two, so the list recycles a row only into a row of the same type, which
 * keeps the holder casts in getView valid. getItem returns either the SubCategory itself or a tour
 * map, and getView casts according to the type.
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
import com.zenritix.gujarattourismnative.model.SubCategory;

import java.util.HashMap;

/**
 * Shows one tour operator: its contact details in row 0, then one row per tour caption. Entry 0
 * of the operator's tours is null, which leaves that position to the contact details.
 */
public class OperatorDescAdapter extends BaseAdapter {

	private static final int TYPE_CONTACT = 0;
	private static final int TYPE_TOUR = 1;

	private Activity activity;
	private SubCategory operator;

	public OperatorDescAdapter(Activity activity, SubCategory operator) {
		this.activity = activity;
		this.operator = operator;
	}

	/**
	 * The size of the tours list is the row count. With four entries, position 0 is the contact
	 * row and positions 1 to 3 show tours 1 to 3.
	 */
	@Override
	public int getCount() {
		// An operator without tours shows the contact row alone.
		return operator.getTours() == null ? 1 : operator.getTours().size();
	}

	/**
	 * Row 0 is the operator, every other row one tour map of "caption" and "tour_file".
	 */
	@Override
	public Object getItem(int index) {
		// Position and list index match, so position 2 reads tour entry 2 and entry 0 is never
		// read.
		return index == 0 ? operator : operator.getTours().get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? TYPE_CONTACT : TYPE_TOUR;
	}

	@Override
	public int getViewTypeCount() {
		// This must equal the number of distinct values getItemViewType returns, since the list
		// keeps one pool of recycled rows per type.
		return 2;
	}

	/**
	 * The unchecked cast below trusts that every tour entry after 0 is a HashMap of strings.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		// Tour rows are handled first and return early; every other position falls through to the
		// contact row below.
		if (getItemViewType(index) == TYPE_TOUR) {
			TourHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.row_attractiondirectionlist, parent, false);
				FontUtils.applyFont(activity, convertView, "fonts/Neris-Light.otf");
				holder = new TourHolder();
				holder.captionView = (TextView) convertView
						.findViewById(R.id.row_attractiondirectionlist_txt_direction);
				convertView.setTag(holder);
			} else {
				holder = (TourHolder) convertView.getTag();
			}
			holder.captionView.setText(((HashMap<String, String>) getItem(index)).get("caption"));
			return convertView;
		}

		ContactHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.row_touristoperator_details, parent, false);
			FontUtils.applyFont(activity, convertView, "fonts/Neris-Light.otf");
			holder = new ContactHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.row_touristoperator_txt_name);
			holder.cityView = (TextView) convertView.findViewById(R.id.row_touristoperator_txt_city);
			holder.addressView = (TextView) convertView.findViewById(R.id.row_touristoperator_address);
			holder.pincodeView = (TextView) convertView.findViewById(R.id.row_touristoperator_txt_pincode);
			holder.mobileView = (TextView) convertView.findViewById(R.id.row_touristoperator_txt_mobile);
			holder.emailView = (TextView) convertView.findViewById(R.id.row_touristoperator_txt_email);
			holder.websiteView = (TextView) convertView.findViewById(R.id.row_touristoperator_txt_website);
			// The details are the point of this row, so the picture stays hidden.
			convertView.findViewById(R.id.row_touristoperator_img).setVisibility(View.GONE);
			convertView.findViewById(R.id.row_touristoperator_rl_desc).setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (ContactHolder) convertView.getTag();
		}
		// Contact fields come straight from the operator field rather than from getItem, which
		// returns the same object for position 0.
		holder.nameView.setText(operator.getName());
		holder.cityView.setText(operator.getCity());
		holder.addressView.setText(operator.getAddress());
		holder.pincodeView.setText(operator.getPincode());
		holder.mobileView.setText(operator.getMobile());
		holder.emailView.setText(operator.getEmail());
		holder.websiteView.setText(operator.getWebsite());
		return convertView;
	}

	private class ContactHolder {
		private TextView nameView, cityView, addressView,
				pincodeView, mobileView, emailView, websiteView;
	}

	private class TourHolder {
		private TextView captionView;
	}
}
