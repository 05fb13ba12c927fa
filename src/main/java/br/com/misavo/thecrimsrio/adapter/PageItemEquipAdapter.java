/*
 * Feeds a swipeable pager with one page per equipment category, in list order. Each page is a new
 * PageItemEquipFragment built from its category and the shared permanent value, and the page title
 * is that category's nome field.
 */
package br.com.misavo.thecrimsrio.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import br.com.misavo.thecrimsrio.entity.CategoriEquip;
import br.com.misavo.thecrimsrio.fragment.PageItemEquipFragment;

import java.util.List;

public class PageItemEquipAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private List<CategoriEquip> categories;
    /**
     * Passed unchanged to every page fragment that getItem creates.
     */
    private int permanent;

    public PageItemEquipAdapter(FragmentManager fm, Context c, List<CategoriEquip> cat, int mPermanent) {
        super(fm);
        context = c;
        categories = cat;
        permanent = mPermanent;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions run from 0 to getCount() - 1; an index outside the list throws
        // IndexOutOfBoundsException.
        return PageItemEquipFragment.newInstance(categories.get(position), permanent);
    }

    @Override
    public int getCount() {
        return  categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).nome;
    }

}
