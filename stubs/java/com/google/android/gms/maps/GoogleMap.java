// Stand-in for Play services' GoogleMap; nothing draws a map here, it records markers, polylines
// and camera, which the getters read back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    private final UiSettings uiSettings = new UiSettings();
    private final ArrayList<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    private final ArrayList<Polyline> polylines = new ArrayList<Polyline>();
    private CameraPosition cameraPosition;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Does nothing; Play services shows the device's location on the map and needs a location
     * permission for it.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    /** The polyline stays on the map until it is removed. */
    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    /** The last camera move, or null before the first. */
    public CameraPosition getCameraPosition() {
        // Play services gives the map's starting camera here instead of null.
        return cameraPosition;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }
}
