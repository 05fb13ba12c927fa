// Stand-in for Crashlytics, written for this app: a kit that reports nothing; crashes go to the
// platform's usual handler.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
