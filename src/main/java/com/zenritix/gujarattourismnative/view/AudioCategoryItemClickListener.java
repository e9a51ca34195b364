package com.zenritix.gujarattourismnative.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenritix.gujarattourismnative.util.Logger;

/**
 * Listener for Audio Category Item Click event of MediaAudioGalleryCategoryActivity
 * 
 */
class AudioCategoryItemClickListener implements AdapterView.OnItemClickListener {

	final MediaAudioGalleryCategoryActivity activity;

	/**
	 * Create a listener fo list item click event.
	 * 
	 * @param activity
	 *            controller
	 */
	AudioCategoryItemClickListener(MediaAudioGalleryCategoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Click positions index the activity's own items list. The URL is kept in audioUrl and
		// passed as AUDIOFILE to the player, with the image as IMAGE.
		activity.audioUrl = activity.items.get(position).getUrl();

		Logger.log("AUDIO URL IS=>", activity.audioUrl);

		Intent intent = new Intent(activity.getApplicationContext(),
				MediaAudioPlayerActivity.class);
		intent.putExtra("AUDIOFILE", activity.audioUrl);
		intent.putExtra("IMAGE", activity.items.get(position).getImage());

		activity.startActivity(intent);

	}

}
