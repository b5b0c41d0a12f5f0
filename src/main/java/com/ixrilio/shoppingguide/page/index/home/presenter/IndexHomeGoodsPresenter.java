package com.ixrilio.shoppingguide.page.index.home.presenter;

/**
 * 首页和9块9的一页商品
 */
public interface IndexHomeGoodsPresenter {
    /**
     * 建立列表的分页加载和悬浮按钮
     */
    void init();

    /**
     * 加载第一页：70001 下拉刷新，其余为首次加载（显示加载中，首页精选页还加载首页模块）
     */
    void loadData(int code);

    /**
     * 悬浮按钮显示当前位置
     */
    void updatePosition(int position);
}
