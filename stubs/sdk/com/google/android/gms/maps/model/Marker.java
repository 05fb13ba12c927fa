// Stand-in for Google Maps' Marker, written for this app: a marker shown by the stand-in GoogleMap
// as one view in the map's layout.
package com.google.android.gms.maps.model;

import android.view.View;
import android.view.ViewGroup;

public class Marker {

    private final String snippet;
    private final View view;

    /** Made by the stand-in GoogleMap, which owns the view. */
    public Marker(String snippet, View view) {
        this.snippet = snippet;
        this.view = view;
    }

    public String getSnippet() {
        return snippet;
    }

    /** Takes the marker's view off the map; removing twice does nothing more. */
    public void remove() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
