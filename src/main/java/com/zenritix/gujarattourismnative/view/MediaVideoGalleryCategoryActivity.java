/*
 * Shows the videos of one video category in a grid. onCreate reads the VIDEOID extra and sends it
 * through a VideoApi request on a WebServiceTask. The reply arrives in onResponse, which keeps the
 * list in the videos field, fills the grid and attaches the click listener. onEmpty does nothing,
 * leaving the grid blank.
 */
package com.zenritix.gujarattourismnative.view;

import android.os.Bundle;
import android.widget.GridView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.MediaGalleryAdapter;
import com.zenritix.gujarattourismnative.task.WebServiceTask;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.model.Attraction;
import com.zenritix.gujarattourismnative.parser.VideoApi;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaVideoGalleryCategoryActivity extends BaseActivity implements ResponseListener {
	private String videoId;
	private GridView gridView;
	String videoUrl;
	ArrayList<Attraction> videos;

	@Override
	public void onEmpty() {}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(HashMap<String, Object> responseMap) {
		videos = (ArrayList<Attraction>) responseMap.get("response");
		MediaGalleryAdapter mediaGalleryAdapter = new MediaGalleryAdapter(MediaVideoGalleryCategoryActivity.this, videos);
		gridView.setAdapter(mediaGalleryAdapter);
		// This listener gets only the activity, not the list; the list sits in the package-visible
		// videos field, which is set just above before the listener is created.
		gridView.setOnItemClickListener(new VideoCategoryItemClickListener(MediaVideoGalleryCategoryActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_one);
		FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
		videoId = getIntent().getStringExtra("VIDEOID");
		gridView = (GridView) findViewById(R.id.activity_mediagallery_photo);
		VideoApi videoParser = new VideoApi();
		new WebServiceTask(MediaVideoGalleryCategoryActivity.this, getString(R.string.ws_method_video_gallery_categoty), this, videoParser).execute(videoParser.buildRequest(videoId));
	}
}
