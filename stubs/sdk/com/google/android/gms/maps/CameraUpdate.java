// Stand-in for Google Maps' CameraUpdate, written for this app: the stand-in map has no camera, so
// it holds nothing.
package com.google.android.gms.maps;

public class CameraUpdate {

    CameraUpdate() {
    }
}
