package com.ixrilio.shoppingguide.page.mrbj.presenter;

/**
 * 每日半价一场的商品列表
 */
public interface HalfFareListPresenter {
    /**
     * 建立列表和悬浮按钮
     */
    void init();

    /**
     * 加载第一页：70001 下拉刷新，其余为首次加载
     */
    void loadData(int code);

    /**
     * 悬浮按钮显示当前位置
     */
    void updateFloatBtn(int position);
}
