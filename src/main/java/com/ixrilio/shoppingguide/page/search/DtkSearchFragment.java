/*
 * Fragment showing the keyword search screen. ButterKnife binds nineteen views, initViews wires
 * the back button and marks the page prepared, and lazyLoad runs a one-time setup through
 * SearchDtkPresenterImpl once the page is visible. The SearchDtkView getters hand the header, the
 * hot, category and history flow layouts and the related-word list to the presenter. On first load
 * a "keyword" extra on the host activity's intent starts a search straight away, and each onResume
 * asks the presenter to refresh. Page tracking starts in onVisible and ends in onInvisible.
 */
package com.ixrilio.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ixrilio.shoppingguide.page.search.presenter.SearchDtkPresenter;
import com.ixrilio.shoppingguide.page.search.presenter.SearchDtkPresenterImpl;
import com.ixrilio.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixrilio.shoppingguide.ui.widget.CleanableEditText;
import com.ixrilio.shoppingguide.util.system.KeyboardUtil;
import com.xckj.stat.sdk.page.PageTracker;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements
        com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        SearchDtkView{
    /**
     * Class simple name, sent to PageTracker.onPageStart as the page name.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;

    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;

    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;

    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * presenter
     */
    private SearchDtkPresenter presenter;
    /**
     * Set after the first load so later lazyLoad calls skip setup; nothing in this class resets
     * it.
     */
    private boolean loaded = false;

    /**
     * init  new instance
     */
    public static DtkSearchFragment newInstance(String category_tag) {
        // Stores the tag under the "category_tag" argument key, which the framework keeps when it
        // re-creates the fragment.
        Bundle args = new Bundle();
        args.putString("category_tag",category_tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, including the first, so the presenter must already be created
        // by initPresenter.
        presenter.refresh();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // onPageEnd is sent only after a recorded start, keeping it paired with onPageStart in
        // onVisible.
        if (isPageStarted) {
            PageTracker.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Runs once, and only when visible and prepared. The intent keyword is applied after both
        // presenter calls. Example: an intent with keyword "tea" fills the box with "tea" and
        // searches; with no extra, getStringExtra gives null and setKeyword does nothing.
        if (isVisibleToUser && isPrepared && !loaded) {
            presenter.loadData();
            presenter.initData();
            setKeyword(activity.getIntent().getStringExtra("keyword"));
            loaded = true;//标记
        }
    }

    @Override
    protected void initViews() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    // The null check covers a click that arrives after the views were unbound.
                    KeyboardUtil.setSoftInputState(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // Marks the views ready, then retries lazyLoad in case the page was already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new SearchDtkPresenterImpl(this);
    }

    public String getKeyword() {
        // Trimmed text of the box, or an empty string once the views are unbound.
        return edtSearchKeyword != null ? (edtSearchKeyword.getText().toString() + "").trim() : "";
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTvLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchKeywordText() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightSearchIcon() {
        return linearRightIconSearch;
    }

    /**
     * The section containers and flow layouts below are handed to the presenter, which fills the
     * hot, category and history tags.
     */
    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordList() {
        return list_relative_search_word;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the root view from the base class fills the @Bind fields; they are null before
        // this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field through the generated unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Starts page tracking under TAG; onInvisible ends it.
        PageTracker.onPageStart(TAG);
    }

    public void setKeyword(String keyword){
        // Null and empty keywords are ignored. Otherwise a search item with act 1 and the keyword
        // as name and description is built, the edit box and keyword text both show it, the cursor
        // moves to the end, and the presenter searches; the views must be bound first.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New h_data = new Goods_Search_Hot_New();
            h_data.setAct(1);
            h_data.setName(keyword);
            h_data.setDescribe(keyword);

            //打开搜索
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());

            //打开搜索页面
            presenter.searchKeyword(h_data);
        }
    }
}
