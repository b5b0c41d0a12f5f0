/*
 * Checks the browsing footprint. A fresh BrowseGoodsActivity first shows its empty label. Two
 * goods are then tapped in a keyword search in SearchResultActivity. A footprint screen built
 * afterwards must list them newest first and reopen them with the same data the search list used.
 * Order matters: the empty check runs before any tap, and the second footprint screen is built
 * only after both taps.
 */
package com.ixrilio.shoppingguide.page.footprint;

import static com.ixrilio.shoppingguide.StubServerSupport.idleUntil;
import static com.ixrilio.shoppingguide.StubServerSupport.itemTexts;
import static com.ixrilio.shoppingguide.StubServerSupport.settle;
import static com.ixrilio.shoppingguide.StubServerSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.page.search.SearchResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseGoodsActivityTest {

    @After
    public void tearDown() throws Exception {
        settle();
    }

    @Test
    public void footprintListsTappedGoodsNewestFirstAndOpensThemAgain() throws Exception {
        startServer();
        // Built before any goods are tapped, so the footprint holds nothing and the empty label
        // must be visible.
        BrowseGoodsActivity empty = Robolectric.buildActivity(BrowseGoodsActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_browse_empty).getVisibility());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("keyword", "面").putExtra("coupon_only", false);
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        RecyclerView found = results.getRecyclerView();
        // The stub search for this keyword yields two goods; waiting for both keeps the two taps
        // below on real rows.
        idleUntil(() -> found.getChildCount() == 2);
        List<String> titles = itemTexts(found, R.id.tv_goods_title);
        found.getChildAt(0).performClick();
        // Removes the first tap's started intent so that the next call returns the one from the
        // second tap.
        shadowOf(results).getNextStartedActivity();
        found.getChildAt(1).performClick();
        Intent opened = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());

        BrowseGoodsActivity footprint = Robolectric.buildActivity(BrowseGoodsActivity.class).setup().get();
        assertEquals(View.GONE, footprint.findViewById(R.id.tv_browse_empty).getVisibility());
        RecyclerView list = (RecyclerView) footprint.findViewById(R.id.recycler_browse_goods);
        // Tapping titles 0 then 1 must list them as 1, 0, with the most recent first.
        assertEquals(Arrays.asList(titles.get(1), titles.get(0)), itemTexts(list, R.id.tv_goods_title));
        list.getChildAt(0).performClick();
        // The footprint row must start a view with the same data URI that the search list opened.
        assertEquals(opened.getData(), shadowOf(footprint).getNextStartedActivity().getData());

        // The back control finishes the footprint screen.
        footprint.findViewById(R.id.linear_left_back).performClick();
        assertEquals(true, footprint.isFinishing());
    }
}
