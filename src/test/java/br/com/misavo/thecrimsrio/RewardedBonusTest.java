/*
 * Covers the "Ruby Gratis" offer shown after login. Accepting it credits 4 rubies through POST
 * /profile/rechargeruby/, a refused credit keeps the count and says so, and declining stops later
 * offers. Offers are picked out from every dialog Robolectric has shown by their title line.
 */
package br.com.misavo.thecrimsrio;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import br.com.misavo.thecrimsrio.activity.MainActivity;
import br.com.misavo.thecrimsrio.preferences.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RewardedBonusTest extends AppHost {

    @Test
    public void watchingTheOfferedVideoCreditsTheRubies() {
        MainActivity main = loginToMain();
        waitFor("the offer", () -> !offers().isEmpty());
        AlertDialog offer = offers().get(0);
        assertEquals("Ruby Gratis\nQue tal ganhar alguns rubys extra? Assista ao video e ganhe 4 rubys\n"
                + "Assistir depois\nAssistir\n", texts(offer.getWindow().getDecorView()));

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The 60 rubies at login plus the offered 4 give 64.
        waitFor("the rubies", () -> main.txtRubyAmount.getText().toString().equals("64"));
        assertTrue(server.requests().contains("POST /profile/rechargeruby/"));
        assertEquals("Você ganhou seus rubys", toast());
    }

    @Test
    public void aRefusedCreditIsNotToldAsRubiesWon() {
        MainActivity main = loginToMain();
        waitFor("the offer", () -> !offers().isEmpty());
        // With a token the server rejects, the credit request fails and the count stays at 60.
        Preferences.setAccessToken(app, "Token vencido");
        offers().get(0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the answer", () -> toast() != null);
        assertEquals("Houve um problema no rolô, tenta de novo mais tarde", toast());
        assertEquals("60", main.txtRubyAmount.getText().toString());
    }

    @Test
    public void decliningTheOfferStopsTheOffers() {
        MainActivity main = loginToMain();
        waitFor("the offer", () -> !offers().isEmpty());
        offers().get(0).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The number of offers seen so far; a new offer after the next profile update would raise
        // it.
        int offered = offers().size();

        server.player().addProperty("attr_grana", 1500);
        ((CustomApplication) app).updateProfile();
        // Waiting for the 1500 set on the server to show proves the profile update was handled
        // before the offers are counted again.
        waitFor("the next profile", () -> main.txtMoney.getText().toString().equals("R$ 1500"));
        assertEquals(offered, offers().size());
    }

    /** Every "Ruby Gratis" offer shown so far. */
    private static List<AlertDialog> offers() {
        List<AlertDialog> offers = new ArrayList<>();
        // Each dialog Robolectric recorded as shown is checked by its first text line.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && texts(d.getWindow().getDecorView()).startsWith("Ruby Gratis\n")) {
                offers.add((AlertDialog) d);
            }
        }
        return offers;
    }
}
