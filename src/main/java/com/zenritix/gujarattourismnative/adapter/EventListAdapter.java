/*
 * Displays Event items as list rows showing title, start date, end date and place. getView
 * inflates a row only when the list offers no recycled view, caches the four text views in a
 * holder stored as the view's tag, then fills them from the item at the given position.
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
import com.zenritix.gujarattourismnative.model.Event;

import java.util.ArrayList;

public class EventListAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<Event> events;

	public EventListAdapter(Activity activity, ArrayList<Event> events) {
		this.activity = activity;
		this.events = events;
	}

	@Override
	public int getCount() {
		return this.events.size();
	}

	@Override
	public Event getItem(int index) {
		return events.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Ids are just positions, so they do not stay with an event if the list changes order.
		return index;
	}

	@Override
	public int getItemViewType(int position) {

		// BaseAdapter's default makes every row type 0, so any recycled row can be reused.
		return super.getItemViewType(position);
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		EventHolder holder;
		if (convertView == null) {
			holder = new EventHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.row_eventlist, parent, false);
			FontUtils.applyFont(activity, convertView,
					"fonts/Neris-Light.otf");
			holder.titleView = (TextView) convertView
					.findViewById(R.id.row_event_txt_title);
			holder.startDateView = (TextView) convertView
					.findViewById(R.id.row_event_txt_start_date);
			holder.endDateView = (TextView) convertView
					.findViewById(R.id.row_event_txt_end_date);
			holder.placeView = (TextView) convertView
					.findViewById(R.id.row_event_txt_place);
			convertView.setTag(holder);
		} else {
			holder = (EventHolder) convertView.getTag();
		}
		// All four fields are rewritten on every bind, so a recycled row shows nothing from its
		// previous event.
		holder.titleView.setText(getItem(index).getTitle());
		holder.startDateView.setText(getItem(index).getStartDate());
		holder.endDateView.setText(getItem(index).getEndDate());
		holder.placeView.setText(getItem(index).getPlace());
		return convertView;
	}

	private class EventHolder {
		private TextView titleView, startDateView, endDateView, placeView;
	}
}
