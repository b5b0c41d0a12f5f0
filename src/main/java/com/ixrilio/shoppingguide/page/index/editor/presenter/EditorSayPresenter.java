package com.ixrilio.shoppingguide.page.index.editor.presenter;

/**
 * 小编说
 */
public interface EditorSayPresenter {
    /**
     * 先打开上次的页面地址
     */
    void loadCache();

    /**
     * 从服务端取页面地址并打开
     */
    void loadData();

    /**
     * 下拉刷新：重新取地址并打开
     */
    void refreshData();
}
