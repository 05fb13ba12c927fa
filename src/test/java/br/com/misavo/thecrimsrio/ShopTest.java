/*
 * Exercises the drug and equipment shops, which show one ViewPager page per category with a
 * matching tab, each page a RecyclerView of items. Choosing an item opens its selection panel,
 * where drugs take an amount through plus and minus buttons. The price shown is the amount times
 * the unit price. The buy button posts /item/buy/<id>/qt/<amount>/, and the money label follows
 * the server's answer. Helpers find rows by title across pages, so tests go by item rather than by
 * position.
 */
package br.com.misavo.thecrimsrio;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.misavo.thecrimsrio.activity.MainActivity;
import br.com.misavo.thecrimsrio.fragment.PageItemEquipFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShopTest extends AppHost {

    /**
     * Opens a shop from the drawer and waits until both category pages are attached to the pager.
     */
    private static ViewPager shop(MainActivity main, int navId) {
        open(main, navId);
        ViewPager pager = main.findViewById(R.id.viewpager);
        waitFor("the shop pages", () -> pager.getChildCount() == 2);
        return pager;
    }

    private static String titles(View page) {
        StringBuilder out = new StringBuilder();
        for (View row : rows((RecyclerView) page)) {
            out.append(text(row, R.id.txtTitleEquip)).append('\n');
        }
        return out.toString();
    }

    /** The row of the item with that title, on whichever page shows it. */
    private static View item(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            for (View row : rows((RecyclerView) pager.getChildAt(i))) {
                if (title.equals(text(row, R.id.txtTitleEquip))) {
                    return row;
                }
            }
        }
        // An absent title fails the test with its name instead of returning null.
        throw new AssertionError("no item " + title);
    }

    private static void click(View row, int id) {
        row.findViewById(id).performClick();
    }

    @Test
    public void drugShopShowsOneTabPerCategoryAndBuysTheChosenAmount() {
        MainActivity main = loginToMain();
        ViewPager pager = shop(main, R.id.nav_drugs);
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertTrue(server.requests().contains("GET /item/categorias/"));
        assertEquals(2, tabs.getTabCount());
        assertEquals("Estimulantes", tabs.getTabAt(0).getText().toString());
        assertEquals("Calmantes", tabs.getTabAt(1).getText().toString());
        assertEquals("Café triplo\nEnergético\n", titles(pager.getChildAt(0)));
        assertEquals("Chá calmante\n", titles(pager.getChildAt(1)));

        View row = item(pager, "Energético");
        assertEquals("R$ 50", text(row, R.id.txtPrice));
        // Tapping the item image opens its panel at one unit.
        click(row, R.id.imgEquip);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rlItemEquipSelected).getVisibility());
        assertEquals("1", text(row, R.id.edtAmount));
        click(row, R.id.btnPlus);
        click(row, R.id.btnPlus);
        assertEquals("3", text(row, R.id.edtAmount));
        // Three units at R$ 50 show as R$ 150, and buying them takes the money from R$ 1000 to R$
        // 850.
        assertEquals("R$ 150", text(row, R.id.txtPrice));
        click(row, R.id.fabBuy);
        waitFor("the purchase", () -> "O dinheiro ta certo, negócio fetio!".equals(toast()));
        assertTrue(server.requests().contains("POST /item/buy/102/qt/3/"));
        assertEquals("R$ 850", main.txtMoney.getText().toString());
    }

    @Test
    public void amountNeverDropsBelowOneAndTheTotalFollowsIt() {
        MainActivity main = loginToMain();
        View row = item(shop(main, R.id.nav_drugs), "Café triplo");
        click(row, R.id.imgEquip);
        click(row, R.id.btnPlus);
        assertEquals("2", text(row, R.id.edtAmount));
        assertEquals("R$ 40", text(row, R.id.txtPrice));
        click(row, R.id.btnLess);
        assertEquals("1", text(row, R.id.edtAmount));
        assertEquals("R$ 20", text(row, R.id.txtPrice));
        // At one unit the minus button only toasts the minimum and leaves amount and price as they
        // were.
        click(row, R.id.btnLess);
        assertEquals("O valor minimo é 1", toast());
        assertEquals("1", text(row, R.id.edtAmount));
        assertEquals("R$ 20", text(row, R.id.txtPrice));

        // an emptied amount goes back to one unit and buys nothing
        click(row, R.id.btnPlus);
        ((TextView) row.findViewById(R.id.edtAmount)).setText("");
        // With the amount raised to two and then emptied, buying resets the field to one unit at
        // R$ 20 instead of sending a request.
        click(row, R.id.fabBuy);
        assertEquals("1", text(row, R.id.edtAmount));
        assertEquals("R$ 20", text(row, R.id.txtPrice));
        // Pending work runs first so that a buy request sent late would still be caught.
        idle();
        assertFalse(server.requests().toString().contains("/item/buy/"));

        // a recycled row shows its new item closed, at one unit
        click(row, R.id.btnPlus);
        RecyclerView list = (RecyclerView) row.getParent();
        // Binding position 1 into this row's holder does what recycling does. The row had amount
        // two, yet the new item must open closed at one unit with its own R$ 50.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), 1);
        assertEquals("Energético", text(row, R.id.txtTitleEquip));
        assertEquals(View.GONE, row.findViewById(R.id.rlItemEquipSelected).getVisibility());
        assertEquals("1", text(row, R.id.edtAmount));
        assertEquals("R$ 50", text(row, R.id.txtPrice));
    }

    @Test
    public void equipmentHasNoAmountButtonsAndShowsTheServersRefusal() {
        MainActivity main = loginToMain();
        ViewPager pager = shop(main, R.id.nav_equip);
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals("Armas", tabs.getTabAt(0).getText().toString());
        assertEquals("Roupas", tabs.getTabAt(1).getText().toString());
        View row = item(pager, "Terno branco");
        click(row, R.id.imgEquip);
        // Equipment is bought one at a time, so its panel hides both amount buttons and the
        // request carries qt/1.
        assertEquals(View.GONE, row.findViewById(R.id.btnPlus).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btnLess).getVisibility());
        click(row, R.id.fabBuy);
        waitFor("the refusal", () -> "Você não tem dinheiro suficiente".equals(toast()));
        assertTrue(server.requests().contains("POST /item/buy/302/qt/1/"));
        // The refusal leaves the money at R$ 1000.
        assertEquals("R$ 1000", main.txtMoney.getText().toString());

        // the shop's pages leave with it
        open(main, R.id.nav_feed);
        // No PageItemEquipFragment may stay in the activity's fragment manager once another screen
        // replaces the shop.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof PageItemEquipFragment);
        }
    }
}
