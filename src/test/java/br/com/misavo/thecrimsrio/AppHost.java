package br.com.misavo.thecrimsrio;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.misavo.thecrimsrio.activity.MainActivity;
import br.com.misavo.thecrimsrio.login.LoginActivity;
import br.com.misavo.thecrimsrio.preferences.Preferences;
import br.com.misavo.thecrimsrio.util.Alert;

import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import gameserver.GameServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests: the game-server stand-in on the port BASE_URL names, a fresh
 * process state for each test (Robolectric keeps one JVM, so the statics a new process would start
 * empty are cleared), and the waits and look-ups a user's eye would do.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    protected Application app;
    protected GameServer server;

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        setStatic(CustomApplication.class, "instance", app);
        setStatic(Alert.class, "dialog", null);
        setStatic(FirebaseDatabase.class, "instance", null);
        setStatic(Picasso.class, "singleton", null);
        String baseUrl = app.getString(R.string.BASE_URL);
        server = new GameServer(Integer.parseInt(baseUrl.replaceAll(".*:(\\d+)/?$", "$1"))).start();
    }

    @After
    public void stopHost() throws Exception {
        server.stop();
        // the refresh timer of a MainActivity left in front would go on into the next test
        Field timer = CustomApplication.class.getDeclaredField("timer");
        timer.setAccessible(true);
        if (timer.get(app) != null) {
            ((Timer) timer.get(app)).cancel();
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper (and its short delays) until the condition holds, at most 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the given one starts, waited for. */
    protected static Intent nextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor("an activity started by " + activity.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A returning user (stored token, tutorial seen) opens the app: the screen login starts next. */
    protected Intent loginWithStoredToken() {
        Preferences.setAccessToken(app, "Token " + server.token());
        Preferences.setViewTutorial(app);
        return nextActivity(launch(LoginActivity.class, new Intent(app, LoginActivity.class)));
    }

    /** A returning user: the login screen opens the main one. */
    protected MainActivity loginToMain() {
        Intent next = loginWithStoredToken();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return launch(MainActivity.class, next);
    }

    /** Picks a drawer menu item and returns the fragment it puts in frameContent. */
    protected static Fragment open(MainActivity main, int itemId) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frameContent);
    }

    /** Lays the list out tall enough for all its rows and returns them. */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    protected static int rowCount(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every visible text under root, joined by newlines. */
    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Title and message of the latest dialog, as the user reads them. */
    protected static String dialogText() {
        Dialog dialog = dialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }
}
