package com.ixrilio.shoppingguide.page.index.aindex;

import static com.ixrilio.shoppingguide.StubServerSupport.idleUntil;
import static com.ixrilio.shoppingguide.StubServerSupport.startServer;
import static com.ixrilio.shoppingguide.StubServerSupport.visiblePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.ixrilio.shoppingguide.page.index.ddq.IndexDdqNewListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void flashSaleTabShowsTheRunningRoundsGoods() throws Exception {
        startServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_index);
        pager.setCurrentItem(indexOfTab(pager, IndexDdqNewFragment.class));
        idleUntil(() -> visiblePage(activity.getSupportFragmentManager(), IndexDdqNewFragment.class) != null);
        IndexDdqNewFragment ddq = visiblePage(activity.getSupportFragmentManager(), IndexDdqNewFragment.class);
        idleUntil(() -> {
            IndexDdqNewListFragment round = visiblePage(ddq.getChildFragmentManager(), IndexDdqNewListFragment.class);
            return round != null && round.getRecyclerView().getChildCount() > 0;
        });
        IndexDdqNewListFragment round = visiblePage(ddq.getChildFragmentManager(), IndexDdqNewListFragment.class);
        assertEquals(1, round.getRushBuyRound().getStatus());

        // the flash-sale tab leaves the back key to the activity
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    private static int indexOfTab(ViewPager pager, Class<?> type) {
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (type.isInstance(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i))) {
                return i;
            }
        }
        throw new AssertionError("no tab of " + type);
    }
}
