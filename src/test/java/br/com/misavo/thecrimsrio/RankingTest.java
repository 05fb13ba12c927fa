/*
 * Tests the ranking screen, which opens on the respect ranking and switches to the theft, fight
 * and money rankings by button. Each ranking is fetched from GET /v1/profile/ranking/<mode> and
 * shown in the order the server sends. Rows are flattened into one text with a line per row, so a
 * whole ranking is compared at once. After a failed theft load is retried, or the activity pauses
 * and resumes, the screen is expected back on respect.
 */
package br.com.misavo.thecrimsrio;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.misavo.thecrimsrio.activity.MainActivity;
import br.com.misavo.thecrimsrio.preferences.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RankingTest extends AppHost {

    /**
     * Joins each row as "position nickname: description" ending in a newline, e.g. "2 brutamontes:
     * 30 respeito\n".
     */
    private static String shown(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (View row : rows(list)) {
            out.append(text(row, R.id.position)).append(' ').append(text(row, R.id.nickname))
                    .append(": ").append(text(row, R.id.description)).append('\n');
        }
        return out.toString();
    }

    /**
     * Clicks a ranking button and waits until the rows show that ranking's unit word, then
     * compares the whole text and the request. Consecutive presses use different units, so the
     * wait cannot pass on the ranking still shown from the previous press.
     */
    private void press(MainActivity main, int button, String mode, String unit, String expected) {
        RecyclerView list = main.findViewById(R.id.ranking);
        main.findViewById(button).performClick();
        waitFor("the " + mode + " ranking", () -> shown(list).contains(unit));
        assertEquals(expected, shown(list));
        assertTrue(server.requests().contains("GET /v1/profile/ranking/" + mode));
    }

    @Test
    public void rankingOpensOnRespectAndEachButtonShowsItsRankingInTheServersOrder() {
        // The player's respect of 1234 must appear as "1.234", with a dot grouping the thousands.
        server.player().addProperty("respeito", 1234);
        MainActivity main = loginToMain();
        open(main, R.id.nav_ranking);
        RecyclerView list = main.findViewById(R.id.ranking);
        waitFor("the respect ranking", () -> rowCount(list) == 4);
        assertTrue(server.requests().contains("GET /v1/profile/ranking/respect"));
        assertEquals("1 zeca_do_morro: 1.234 respeito\n2 brutamontes: 30 respeito\n"
                + "3 dona_neide: 20 respeito\n4 magrelo: 5 respeito\n", shown(list));

        press(main, R.id.btnTheft, "theft", "roubos", "1 dona_neide: 7 roubos\n2 zeca_do_morro: 3 roubos\n"
                + "3 brutamontes: 2 roubos\n4 magrelo: 1 roubos\n");
        press(main, R.id.btnFight, "fight", "vitorias", "1 brutamontes: 9 vitorias\n2 dona_neide: 4 vitorias\n"
                + "3 zeca_do_morro: 2 vitorias\n4 magrelo: 0 vitorias\n");
        press(main, R.id.btnMoney, "money", "R$", "1 brutamontes: R$ 3.000\n2 zeca_do_morro: R$ 1.000\n"
                + "3 dona_neide: R$ 800\n4 magrelo: R$ 500\n");
        press(main, R.id.btnRespect, "respect", "respeito", "1 zeca_do_morro: 1.234 respeito\n2 brutamontes: 30 respeito\n"
                + "3 dona_neide: 20 respeito\n4 magrelo: 5 respeito\n");
    }

    private static final String RESPECT = "1 zeca_do_morro: 1.234 respeito\n2 brutamontes: 30 respeito\n"
            + "3 dona_neide: 20 respeito\n4 magrelo: 5 respeito\n";

    /**
     * Opens the ranking from the drawer and waits for its four respect rows, then returns the list
     * for the caller to watch.
     */
    private RecyclerView respectRanking(MainActivity main) {
        open(main, R.id.nav_ranking);
        RecyclerView list = main.findViewById(R.id.ranking);
        waitFor("the respect ranking", () -> rowCount(list) == 4);
        return list;
    }

    @Test
    public void retryAfterAFailedTheftRankingShowsTheRespectRanking() {
        server.player().addProperty("respeito", 1234);
        MainActivity main = loginToMain();
        RecyclerView list = respectRanking(main);
        Preferences.setAccessToken(app, "Token errado");
        main.findViewById(R.id.btnTheft).performClick();
        waitFor("the retry dialog", () -> dialogText().contains("Erro de conexão"));
        Preferences.setAccessToken(app, "Token " + server.token());
        // The reloaded respect ranking matches the one shown before the theft click, so a wait on
        // content would pass at once. A new adapter is what marks the reload.
        RecyclerView.Adapter<?> before = list.getAdapter();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the ranking again", () -> list.getAdapter() != before);
        assertEquals(RESPECT, shown(list));
    }

    @Test
    public void backOnTheRankingAfterTheTheftOneItShowsTheRespectRanking() {
        server.player().addProperty("respeito", 1234);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, loginWithStoredToken()).setup();
        RecyclerView list = respectRanking(screen.get());
        screen.get().findViewById(R.id.btnTheft).performClick();
        waitFor("the theft ranking", () -> shown(list).contains("roubos"));
        RecyclerView.Adapter<?> before = list.getAdapter();
        // Pausing and resuming the activity alone must bring the respect ranking back in place of
        // the theft one.
        screen.pause().resume();
        waitFor("the ranking again", () -> list.getAdapter() != before);
        assertEquals(RESPECT, shown(list));
    }
}
