// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), written for this app: no
// message ever arrives; topic subscriptions are only logged.
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";

    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void subscribeToTopic(String topic) {
        Log.d(TAG, "subscribed to " + topic);
    }
}
