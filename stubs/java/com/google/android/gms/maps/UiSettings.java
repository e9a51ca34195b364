// Stand-in for Play services' UiSettings of a map.
package com.google.android.gms.maps;

public class UiSettings {

    UiSettings() {
    }

    /**
     * Ignored; Play services shows or hides the zoom buttons.
     */
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
