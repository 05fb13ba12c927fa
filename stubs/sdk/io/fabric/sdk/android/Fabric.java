// Stand-in for Fabric, written for this app: starting it only logs the kits it was given; nothing
// is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    private static final String TAG = "Fabric";

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        StringBuilder names = new StringBuilder();
        for (Kit kit : kits) {
            names.append(names.length() == 0 ? "" : ", ").append(kit.getClass().getSimpleName());
        }
        Log.d(TAG, "started with " + names);
        return new Fabric();
    }
}
