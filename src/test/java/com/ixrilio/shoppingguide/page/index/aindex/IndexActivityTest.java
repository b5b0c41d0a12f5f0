/*
 * Exercises IndexActivity and the pages its main pager hosts, against a stub server started before
 * each test. It covers the home classify pager and its grid popup, the pick page's entries and
 * paging, the cid extra, back handling and error reload. It also covers the flash-sale tab's
 * rounds and touch handling, the 9.9 page's price limit, release of views on destroy, and the
 * editor web page. Several checks read static fields such as IndexHomeFragment.viewPager and
 * IndexDdqNewFragment.verticalOffset. Tests reach pages through showTab, homeLoaded and pickPage,
 * which wait until the page is visible.
 */
package com.ixrilio.shoppingguide.page.index.aindex;

import static com.ixrilio.shoppingguide.StubServerSupport.idleUntil;
import static com.ixrilio.shoppingguide.StubServerSupport.itemTexts;
import static com.ixrilio.shoppingguide.StubServerSupport.settle;
import static com.ixrilio.shoppingguide.StubServerSupport.startServer;
import static com.ixrilio.shoppingguide.StubServerSupport.visiblePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.ixrilio.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.ixrilio.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.ixrilio.shoppingguide.page.index.home.IndexHomeFragment;
import com.ixrilio.shoppingguide.page.index.home.IndexHomeGoodsFragment;
import com.ixrilio.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.ixrilio.shoppingguide.page.rank.SnapUpNewActivity;
import com.ixrilio.shoppingguide.page.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    /**
     * Kept so that a test can make a request path fail before the screen is opened.
     */
    private StubServer server;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /**
     * Most tests pass null here; the cid test passes an intent carrying the extra.
     */
    private void open(Intent intent) {
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
    }

    /**
     * Selects every adapter position whose item is an instance of the given type, so the last
     * match wins. If no position matches, the wait below has nothing to find.
     */
    private <T extends Fragment> T showTab(Class<T> type) throws Exception {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_index);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (type.isInstance(((FragmentPagerAdapter) pager.getAdapter()).getItem(i))) {
                pager.setCurrentItem(i);
            }
        }
        idleUntil(() -> visiblePage(activity.getSupportFragmentManager(), type) != null);
        return visiblePage(activity.getSupportFragmentManager(), type);
    }

    private IndexHomeFragment homeLoaded() throws Exception {
        IndexHomeFragment home = showTab(IndexHomeFragment.class);
        // The classify pager is reached through a static field, and its adapter appears only after
        // the classifies have loaded.
        idleUntil(() -> IndexHomeFragment.viewPager.getAdapter() != null);
        return home;
    }

    /**
     * Returns the child page that is visible inside the home classify pager once it has loaded.
     */
    private IndexHomeGoodsFragment pickPage() throws Exception {
        return visiblePage(homeLoaded().getChildFragmentManager(), IndexHomeGoodsFragment.class);
    }

    /**
     * Sends a full key press, down then up, because back handling may react to either event.
     */
    private static void back(IndexActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @After
    public void tearDown() throws Exception {
        settle();
    }

    @Test
    public void homeClassifiesBecomePagesAndTheGridSelectsOne() throws Exception {
        open(null);
        IndexHomeFragment home = homeLoaded();
        ViewPager pages = IndexHomeFragment.viewPager;
        // The stub returns seven classifies, and the grid below lists the same seven.
        assertEquals(7, pages.getAdapter().getCount());
        assertEquals("精选", pages.getAdapter().getPageTitle(0));
        assertEquals("女装", pages.getAdapter().getPageTitle(1));
        // The search hint is filled after loading, so it is awaited rather than read at once.
        idleUntil(() -> "羽绒服".equals(home.getSearchDescView().getText().toString()));

        home.getView().findViewById(R.id.linear_today_deploy).performClick();
        GridView grid = home.getGridTodayDeploy();
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.layout_today_pop).getVisibility());
        assertEquals(7, grid.getAdapter().getCount());
        // Clicking grid position 2 must move the classify pager to the same index, 2.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, pages.getCurrentItem());

        home.getView().findViewById(R.id.linear_title_search_bac).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aModuleEntryOnThePickPageOpensTheRankScreen() throws Exception {
        open(null);
        IndexHomeGoodsFragment pick = pickPage();
        // Four entries plus at least one goods row mean the pick page has finished both of its
        // loads.
        idleUntil(() -> pick.getTabLayout().getChildCount() == 4 && pick.getRecyclerView().getChildCount() > 0);
        assertEquals("今日推荐", pick.getTitleText().getText().toString());
        ViewGroup entries = pick.getTabLayout();
        // The entry is clicked by its label, not its position, so reordering the entries does not
        // break the test.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if ("榜单".equals(((TextView) entries.getChildAt(i)).getText().toString())) {
                entries.getChildAt(i).performClick();
            }
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SnapUpNewActivity.class.getName(), started.getComponent().getClassName());
        // The opened screen receives the clicked entry's label as its title extra.
        assertEquals("榜单", started.getStringExtra("intent_title"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageWhileTheFootShows() throws Exception {
        open(null);
        IndexHomeGoodsFragment pick = pickPage();
        RecyclerView list = pick.getRecyclerView();
        // The first page holds 20 goods, and the foot stays hidden until the end of the list is
        // reached.
        idleUntil(() -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);
        assertEquals(View.GONE, pick.getFootLayout().getVisibility());
        // Scrolling far past the content reaches the end and triggers the next load, so the foot
        // is visible at once.
        list.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, pick.getFootLayout().getVisibility());
        // The next page adds 12 goods (20 + 12 = 32), and the foot hides again once they arrive.
        idleUntil(() -> list.getAdapter().getItemCount() == 32);
        assertEquals(View.GONE, pick.getFootLayout().getVisibility());
    }

    @Test
    public void theClassifyIdExtraSelectsItsPage() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtra("cid", "3"));
        homeLoaded();
        // The cid extra "3" must select classify page 3; titles count from 0, so this is the
        // fourth classify.
        idleUntil(() -> IndexHomeFragment.viewPager.getCurrentItem() == 3);
        assertEquals("美妆", IndexHomeFragment.viewPager.getAdapter().getPageTitle(3));
        // The static todayPopPending flag must be false after the extra has chosen the page.
        assertFalse(IndexActivity.todayPopPending);
    }

    @Test
    public void backClosesTheClassifyGridBeforeLeaving() throws Exception {
        open(null);
        IndexHomeFragment home = homeLoaded();
        home.getView().findViewById(R.id.linear_today_deploy).performClick();
        // The first back closes the open grid popup and leaves the activity running; idleFor lets
        // any delayed hide finish first.
        back(activity);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, home.getView().findViewById(R.id.layout_today_pop).getVisibility());
        assertFalse(activity.isFinishing());

        // With the popup already closed, a second back finishes the activity.
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeErrorThenReloadShowsTheClassifies() throws Exception {
        // Only one classifies request fails, so the reload tap below gets a good response.
        server.failNext("/api/home/classifies", 1);
        open(null);
        IndexHomeFragment home = showTab(IndexHomeFragment.class);
        idleUntil(() -> home.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        home.getErrorReloadLayout().findViewById(R.id.btn_error_reload).performClick();
        idleUntil(() -> IndexHomeFragment.viewPager.getAdapter() != null);
        assertEquals(View.GONE, home.getErrorReloadLayout().getVisibility());
    }

    @Test
    public void flashSaleTabShowsTheRunningRoundsGoods() throws Exception {
        open(null);
        IndexDdqNewFragment ddq = showTab(IndexDdqNewFragment.class);
        idleUntil(() -> {
            IndexDdqNewListFragment round = visiblePage(ddq.getChildFragmentManager(), IndexDdqNewListFragment.class);
            return round != null && round.getRecyclerView().getChildCount() > 0;
        });
        // The flash-sale tab must open on the running round, which has status 1.
        assertEquals(1, visiblePage(ddq.getChildFragmentManager(), IndexDdqNewListFragment.class)
                .getRushBuyRound().getStatus());

        // with the rounds strip scrolled away, a drag upward (from the second gesture on too)
        // leaves it away and the refresh on
        IndexDdqNewFragment.getAppBarLayout().setExpanded(false, false);
        // Collapsing the app bar without animation must give a negative offset, which the touch
        // checks below depend on.
        idleUntil(() -> IndexDdqNewFragment.verticalOffset < 0);
        View swipe = visiblePage(ddq.getChildFragmentManager(), IndexDdqNewListFragment.class).getSwipeToLoadLayout();
        // Feeds two gestures straight to the swipe layout's touch listener, each a down at y 600
        // or 800 followed by a move 100 pixels higher. The second gesture checks that a repeated
        // drag behaves like the first.
        for (int start : new int[] {600, 800}) {
            shadowOf(swipe).getOnTouchListener().onTouch(swipe, MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 100, start, 0));
            shadowOf(swipe).getOnTouchListener().onTouch(swipe, MotionEvent.obtain(start, start + 10, MotionEvent.ACTION_MOVE, 100, start - 100, 0));
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the upward drags, refresh stays enabled and the app bar stays collapsed.
        assertTrue(swipe.isEnabled());
        assertTrue(IndexDdqNewFragment.verticalOffset < 0);
    }

    @Test
    public void ninePagesListOnlyGoodsAtOrUnderNineNine() throws Exception {
        open(null);
        IndexNineNewFragment nine = showTab(IndexNineNewFragment.class);
        idleUntil(() -> {
            IndexHomeGoodsFragment page = visiblePage(nine.getChildFragmentManager(), IndexHomeGoodsFragment.class);
            return page != null && page.getRecyclerView().getChildCount() > 0;
        });
        assertEquals("全部", nine.getViewPager().getAdapter().getPageTitle(0));
        RecyclerView list = visiblePage(nine.getChildFragmentManager(), IndexHomeGoodsFragment.class).getRecyclerView();
        // Three stub goods are shown. Each price has its non-digit, non-dot characters stripped
        // and must parse to at most 9.9.
        assertEquals(3, list.getAdapter().getItemCount());
        for (String price : itemTexts(list, R.id.tv_goods_price)) {
            assertTrue(price, Double.parseDouble(price.replaceAll("[^0-9.]", "")) <= 9.9);
        }

        // a second index screen's 9.9 page leaves this page its own swipe layout
        Robolectric.buildActivity(IndexActivity.class).setup();
        assertSame(nine.getView().findViewById(R.id.swipeToLoadLayout), nine.getSwipeLayout());
    }

    @Test
    public void closingTheIndexScreenReleasesItsPagesViews() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        IndexHomeFragment home = homeLoaded();
        // Showing the editor tab creates its web view, so destroy has one to release.
        IndexEditorSayFragment editor = showTab(IndexEditorSayFragment.class);
        WebView web = editor.getWebView();
        // Settling before destroy lets pending loads finish, so the checks below see only what
        // destroy cleared.
        settle();
        controller.destroy();
        assertNull(home.getHostActivity());
        assertNull(IndexHomeFragment.viewPager);
        assertNull(IndexHomeFragment.getRelativeFloatBtn());
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexNineNewFragment.getRelativeFloatBtn());
        assertNull(editor.getWebView());
        // The web view taken before destroy must have had destroy called on it, not merely been
        // dropped.
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void theEditorPageLoadsItsAddress() throws Exception {
        open(null);
        IndexEditorSayFragment editor = showTab(IndexEditorSayFragment.class);
        WebView web = editor.getWebView();
        // The editor address is the base URL resource followed by page/editor, compared against
        // the shadow's last loaded URL.
        String expected = RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "page/editor";
        idleUntil(() -> expected.equals(shadowOf(web).getLastLoadedUrl()));
    }
}
