/*
 * start() reads the port from BASE_URL, starts GameServer on it and walks from the launch intent
 * through at most ten activities, stopping the server in a finally block however the walk ends.
 * Each activity is built and resumed, settle waits until the server's request count stops
 * changing, and show prints and optionally saves the screen. The next screen is the first intent
 * the activity started that names a class in the app's own package.
 */
package br.com.misavo.thecrimsrio.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.misavo.thecrimsrio.R;

import gameserver.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): does the host's part and no more. It brings the game-server
 * stand-in up on the port BASE_URL names, lets Robolectric create the manifest's Application and
 * its MAIN/LAUNCHER activity, follows each activity the app itself starts, and for each screen
 * prints its visible texts and writes a PNG under target/screens (only with native graphics,
 * which the start profile turns on where the machine's Robolectric has them). It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String baseUrl = app.getString(R.string.BASE_URL);
        // Keeps the digits after the last colon, with an optional trailing slash: a value ending
        // in ":8080/" gives 8080; with no port the string stays whole and parseInt throws.
        int port = Integer.parseInt(baseUrl.replaceAll(".*:(\\d+)/?$", "$1"));
        GameServer server = new GameServer(port).start();
        try {
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The cap of ten screens ends the walk even if two activities keep starting each
            // other.
            for (int screen = 1; next != null && screen <= 10; screen++) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // setup() takes the activity through create, start and resume and makes it
                // visible, so its views are attached before settle and show run.
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                settle(server);
                show(screen, activity);
                next = shadowOf(activity).getNextStartedActivity();
                // Implicit intents and those for other packages are printed and dropped; the first
                // in-app intent is followed, and later intents of the same activity are not read.
                while (next != null && (next.getComponent() == null || !app.getPackageName().equals(next.getComponent().getPackageName()))) {
                    System.out.println("-- the app asks the system for " + next);
                    next = shadowOf(activity).getNextStartedActivity();
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Idles the main looper until the app's own requests have stopped coming (at most 5 s). */
    private static void settle(GameServer server) throws InterruptedException {
        // -1 differs from any request count, so the first pass always resets the quiet timer.
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            int now = server.requests().size();
            if (now != seen) {
                seen = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 500) {
                break;
            }
            Thread.sleep(20);
        }
        // One more idle runs whatever the last response posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(int screen, Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("== Screen " + screen + ": " + name);
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The shown-dialogs list can keep dialogs already dismissed, so only those still
            // showing are printed.
            if (dialog.isShowing()) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        for (View root : roots) {
            printTexts(root);
        }
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            for (int i = 0; i < roots.size(); i++) {
                // Index 0 is the activity window and later roots are dialogs: screen 3 of
                // MainActivity gives 03-MainActivity.png and 03-MainActivity-dialog1.png.
                File png = new File("target/screens", String.format("%02d-%s%s.png", screen, name, i == 0 ? "" : "-dialog" + i));
                writePng(roots.get(i), png);
                System.out.println("   PNG: " + png.getPath());
            }
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void writePng(View root, File file) throws Exception {
        // A root never laid out reports size 0, so a 320 by 470 canvas is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 320;
        int height = root.getHeight() > 0 ? root.getHeight() : 470;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
