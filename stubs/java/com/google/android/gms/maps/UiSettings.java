// Stand-in for Play services' UiSettings of a map.
package com.google.android.gms.maps;

public class UiSettings {

    UiSettings() {
    }

    /** setZoomControlsEnabled */
    public void a(boolean enabled) {
    }
}
