/*
 * Plays a single video with the YouTube Android Player API. onCreate reads the VIDEOURL extra,
 * logs it and starts player initialization with the key from resources. The library then calls
 * back onInitializationSuccess or onInitializationFailure on this activity. On success the
 * activity registers itself for player state and playback events and loads the video; all of those
 * event callbacks are empty.
 */
package com.zenritix.gujarattourismnative.view;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.util.AppUtils;
import com.zenritix.gujarattourismnative.util.Logger;

public class MediaVideoGalleryVideoPlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.PlaybackEventListener, YouTubePlayer.PlayerStateChangeListener {

	private String videoUrl;
	private YouTubePlayerView playerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mediagallery_video_player);
		FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
		videoUrl = getIntent().getStringExtra("VIDEOURL");
		Logger.log("MY VIDEO URL IS=", videoUrl);
		playerView = (YouTubePlayerView) findViewById(R.id.activity_media_gallery_video_player);
		// Initialization is asynchronous: the player arrives later through one of the two
		// callbacks below, with this activity as the listener.
		playerView.initialize(getString(R.string.youtube_api_key_debug), this);
	}

	/**
	 * On failure nothing is loaded and the view stays empty; the user is told the video cannot
	 * play.
	 */
	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
		AppUtils.showToast(this, "Unable to play the video");
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		player.setPlayerStateChangeListener(this);
		player.setPlaybackEventListener(this);
		// When wasRestored is true, the player comes back with its earlier state, so the video is
		// loaded only for a fresh player.
		if (!wasRestored) {
			// The video id is the last part of the passed video URL.
			String lastPart = videoUrl.substring(videoUrl.lastIndexOf('/') + 1);
			// E.g. for a URL ending in "/abc", lastIndexOf finds that slash and "abc" is passed
			// on. A URL with no slash gives -1 + 1 = 0, and the whole string is passed.
			player.loadVideo(lastPart);
		}
	}

	/**
	 * These remaining callbacks of both listener interfaces are all empty, so events are received
	 * but nothing reacts to errors, buffering or the end of the video.
	 */
	@Override
	public void onAdStarted() {}

	@Override
	public void onError(YouTubePlayer.ErrorReason reason) {}

	@Override
	public void onLoaded(String videoId) {}

	@Override
	public void onBuffering(boolean isBuffering) {}

	@Override
	public void onSeekTo(int newPositionMillis) {}

	@Override
	public void onLoading() {}

	@Override
	public void onPaused() {}

	@Override
	public void onPlaying() {}

	@Override
	public void onStopped() {}

	@Override
	public void onVideoEnded() {}

	@Override
	public void onVideoStarted() {}

}
