/*
 * Lists the audio items of one category, selected by the id passed under "AUDIOID". The id is sent
 * through an AudioListParser request. The reply is kept in items and shown in a grid through
 * MediaGalleryAdapter, and taps are handled by AudioCategoryItemClickListener.
 */
package com.zenritix.gujarattourismnative.view;

import android.os.Bundle;
import android.widget.GridView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.adapter.MediaGalleryAdapter;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.model.Attraction;
import com.zenritix.gujarattourismnative.parser.AudioListParser;
import com.zenritix.gujarattourismnative.task.WebServiceTask;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaAudioGalleryCategoryActivity extends BaseActivity implements ResponseListener
{
    private GridView gridView;
    String audioUrl;
    private String categoryId;
    /**
     * Holds the list returned by the last response, the same instance the adapter shows; it is
     * package-visible and null until the reply arrives.
     */
    ArrayList<Attraction> items;

    @Override
    public void onEmpty()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_one);

        FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
        // The "AUDIOID" extra is stored as categoryId and passed unchanged to the request builder,
        // or as null if absent.
        categoryId = getIntent().getStringExtra("AUDIOID");
        gridView = (GridView) findViewById(R.id.activity_mediagallery_photo);

        AudioListParser parser = new AudioListParser();
        new WebServiceTask(this, getString(R.string.ws_method_audio_gallery_categoty), this, parser).execute(parser.buildRequest(categoryId));

    }

    @Override
    public void onResponse(HashMap<String, Object> response)
    {
        items = (ArrayList) response.get("response");
        gridView.setAdapter(new MediaGalleryAdapter(this, items));
        // Unlike the top-level audio gallery, the listener receives only the activity, not the
        // list.
        gridView.setOnItemClickListener(new AudioCategoryItemClickListener(this));
    }
}
