/*
 * Exercises the crime map and fights. online writes other players' profiles under the database's
 * "users" node. openMapAndLocate grants location, opens the map and gives the device a GPS fix.
 * The tests then click markers found by content description, press fight, and check the header
 * money, the sound, the dialogs and the requests the test server logged. users reads the "users"
 * keys back through a listener that is removed after one pass, and shown finds a visible dialog by
 * its text. One test holds the server's monitor so that the fight reply arrives only after the map
 * is left.
 */
package br.com.misavo.thecrimsrio;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import br.com.misavo.thecrimsrio.activity.MainActivity;
import br.com.misavo.thecrimsrio.entity.Profile;
import br.com.misavo.thecrimsrio.hospital.HospitalActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FightTest extends AppHost {

    /**
     * Two location permissions, in the order the map's request must list them, since
     * assertArrayEquals compares order.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    @Test
    public void crimeMapShowsPlayersAndWinningAFightPlaysTheSoundAndPaysTheMoney() {
        // Registers the bir sound resource with Robolectric's media player shadow, with a 600000
        // ms duration and no preparation delay, so the sound is still playing when isPlaying is
        // checked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName()
                + "/" + R.raw.bir), new ShadowMediaPlayer.MediaInfo(600000, 0));
        online(2, "magrelo", "Tião Magrelo", 5);
        online(3, "dona_neide", "Neide Brava", 20);
        MainActivity main = loginToMain();
        View map = openMapAndLocate(main);
        // The two written players plus the logged-in player's own marker make three.
        assertEquals("3 Online", text(map, R.id.txtNumberOnline));
        // The own entry is keyed "zecadomorro", while its marker is found by "zeca_do_morro".
        assertTrue(users().contains("zecadomorro"));

        // Clicking the own marker must not open the fight popup.
        marker(map, "zeca_do_morro").performClick();
        assertEquals(View.GONE, map.findViewById(R.id.popupProfileFight).getVisibility());
        marker(map, "magrelo").performClick();
        assertEquals(View.VISIBLE, map.findViewById(R.id.popupProfileFight).getVisibility());
        assertEquals("Tião Magrelo", text(map, R.id.txtProfileNameFight));
        assertEquals("Respeito: 5", text(map, R.id.txtProfileRespectFight));
        // The picture path comes from online's "img/player" + id, so player 2 loads
        // /img/player2.png.
        waitFor("the picture", () -> server.requests().contains("GET /img/player2.png"));

        map.findViewById(R.id.fight).performClick();
        // 1050 is the starting R$ 1000 plus the R$ 50 named in the victory dialog.
        waitFor("the money won in the header", () -> main.txtMoney.getText().toString().equals("R$ 1050"));
        assertTrue(server.requests().contains("POST /fight/2/1/"));
        assertTrue(main.mpintro.isPlaying());
        assertTrue(shown("Vitória\nEsta foi fácil, conseguiu R$ 50 reais desse cara.") != null);
        assertEquals(View.GONE, map.findViewById(R.id.popupProfileFight).getVisibility());

        // After the map is left, the own key is gone from "users" while the two written players
        // stay, listed in key order.
        open(main, R.id.nav_feed);
        assertEquals("[dona_neide, magrelo]", users().toString());
    }

    @Test
    public void aWinArrivingAfterLeavingTheMapStillPaysAndTheLeftMapStopsCounting() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName()
                + "/" + R.raw.bir), new ShadowMediaPlayer.MediaInfo(600000, 0));
        online(2, "magrelo", "Tião Magrelo", 5);
        MainActivity main = loginToMain();
        View map = openMapAndLocate(main);
        marker(map, "magrelo").performClick();
        synchronized (server) { // the reply waits until the map is left
            map.findViewById(R.id.fight).performClick();
            open(main, R.id.nav_feed);
        }
        // The money still arrives even though the map was replaced before the fight reply came
        // back.
        waitFor("the money won in the header", () -> main.txtMoney.getText().toString().equals("R$ 1050"));
        assertTrue(shown("Vitória\n") != null);
        // No dialog with the fight_attack_message text may show once the map has been left.
        assertTrue(shown(app.getString(R.string.fight_attack_message)) == null);

        // The left map's count is saved before a new player comes online; an unchanged count shows
        // the map no longer updates it.
        String counted = text(map, R.id.txtNumberOnline);
        online(3, "dona_neide", "Neide Brava", 20);
        idle();
        assertEquals(counted, text(map, R.id.txtNumberOnline));
    }

    @Test
    public void capitalsAndZerosStayInThePlayersMapKey() {
        // A nickname with a capital and a zero must come back as the map key unchanged.
        server.player().addProperty("nickname", "Zeca0");
        open(loginToMain(), R.id.nav_fight);
        assertEquals("[Zeca0]", users().toString());
    }

    @Test
    public void lostFightSendsToHospitalAndAFightRefusedShowsTheServerMessage() {
        online(3, "dona_neide", "Neide Brava", 20);
        MainActivity main = loginToMain();
        View map = openMapAndLocate(main);
        marker(map, "dona_neide").performClick();
        map.findViewById(R.id.fight).performClick();
        // A lost fight starts the hospital activity and leaves R$ 900 of the starting R$ 1000.
        assertEquals(HospitalActivity.class.getName(), nextActivity(main).getComponent().getClassName());
        assertEquals("R$ 900", main.txtMoney.getText().toString());

        marker(map, "dona_neide").performClick();
        map.findViewById(R.id.fight).performClick();
        // The second fight against the same player is refused, and the server's message shows in
        // an error dialog.
        waitFor("the refusal", () -> shown("Erro\nVocê está no hospital\n") != null);
        // Both attempts reached the server, so the refusal text comes from its reply.
        assertEquals(2, server.requests().stream().filter("POST /fight/3/1/"::equals).count());
    }

    @Test
    public void withoutLocationPermissionTheMapExplainsThenAsksAndADenialIsToldToTheUser() {
        MainActivity main = loginToMain();
        open(main, R.id.nav_fight);
        // Without a grant, the map first shows this explanation; its positive button then leads to
        // the permission request.
        String explanation = "Você precisa permitir acesso a sua localização";
        waitFor("the explanation", () -> shown(explanation) != null);
        ((AlertDialog) shown(explanation)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(LOCATION, request.requestedPermissions);
        // The denial is delivered by hand with the recorded request code, so the activity's result
        // handler runs as it would after the system prompt.
        main.onRequestPermissionsResult(request.requestCode, LOCATION,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Localização negada", toast());
    }

    /** Grants location, opens the crime map and gives the device a fix; returns the map screen. */
    private View openMapAndLocate(MainActivity main) {
        // The grant comes before the map opens, unlike the permission test, which opens the map
        // without it.
        shadowOf(app).grantPermissions(LOCATION);
        View map = open(main, R.id.nav_fight).getView();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-22.9068);
        fix.setLongitude(-43.1729);
        idle();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The own marker appearing shows that the fix reached the map.
        waitFor("own marker", () -> marker(map, "zeca_do_morro") != null);
        return map;
    }

    /** Another player's device putting its profile on the map. */
    private static void online(int id, String nickname, String name, int respect) {
        Profile p = new Profile();
        p.id = id;
        p.nickname = nickname;
        p.name = name;
        p.respeito = respect;
        p.picture = "img/player" + id + ".png";
        p.latitude = -22.91;
        p.longitude = -43.18;
        // Profiles are keyed by nickname under "users", so writing the same nickname again
        // replaces the profile.
        FirebaseDatabase.getInstance().getReference().child("users").child(nickname).setValue(p);
    }

    private static View marker(View map, String nickname) {
        ArrayList<View> found = new ArrayList<>();
        // Markers are found by content description matching the nickname; null means no marker is
        // shown.
        map.findViewsWithText(found, nickname, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Keys under "users" as the database holds them now. */
    private static List<String> users() {
        List<String> keys = new ArrayList<>();
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("users");
        ValueEventListener reader = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Reading the node as a TreeMap gives the keys in sorted order, which comparisons
                // like "[dona_neide, magrelo]" rely on.
                TreeMap<?, ?> users = snapshot.getValue(TreeMap.class);
                // A missing "users" node gives null, and the result is then an empty list.
                if (users != null) {
                    for (Object key : users.keySet()) {
                        keys.add((String) key);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        ref.addValueEventListener(reader);
        idle();
        // The listener is removed after one idle pass, so keys holds only the snapshot delivered
        // in that pass.
        ref.removeEventListener(reader);
        return keys;
    }

    /** The showing dialog whose texts contain the given text. */
    private static Dialog shown(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also returns dialogs already dismissed, hence the isShowing check;
            // contains lets a prefix such as "Vitória\n" match the full message.
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }
}
