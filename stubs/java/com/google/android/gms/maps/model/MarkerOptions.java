// Stand-in for Play services' MarkerOptions: a marker's position, title, snippet and icon.
package com.google.android.gms.maps.model;

public class MarkerOptions {

    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** position */
    public MarkerOptions a(LatLng position) {
        return position(position);
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** icon */
    public MarkerOptions a(BitmapDescriptor icon) {
        return icon(icon);
    }

    /** title */
    public MarkerOptions b(String title) {
        this.title = title;
        return this;
    }

    /** snippet */
    public MarkerOptions a(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    /** getPosition */
    public LatLng f() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
