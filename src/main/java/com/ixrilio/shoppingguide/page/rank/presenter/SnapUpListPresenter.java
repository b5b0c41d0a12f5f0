package com.ixrilio.shoppingguide.page.rank.presenter;

/**
 * 榜单列表页
 */
public interface SnapUpListPresenter {
    /**
     * 建立列表、滚动和按钮的监听
     */
    void init();

    /**
     * 加载第一页：70001 下拉刷新，其余为首次加载（显示加载中）
     */
    void loadData(int code);

    /**
     * 悬浮按钮显示当前位置
     */
    void updatePosition(int position);
}
