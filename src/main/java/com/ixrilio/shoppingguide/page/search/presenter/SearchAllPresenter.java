/*
 * Defines the whole-network search presenter: binding the search input, and running a search for a
 * word that was typed or came from the clipboard.
 */
package com.ixrilio.shoppingguide.page.search.presenter;

import com.ixrilio.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 全网搜索（含无券商品）
 */
public interface SearchAllPresenter {
    /**
     * 输入框和搜索按钮
     */
    void loadData();

    void searchKeyword(Goods_Search_Hot_New data);

    /**
     * Takes the same data type as a typed search, so a clipboard word is searched the same way.
     */
    void searchClipboardKeyword(Goods_Search_Hot_New data);
}
