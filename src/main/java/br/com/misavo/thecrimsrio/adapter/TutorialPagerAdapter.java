/*
 * Feeds a ViewPager a fixed number of tutorial pages, each a TutorialPageFragment made for its
 * position.
 */
package br.com.misavo.thecrimsrio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import br.com.misavo.thecrimsrio.tutorial.page.TutorialPageFragment;

/**
 * The tutorial's pages, positions 0 to 10; the last one shows the skip button.
 */
public class TutorialPagerAdapter extends FragmentStatePagerAdapter {

    private static final int PAGES = 11;

    public TutorialPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made whenever the pager asks; this state adapter may destroy pages
        // that are out of view and recreate them later from their saved state.
        return TutorialPageFragment.Companion.newInstance(position);
    }

    @Override
    public int getCount() {
        return PAGES;
    }
}
