// Stand-in for Crashlytics Answers, written for this app: each event is written to the log with
// tag "Answers" and nothing is kept or sent.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {

    private static final String TAG = "Answers";

    private static Answers instance;

    public Answers() {
    }

    public static synchronized Answers getInstance() {
        if (instance == null) {
            instance = new Answers();
        }
        return instance;
    }

    /** Logs e.g. "Send message chat {profile_name=Ana}". */
    public void logCustom(CustomEvent event) {
        Log.i(TAG, event.toString());
    }

    /** Logs e.g. "content view: Chat screen". */
    public void logContentView(ContentViewEvent event) {
        Log.i(TAG, event.toString());
    }
}
