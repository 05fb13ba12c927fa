/*
 * Each test logs in once through list(), which keeps the MainActivity in main, then switches
 * drawer items and waits for each list's row count before touching its rows. Results are read from
 * the latest toast, the request lines the game server recorded and the header money, which starts
 * at R$ 1000 here. Shared helpers check purchases, local and 412 refusals and lost connections for
 * both the factory and the hooker screens.
 */
package br.com.misavo.thecrimsrio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.misavo.thecrimsrio.activity.MainActivity;
import br.com.misavo.thecrimsrio.preferences.Preferences;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Factories and hookers: buying them, and withdrawing what the owned ones made. */
public class BusinessTest extends AppHost {

    /**
     * JUnit makes a new instance for each test, so main is null when a test starts and login
     * happens once per test.
     */
    private MainActivity main;

    private RecyclerView list(int navId, int listId, int count) {
        if (main == null) {
            main = loginToMain();
            // The main screen refreshes the profile once on resume; let that land before the server changes.
            waitFor("the profile refresh", () -> Collections.frequency(server.requests(), "GET /profile/me") >= 2);
        }
        // Later calls reuse main and only switch the drawer item, so the server keeps whatever
        // earlier steps of the same test changed.
        open(main, navId);
        RecyclerView list = main.findViewById(listId);
        // rowCount is -1 while no adapter is set, so this also waits for the adapter.
        waitFor("the list", () -> rowCount(list) == count);
        return list;
    }

    private String money() {
        return main.txtMoney.getText().toString();
    }

    /**
     * Counting toasts, not comparing text, catches a repeat of the text already showing, as with
     * the second no-money toast.
     */
    private static void waitForNewToast(int before) {
        waitFor("a toast", () -> ShadowToast.shownToastCount() > before);
    }

    private void buysFirstCard(int navId, int listId, String name, String price, String bought, String request) {
        List<View> rows = rows(list(navId, listId, 3));
        assertEquals(name, text(rows.get(0), R.id.txtName));
        assertEquals(price, text(rows.get(0), R.id.txtPrice));
        rows.get(0).performClick();
        waitFor("the purchase", () -> bought.equals(toast()));
        assertTrue(server.requests().contains(request));
    }

    @Test
    public void tappingAFactoryCardBuysItAndTheMoneyDrops() {
        buysFirstCard(R.id.nav_factory, R.id.listFactory, "Fábrica de picolé", "R$ 300", "Fabrica comprada com sucesso", "POST /v1/factory/buy/1");
        assertEquals("R$ 5.000", text(rows(main.findViewById(R.id.listFactory)).get(2), R.id.txtPrice));
        // The header drops from R$ 1000 by the R$ 300 price to R$ 700.
        assertEquals("R$ 700", money());
    }

    @Test
    public void tappingAHookerCardBuysHerAndTheMoneyDrops() {
        buysFirstCard(R.id.nav_hooker, R.id.listHooker, "Jéssica", "R$ 200", "Puta comprada com sucesso", "POST /v1/hooker/buy/1");
        // R$ 1000 minus the R$ 200 price.
        assertEquals("R$ 800", money());
    }

    /** Too dear for the local profile: no request; refused by the server (412): the same toast; anything else: retry. */
    private void buyRefusals(int navId, int listId, String kind, String noMoney) {
        RecyclerView list = list(navId, listId, 3);
        // The third card costs more than the R$ 1000 held, as the R$ 5.000 factory card does, so
        // the app refuses without a request and the toast is already set without waiting.
        rows(list).get(2).performClick();
        assertEquals(noMoney, toast());
        assertFalse(server.requests().contains("POST /v1/" + kind + "/buy/3"));

        // The server's player now has only 100 while the app still shows R$ 1000, so the app sends
        // the buy for row 2 and the server refuses it.
        server.player().addProperty("attr_grana", 100);
        int toasts = ShadowToast.shownToastCount();
        rows(list).get(1).performClick();
        waitForNewToast(toasts);
        assertEquals(noMoney, toast());
        assertTrue(server.requests().contains("POST /v1/" + kind + "/buy/2"));
        assertFalse(dialogText().contains("Erro de conexão"));

        // With the server down the request gets no HTTP answer, which leads to the retry dialog;
        // no purchase went through, so the header keeps R$ 1000.
        server.stop();
        rows(list).get(0).performClick();
        waitFor("the retry dialog", () -> dialogText().contains("Erro de conexão"));
        assertTrue(dialogText().contains("Tentar novamente"));
        assertEquals("R$ 1000", money());
    }

