/*
 * Follows the push-token path. Login starts the registration service, which the test then runs by
 * hand. Its run uploads the device token with POST /update_device and sends one local broadcast. A
 * token refresh event on the listener service starts the same registration service.
 */
package br.com.misavo.thecrimsrio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import br.com.misavo.thecrimsrio.activity.MainActivity;
import br.com.misavo.thecrimsrio.fcm.MyInstanceIDListenerService;
import br.com.misavo.thecrimsrio.fcm.RegistrationFcmIntentService;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppHost {

    @Test
    public void mainRegistersTheDeviceTokenAndBroadcastsCompletion() {
        MainActivity main = loginToMain();
        // Robolectric records started services instead of running them, so the intent is taken
        // here and handed to the service below.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(RegistrationFcmIntentService.class.getName(), service.getComponent().getClassName());

        List<Intent> completed = new ArrayList<>();
        // The receiver is registered before the service runs so its completion broadcast cannot be
        // missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                completed.add(intent);
            }
        }, new IntentFilter("registrationComplete"));
        Robolectric.buildIntentService(RegistrationFcmIntentService.class, service).create().handleIntent();

        waitFor("the device token upload", () -> server.deviceToken() != null);
        // The uploaded token must be the one the Firebase instance reports.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), server.deviceToken());
        assertTrue(server.requests().contains("POST /update_device"));
        waitFor("the completion broadcast", () -> completed.size() == 1);
    }

    @Test
    public void tokenRefreshStartsTheRegistration() {
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT");
        // startCommand(0, 1) delivers the refresh intent with no flags and start id 1.
        Robolectric.buildService(MyInstanceIDListenerService.class, refresh).create().startCommand(0, 1);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationFcmIntentService.class.getName(), started.getComponent().getClassName());
    }
}
