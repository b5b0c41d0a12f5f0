package com.ixrilio.shoppingguide.page.rank.presenter;

/**
 * 榜单页
 */
public interface SnapUpNewPresenter {
    /**
     * 加载榜单分类，每个分类一页
     */
    void init();
}
