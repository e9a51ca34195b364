/*
 * Builds on the camera overlay with data from the content service. The first location fix sends
 * one around-me request, and the reply becomes one VerticalTextView label per place, tagged with
 * its coordinates through addLabel so the base class positions it. Each label has its own listener
 * holding its Attraction, which is passed as the "MODEL" extra to the screen it opens. A reminder
 * dialog appears on start unless the stored preference says otherwise.
 */
package com.zenritix.gujarattourismnative.augmentedreality.activity;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.zenritix.gujarattourismnative.ApplicationContextProvider;
import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.AroundMeDialog;
import com.zenritix.gujarattourismnative.common.CheckState;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.ResponseListener;
import com.zenritix.gujarattourismnative.model.Attraction;
import com.zenritix.gujarattourismnative.parser.AroundMeParser;
import com.zenritix.gujarattourismnative.task.WebServiceTask;
import com.zenritix.gujarattourismnative.verticaltext.VerticalTextView;
import com.zenritix.gujarattourismnative.view.AroundMeActivity;
import com.zenritix.gujarattourismnative.view.AroundMeMapActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home's "Around Me": once the location is known, asks the content service for the places near
 * it and shows one label a place over the camera preview. A tap on a label opens the place,
 * a long press its map with the route.
 */
public class Demo extends AugmentedRealityActivity implements ResponseListener {

    /**
     * Set before the request starts, so fixes that arrive while it runs do not send a second one.
     * Each new activity instance starts with false and asks again.
     */
    private boolean placesRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog stores "CHECK" when the user ticks "Don't show again".
        String showDialog = ((ApplicationContextProvider) getApplication()).getPreferences()
                .getString("showDialog", CheckState.UNCHECK.name());
        // Any stored value other than CHECK, including the UNCHECK default, shows the dialog.
        if (!CheckState.CHECK.name().equals(showDialog)) {
            new AroundMeDialog(this).showDialog();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // super runs first, so currentLocation is set and the labels are repositioned before the
        // request is made.
        super.onLocationChanged(location);
        // The places are asked for once, near the first location; later fixes only move the labels.
        if (!placesRequested) {
            placesRequested = true;
            AroundMeParser parser = new AroundMeParser();
            new WebServiceTask(this, getString(R.string.ws_method_aroundme), this, parser).execute(
                    parser.buildRequest(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(HashMap<String, Object> response) {
        // Relies on the parser having stored an ArrayList of Attraction under "response"; an empty
        // list adds no labels.
        ArrayList<Attraction> places = (ArrayList<Attraction>) response.get("response");
        for (Attraction place : places) {
            VerticalTextView label = new VerticalTextView(this);
            label.setText(place.getName());
            label.setTextColor(Color.WHITE);
            // This is ARGB black with alpha 0x99, so the preview shows through behind the text;
            // the padding below is in pixels.
            label.setBackgroundColor(0x99000000);
            label.setPadding(12, 12, 12, 12);
            FontUtils.applyFont(this, label, "fonts/Neris-Light.otf");
            PlaceLabelListener listener = new PlaceLabelListener(place);
            label.setOnClickListener(listener);
            label.setOnLongClickListener(listener);

            Location target = new Location(place.getName());
            // A coordinate that is not a number makes parseDouble throw, which ends the loop with
            // the earlier places already labelled.
            target.setLatitude(Double.parseDouble(place.getLatitude()));
            target.setLongitude(Double.parseDouble(place.getLongitude()));
            addLabel(label, target);
        }
    }

    @Override
    public void onEmpty() {
        // WebServiceTask has shown the message; with no places there is nothing to label.
    }

    /**
     * A tap opens the place with its photo and marker, a long press the map with the route to it.
     */
    private class PlaceLabelListener implements View.OnClickListener, View.OnLongClickListener {

        private final Attraction place;

        PlaceLabelListener(Attraction place) {
            this.place = place;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Demo.this, AroundMeActivity.class);
            intent.putExtra("MODEL", place);
            startActivity(intent);
        }

        @Override
        public boolean onLongClick(View v) {
            Intent intent = new Intent(Demo.this, AroundMeMapActivity.class);
            intent.putExtra("MODEL", place);
            startActivity(intent);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }
}
