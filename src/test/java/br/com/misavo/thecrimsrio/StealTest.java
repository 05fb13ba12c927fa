/*
 * Tests the theft screen, which the @Before method opens after login, keeping the three place rows
 * for each test. Each steal taps a place's button and waits for the answer dialog, whose text
 * holds the outcome and the attribute gains. A success credits money, and attempts the server
 * accepts lower the stamina shown. A refusal or an HTTP error leaves the screen's values alone.
 */
package br.com.misavo.thecrimsrio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.misavo.thecrimsrio.activity.MainActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StealTest extends AppHost {

    private MainActivity main;
    private List<View> places;

    @Before
    public void openStealScreen() {
        main = loginToMain();
        RecyclerView list = open(main, R.id.nav_steal).getView().findViewById(R.id.listThief);
        waitFor("the places", () -> rowCount(list) > 0);
        places = rows(list);
    }

    @Test
    public void stealScreenListsPlacesAndAStealShowsTheResultAndTheNewProfile() {
        assertTrue(server.requests().contains("GET /roubo/lugar"));
        assertEquals(3, places.size());
        assertEquals("Barraca de praia", text(places.get(0), R.id.txtThiefTitle));
        assertEquals("Estamina: 10", text(places.get(0), R.id.txtThiefEstamina));
        assertEquals("R$ 20 a R$ 60", text(places.get(0), R.id.txtThiefMoney));
        assertEquals("Carro-forte", text(places.get(2), R.id.txtThiefTitle));

        steal(0);
        assertEquals("Você limpou o lugar Barraca de praia e saiu correndo.\n\nForça: 1\nResistência: 0\n"
                + "Inteligência: 0\nCarisma: 0\nGrana: R$ 40\n", dialogText());
        assertTrue(server.requests().contains("POST /roubo/roubar"));
        // A take of R$ 40 raises R$ 1000 to R$ 1040, and the place's 10 stamina leaves 90%.
        assertEquals("R$ 1040", main.txtMoney.getText().toString());
        assertEquals("90%", main.txtProgressEstamina.getText().toString());
    }

    @Test
    public void failedStealUsesTheFailureTemplateAndARefusedOneShowsTheServerMessage() {
        steal(2);
        assertEquals("Você tentou roubar o lugar Carro-forte mas teve que fugir de mãos vazias.\n\nForça: 0\n"
                + "Resistência: 0\nInteligência: 0\nCarisma: 0\n", dialogText());
        assertEquals("60%", main.txtProgressEstamina.getText().toString());

        // A stamina of 5 is below the 10 this place needs, so the server refuses with its own
        // message.
        server.player().addProperty("attr_estamina", 5);
        steal(0);
        assertEquals("Você está sem estamina\n", dialogText());
        // The refusal leaves both money and stamina as they were.
        assertEquals("R$ 1000", main.txtMoney.getText().toString());
        assertEquals("60%", main.txtProgressEstamina.getText().toString());
    }

    @Test
    public void stealAnsweredWithAnHttpErrorShowsTheServerErrorDialog() {
        // The server refuses a banned player's theft with 403 Forbidden.
        server.player().addProperty("ban", true);
        steal(0);
        // The dialog is built from the app's generic server error strings.
        assertEquals(app.getString(R.string.erro_servidor_title) + "\n"
                + app.getString(R.string.erro_servidor_description) + "\n", dialogText());
    }

    /** Taps the place's steal button and waits for the dialog that answers it. */
    private void steal(int place) {
        // The dialog shown before the tap is kept so it cannot satisfy the wait below.
        Dialog before = dialog();
        places.get(place).findViewById(R.id.fabSteal).performClick();
        // ProgressDialog extends android.app.AlertDialog, so the wait must skip the loading dialog
        // as well as the earlier one.
        waitFor("the steal answer", () -> dialog() != before && dialog() instanceof AlertDialog
                && !(dialog() instanceof ProgressDialog));
    }
}