    @Test
    public void factoryBuyRefusedLocallyOrBy412ShowsNoMoneyOtherErrorsTheRetryDialog() {
        buyRefusals(R.id.nav_factory, R.id.listFactory, "factory", "Você não possui dinheiro para comprar a fabrica");
    }

    @Test
    public void hookerBuyRefusedLocallyOrBy412ShowsNoMoneyOtherErrorsTheRetryDialog() {
        buyRefusals(R.id.nav_hooker, R.id.listHooker, "hooker", "Você não possui dinheiro para comprar a puta");
    }

    private void withdraws(int navId, int listId, int count, int row, String before, String after) {
        RecyclerView list = list(navId, listId, count);
        assertEquals(before, text(rows(list).get(row), R.id.txtPrice));
        rows(list).get(row).findViewById(R.id.btnWithdraw).performClick();
        waitFor("the withdrawal", () -> "Você pegou todo dinheiro que tinha com a puta".equals(toast()));
        // rows(list) lays the list out anew on each poll, so rows bound after the reload are seen.
        waitFor("the list reloaded", () -> after.equals(text(rows(list).get(row), R.id.txtPrice)));
    }

    @Test
    public void myFactoryWithdrawsItsMoneyIntoTheHeader() {
        withdraws(R.id.nav_my_factory, R.id.listFactory, 1, 0, "Sua fabrica tem R$ 120", "Sua fabrica tem R$ 0");
        assertTrue(server.requests().contains("POST /v1/factoryprofile/withdraw/11"));
        assertEquals("Fábrica de picolé", text(rows(main.findViewById(R.id.listFactory)).get(0), R.id.txtName));
        // R$ 1000 plus the R$ 120 taken.
        assertEquals("R$ 1120", money());
    }

    @Test
    public void myHookerWithdrawsHerMoneyIntoTheHeader() {
        withdraws(R.id.nav_my_hooker, R.id.listHooker, 2, 1, "Sua puta tem R$ 80", "Sua puta tem R$ 0");
        assertTrue(server.requests().contains("POST /v1/hookerprofile/withdraw/22"));
        // R$ 1000 plus the R$ 80 the second hooker, id 22, held.
        assertEquals("R$ 1080", money());
    }

    /** The money is taken from another phone after the list loaded: the server refuses (412). */
    private void nothingToTake(int navId, int listId, int count, int row, String kind, int id) throws Exception {
        String path = "/v1/" + kind + "profile/withdraw/" + id;
        String notTaken = "Não foi possível pegar o dinheiro da " + ("factory".equals(kind) ? "fabrica" : "puta");
        RecyclerView list = list(navId, listId, count);
        // The same token is sent straight to the server to empty the money first; the URL joins
        // BASE_URL and the path without its leading slash, so BASE_URL must end in '/'.
        HttpURLConnection otherPhone = (HttpURLConnection) new URL(
                app.getString(R.string.BASE_URL) + path.substring(1)).openConnection();
        otherPhone.setRequestMethod("POST");
        otherPhone.setRequestProperty("Authorization", "Token " + server.token());
        assertEquals(200, otherPhone.getResponseCode());
        int toasts = ShadowToast.shownToastCount();
        rows(list).get(row).findViewById(R.id.btnWithdraw).performClick();
        waitForNewToast(toasts);
        assertEquals(notTaken, toast());
        // Two POSTs: the direct one above and the app's own, which the server refused.
        assertEquals(2, Collections.frequency(server.requests(), "POST " + path));

        // Reopened, the list shows R$ 0: refused here, no request.
        RecyclerView reloaded = list(navId, listId, count);
        assertTrue(text(rows(reloaded).get(row), R.id.txtPrice).endsWith(" R$ 0"));
        toasts = ShadowToast.shownToastCount();
        rows(reloaded).get(row).findViewById(R.id.btnWithdraw).performClick();
        // The toast count grows by exactly one without any wait, so the refusal happens before a
        // request could go out, and the POST count stays at two.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(notTaken, toast());
        assertEquals(2, Collections.frequency(server.requests(), "POST " + path));
        assertFalse(dialogText().contains("Erro de conexão"));
        assertEquals("R$ 1000", money());
    }

    @Test
    public void withdrawWithNothingToTakeFailsLocallyOrBy412() throws Exception {
        nothingToTake(R.id.nav_my_factory, R.id.listFactory, 1, 0, "factory", 11);
        // Runs in the same test after the factory case, reusing main and the server, so the money
        // must still read R$ 1000 after both refusals.
        nothingToTake(R.id.nav_my_hooker, R.id.listHooker, 2, 1, "hooker", 22);
    }
}
