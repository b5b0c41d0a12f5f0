/*
 * Defines the platform search presenter: loading remote hot words and categories, binding the
 * input, reloading the history tags and running a coupon-only search.
 */
package com.ixrilio.shoppingguide.page.search.presenter;

import com.ixrilio.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 平台搜索
 */
public interface SearchDtkPresenter {
    /**
     * 热门词和分类
     */
    void loadData();

    /**
     * 输入框、联想词、清除历史；页面带来的搜索词
     */
    void initData();

    /**
     * 重新读取搜索历史
     */
    void refresh();

    /**
     * Every search on this page goes through here, whether from a tag, a suggestion, the keyboard
     * key or the icon.
     */
    void searchKeyword(Goods_Search_Hot_New data);
}
