/*
 * Checks the hospital screen. A profile with a future hospital date makes the stored-token login
 * route to HospitalActivity. On create, that screen shows the release time as dd/MM/yyyy HH:mm and
 * starts nothing. Once started and resumed, it loads the profile again and returns to MainActivity
 * with FLAG_ACTIVITY_CLEAR_TOP, finishing itself.
 */
package br.com.misavo.thecrimsrio;

import android.content.Intent;

import br.com.misavo.thecrimsrio.activity.MainActivity;
import br.com.misavo.thecrimsrio.hospital.HospitalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HospitalTest extends AppHost {

    @Test
    public void hospitalShowsReleaseTimeAndTheNextProfileReturnsToMain() {
        server.player().addProperty("hospital", "2999-01-01T10:30:00");
        Intent next = loginWithStoredToken();
        assertEquals(HospitalActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<HospitalActivity> controller = Robolectric.buildActivity(HospitalActivity.class, next).create();
        HospitalActivity hospital = controller.get();
        assertEquals("Zeca Ferreira, você está no hospital se recuperando da surra. Você sai em 01/01/2999 10:30.",
                text(hospital.getWindow().getDecorView(), R.id.txtHospitalMessage));
        // Creating the screen alone must not navigate; the profile reload and the return happen
        // only after start and resume.
        assertNull(shadowOf(hospital).getNextStartedActivity());

        controller.start().resume();
        Intent back = nextActivity(hospital);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // One profile load comes from the login and one from the hospital screen's resume.
        assertEquals(2, server.requests().stream().filter("GET /profile/me"::equals).count());
        assertTrue(hospital.isFinishing());
        controller.pause();
    }
}
