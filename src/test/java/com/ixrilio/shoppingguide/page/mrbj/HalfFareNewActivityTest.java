/*
 * Opens HalfFareNewActivity with a title extra against a stub server. It checks that the title is
 * shown, that three rounds become pager tabs, that the first round's first goods costs half its
 * original price, and that the third round shows its empty layout. Both helpers look up the
 * visible page again on each call, since switching tabs changes which fragment is visible.
 */
package com.ixrilio.shoppingguide.page.mrbj;

import static com.ixrilio.shoppingguide.StubServerSupport.idleUntil;
import static com.ixrilio.shoppingguide.StubServerSupport.settle;
import static com.ixrilio.shoppingguide.StubServerSupport.startServer;
import static com.ixrilio.shoppingguide.StubServerSupport.visiblePage;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app741641.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HalfFareNewActivityTest {

    @After
    public void tearDown() throws Exception {
        settle();
    }

    @Test
    public void roundsBecomeTabsAndARoundListsItsGoodsAtHalfPrice() throws Exception {
        startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HalfFareNewActivity.class)
                .putExtra("intent_title", "半价");
        HalfFareNewActivity activity = Robolectric.buildActivity(HalfFareNewActivity.class, intent).setup().get();
        assertEquals("半价", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        idleUntil(() -> activity.getViewPager().getAdapter() != null);
        assertEquals(3, activity.getViewPager().getAdapter().getCount());
        // Tab titles come from the rounds, and position 0 is the first round.
        assertEquals("10点场", activity.getViewPager().getAdapter().getPageTitle(0));

        idleUntil(() -> visibleList(activity).getChildCount() > 0);
        // the first goods of round 1 costs 89.90 originally
        TextView price = (TextView) visibleList(activity).getChildAt(0).findViewById(R.id.tv_goods_price);
        // Half of 89.90 is 44.95, shown after a fixed prefix and the currency sign.
        assertEquals("券后 ¥44.95", price.getText().toString());

        // The round at index 2 has no goods, so its page must show the empty layout.
        activity.getViewPager().setCurrentItem(2);
        idleUntil(() -> visibleFragment(activity).getEmptyBaseLayout().isShown());
    }

    /**
     * Returns the list fragment that visiblePage reports for the current tab.
     */
    private static HalfFareNewGoodsListFragment visibleFragment(HalfFareNewActivity activity) {
        return visiblePage(activity.getSupportFragmentManager(), HalfFareNewGoodsListFragment.class);
    }

    private static RecyclerView visibleList(HalfFareNewActivity activity) {
        return visibleFragment(activity).getRecyclerView();
    }
}
