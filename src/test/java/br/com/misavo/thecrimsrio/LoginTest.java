/*
 * Covers the login screen's routing. The Facebook button goes through FacebookActivity, whose
 * result is passed back by hand, then a server token exchange and a profile load. A token already
 * saved in Preferences skips Facebook. The loaded profile chooses between the tutorial, the
 * hospital, the main screen or a ban alert. Failures, a cancelled login and a stopped server leave
 * the user on the login screen. click presses the single button that shows a given label.
 */
package br.com.misavo.thecrimsrio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import br.com.misavo.thecrimsrio.activity.MainActivity;
import br.com.misavo.thecrimsrio.hospital.HospitalActivity;
import br.com.misavo.thecrimsrio.login.LoginActivity;
import br.com.misavo.thecrimsrio.preferences.Preferences;
import br.com.misavo.thecrimsrio.tutorial.TutorialActivity;

import com.facebook.FacebookActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppHost {

    @Test
    public void facebookLoginExchangesTheTokenSavesItAndOpensTheTutorial() {
        LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        click(login, "Entrar com Facebook");
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());

        FacebookActivity facebook = Robolectric.buildActivity(FacebookActivity.class, started).setup().get();
        click(facebook, "Continuar");
        // The Facebook activity's result code and intent are handed back to the login screen with
        // receiveResult, as it would receive them as an activity result.
        shadowOf(login).receiveResult(started, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());

        Intent next = nextActivity(login);
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(server.requests().contains("GET /token"));
        assertTrue(server.requests().contains("GET /profile/me"));
        // The saved token is the server's value with a "Token " prefix.
        assertEquals("Token " + server.token(), Preferences.getAccessToken(app));
    }

    @Test
    public void storedTokenLoadsTheProfileWithoutFacebook() {
        assertEquals(MainActivity.class.getName(), loginWithStoredToken().getComponent().getClassName());
        // Only the profile load reaches the server, so no token exchange happens when a token is
        // already saved.
        assertEquals("[GET /profile/me]", server.requests().toString());
    }

    @Test
    public void loginRoutesBannedToTheAlertHospitalizedToHospitalButTutorialFirst() {
        server.player().addProperty("hospital", "2999-01-01T10:30:00");
        // The token is saved by hand, yet this first launch still goes to the tutorial before
        // anything else.
        Preferences.setAccessToken(app, "Token " + server.token());
        LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        assertEquals(TutorialActivity.class.getName(), nextActivity(login).getComponent().getClassName());

        // After that, the same hospitalized profile routes to the hospital.
        assertEquals(HospitalActivity.class.getName(), loginWithStoredToken().getComponent().getClassName());

        server.player().addProperty("ban", true);
        login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        // A banned profile shows the alert with the loading dialog closed, and the login screen
        // neither moves on nor finishes.
        waitFor("the ban alert", () -> dialogText().contains("Conta Bloqueada!"));
        assertFalse(login.getDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void cancelledFacebookLoginStaysOnTheLoginScreen() {
        LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        click(login, "Entrar com Facebook");
        // A cancelled result with no data must leave the screen in place.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void failedLoginShowsTheErrorToast() {
        // A token the server does not accept must produce the erro_login toast.
        Preferences.setAccessToken(app, "Token errado");
        LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        waitFor("the error toast", () -> ShadowToast.shownToastCount() == 1);
        assertEquals(app.getString(R.string.erro_login), toast());
        assertFalse(login.getDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // With the server stopped, the same toast is expected again, now as the second toast
        // counted.
        server.stop();
        login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        waitFor("the error toast", () -> ShadowToast.shownToastCount() == 2);
        assertEquals(app.getString(R.string.erro_login), toast());
        assertFalse(dialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Searches by visible text under the content root; exactly one match is required, with the
     * label as the assertion message, and the match is cast to Button.
     */
    private static void click(Activity activity, String label) {
        View root = activity.findViewById(android.R.id.content);
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(label, 1, found.size());
        ((Button) found.get(0)).performClick();
    }
}
