package com.zenritix.gujarattourismnative.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenritix.gujarattourismnative.model.Attraction;

import java.util.ArrayList;

/**
 * Listener for Audio Category Item Click event of MediaAudioGalleryActivity
 * 
 */
class AudioGalleryItemClickListener implements AdapterView.OnItemClickListener {

	final MediaAudioGalleryActivity activity;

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
	AudioGalleryItemClickListener(MediaAudioGalleryActivity activity,
			ArrayList items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The id is also kept on the activity, and is passed as AUDIOID with the item's image as
		// IMAGE.
		activity.audioId = ((Attraction) items.get(position))
				.getId();

		Intent intent = new Intent(activity.getApplicationContext(),
				MediaAudioGalleryCategoryActivity.class);
		intent.putExtra("AUDIOID", activity.audioId);
		intent.putExtra("IMAGE", ((Attraction) items.get(position))
				.getImage());

		activity.startActivity(intent);

	}

}
