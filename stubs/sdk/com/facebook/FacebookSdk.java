// Stand-in for the Facebook SDK's FacebookSdk, written for this app: the stand-in login needs no
// set-up, so initializing only logs.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {

    private static final String TAG = "FacebookSdk";

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
        Log.d(TAG, "initialized");
    }
}
