/*
 * Shows one attraction from the "MODEL" extra: its image loaded by Picasso, its title in the
 * action bar, and a map marker at its coordinates. The map first centres on a default location at
 * zoom 12. addMarker then downloads the marker icon on a background thread and, back on the UI
 * thread, adds the marker and moves the camera to it at zoom 14.
 */
package com.zenritix.gujarattourismnative.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.constants.AppConstants;
import com.zenritix.gujarattourismnative.model.Attraction;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class AroundMeActivity extends BaseActivity {

    private GoogleMap map;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aroundme);

        map = ((SupportMapFragment) getFragmentManager().findFragmentById(R.id.activity_aroundme_map)).getMap();
        map.setMyLocationEnabled(true);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(AppConstants.DEFAULT_LOCATION, 12.0F));
        Attraction model = (Attraction) getIntent().getSerializableExtra("MODEL");
        imageView = (ImageView) findViewById(R.id.activity_aroundme_img);
        // The image URL is the ws_image_base string followed by the attraction's image name; the
        // same drawable serves as placeholder and error image, and noFade drops Picasso's fade-in.
        String imgUrl = getString(R.string.ws_image_base) + model.getImage();
        RequestCreator builder = Picasso.with(this).load(imgUrl);
        builder.placeholder(R.drawable.ic_imagenotfound);
        builder.error(R.drawable.ic_imagenotfound);
        builder.noFade();
        builder.into(imageView);
        getActionBar().setTitle(model.getTitle());
        FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
        addMarker(model);
    }

    private void addMarker(Attraction model) {
        final MarkerOptions options = new MarkerOptions();

        options.title(model.getTitle());
        options.snippet(model.getDescription());
        // Latitude and longitude are strings that must parse as numbers, e.g. "23.02", or
        // parseDouble throws NumberFormatException.
        final LatLng position = new LatLng(Double.parseDouble(model.getLatitude()), Double.parseDouble(model.getLongitude()));
        options.position(position);
        final String iconUrl = getString(R.string.ws_map_icon) + model.getThumbImage();
        // the marker icon is downloaded on a thread of its own, so a slow network does not hold
        // up the screen
        new Thread() {
            @Override
            public void run() {
                try {
                    URL urlIcon = new URL(iconUrl);
                    // try-with-resources closes the stream even if decoding throws.
                    try (InputStream iconStream = urlIcon.openStream()) {
                        Bitmap icon = BitmapFactory.decodeStream(iconStream);
                        options.icon(BitmapDescriptorFactory.fromBitmap(icon));
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The marker is added even when the icon download fails, keeping the default
                // marker icon; map calls must run on the UI thread, hence runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        map.addMarker(options);
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14.0F));
                    }
                });
            }
        }.start();
    }
}
