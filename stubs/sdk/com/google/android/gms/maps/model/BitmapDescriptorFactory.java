// Stand-in for Google Maps' BitmapDescriptorFactory, written for this app.
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
