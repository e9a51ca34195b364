// Stand-in for the shortened name of Play services' GoogleMap (GoogleMap extends it); nothing draws
// a map here, it records markers and camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class c_2 {

    final ArrayList<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    CameraPosition cameraPosition;

    c_2() {
    }

    /** setMyLocationEnabled */
    public void a(boolean enabled) {
    }

    /** moveCamera */
    public void a(CameraUpdate update) {
        cameraPosition = update.position;
    }

    /** addMarker */
    public void a(MarkerOptions options) {
        markers.add(options);
    }
}
