/*
 * Contract the list presenter uses to reach the fragment's views and data without depending on the
 * fragment class. The fragment returns its own bound views and layout manager. The floating
 * button, page number and back-to-top getters return SnapUpNewActivity's static views, which are
 * null when no such activity is alive. The category id tells the presenter which list the page
 * shows.
 */
package com.ixrilio.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrilio.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface SnapUpListView {
    /**
     * LinearLayoutManager
     *
     */
    LinearLayoutManager getLayoutManager();

    /**
     * 悬浮按钮显示布局
     *
     */
    RelativeLayout getFloatButtonLayout();

    /**
     * 当前浏览的位置
     *
     */
    TextView getCurrentNumText();

    /**
     * 总的个数
     *
     */
    TextView getTotalNumText();

    /**
     * 获取宿主依附的Activity
     *
     */
    Activity getHostActivity();

    /**
     * 获取商品列表RecyclerView
     *
     */
    BetterRecyclerView getRecyclerView();

    /**
     * 获取分类ID
     *
     */
    int getCategoryId();

    /**
     * 获取下拉刷新上拉加载
     *
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * 获取空页面
     *
     */
    RelativeLayout getEmptyLayout();

    /**
     * 获取悬浮按钮页码区域
     *
     */
    LinearLayout getFloatNumLayout();

    /**
     * 获取悬浮按钮返回顶部
     *
     */
    LinearLayout getFloatToTopLayout();

    /**
     * 获取错误重新加载布局
     *
     */
    LinearLayout getErrorReloadLayout();

    /**
     * 获取加载中布局
     *
     */
    LinearLayout getLoadingLayout();

    /**
     * 获取重新加载按钮
     *
     */
    Button getErrorReloadButton();
}
