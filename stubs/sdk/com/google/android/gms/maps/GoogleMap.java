// Stand-in for Google Maps' GoogleMap, written for this app: markers are small tappable image views
// on the fragment's plain view, there is no camera, and "my location" comes from the device's
// LocationManager.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    /** Marker views are laid out in centred rows of this many, in the order they are added. */
    private static final int MARKERS_PER_ROW = 5;
    private static final int MARKER_SIZE_DP = 40;
    private static final long LOCATION_MIN_TIME_MS = 1000;

    private final FrameLayout view;
    private final LocationListener locationListener = this::onLocation;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private boolean myLocationEnabled;
    private boolean requestingLocation;
    private int markersAdded;

    GoogleMap(FrameLayout view) {
        this.view = view;
        view.setOnClickListener(v -> {
            if (mapClickListener != null) {
                // A plain view has no coordinates to give.
                mapClickListener.onMapClick(new LatLng(0, 0));
            }
        });
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * Once my-location is enabled, the listener gets the last known fix at once and each later
     * fix as it comes.
     */
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
        updateLocation();
    }

    /** Needs a location permission granted, as the real one does. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocation();
    }

    /** Shows the marker as a small tappable image with the snippet as content description. */
    public Marker addMarker(MarkerOptions options) {
        Context context = view.getContext();
        int size = Math.round(MARKER_SIZE_DP * context.getResources().getDisplayMetrics().density);
        // Rows start at the middle of the view, clear of what the app lays over its corners.
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        params.leftMargin = (markersAdded % MARKERS_PER_ROW - MARKERS_PER_ROW / 2) * size;
        params.topMargin = (markersAdded / MARKERS_PER_ROW) * size;
        markersAdded++;

        ImageView markerView = new ImageView(context);
        if (options.getIcon() != null) {
            markerView.setImageResource(options.getIcon().getResourceId());
        }
        markerView.setContentDescription(options.getSnippet());
        Marker marker = new Marker(options.getSnippet(), markerView);
        markerView.setOnClickListener(v -> {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(marker);
            }
        });
        view.addView(markerView, params);
        return marker;
    }

    /** A plain view has no camera, so this is accepted and ignored. */
    public void moveCamera(CameraUpdate update) {
    }

    /** Stops the location updates; called when the fragment's view goes. */
    void release() {
        myLocationEnabled = false;
        updateLocation();
    }

    private void updateLocation() {
        LocationManager manager =
                (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (!myLocationEnabled || myLocationChangeListener == null) {
            if (requestingLocation) {
                manager.removeUpdates(locationListener);
                requestingLocation = false;
            }
            return;
        }
        if (!requestingLocation) {
            for (String provider : new String[] {
                    LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.getAllProviders().contains(provider)) {
                    manager.requestLocationUpdates(provider, LOCATION_MIN_TIME_MS, 0,
                            locationListener, Looper.getMainLooper());
                }
            }
            requestingLocation = true;
        }
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last == null) {
            last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (last != null) {
            Location fix = last;
            new Handler(Looper.getMainLooper()).post(() -> onLocation(fix));
        }
    }

    private void onLocation(Location location) {
        if (myLocationEnabled && myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
    }

    public interface OnMapClickListener {

        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {

        void onMyLocationChange(Location location);
    }
}
