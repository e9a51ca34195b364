// Stand-in for the shortened name of Play services' LocationListener.
package com.google.android.gms.location;

import android.location.Location;

public interface d_2 {

    void onLocationChanged(Location location);
}
