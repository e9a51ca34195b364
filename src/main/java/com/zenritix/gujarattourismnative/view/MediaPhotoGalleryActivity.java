/*
 * Shows the photo gallery as a grid. onCreate starts a WebServiceTask with a PlaceListParser, and
 * onResponse builds a MediaGalleryAdapter from the returned list. It also attaches a
 * PhotoGalleryItemClickListener holding the same list, so a tapped cell maps to the matching
 * entry.
 */
package com.zenritix.gujarattourismnative.view;

import android.os.Bundle;
import android.widget.GridView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.MediaGalleryAdapter;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.parser.PlaceListParser;
import com.zenritix.gujarattourismnative.task.WebServiceTask;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaPhotoGalleryActivity extends BaseActivity implements ResponseListener
{
    private GridView gridView;
    String photoId;

    /**
     * An empty reply leaves the grid without an adapter.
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

        PlaceListParser parser = new PlaceListParser();
        new WebServiceTask(this, getString(R.string.ws_method_photogallery), this, parser).execute(parser.buildRequest());

    }

    @Override
    public void onResponse(HashMap<String, Object> response)
    {

        // The same raw list feeds both the adapter and the click listener, keeping grid positions
        // and list indexes in step.
        ArrayList list = (ArrayList) response.get("response");
        gridView.setAdapter(new MediaGalleryAdapter(this, list));
        gridView.setOnItemClickListener(new PhotoGalleryItemClickListener(this, list));

    }
}
