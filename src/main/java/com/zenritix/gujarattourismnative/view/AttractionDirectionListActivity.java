/*
 * Shows a route's distance, duration and step-by-step directions taken from intent extras. The
 * around-me map screen sends "DISTANCE" and "DURATION" with their units stripped, plus the
 * "DIRECTION_LIST" and "IMAGE_LIST" string lists that DirectionAdapter receives together.
 */
package com.zenritix.gujarattourismnative.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.DirectionAdapter;
import com.zenritix.gujarattourismnative.common.FontUtils;

/**
 * Attraction direction list
 */
public class AttractionDirectionListActivity extends BaseActivity {

	private ListView directionListView = null;

	// Holds distance between two points
	private TextView distanceText = null;

	// Holds duration between two points
	private TextView durationText = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attractiondirectionlist);

		distanceText = (TextView) findViewById(R.id.activity_attractiondirectionlist_txt_distance);
		durationText = (TextView) findViewById(R.id.activity_attractiondirectionlist_txt_duration);
		directionListView = (ListView) findViewById(R.id.activity_attractiondirectionlist_lv);

		// Without extras, the text views and the list keep their layout defaults.
		if (getIntent().getExtras() != null) {
			Intent intent = getIntent();

			durationText.setText(intent.getStringExtra("DURATION"));
			distanceText.setText(intent.getStringExtra("DISTANCE"));

			// An exception while building or setting the adapter is printed and leaves the list
			// without rows, while the distance and duration set above still show.
			try {
				DirectionAdapter adapter = new DirectionAdapter(this,
						intent.getStringArrayListExtra("DIRECTION_LIST"), intent.getStringArrayListExtra("IMAGE_LIST"));
				directionListView.setAdapter(adapter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
	}

}
