package br.com.misavo.thecrimsrio.fcm;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Token refreshes are handed to RegistrationFcmIntentService, which fetches and uploads the token
 * on a worker thread.
 */
public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Fetch updated Instance ID token and notify our app's server of any changes (if applicable).
        Intent intent = new Intent(this, RegistrationFcmIntentService.class);
        startService(intent);
    }
}
