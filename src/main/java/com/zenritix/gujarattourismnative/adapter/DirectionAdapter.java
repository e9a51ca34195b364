/*
 * Shows route direction steps as text rows, each with a left-hand icon chosen from a parallel list
 * of maneuver names. names supplies the row text and the count, while the entry at the same index
 * of drawableNames is turned into a drawable resource name and looked up at bind time.
 * drawableNames must therefore hold at least as many entries as names.
 */
package com.zenritix.gujarattourismnative.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.FontUtils;

import java.util.ArrayList;

public class DirectionAdapter extends BaseAdapter {

	private final Activity activity;
	private final ArrayList<String> names;
	private final ArrayList<String> drawableNames;

	public DirectionAdapter(Activity context, ArrayList<String> names, ArrayList<String> drawableNames) {
		this.activity = context;
		this.names = names;
		this.drawableNames = drawableNames;
	}

	/**
	 * Resolves a drawable by its resource name at runtime; Resources.getIdentifier returns 0 when
	 * no such drawable exists, and an id of 0 leaves the row without an icon. For example, the
	 * maneuver "turn-left" is looked up as turn_left.
	 */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable",
				context.getPackageName());
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public String getItem(int index) {
		return names.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		DirectionHolder holder;
		// Inflates and applies the font only for new rows; recycled rows keep both.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.row_attractiondirectionlist, parent, false);
			holder = new DirectionHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.row_attractiondirectionlist_txt_direction);
			FontUtils.applyFont(activity, convertView,
					"fonts/Neris-Light.otf");
			convertView.setTag(holder);
		} else {
			holder = (DirectionHolder) convertView.getTag();
		}
		
		holder.nameView.setText(names.get(index));
		// drawable resource names use '_' where the maneuver name has '-'
		holder.nameView.setCompoundDrawablesWithIntrinsicBounds(getDrawableId(activity, drawableNames.get(index).toString().replace("-", "_")), 0, 0, 0);
		// A maneuver of "no maneuver", in any letter case, gets the straight icon, replacing
		// whatever the name lookup set.
		if(drawableNames.get(index).toString().equalsIgnoreCase("no maneuver")) {
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.straight, 0, 0, 0);
		}
		
		if (drawableNames.get(index).toString().equalsIgnoreCase("Make a U-turn") && drawableNames.get(index).toString().equalsIgnoreCase("on the left")) {
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.uturn_left, 0, 0, 0);
		}
		if (drawableNames.get(index).toString().equalsIgnoreCase("Make a U-turn") && drawableNames.get(index).toString().equalsIgnoreCase("on the right")) {
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.uturn_right, 0, 0, 0);
		}
		return convertView;
	}

	private class DirectionHolder {
		private TextView nameView;
	}
}
