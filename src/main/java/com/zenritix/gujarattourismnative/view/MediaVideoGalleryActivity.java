/*
 * Shows the video gallery entries as a grid. onCreate starts a WebServiceTask with a CategoryApi
 * request, and onResponse builds a MediaGalleryAdapter from the returned list. Only then does it
 * attach VideoGalleryItemClickListener, giving it that same list so a tapped cell can be matched
 * to its entry. onEmpty does nothing, so when it is called the grid stays blank.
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
import com.zenritix.gujarattourismnative.parser.CategoryApi;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaVideoGalleryActivity extends BaseActivity implements ResponseListener {
    private GridView gridView;
    String categoryId;

    @Override
    public void onEmpty() {}

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(HashMap<String, Object> responseMap) {
        ArrayList<Attraction> attractions = (ArrayList<Attraction>) responseMap.get("response");
        MediaGalleryAdapter mediaGalleryAdapter = new MediaGalleryAdapter(MediaVideoGalleryActivity.this, attractions);
        gridView.setAdapter(mediaGalleryAdapter);
        // The listener is given the same list the adapter was built from, and it is attached only
        // here, so taps are handled only once the data has arrived.
        gridView.setOnItemClickListener(new VideoGalleryItemClickListener(MediaVideoGalleryActivity.this, attractions));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_one);
        FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
        gridView = (GridView) findViewById(R.id.activity_mediagallery_photo);
        CategoryApi parser = new CategoryApi();
        new WebServiceTask(MediaVideoGalleryActivity.this, getString(R.string.ws_method_videogallery), this, parser).execute(parser.buildRequest());
    }
}
