/*
 * Runs the splash screen against the test server. The splash fetches the version (GET /avc/) and
 * the round (GET /round/), then goes on to login. It offers a retry when the server is down and
 * sends the player to the store page when the server reports version 38. For version 0 it shows a
 * maintenance dialog whose button closes the app. Store links resolve against activities the
 * helper installs in Robolectric's package manager.
 */
package br.com.misavo.thecrimsrio;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AlertDialog;

import br.com.misavo.thecrimsrio.login.LoginActivity;
import br.com.misavo.thecrimsrio.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppHost {

    @Test
    public void splashChecksVersionAndRoundThenOpensLogin() {
        SplashActivity splash = launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        Intent next = nextActivity(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.requests().contains("GET /avc/"));
        assertTrue(server.requests().contains("GET /round/"));
        // The splash finishes itself once it has started login.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutTheServerTheSplashOffersARetryThatGoesOnToLogin() {
        server.stop();
        SplashActivity splash = launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        waitFor("the connection error", () -> dialogText().contains("Erro de conexão"));
        // The server is back before the retry is pressed, so the retry reaches login.
        server.start();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextActivity(splash).getComponent().getClassName());
    }

    @Test
    public void newerVersionOpensTheStorePageOrItsWebPageWithoutAStoreApp() throws Exception {
        server.setVersion("38");
        // With checkActivities on, Robolectric refuses to start an intent that no installed
        // activity resolves, so the handlers present decide which link is opened.
        shadowOf(app).checkActivities(true);
        handles("com.browser", "https");

        SplashActivity splash = launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        Intent web = nextActivity(splash);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=br.com.misavo.thecrimsrio", web.getDataString());
        // Only the web link was started, and no second activity follows it.
        assertNull(shadowOf(splash).getNextStartedActivity());

        handles("com.store", "market");
        splash = launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        // Once a market handler exists, the market link is used instead.
        assertEquals("market://details?id=br.com.misavo.thecrimsrio", nextActivity(splash).getDataString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // On this path the splash stays open, unlike the path to login.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void versionZeroShowsMaintenanceAndFecharClosesTheApp() {
        server.setVersion("0");
        SplashActivity splash = launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        waitFor("the maintenance dialog", () -> dialogText().contains("Manutenção"));
        assertTrue(dialogText().contains("O Servidor esta em manutenção, tente novamente mais tarde"));
        assertFalse(splash.isFinishing());

        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button finishes the splash without starting anything else.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Installs an app whose activity views URIs of the scheme. */
    private void handles(String pkg, String scheme) throws Exception {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName viewer = new ComponentName(pkg, pkg + ".View");
        pm.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // startActivity treats implicit intents as carrying CATEGORY_DEFAULT, so the filter needs
        // that category to match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(viewer, filter);
    }
}
