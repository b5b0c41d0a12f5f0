/*
 * Robolectric tests of the ranking screen. The screen is opened with a title extra, and its
 * ViewPager ends up with one SnapUpListFragment page per category. Each page loads its goods from
 * the stub server's /api/rank/goods, which sorts a category's goods by sales, highest first. The
 * helpers wait with idleUntil instead of a fixed delay, because pages and lists fill in
 * asynchronously. Each test calls open itself, so a test can arm failNext before the first request
 * is sent.
 */
package com.ixrilio.shoppingguide.page.rank;

import static com.ixrilio.shoppingguide.StubServerSupport.idleUntil;
import static com.ixrilio.shoppingguide.StubServerSupport.itemTexts;
import static com.ixrilio.shoppingguide.StubServerSupport.settle;
import static com.ixrilio.shoppingguide.StubServerSupport.startServer;
import static com.ixrilio.shoppingguide.StubServerSupport.visiblePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app741641.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SnapUpNewActivityTest {
    /**
     * Kept so a test can queue server failures before it opens the screen.
     */
    private StubServer server;
    private SnapUpNewActivity activity;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /**
     * Builds the activity through its whole lifecycle with the title extra. It then waits for the
     * pager's adapter, because any check on pages made earlier would find none.
     */
    private void open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnapUpNewActivity.class)
                .putExtra("intent_title", "热销榜");
        activity = Robolectric.buildActivity(SnapUpNewActivity.class, intent).setup().get();
        idleUntil(() -> activity.getViewPager().getAdapter() != null);
    }

    /**
     * Looked up again on every call, so after setCurrentItem it gives the newly shown page.
     */
    private SnapUpListFragment currentPage() {
        return visiblePage(activity.getSupportFragmentManager(), SnapUpListFragment.class);
    }

    /**
     * Rows exist only after the reply is bound, so this waits for at least one child before it
     * returns the list.
     */
    private RecyclerView loadedList() throws Exception {
        idleUntil(() -> currentPage().getRecyclerView().getChildCount() > 0);
        return currentPage().getRecyclerView();
    }

    @After
    public void tearDown() throws Exception {
        settle();
    }

    @Test
    public void categoriesBecomePagesAndAPageListsItsGoodsBySales() throws Exception {
        open();
        assertEquals("热销榜", ((TextView) activity.findViewById(R.id.tv_snap_up_new_title)).getText().toString());
        assertEquals(6, activity.getViewPager().getAdapter().getCount());
        assertEquals("女装", activity.getViewPager().getAdapter().getPageTitle(0));
        // The first page belongs to category id 1.
        assertEquals(1, currentPage().getCategoryId());

        RecyclerView list = loadedList();
        List<Integer> sales = new ArrayList<>();
        for (String text : itemTexts(list, R.id.tv_goods_sales)) {
            // Keeps only the digits of each sales label, so any label whose digits are 1234 gives
            // 1234.
            sales.add(Integer.parseInt(text.replaceAll("\\D", "")));
        }
        // With fewer than two rows, the ordering loop below would check nothing.
        assertTrue(sales.size() > 1);
        for (int i = 1; i < sales.size(); i++) {
            // Strictly decreasing, so two goods with equal sales in this category would fail the
            // test.
            assertTrue("ranked by sales: " + sales, sales.get(i - 1) > sales.get(i));
        }

        activity.findViewById(R.id.linear_snap_up_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadShowsErrorViewAndReloadLoadsAgain() throws Exception {
        // Only the first /api/rank/goods request answers HTTP 500, so the first page's load fails
        // and the reload afterwards succeeds. This must be armed before open.
        server.failNext("/api/rank/goods", 1);
        open();
        idleUntil(() -> currentPage().getErrorReloadLayout().getVisibility() == View.VISIBLE);
        // After a failed load, the list's adapter must hold no items.
        assertEquals(0, currentPage().getRecyclerView().getAdapter().getItemCount());

        // Reload sends the request again, and the server now answers it normally. loadedList waits
        // for rows before the error layout is checked as hidden.
        currentPage().getErrorReloadButton().performClick();
        loadedList();
        assertEquals(View.GONE, currentPage().getErrorReloadLayout().getVisibility());
    }

    @Test
    public void categoryWithoutGoodsShowsEmptyView() throws Exception {
        open();
        // Index 5 is the sixth page, category id 6, which the test expects to have no goods.
        activity.getViewPager().setCurrentItem(5);
        // Both conditions are awaited together, because the page switch and its load each finish
        // asynchronously.
        idleUntil(() -> currentPage().getCategoryId() == 6
                && currentPage().getEmptyLayout().getVisibility() == View.VISIBLE);
        // Once the empty view shows, the loading view must be gone.
        assertEquals(View.GONE, currentPage().getLoadingLayout().getVisibility());
    }

    @Test
    public void floatButtonShowsPositionAndGoesBackToTop() throws Exception {
        open();
        RecyclerView list = loadedList();
        // The float button is reached through the activity's static getters and starts hidden.
        assertEquals(View.GONE, SnapUpNewActivity.getFloatButtonLayout().getVisibility());

        // Scrolls far past the end so that the last rows come into view.
        list.scrollBy(0, 10000);
        idleUntil(() -> SnapUpNewActivity.getFloatButtonLayout().getVisibility() == View.VISIBLE);
        // Both numbers read 7: the total of the loaded list and the position reached at its end.
        assertEquals("7", SnapUpNewActivity.getTotalNumText().getText().toString());
        assertEquals("7", SnapUpNewActivity.getCurrentNumText().getText().toString());

        SnapUpNewActivity.getFloatToTopLayout().performClick();
        // Tapping to-top scrolls back. The test waits until the first visible position is 0, and
        // by then the button must be hidden again.
        idleUntil(() -> currentPage().getLayoutManager().findFirstVisibleItemPosition() == 0);
        assertEquals(View.GONE, SnapUpNewActivity.getFloatButtonLayout().getVisibility());
    }
}
