package com.ixrilio.shoppingguide.page.index.nine.presenter;

/**
 * 9块9
 */
public interface NinePresenter {
    /**
     * 加载分类：导航行和标签栏，每个分类一页；70002 为首次加载（显示加载中）
     */
    void loadData(int code);

    /**
     * 下拉刷新当前页
     */
    void refresh();
}
