/*
 * Robolectric tests of the search screen and its results screen against the stub server. setUp
 * builds SearchActivity through its lifecycle. A search made there only records a started
 * SearchResultActivity, because Robolectric does not launch it. openResults takes that intent and
 * builds the results screen from it. The pager's first page is DtkSearchFragment and its second is
 * AllSearchFragment. The expected titles and orders follow the stub server's search, which matches
 * a title containing the word or a classify named exactly that word, and sorts by the sort
 * parameter.
 */
package com.ixrilio.shoppingguide.page.search;

import static com.ixrilio.shoppingguide.StubServerSupport.idleUntil;
import static com.ixrilio.shoppingguide.StubServerSupport.itemTexts;
import static com.ixrilio.shoppingguide.StubServerSupport.settle;
import static com.ixrilio.shoppingguide.StubServerSupport.startServer;
import static com.ixrilio.shoppingguide.StubServerSupport.visiblePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app741641.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Kept so tests can pause and resume the search screen before they check the history list.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;

    @Before
    public void setUp() throws Exception {
        startServer();
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Looked up again on every call, so it follows whichever page is now shown.
     */
    private DtkSearchFragment dtkPage() {
        return visiblePage(activity.getSupportFragmentManager(), DtkSearchFragment.class);
    }

    /**
     * Each child is cast to TextView, so a child of any other type throws ClassCastException.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** Opens the results screen that the search page started, and waits for its reply. */
    private SearchResultActivity openResults() throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started search can be
        // opened only once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        // Built from the very intent the search sent, so the results screen gets the search's
        // extras.
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
        // The results are ready once the loading view is gone.
        idleUntil(() -> results.findViewById(R.id.linear_loading).getVisibility() == View.GONE);
        return results;
    }

    private static List<String> resultTitles(SearchResultActivity results) {
        return itemTexts(results.getRecyclerView(), R.id.tv_goods_title);
    }

    @After
    public void tearDown() throws Exception {
        settle();
    }

    @Test
    public void tappingAHotWordShowsItsResultsAndPutsItInHistory() throws Exception {
        TagFlowLayout hot = dtkPage().getHotFlowLayout();
        // Hot words and categories fill separate layouts, so the test waits for both.
        idleUntil(() -> hot.getChildCount() > 0 && dtkPage().getCategoryFlowLayout().getChildCount() > 0);
        assertTrue(texts(hot).contains("大衣"));
        assertTrue(texts(dtkPage().getCategoryFlowLayout()).contains("女装"));

        // Clicks the tag at the hot word's position among the children.
        hot.getChildAt(texts(hot).indexOf("大衣")).performClick();
        SearchResultActivity results = openResults();
        assertEquals("大衣", ((TextView) results.findViewById(R.id.tv_search_result_keyword)).getText().toString());
        // Exactly one result is expected, and the server only returns titles that contain the word
        // or goods of a classify with that name.
        assertEquals(java.util.Arrays.asList("羊毛大衣"), resultTitles(results));

        // The pause and resume is done before the history is checked.
        controller.pause().resume();
        assertEquals(View.VISIBLE, dtkPage().getHistoryListLayout().getVisibility());
        // The word just searched must be the first history entry.
        assertEquals("大衣", texts(dtkPage().getHistoryFlowLayout()).get(0));
    }

    @Test
    public void wholeCatalogueSearchFindsGoodsWithoutCouponThatPlatformSearchLeavesOut() throws Exception {
        // For this word the first page's search finds nothing, so the results show the empty view.
        dtkPage().getSearchEditText().setText("卫衣");
        dtkPage().getRightSearchIcon().performClick();
        SearchResultActivity platform = openResults();
        assertEquals(View.VISIBLE, platform.findViewById(R.id.relative_empty_base).getVisibility());

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The second page, reached with setCurrentItem(1), sends the same word and must return its
        // one match.
        AllSearchFragment all = visiblePage(activity.getSupportFragmentManager(), AllSearchFragment.class);
        all.getSearchEditText().setText("卫衣");
        all.getRightSearchIcon().performClick();
        assertEquals(java.util.Arrays.asList("加绒卫衣"), resultTitles(openResults()));
    }

    @Test
    public void theKeywordExtraFillsTheBoxAndSearchesIt() throws Exception {
        // Reassigned so that dtkPage and openResults read this new screen, which must fill its box
        // from the keyword extra and start the search by itself.
        activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(activity, SearchActivity.class).putExtra("keyword", "大衣")).setup().get();
        assertEquals("大衣", dtkPage().getKeyword());
        assertEquals(java.util.Arrays.asList("羊毛大衣"), resultTitles(openResults()));
    }

    @Test
    public void anEmptyWordSearchesNothing() {
        // A word of spaces alone must start no results screen, so the next started intent is null.
        dtkPage().getSearchEditText().setText("   ");
        dtkPage().getRightSearchIcon().performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void typingShowsMatchingWordsAndTappingOneSearchesIt() throws Exception {
        // One character is enough to ask for suggestions. The stub server lists hot words before
        // classify names and goods titles, so a hot word is expected at row 0.
        dtkPage().getSearchEditText().setText("耳");
        idleUntil(() -> dtkPage().getRelativeWordLayout().getVisibility() == View.VISIBLE);
        assertEquals("耳机", dtkPage().getRelativeWordList().getAdapter().getItem(0));
        // Clicks row 0 of the suggestion list with no view, as a tap on that row would.
        dtkPage().getRelativeWordList().performItemClick(null, 0, 0);
        assertEquals(java.util.Arrays.asList("蓝牙耳机"), resultTitles(openResults()));
    }

    @Test
    public void clearHistoryEmptiesIt() throws Exception {
        dtkPage().getSearchEditText().setText("口红");
        dtkPage().getRightSearchIcon().performClick();
        // One search followed by a pause and resume must leave exactly one history entry.
        controller.pause().resume();
        assertEquals(1, dtkPage().getHistoryFlowLayout().getChildCount());

        // Clearing must empty the history layout and hide the whole history block.
        dtkPage().getClearHistoryLayout().performClick();
        assertEquals(0, dtkPage().getHistoryFlowLayout().getChildCount());
        assertEquals(View.GONE, dtkPage().getHistoryListLayout().getVisibility());
    }

    @Test
    public void sortingByPriceOrdersTheResultsFromLow() throws Exception {
        dtkPage().getSearchEditText().setText("女装");
        dtkPage().getRightSearchIcon().performClick();
        SearchResultActivity results = openResults();
        ViewGroup orderBy = results.getOrderByView();
        // Child 2 of the order-by bar is taken as the price sort. Its click reloads the list, so
        // the test waits for the loading view to go again.
        orderBy.getChildAt(2).performClick();
        idleUntil(() -> results.findViewById(R.id.linear_loading).getVisibility() == View.GONE);
        RecyclerView list = results.getRecyclerView();
        // Starts at 0 so the first price always passes. Ties are allowed here, unlike the sales
        // check in the ranking test.
        double previous = 0;
        for (String text : itemTexts(list, R.id.tv_goods_price)) {
            // Keeps digits and the dot, so a label such as ¥59.9 becomes 59.9.
            double price = Double.parseDouble(text.replaceAll("[^0-9.]", ""));
            assertTrue(previous <= price);
            previous = price;
        }
        // More than two rows are required, or the order check would prove little.
        assertTrue(list.getChildCount() > 2);
    }
}
