/*
 * Tests the main screen after login. The navigation header, the header gauges and the attribute
 * grid reflect the server profile and refresh when updateProfile publishes a new one. Each drawer
 * item opens its fragment. The profile refresh timer and the addiction blink timer stop with the
 * screen, which is checked by reading private fields through reflection with assertCancelled. An
 * addicted profile is held on the feed with rotating toasts, a loading dialog belongs to the
 * screen that showed it, and a published banned or hospitalized profile brings the alert or the
 * hospital.
 */
package br.com.misavo.thecrimsrio;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.misavo.thecrimsrio.activity.MainActivity;
import br.com.misavo.thecrimsrio.chat.ChatFragment;
import br.com.misavo.thecrimsrio.factory.FactoryFragment;
import br.com.misavo.thecrimsrio.factory.MyFactoryFragment;
import br.com.misavo.thecrimsrio.fragment.EquipFragment;
import br.com.misavo.thecrimsrio.fragment.FeedFragment;
import br.com.misavo.thecrimsrio.fragment.FightFragment;
import br.com.misavo.thecrimsrio.fragment.MyEquipFragment;
import br.com.misavo.thecrimsrio.fragment.ThiefLocalFragment;
import br.com.misavo.thecrimsrio.hooker.HookerFragment;
import br.com.misavo.thecrimsrio.hooker.MyHookerFragment;
import br.com.misavo.thecrimsrio.hospital.HospitalActivity;
import br.com.misavo.thecrimsrio.ranking.RankingFragment;
import br.com.misavo.thecrimsrio.storevip.StoreVipFragment;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class MainScreenTest extends AppHost {

    @Test
    public void headerAttributesAndFeedShowTheProfileAndEveryPublishedProfileRefreshesThem() {
        MainActivity main = loginToMain();
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("zeca_do_morro", text(header, R.id.txtNickname));
        assertEquals("zeca@exemplo.com.br", text(header, R.id.txtEmail));
        // Starting values: R$ 1000, 60 rubies, full stamina, no addiction and the VIP icon hidden.
        assertHeader(main, "R$ 1000", "60", 100, "100%", 0, "0.0%", View.GONE);
        assertEquals("Força 10\nInteligência 8\nCarisma 5\nResistência 6\n", attributes(main));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameContent) instanceof FeedFragment);
        // The own picture loads from /img/player1.png.
        waitFor("the picture", () -> server.requests().contains("GET /img/player1.png"));

        JsonObject player = server.player();
        player.addProperty("attr_grana", 2500);
        player.addProperty("ruby", 70);
        player.addProperty("attr_estamina", 40);
        // An addiction of 12.5 shows as 12 on the integer progress bar but as "12.5%" in the text.
        player.addProperty("attr_vicio", 12.5);
        player.addProperty("attr_forca", 15);
        player.addProperty("is_vip", true);
        ((CustomApplication) app).updateProfile();
        waitFor("the new profile in the header", () -> main.txtMoney.getText().toString().equals("R$ 2500"));
        assertHeader(main, "R$ 2500", "70", 40, "40%", 12, "12.5%", View.VISIBLE);
        assertEquals("Força 15\nInteligência 8\nCarisma 5\nResistência 6\n", attributes(main));
    }

    @Test
    public void everyMenuItemOpensItsScreen() {
        MainActivity main = loginToMain();
        // The items and screens arrays run in parallel, index by index; nav_drugs and nav_equip
        // both open EquipFragment.
        int[] items = {R.id.nav_fight, R.id.nav_steal, R.id.nav_drugs, R.id.nav_factory, R.id.nav_hooker,
                R.id.nav_my_equip, R.id.nav_my_factory, R.id.nav_my_hooker, R.id.nav_equip, R.id.nav_ranking,
                R.id.nav_store_vip, R.id.nav_chat, R.id.nav_feed};
        Class<?>[] screens = {FightFragment.class, ThiefLocalFragment.class, EquipFragment.class,
                FactoryFragment.class, HookerFragment.class, MyEquipFragment.class, MyFactoryFragment.class,
                MyHookerFragment.class, EquipFragment.class, RankingFragment.class, StoreVipFragment.class,
                ChatFragment.class, FeedFragment.class};
        for (int i = 0; i < items.length; i++) {
            assertEquals(screens[i], open(main, items[i]).getClass());
        }
    }

    @Test
    public void profileIsRefreshedAtOnceOnResumeAndTheTimerStopsOnPause() throws Exception {
        Intent next = loginWithStoredToken();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // At least two profile loads are expected: the login's and the one sent at once on resume.
        waitFor("the refresh on resume", () -> profileRequests() >= 2);

        main.pause();
        // The timer field is private to CustomApplication, so it is read through reflection.
        Field field = CustomApplication.class.getDeclaredField("timer");
        field.setAccessible(true);
        assertCancelled((Timer) field.get(app), "the refresh timer still runs after onPause");

        // The new money shows only if resume starts the refresh again.
        server.player().addProperty("attr_grana", 1234);
        main.resume();
        waitFor("the refresh on the next resume", () -> main.get().txtMoney.getText().toString().equals("R$ 1234"));
    }

    @Test
    public void addictedProfileBlocksNavigationWithThreeRotatingMessages() throws Exception {
        server.player().addProperty("viciado", true);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, loginWithStoredToken()).setup();
        MainActivity main = screen.get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first message comes back on the fourth try, which shows that the three messages
        // cycle.
        int[] messages = {R.string.addict_text_for_user1, R.string.addict_text_for_user2,
                R.string.addict_text_for_user3, R.string.addict_text_for_user1};
        for (int message : messages) {
            // Each refused item leaves the feed in place and toasts the next message.
            assertEquals(FeedFragment.class, open(main, R.id.nav_steal).getClass());
            assertEquals(app.getString(message), toast());
        }
        // A refused item does not close the drawer.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // the addiction bar's blink ends with the screen
        Field blink = MainActivity.class.getDeclaredField("mTimer");
        blink.setAccessible(true);
        // The blink timer is read before teardown and checked after destroy.
        Timer timer = (Timer) blink.get(main);
        screen.pause().stop().destroy();
        assertCancelled(timer, "the blink timer still runs after onDestroy");
    }

    /** A cancelled Timer refuses any new task. */
    private static void assertCancelled(Timer timer, String stillRunning) {
        try {
            // Scheduling on a cancelled Timer throws IllegalStateException; if scheduling
            // succeeds, the timer is still live and the test fails.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            fail(stillRunning);
        } catch (IllegalStateException cancelled) {
            // stopped, as it should be
        }
    }

    @Test
    public void aLaterMainScreenShowsItsOwnLoading() {
        MainActivity first = loginToMain();
        MainActivity second;
        synchronized (server) { // the replies wait, so the loadings stay up
            // Opening the drug screen on the first main screen shows a loading dialog, and the
            // second main screen shows its own while the replies are held.
            open(first, R.id.nav_drugs);
            first.finish();
            second = launch(MainActivity.class, new Intent(app, MainActivity.class));
        }
        Dialog loading = null;
        // Only the last ProgressDialog shown is kept, which should be the second screen's.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            loading = d instanceof ProgressDialog ? d : loading;
        }
        assertTrue(loading.isShowing());
        // The dialog's context wraps the second activity, not the finished first one.
        assertSame(second, ((ContextWrapper) loading.getContext()).getBaseContext());
    }

    @Test
    public void publishedBannedProfileGetsTheAlertAndHospitalizedOneOpensTheHospital() {
        MainActivity main = loginToMain();
        server.player().addProperty("ban", true);
        ((CustomApplication) app).updateProfile();
        // The alert text starts with its title followed by a line break.
        waitFor("the ban alert", () -> dialogText().startsWith("Conta Bloqueada!\n"));

        server.player().addProperty("ban", false);
        // With the ban cleared and a future hospital date, the refresh sends the screen to the
        // hospital and finishes it.
        server.player().addProperty("hospital", "2099-01-01T00:00:00");
        ((CustomApplication) app).updateProfile();
        assertEquals(HospitalActivity.class.getName(), nextActivity(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    private int profileRequests() {
        // Counts every profile load the server logged.
        return Collections.frequency(server.requests(), "GET /profile/me");
    }

    private static void assertHeader(MainActivity main, String money, String rubies, int stamina,
            String staminaText, int addiction, String addictionText, int vip) {
        assertEquals(money, main.txtMoney.getText().toString());
        assertEquals(rubies, main.txtRubyAmount.getText().toString());
        assertEquals(stamina, main.progressEstamina.getProgress());
        assertEquals(staminaText, main.txtProgressEstamina.getText().toString());
        assertEquals(addiction, main.progressVicio.getProgress());
        assertEquals(addictionText, main.txtProgressVicio.getText().toString());
        assertEquals(vip, main.imgVip.getVisibility());
    }

    /** The attributes grid as "title value" lines. */
    private static String attributes(MainActivity main) {
        StringBuilder out = new StringBuilder();
        // Writes one line per row as title, space, value and newline, matching the expected
        // strings that end in "\n".
        for (View row : rows((RecyclerView) main.findViewById(R.id.rv_profile_attributes))) {
            out.append(text(row, R.id.title)).append(' ').append(text(row, R.id.value)).append('\n');
        }
        return out.toString();
    }
}
