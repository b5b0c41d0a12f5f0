package com.ixrilio.shoppingguide.page.search.presenter;

/**
 * 搜索结果
 */
public interface SearchResultPresenter {
    /**
     * 标题、排序、下拉刷新和列表
     */
    void init();

    /**
     * 加载第一页：70001 下拉刷新，其余为首次加载
     */
    void loadData(int code);
}
