/*
 * Lists the audio gallery categories in a grid. onCreate starts a WebServiceTask with a
 * ThumbnailListParser, and onResponse builds a MediaGalleryAdapter from the returned list.
 * onResponse also attaches an AudioGalleryItemClickListener that holds the same list, so a tapped
 * position can be matched to its entry.
 */
package com.zenritix.gujarattourismnative.view;

import android.os.Bundle;
import android.widget.GridView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.MediaGalleryAdapter;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.parser.ThumbnailListParser;
import com.zenritix.gujarattourismnative.task.WebServiceTask;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaAudioGalleryActivity extends BaseActivity implements ResponseListener {
    private GridView gridView;
    String audioId;

    /**
     * On an empty reply the grid keeps no adapter and stays blank.
     */
    @Override
    public void onEmpty()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_one);

        FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");

        gridView = (GridView) findViewById(R.id.activity_mediagallery_photo);

        ThumbnailListParser parser = new ThumbnailListParser();
        new WebServiceTask(this, getString(R.string.ws_method_audiogallery), this, parser).execute(parser.buildRequest());

    }

    @Override
    public void onResponse(HashMap<String, Object> response)
    {
        // The raw list is shared by the adapter and the click listener, so grid positions and list
        // indexes line up.
        ArrayList list = (ArrayList) response.get("response");
        gridView.setAdapter(new MediaGalleryAdapter(this, list));
        gridView.setOnItemClickListener(new AudioGalleryItemClickListener(this, list));
    }
}
