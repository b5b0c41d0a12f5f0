package com.ixrilio.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢一场的商品列表
 */
public interface IndexDdqNewListPresenter {
    /**
     * 建立列表和悬浮按钮
     */
    void initList();

    /**
     * 加载这一场的商品：70001 下拉刷新，其余为首次加载
     */
    void loadGoods(int code);

    /**
     * 悬浮按钮显示当前位置
     */
    void setCurrentPosition(int position);
}
