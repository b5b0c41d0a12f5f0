package com.ixrilio.shoppingguide.page.favorite.presenter;

/**
 * 我的收藏
 */
public interface CollectPresenter {
    /**
     * 列表、管理栏和按钮
     */
    void init();

    /**
     * 加载收藏：70002 为首次加载（显示加载中），70001 为刷新；未登录时显示未登录页
     */
    void loadData(int code);
}
