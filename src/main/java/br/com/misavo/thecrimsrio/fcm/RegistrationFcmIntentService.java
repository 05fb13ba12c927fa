/*
 * Registers this device for push messages, running on the IntentService worker thread. It reads
 * the current Firebase instance token, posts it with the stored access token to the server through
 * Retrofit, subscribes to a global topic, and then sends a local "registrationComplete" broadcast.
 * Any exception in the register-and-subscribe steps is caught silently, so the broadcast goes out
 * either way. The upload is enqueued asynchronously, so the broadcast can be sent before the
 * server answers.
 */
package br.com.misavo.thecrimsrio.fcm;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import br.com.misavo.thecrimsrio.model.DefaultModelRest;
import br.com.misavo.thecrimsrio.preferences.Preferences;
import br.com.misavo.thecrimsrio.request.ApiClient;
import br.com.misavo.thecrimsrio.util.Logg;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationFcmIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    public RegistrationFcmIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String token = FirebaseInstanceId.getInstance().getToken();

            Log.d(TAG, "Refreshed token received");
            // This returns as soon as the request is enqueued; its outcome is only logged in the
            // callbacks.
            sendRegistrationToServer(token);
            // Subscribe to topic channels
            subscribeTopics();
        }catch (Exception e){

        }
        // Notify that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        // This is outside the try, so listeners are notified even when fetching the token or
        // subscribing threw.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);


    }
    /**
     * Sends the new device token to the app's server.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        ApiClient apiClient = new ApiClient(getApplicationContext());
        Call<DefaultModelRest> call = apiClient.service.postUpdateDevice(Preferences.getAccessToken(getApplicationContext()),token);
        call.enqueue(new Callback<DefaultModelRest>() {
            @Override
            public void onResponse(Call<DefaultModelRest> call, Response<DefaultModelRest> response) {
                // A reply counts as success only with a 2xx status and a body whose success flag
                // is true; other replies are not logged.
                if(response.isSuccessful() && response.body().getSuccess()){
                    Logg.d(TAG,"device token atualizado");
                }
            }
            @Override
            public void onFailure(Call<DefaultModelRest> call, Throwable t) {
                Logg.e(TAG,t.getMessage());
                Logg.d(TAG,"erro device token ");
            }
        });
    }

    /**
     * Subscribes to the global topic.
     */
    private void subscribeTopics() throws IOException{
        // The call returns at once; the subscription itself completes in the background inside the
        // Firebase library.
        FirebaseMessaging.getInstance().subscribeToTopic("/topics/global");
    }
}
