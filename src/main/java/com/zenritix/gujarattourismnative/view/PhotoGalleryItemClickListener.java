package com.zenritix.gujarattourismnative.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenritix.gujarattourismnative.model.Attraction;

import java.util.ArrayList;

class PhotoGalleryItemClickListener implements AdapterView.OnItemClickListener {

	final MediaPhotoGalleryActivity activity;

	/**
	 * Click positions index this list, so it must match the adapter's items and order.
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
	PhotoGalleryItemClickListener(MediaPhotoGalleryActivity activity,
			ArrayList items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The album id is kept on the activity and sent as PHOTOID. Unlike the audio gallery, no
		// image extra is passed.
		activity.photoId = ((Attraction) items.get(position))
				.getId();

		Intent intent = new Intent(activity.getApplicationContext(),
				MediaPhotoGalleryCategoryActivity.class);
		intent.putExtra("PHOTOID", activity.photoId);

		activity.startActivity(intent);

	}

}
