package com.zenritix.gujarattourismnative.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.zenritix.gujarattourismnative.R;

/**
 * Listener for Video Category Item Click event of
 * MediaVideoGalleryCategoryActivity
 * 
 */
class VideoCategoryItemClickListener implements AdapterView.OnItemClickListener {

	final MediaVideoGalleryCategoryActivity activity;

	/**
	 * Create a listener fo list item click event.
	 * 
	 * @param activity
	 *            controller
	 */
	VideoCategoryItemClickListener(MediaVideoGalleryCategoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes activity.videos. The item's URL is kept in videoUrl and handed to
		// the YouTube player call below.
		activity.videoUrl = activity.videos.get(position).getUrl();

		// Play the selected video in the standalone YouTube player
		Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity,
				activity.getString(R.string.youtube_api_key_debug),
				activity.videoUrl);
		activity.startActivity(intent);

	}
}
