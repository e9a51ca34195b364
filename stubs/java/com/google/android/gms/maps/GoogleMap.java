// Stand-in for Play services' GoogleMap; records markers, polylines and camera, which the getters
// read back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap extends c_2 {

    private final UiSettings uiSettings = new UiSettings();
    private final ArrayList<Polyline> polylines = new ArrayList<Polyline>();

    GoogleMap() {
    }

    /** getUiSettings */
    public UiSettings a() {
        return uiSettings;
    }

    public void addMarker(MarkerOptions options) {
        a(options);
    }

    /** The polyline stays on the map until it is removed. */
    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    /** The last camera move, or null before the first. */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }
}
