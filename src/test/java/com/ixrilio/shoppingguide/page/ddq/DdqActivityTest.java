/*
 * Drives DdqActivity under Robolectric against a stub server that each test starts. The tests
 * check that the loaded rounds become both indicator items and pager pages, with the running
 * round's page selected. They also check the first goods' state text, that destroying the screen
 * clears its static views, and that a failed rounds request offers a working retry. The server
 * must start before the activity is built, because setup already requests the rounds. The activity
 * field is shared with currentPage and firstState, so open or a direct build must come first;
 * tearDown settles pending work after every test.
 */
package com.ixrilio.shoppingguide.page.ddq;

import static com.ixrilio.shoppingguide.StubServerSupport.idleUntil;
import static com.ixrilio.shoppingguide.StubServerSupport.settle;
import static com.ixrilio.shoppingguide.StubServerSupport.startServer;
import static com.ixrilio.shoppingguide.StubServerSupport.visiblePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.model.RushBuyRoundBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DdqActivityTest {
    /**
     * Set by open or directly by a test; currentPage and firstState read it, so they only work
     * once one of those has run.
     */
    private DdqActivity activity;

    private DdqActivity open() throws Exception {
        activity = Robolectric.buildActivity(DdqActivity.class).setup().get();
        return activity;
    }

    /**
     * Looked up again on every call because paging changes which DdqListFragment visiblePage
     * reports.
     */
    private DdqListFragment currentPage() {
        return visiblePage(activity.getSupportFragmentManager(), DdqListFragment.class);
    }

    /**
     * Waits until the current page's list has laid out a child, then reads the state label of the
     * first row. The list is fetched again after the wait because the visible page may change
     * while idling.
     */
    private String firstState() throws Exception {
        idleUntil(() -> currentPage().getRecyclerView().getChildCount() > 0);
        RecyclerView list = currentPage().getRecyclerView();
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_ddq_state)).getText().toString();
    }

    @After
    public void tearDown() throws Exception {
        settle();
    }

    @Test
    public void roundsBecomeIndicatorItemsAndPagesWithTheRunningRoundSelected() throws Exception {
        startServer();
        open();
        // The pager adapter exists only once the rounds response has arrived, so every later step
        // waits for it.
        idleUntil(() -> activity.getViewPager().getAdapter() != null);
        RecyclerView indicator = activity.getIndicatorView();
        int count = activity.getViewPager().getAdapter().getCount();
        // The indicator is filled from the same rounds as the pager; waiting for equal counts
        // keeps the positions below aligned.
        idleUntil(() -> indicator.getAdapter().getItemCount() == count);

        RushBuyRoundBean running = currentPage().getRushBuyRound();
        // Status 1 marks the running round, and the pager must open on it rather than on position
        // 0.
        assertEquals(1, running.getStatus());
        int selected = activity.getViewPager().getCurrentItem();
        // findViewByPosition gives null for a row that is not laid out, so this relies on the
        // selected indicator item being on screen.
        View selectedItem = indicator.getLayoutManager().findViewByPosition(selected);
        assertTrue(selectedItem.isSelected());
        assertEquals(running.getRound_show(),
                ((TextView) selectedItem.findViewById(R.id.tv_round_time)).getText().toString());
        assertEquals("抢购中", ((TextView) selectedItem.findViewById(R.id.tv_round_state)).getText().toString());

        String state = firstState();
        // A running round's first goods may show either of two labels, so both are accepted.
        assertTrue(state, state.equals("马上抢") || state.equals("已抢光"));

        // tapping the next round selects its page
        indicator.getLayoutManager().findViewByPosition(selected + 1).performClick();
        // Status 2 marks a coming round; waiting for it proves the page switch finished before the
        // pager index is compared.
        idleUntil(() -> currentPage().getRushBuyRound().getStatus() == 2);
        assertEquals(selected + 1, activity.getViewPager().getCurrentItem());
    }

    @Test
    public void aComingRoundShowsItsStartTime() throws Exception {
        startServer();
        open();
        idleUntil(() -> activity.getViewPager().getAdapter() != null);
        // Moves one page past the initially selected running round, which the first test shows is
        // a coming round.
        activity.getViewPager().setCurrentItem(activity.getViewPager().getCurrentItem() + 1);
        idleUntil(() -> currentPage().getRushBuyRound().getStatus() == 2);
        String roundTime = currentPage().getRushBuyRound().getRound_show();
        // The expected label is built from the round's shown time, a space and a fixed suffix, so
        // it follows the stub data instead of being hard-coded.
        assertEquals(roundTime + " 开抢", firstState());
    }

    @Test
    public void closingTheScreenReleasesItsStaticViews() throws Exception {
        startServer();
        ActivityController<DdqActivity> controller = Robolectric.buildActivity(DdqActivity.class).setup();
        activity = controller.get();
        // Waiting for rows and settling before destroy ensures the static views were set and
        // pending work has run, so the null checks prove that destroy cleared them.
        idleUntil(() -> currentPage() != null && currentPage().getRecyclerView().getChildCount() > 0);
        settle();
        controller.destroy();
        assertNull(DdqActivity.getAppBarLayout());
        assertNull(DdqActivity.getFloatButton());
    }

    @Test
    public void failedRoundsShowRetryWhichLoadsAgain() throws Exception {
        StubServer server = startServer();
        // The count of 1 lets the retry below get a good response, as the final checks expect.
        server.failNext("/api/ddq/rounds", 1);
        open();
        idleUntil(() -> activity.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        // The loading view must be hidden once the error view is shown.
        assertEquals(View.GONE, activity.getLoadingLayout().getVisibility());

        activity.getRetryButton().performClick();
        idleUntil(() -> activity.getViewPager().getAdapter() != null);
        assertEquals(View.GONE, activity.getErrorReloadLayout().getVisibility());
    }
}
