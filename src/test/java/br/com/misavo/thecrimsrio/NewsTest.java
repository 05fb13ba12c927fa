/*
 * Checks the news feed the main screen opens on: its rows come from GET /blog, and an access token
 * the server rejects ends in the connection-error retry dialog.
 */
package br.com.misavo.thecrimsrio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.misavo.thecrimsrio.activity.MainActivity;
import br.com.misavo.thecrimsrio.preferences.Preferences;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewsTest extends AppHost {

    @Test
    public void mainScreenOpensOnTheNewsWithOneRowPerItem() {
        MainActivity main = loginToMain();
        RecyclerView list = main.findViewById(R.id.listFeed);
        // The feed loads after login, so the test waits for rows before counting them.
        waitFor("the news", () -> rowCount(list) > 0);
        List<View> rows = rows(list);
        assertEquals(3, rows.size());
        assertTrue(server.requests().contains("GET /blog"));
        assertEquals("05/03/2018", text(rows.get(0), R.id.txtDate));
        assertEquals("Nova temporada", text(rows.get(0), R.id.txtTitle));
        assertEquals("A rodada de março começou. Boa sorte, malandro!", text(rows.get(0), R.id.txtDescription));
    }

    @Test
    public void newsRefusedByTheServerOffersTheRetry() {
        MainActivity main = loginToMain();
        // Storing a token the server did not issue makes the next request fail, and opening the
        // feed again triggers that request.
        Preferences.setAccessToken(app, "Token vencido");
        open(main, R.id.nav_feed);
        waitFor("the retry dialog", () -> dialogText().startsWith("Erro de conexão\n"));
    }
}
