/*
 * Opens the goods list for one keyword and serves as the GoodsListView for
 * SearchResultPresenterImpl. The static search entry cleans the word, stores it in the search
 * history, hides the keyboard and starts this activity with the keyword and coupon flag as extras.
 * On creation BaseActivity calls initPresenter and then initView. initView sets up the grid
 * manager and the back button, then has the presenter wire the views and load the first page. The
 * getters look up views by id on each call, so the presenter always reaches the views of this
 * layout.
 */
package com.ixrilio.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.data.db.GuideDatabase;
import com.ixrilio.shoppingguide.page.index.home.GoodsListView;
import com.ixrilio.shoppingguide.page.search.presenter.SearchResultPresenter;
import com.ixrilio.shoppingguide.page.search.presenter.SearchResultPresenterImpl;
import com.ixrilio.shoppingguide.ui.activity.base.BaseActivity;
import com.ixrilio.shoppingguide.ui.list.ListLoader;
import com.ixrilio.shoppingguide.ui.widget.GoodsListOrderByView;
import com.ixrilio.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.ixrilio.shoppingguide.util.system.KeyboardUtil;

/**
 * 搜索结果页
 */
public class SearchResultActivity extends BaseActivity implements GoodsListView {
    /**
     * Intent extra keys written by search() and read back by initPresenter and getKeyword; both
     * sides must use the same constants.
     */
    private static final String EXTRA_KEYWORD = "keyword";
    private static final String EXTRA_COUPON_ONLY = "coupon_only";

    /**
     * Created in initPresenter, which BaseActivity runs before initView, so it is never null when
     * initView calls init and loadData.
     */
    private SearchResultPresenter presenter;
    /**
     * A one-column grid. The presenter takes it through getGridLayoutManager and sets it on the
     * recycler view, so it must exist before presenter.init runs.
     */
    private GridLayoutManager layoutManager;

    /**
     * 搜索一个词：空词不搜索；先记入搜索历史，再打开结果页。couponOnly 为 true 时只要有券的商品。
     */
    public static void search(Activity activity, String keyword, boolean couponOnly) {
        // A null keyword becomes empty and surrounding spaces are dropped, so "  shoes " is saved
        // and searched as "shoes".
        String word = keyword == null ? "" : keyword.trim();
        // A blank word stops here: nothing is written to history and no page opens, so tapping
        // search on an empty box does nothing.
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // The word is stored before the result page starts, so the history tags show it the next
        // time the search page reloads them. The database is opened and closed for this single
        // write.
        GuideDatabase database = new GuideDatabase(activity);
        database.saveSearchWord(word);
        database.close();
        // Only a focused view can be handed to KeyboardUtil; when nothing has focus the keyboard
        // step is skipped.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            KeyboardUtil.setSoftInputState(focus, 0);
        }
        // The trimmed word goes in the extra, not the raw input, so the title and the query both
        // use the cleaned word.
        activity.startActivity(new Intent(activity, SearchResultActivity.class)
                .putExtra(EXTRA_KEYWORD, word)
                .putExtra(EXTRA_COUPON_ONLY, couponOnly));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initPresenter() {
        // A missing coupon extra defaults to true, so the page lists only goods with coupons
        // unless search() explicitly passed false.
        presenter = new SearchResultPresenterImpl(this, getIntent().getBooleanExtra(EXTRA_COUPON_ONLY, true));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Span count 1 makes the grid a single column.
        layoutManager = new GridLayoutManager(this, 1);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        // init must run before loadData, because init creates the loader that loadData uses.
        // Without it the first load would hit a null loader.
        presenter.init();
        presenter.loadData(ListLoader.CODE_FIRST_LOAD);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        }
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        // The id swipe_target is the content view inside the SwipeToLoadLayout below.
        return (BetterRecyclerView) findViewById(R.id.swipe_target);
    }

    @Override
    public String getKeyword() {
        // Reads the intent that BaseActivity stores before initPresenter, so the keyword is
        // available as soon as the presenter asks for it.
        return intent.getStringExtra(EXTRA_KEYWORD);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getTitleLayout() {
        return (RelativeLayout) findViewById(R.id.relative_search_result_title);
    }

    @Override
    public LinearLayout getSearchLayout() {
        return (LinearLayout) findViewById(R.id.linear_search_result_keyword);
    }

    @Override
    public TextView getTitleText() {
        return (TextView) findViewById(R.id.tv_search_result_keyword);
    }

    @Override
    public TextView getDescText() {
        return (TextView) findViewById(R.id.tv_search_result_total);
    }

    @Override
    public LinearLayout getFootLayout() {
        return (LinearLayout) findViewById(R.id.linear_search_result_foot);
    }

    @Override
    public LinearLayout getTabLayout() {
        return (LinearLayout) findViewById(R.id.linear_search_result_order);
    }

    @Override
    public LinearLayout getTopLayout() {
        return (LinearLayout) findViewById(R.id.linear_search_result_top);
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return (GoodsListOrderByView) findViewById(R.id.order_by_view);
    }

    @Override
    public Button getReloadButton() {
        return (Button) findViewById(R.id.btn_error_reload);
    }

    @Override
    public View getCutLineView() {
        return findViewById(R.id.view_search_result_cut_line);
    }
}
