/*
 * Holds one app-wide map constant as a Google Maps LatLng.
 */
package com.zenritix.gujarattourismnative.constants;

import com.google.android.gms.maps.model.LatLng;

public class AppConstants {
    /**
     * Map centre used before any place is known: Gandhinagar, Gujarat.
     */
    public static final LatLng DEFAULT_LOCATION = new LatLng(23.2156, 72.6369);
}
