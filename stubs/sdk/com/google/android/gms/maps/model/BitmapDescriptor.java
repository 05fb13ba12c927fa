// Stand-in for Google Maps' BitmapDescriptor, written for this app: a drawable resource id.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Read by the stand-in GoogleMap to draw the marker. */
    public int getResourceId() {
        return resourceId;
    }
}
