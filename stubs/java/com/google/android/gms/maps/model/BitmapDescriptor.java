// Stand-in for Play services' BitmapDescriptor: a marker icon, from a bitmap or a drawable
// resource.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
