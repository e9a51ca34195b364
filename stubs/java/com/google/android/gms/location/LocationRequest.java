// Stand-in for Play services' LocationRequest; FusedLocationProviderApi turns it into a framework
// LocationManager request.
package com.google.android.gms.location;

public class LocationRequest {

    static final int PRIORITY_HIGH_ACCURACY = 100;

    int priority = 102;
    long interval = 3600000L;
    int numUpdates = Integer.MAX_VALUE;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /** create */
    public static LocationRequest a() {
        return create();
    }

    /** setNumUpdates */
    public LocationRequest a(int numUpdates) {
        this.numUpdates = numUpdates;
        return this;
    }

    /** setPriority (100 is high accuracy) */
    public LocationRequest b(int priority) {
        this.priority = priority;
        return this;
    }

    /** setInterval, in milliseconds */
    public LocationRequest a(long interval) {
        this.interval = interval;
        return this;
    }
}
