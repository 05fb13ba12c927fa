/*
 * Tests the tutorial screen: it has eleven pages, only the last one (position 10) shows the exit
 * button, and tapping that button records the tutorial as seen, opens MainActivity and finishes
 * the tutorial. Each test launches the activity through the AppHost base and moves the ViewPager
 * without animation. A page's view is found through the fragment that holds that position.
 */
package br.com.misavo.thecrimsrio;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import br.com.misavo.thecrimsrio.activity.MainActivity;
import br.com.misavo.thecrimsrio.preferences.Preferences;
import br.com.misavo.thecrimsrio.tutorial.TutorialActivity;
import br.com.misavo.thecrimsrio.tutorial.page.TutorialPageFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TutorialTest extends AppHost {

    @Test
    public void skipOnTheLastPageMarksTheTutorialSeenAndOpensMain() {
        TutorialActivity tutorial = launch(TutorialActivity.class, new Intent(app, TutorialActivity.class));
        ViewPager pager = tutorial.findViewById(R.id.pager);
        assertEquals(11, pager.getAdapter().getCount());
        // Checked before the click, so the later assertTrue shows that the click itself set the
        // flag.
        assertFalse(Preferences.getViewTutorial(app));

        // Index 10 is the last of the 11 pages, and false skips the scroll animation.
        pager.setCurrentItem(10, false);
        idle();
        page(tutorial, 10).findViewById(R.id.btnExit).performClick();

        assertEquals(MainActivity.class.getName(), nextActivity(tutorial).getComponent().getClassName());
        assertTrue(Preferences.getViewTutorial(app));
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void onlyTheLastPageShowsTheSkipButton() {
        TutorialActivity tutorial = launch(TutorialActivity.class, new Intent(app, TutorialActivity.class));
        ViewPager pager = tutorial.findViewById(R.id.pager);
        assertEquals(View.GONE, page(tutorial, 0).findViewById(R.id.btnExit).getVisibility());
        pager.setCurrentItem(9, false);
        idle();
        assertEquals(View.GONE, page(tutorial, 9).findViewById(R.id.btnExit).getVisibility());
        assertEquals(View.VISIBLE, page(tutorial, 10).findViewById(R.id.btnExit).getVisibility());
    }

    /** The view of the page at the position, as the pager created it. */
    private static View page(TutorialActivity tutorial, int position) {
        // Matches on each fragment's own position, not on its place in the manager's list.
        for (Fragment f : tutorial.getSupportFragmentManager().getFragments()) {
            if (f instanceof TutorialPageFragment && ((TutorialPageFragment) f).getPosition() == position) {
                return f.getView();
            }
        }
        // Names the missing position in the failure, where a null view would otherwise fail later
        // at the caller.
        throw new AssertionError("no page " + position);
    }
}
