// Stand-in for Play services' FusedLocationProviderApi; hands on to the framework LocationManager
// (GPS and network providers).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    /**
     * High accuracy asks GPS when it is on, otherwise the network provider (or GPS when the network
     * provider is off). Fixes reach the listener on the main thread until the request's number of
     * updates is reached or the client disconnects.
     */
    public void requestLocationUpdates(final GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        // The client's connection is not checked; Play services throws IllegalStateException when
        // the client is not connected yet.
        final LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        final int numUpdates = request.numUpdates;
        String provider = LocationManager.NETWORK_PROVIDER;
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                        || !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            provider = LocationManager.GPS_PROVIDER;
        }
        // Fixes are posted to the main looper whichever thread asks, where Play services uses the
        // calling thread's looper.
        manager.requestLocationUpdates(provider, request.interval, 0, new android.location.LocationListener() {
            private int count;

            @Override
            public void onLocationChanged(Location location) {
                if (!client.isConnected()) {
                    manager.removeUpdates(this);
                    return;
                }
                if (++count >= numUpdates) {
                    manager.removeUpdates(this);
                }
                listener.onLocationChanged(location);
            }
        }, Looper.getMainLooper());
    }

    /** The last known GPS fix, else the last known network fix, else null. */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
}
