// Stand-in for Google Maps' MarkerOptions, written for this app: the options the stand-in GoogleMap
// reads to place a marker.
package com.google.android.gms.maps.model;

public class MarkerOptions {

    private String snippet;
    private BitmapDescriptor icon;

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    /** The stand-in map lays markers out in the order added, so this is accepted and ignored. */
    public MarkerOptions position(LatLng position) {
        return this;
    }

    /** A plain view does not tilt, so this is accepted and ignored. */
    public MarkerOptions flat(boolean flat) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
