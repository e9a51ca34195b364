// Stand-in for Play services' LocationServices under its real name; the same objects as the
// shortened g.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public class LocationServices {

    public static final Api API = g.c;

    public static final FusedLocationProviderApi FusedLocationApi = g.d;
}
