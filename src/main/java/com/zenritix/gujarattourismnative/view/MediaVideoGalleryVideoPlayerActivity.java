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

/**
 * YouTubePlayerView has to sit inside a YouTubeBaseActivity, which is why this does not extend
 * BaseActivity.
 */
public class MediaVideoGalleryVideoPlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.c_2, YouTubePlayer.d_3 {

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
		// The outcome of initialize arrives in onInitializationSuccess or onInitializationFailure.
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
		// This activity is registered for both listener types, so the empty callbacks below
		// receive the player events.
		player.a((YouTubePlayer.d_3) this);
		player.a((YouTubePlayer.c_2) this);
		// A restored player is left with its current state, so the video is loaded only on a fresh
		// start.
		if (!wasRestored) {
			// The video id is the last part of the passed video URL.
			String lastPart = videoUrl.substring(videoUrl.lastIndexOf('/') + 1);
			player.a(lastPart);
		}
	}

	@Override
	public void a() {}

	@Override
	public void a(YouTubePlayer.a_2 reason) {}

	@Override
	public void a(String error) {}

	@Override
	public void a(boolean isPlaying) {}

	@Override
	public void a(int duration) {}

	@Override
	public void b() {}

	@Override
	public void c() {}

	@Override
	public void d() {}

	@Override
	public void e() {}

	@Override
	public void f() {}

	@Override
	public void g() {}

}
