// Stand-in for the shortened name of Play services' LocationServices: c is the API, d the fused
// location API.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public class g {

    public static final Api c = new Api();

    public static final FusedLocationProviderApi d = new FusedLocationProviderApi();
}
