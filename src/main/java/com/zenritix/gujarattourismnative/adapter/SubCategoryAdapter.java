/*
 * Turns a parsed tour itinerary into a list with two row types: a four-column layout shared by the
 * header and every day, and a single text row for the closing description. The type depends only
 * on the position against getCount, so the last entry becomes the description row whatever it
 * holds. Day and description texts are read as HTML before display.
 */
package com.zenritix.gujarattourismnative.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.model.SubCategory;

import java.util.ArrayList;

/**
 * Shows a tour's days as TourDayParser lists them: the empty entry 0 becomes the column header,
 * each day shows its day, weekday, kms and description, and the last entry the tour description.
 */
public class SubCategoryAdapter extends BaseAdapter {

	private static final int TYPE_DAY = 0;
	private static final int TYPE_DESCRIPTION = 1;

	private Activity activity;
	private ArrayList<SubCategory> days;

	public SubCategoryAdapter(Activity activity, ArrayList<SubCategory> days) {
		this.activity = activity;
		this.days = days;
	}

	@Override
	public int getCount() {
		return days.size();
	}

	@Override
	public SubCategory getItem(int index) {
		return days.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	// the header and the days share one layout, the tour description has its own
	@Override
	public int getItemViewType(int position) {
		// With five entries, position 4 is the description row and positions 0 to 3 use the day
		// layout, with 0 as the header. With a single entry, position 0 becomes the description,
		// not the header.
		return position == getCount() - 1 ? TYPE_DESCRIPTION : TYPE_DAY;
	}

	@Override
	public int getViewTypeCount() {
		// There are two pools of recycled rows, matching the two values getItemViewType returns,
		// so the holder casts in getView always meet their own type.
		return 2;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		if (getItemViewType(index) == TYPE_DESCRIPTION) {
			DescriptionHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.row_attractiondirectionlist, parent, false);
				FontUtils.applyFont(activity, convertView, "fonts/Neris-Light.otf");
				holder = new DescriptionHolder();
				holder.descView = (TextView) convertView
						.findViewById(R.id.row_attractiondirectionlist_txt_direction);
				convertView.setTag(holder);
			} else {
				holder = (DescriptionHolder) convertView.getTag();
			}
			// Html.fromHtml turns markup in the description into styled text, so tags are rendered
			// rather than shown.
			holder.descView.setText(Html.fromHtml(getItem(index).getTourDescription()));
			return convertView;
		}

		DayHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.row_eventlist, parent, false);
			FontUtils.applyFont(activity, convertView, "fonts/Neris-Light.otf");
			holder = new DayHolder();
			holder.dayView = (TextView) convertView
					.findViewById(R.id.row_event_txt_title);
			holder.weekdayView = (TextView) convertView
					.findViewById(R.id.row_event_txt_start_date);
			holder.kmsView = (TextView) convertView
					.findViewById(R.id.row_event_txt_end_date);
			holder.descView = (TextView) convertView
					.findViewById(R.id.row_event_txt_place);
			convertView.setTag(holder);
		} else {
			holder = (DayHolder) convertView.getTag();
		}
		// The header takes fixed captions instead of item data, so the fields of entry 0 are never
		// read. Every row rebinds all four texts, so a recycled header row returns to day data.
		if (index == 0) {
			holder.dayView.setText("Day");
			holder.weekdayView.setText("Weekday");
			holder.kmsView.setText("Kms");
			holder.descView.setText("Description");
		} else {
			holder.dayView.setText(getItem(index).getDay());
			holder.weekdayView.setText(getItem(index).getWeekday());
			holder.kmsView.setText(getItem(index).getKms());
			holder.descView.setText(Html.fromHtml(getItem(index).getDescription()));
		}
		return convertView;
	}

	private class DayHolder {
		private TextView dayView, weekdayView, kmsView, descView;
	}

	private class DescriptionHolder {
		private TextView descView;
	}
}
