/*
 * Fragment showing the all-results search screen. After ButterKnife binds the header views,
 * initViews wires the back button and calls lazyLoad, which has SearchAllPresenterImpl load data
 * once the page is visible and prepared; the SearchAllView getters hand the bound views to that
 * presenter. The resumed flag drives clipboard watching: onVisible checks the clipboard and sets
 * it, onResume checks again only while it is set, and onInvisible clears it. New clipboard text
 * opens a dialog whose confirm button passes it to the presenter as a search item; setKeyword runs
 * the same search for a given word.
 */
package com.ixrilio.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.cache.search.SearchKeywordCache;
import com.ixrilio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ixrilio.shoppingguide.page.search.presenter.SearchAllPresenter;
import com.ixrilio.shoppingguide.page.search.presenter.SearchAllPresenterImpl;
import com.ixrilio.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixrilio.shoppingguide.ui.widget.CleanableEditText;
import com.ixrilio.shoppingguide.ui.widget.dialog.KeywordDialogBuilder;
import com.ixrilio.shoppingguide.util.system.ClipboardUtil;
import com.ixrilio.shoppingguide.util.system.KeyboardUtil;
import com.xckj.stat.sdk.page.PageTracker;

public class AllSearchFragment extends BaseFragment implements
        com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        SearchAllView{
    private static String TAG = AllSearchFragment.class.getSimpleName();

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    /**
     * presenter
     */
    private SearchAllPresenter presenter;

    /**
     * 剪贴板识别标记
     */
    private boolean resumed = false;

    /**
     * 检查剪贴板
     */
    private void checkClipboardKeyword(){
        // A dialog is offered only when the clipboard holds non-empty text that differs from the
        // cached latest keyword, and caching it stops the same text prompting again. Example:
        // cache "shoes" with clipboard "shoes" shows nothing; clipboard "bag" shows the dialog and
        // the cache becomes "bag".
        String ext_latest_keyword = SearchKeywordCache.getLatestKeyword();
        String clip_word = ClipboardUtil.getClipboardText();
        if(!ext_latest_keyword.equals(clip_word)){
            if(clip_word != null && !clip_word.equals("")){//新剪贴板内容有效
                showKeywordDialog(clip_word);
                SearchKeywordCache.saveLatestKeyword(clip_word);//updata cache model
            }
        }
    }

    /**
     * init  new instance
     */
    public static AllSearchFragment newInstance(String category_tag) {
        // Stores the tag under the "category_tag" argument key, which the framework keeps when it
        // re-creates the fragment.
        Bundle args = new Bundle();
        args.putString("category_tag",category_tag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 显示剪贴板提示
     */
    private void showKeywordDialog(final String keyword) {
        // The dialog builder needs the host activity as its context, so without one nothing is
        // shown.
        if (activity == null)
            return;

        String msgTitle = "" + keyword + "";

        SpannableString msg = new SpannableString(msgTitle);
        // Colours the characters from index 6 up to two before the end of the message.
        msg.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                6, msgTitle.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        KeywordDialogBuilder.Builder builder = new KeywordDialogBuilder.Builder(activity);
        builder.setMessage(msg);
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Confirming wraps the clipboard text as a search item with act 1 and the
                        // text as both name and description, the same shape setKeyword builds.
                        Goods_Search_Hot_New search_data = new Goods_Search_Hot_New();
                        search_data.setAct(1);
                        search_data.setName(keyword);
                        search_data.setDescribe(keyword);

                        // The presenter is assigned only in initPresenter; the click does nothing
                        // if that has not run.
                        if (presenter != null) {
                            presenter.searchClipboardKeyword(search_data);
                        }
                    }
                });
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed is true only between onVisible and onInvisible, so coming back to the app
        // rechecks the clipboard only while this page is shown.
        if (resumed) {
            //判断是否有新的剪贴板内容；出现提示
            checkClipboardKeyword();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // onPageEnd is sent only after the base class recorded a start, keeping it paired with
        // onPageStart in onVisible.
        if (isPageStarted) {
            PageTracker.onPageEnd();
        }
        resumed = false;
    }

    @Override
    protected void lazyLoad() {
        // With no loaded flag here, each call made while the page is both visible and prepared
        // loads again.
        if (isVisibleToUser && isPrepared) {
            presenter.loadData();
        }
    }

    @Override
    protected void initViews() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.setSoftInputState(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // Marks the views ready, then retries lazyLoad so data loads at once if the page was
        // already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new SearchAllPresenterImpl(this);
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
        return linearRightIconSearchAll;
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
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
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
        // Binding the root view returned by the base class fills the @Bind fields through the
        // generated ViewBinder; they are null before this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which is why getKeyword and the back button check the search box
        // for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        //获取剪贴板
        checkClipboardKeyword();
        // Set after the check, so onResume rechecks the clipboard only while the page stays
        // visible.
        resumed = true;
        PageTracker.onPageStart(TAG);
    }

    public void setKeyword(String keyword){
        // Null and empty keywords are ignored. Otherwise the word fills both the edit box and the
        // keyword text view, the cursor moves to the end, and the presenter searches; views must
        // be bound and the presenter created before calling.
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
