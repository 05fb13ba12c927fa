/*
 * Tests the VIP store, which lists three ruby packs and two VIP packages. VIP packages are paid in
 * rubies through the server. Ruby packs go through the billing library and are credited only once
 * its purchase callback reaches the store's presenter. The last two tests check that reopening the
 * store redraws its lists and that a reply arriving after the store is left shows nothing.
 */
package br.com.misavo.thecrimsrio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.misavo.thecrimsrio.activity.MainActivity;
import br.com.misavo.thecrimsrio.storevip.StoreVipFragment;

import com.anjlab.android.iab.v3.BillingProcessor;

import java.util.stream.Collectors;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StoreVipTest extends AppHost {

    @Test
    public void vipWeekIsPaidInRubiesAndShowsTheVipBadge() {
        MainActivity main = loginToMain();
        open(main, R.id.nav_store_vip);
        assertEquals(3, rows((RecyclerView) main.findViewById(R.id.listRuby)).size());
        RecyclerView packages = main.findViewById(R.id.listPackage);
        assertEquals(2, rows(packages).size());
        assertEquals(View.GONE, main.imgVip.getVisibility());

        rows(packages).get(0).performClick();
        waitFor("the VIP week", () -> "Pacote Vip ativo!".equals(toast()));
        assertTrue(server.requests().contains("POST /v1/profile/packagevipweek"));
        // The VIP week costs 50 of the 60 rubies, leaving 10, and turns the VIP badge on.
        assertEquals("10", main.txtRubyAmount.getText().toString());
        assertEquals(View.VISIBLE, main.imgVip.getVisibility());
    }

    @Test
    public void rubyPacksStayUnpaidWithoutPlayStoreAndAVipMonthNeedsMoreRubies() {
        MainActivity main = loginToMain();
        StoreVipFragment store = (StoreVipFragment) open(main, R.id.nav_store_vip);
        rows((RecyclerView) main.findViewById(R.id.listPackage)).get(1).performClick();
        // The month is refused and the badge stays hidden.
        waitFor("the refusal", () -> "Você não possui gemas para se tornar vip ou você já é VIP".equals(toast()));
        assertTrue(server.requests().contains("POST /v1/profile/packagevipmonth"));
        assertEquals(View.GONE, main.imgVip.getVisibility());

        rows((RecyclerView) main.findViewById(R.id.listRuby)).get(1).performClick();
        // Without Google Play no billing flow starts, so no wait dialog shows and no recharge
        // request follows.
        assertFalse("a recharge under way", dialog().isShowing() && dialogText().contains("Aguarde"));
        idle();
        assertFalse(server.requests().toString().contains("rechargeruby"));
        assertEquals("60", main.txtRubyAmount.getText().toString());

        // What the billing library calls once Google Play has charged the 200-ruby pack.
        ((BillingProcessor.IBillingHandler) store.getPresenter()).onProductPurchased("ruby_200", null);
        waitFor("the recharge", () -> "Recarga de gemas efetuada com sucesso".equals(toast()));
        // Exactly one recharge request is sent, carrying the pack size 200, and 60 rubies become
        // 260.
        assertEquals("[POST /v1/profile/rechargeruby/200]", server.requests().stream()
                .filter(r -> r.contains("rechargeruby")).collect(Collectors.toList()).toString());
        assertEquals("260", main.txtRubyAmount.getText().toString());
    }

    @Test
    public void theStoreShowsItsPacksAgainWhenOpenedAgain() {
        MainActivity main = loginToMain();
        open(main, R.id.nav_store_vip);
        open(main, R.id.nav_feed);
        // Opening the store a second time must fill both lists again.
        open(main, R.id.nav_store_vip);
        assertEquals(3, rows((RecyclerView) main.findViewById(R.id.listRuby)).size());
        assertEquals(2, rows((RecyclerView) main.findViewById(R.id.listPackage)).size());
    }

    @Test
    public void leavingTheStoreWhileTheVipWeekIsBoughtIsHarmless() {
        MainActivity main = loginToMain();
        open(main, R.id.nav_store_vip);
        // The lock on server is held while the request is seen and the factory screen replaces the
        // store. A server reply that takes the same lock can therefore only come after the store
        // fragment is gone.
        synchronized (server) {
            rows((RecyclerView) main.findViewById(R.id.listPackage)).get(0).performClick();
            waitFor("the VIP week request", () -> server.requests().contains("POST /v1/profile/packagevipweek"));
            open(main, R.id.nav_factory);
            // Runs the replacement now, while the lock is still held.
            main.getSupportFragmentManager().executePendingTransactions();
        }
        // a crash on the main thread ends the app; here it ends the test
        Thread.currentThread().setUncaughtExceptionHandler((thread, crash) -> { throw new AssertionError(crash); });
        try {
            // the server answers in order, so the VIP week reply has come once the factories show
            waitFor("the factories", () -> rowCount(main.findViewById(R.id.listFactory)) == 3);
            idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        // The late VIP week reply must not show a toast once the store is gone.
        assertNull(toast());
    }
}
