package com.zenritix.gujarattourismnative.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenritix.gujarattourismnative.model.Attraction;

import java.util.ArrayList;

class VideoGalleryItemClickListener implements AdapterView.OnItemClickListener {

	final MediaVideoGalleryActivity activity;

	/**
	 * Click positions index this list, so it must hold the same Attraction items in the same order
	 * as the adapter.
	 */
	final ArrayList items;

	/**
	 * Create a listener fo list item click event.
	 * 
	 * @param activity
	 *            controller
	 * @param items
	 *            list of {@link Attraction} displayed on screen
	 */
	VideoGalleryItemClickListener(MediaVideoGalleryActivity activity,
			ArrayList items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The category id is stored on the activity and passed as VIDEOID.
		activity.categoryId = ((Attraction) items.get(position))
				.getId();

		Intent intent = new Intent(activity.getApplicationContext(),
				MediaVideoGalleryCategoryActivity.class);
		intent.putExtra("VIDEOID", activity.categoryId);

		activity.startActivity(intent);
	}

}
