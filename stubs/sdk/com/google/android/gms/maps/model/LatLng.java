// Stand-in for Google Maps' LatLng, written for this app: the stand-in map places markers in the
// order added, not by position, so the latitude and longitude are not kept.
package com.google.android.gms.maps.model;

public class LatLng {

    public LatLng(double latitude, double longitude) {
    }
}
