// Stand-in for Google Play services' GoogleApiAvailability, written for this app: the stand-in
// services in this build are always there, so the check always reports SUCCESS.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {

    private static GoogleApiAvailability instance;

    private GoogleApiAvailability() {
    }

    public static synchronized GoogleApiAvailability getInstance() {
        if (instance == null) {
            instance = new GoogleApiAvailability();
        }
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** No error here can be fixed by the user: the only result ever given is SUCCESS. */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    /** A plain dialog naming the error code. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services error " + errorCode)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
