// Stand-in for Play services' UiSettings of a map; records the flag it is given.
package com.google.android.gms.maps;

public class UiSettings {

    boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    /** setZoomControlsEnabled */
    public void a(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
