/*
 * Drives the owned-items screen against the app host's test server. Each test logs in, opens the
 * screen from the drawer and acts on the list rows. It then checks the requests the server
 * recorded, the toast and the money label. A sale always passes a confirmation dialog first, and
 * only its positive button sends it.
 */
package br.com.misavo.thecrimsrio;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.misavo.thecrimsrio.activity.MainActivity;

import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyItemsTest extends AppHost {

    @Test
    @SuppressWarnings("deprecation")
    public void myItemsEquipsAnOwnedItemAndSellsOneAfterConfirming() throws Exception {
        // JsonArray.add appends, so this unequipped jacket, id 301, becomes row 1 after the
        // equipped item. It is added before logging in so the loaded profile holds it.
        server.player().getAsJsonArray("profileitens").add(new JsonParser().parse("{\"equiped\": false, \"item\": {\"id\": 301,"
                + " \"nome\": \"Jaqueta de couro\", \"categoria\": \"Roupas\", \"preco\": 300, \"attr_resistencia\": 3}}"));
        MainActivity main = loginToMain();
        open(main, R.id.nav_my_equip);
        RecyclerView list = main.findViewById(R.id.listMyEquip);
        assertEquals(2, rows(list).size());
        assertEquals("Equipado", text(rows(list).get(0), R.id.btnEquiped));
        assertEquals("2", text(rows(list).get(0), R.id.txtAttrStrong));
        assertEquals("Equipar", text(rows(list).get(1), R.id.btnEquiped));
        // a profile with items can be serialized
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(((CustomApplication) app).profileManager.getLastProfile());

        rows(list).get(1).findViewById(R.id.btnEquiped).performClick();
        waitFor("the item equipped", () -> "Equipado!".equals(toast()));
        assertTrue(server.requests().contains("POST /item/equip/301/"));
        assertEquals("Equipado", text(rows(list).get(1), R.id.btnEquiped));

        // Row 0 is the item equipped from the start, id 201, and selling it shows the confirmation
        // dialog before any request goes out.
        rows(list).get(0).findViewById(R.id.imgEquip).performClick();
        assertTrue(dialogText().contains("Se liga!") && dialogText().contains("Demorô"));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the sale", () -> "O dinheiro ta certo, negócio fetio!".equals(toast()));
        assertTrue(server.requests().contains("POST /item/sell/201/"));
        assertEquals(1, rows(list).size());
        // The sale credits 150, so R$ 1000, the balance the other tests keep, becomes R$ 1150.
        assertEquals("R$ 1150", main.txtMoney.getText().toString());
    }

    @Test
    public void saleRefusedByTheServerKeepsTheItemAndSaysSo() {
        MainActivity main = loginToMain();
        open(main, R.id.nav_my_equip);
        RecyclerView list = main.findViewById(R.id.listMyEquip);
        // Removing the item on the server after the list is drawn leaves it on screen but no
        // longer owned there, so the server refuses the sale.
        server.player().getAsJsonArray("profileitens").remove(0);
        rows(list).get(0).findViewById(R.id.imgEquip).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the refusal", () -> "O dinheiro estava errado, nada feito!".equals(toast()));
        assertEquals(1, rows(list).size());
        assertEquals("R$ 1000", main.txtMoney.getText().toString());
    }

    @Test
    public void tappingTheEquippedItemOrDecliningTheSaleSendsNothing() {
        MainActivity main = loginToMain();
        open(main, R.id.nav_my_equip);
        RecyclerView list = main.findViewById(R.id.listMyEquip);
        View row = rows(list).get(0);
        row.findViewById(R.id.btnEquiped).performClick();
        // Row 0 is already equipped, so tapping its button must not start the equipping progress
        // dialog.
        assertFalse(dialogText().contains("Colocando equipamento"));
        row.findViewById(R.id.imgEquip).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The neutral button declines the sale, so the money-check progress never appears.
        assertFalse(dialogText().contains("Conferindo o dinheiro"));
        // Running pending work first means a request sent late would still show up in the check
        // below.
        idle();
        assertFalse(server.requests().toString().contains("/item/"));
        assertEquals("Equipado", text(rows(list).get(0), R.id.btnEquiped));
        assertEquals("R$ 1000", main.txtMoney.getText().toString());
    }
}
