/*
 * Runs whole-network searches. Both the keyboard search key and the search icon lead to
 * SearchResultActivity.search with couponOnly false, so the results include goods without coupons.
 * The presenter keeps only the view and holds no other state.
 */
package com.ixrilio.shoppingguide.page.search.presenter;

import com.ixrilio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ixrilio.shoppingguide.page.search.SearchAllView;
import com.ixrilio.shoppingguide.page.search.SearchResultActivity;

/**
 * 全网搜索：搜索结果包括没有券的商品
 */
public class SearchAllPresenterImpl implements SearchAllPresenter {
    private final SearchAllView view;

    public SearchAllPresenterImpl(SearchAllView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // An anonymous SearchInput sends every input action to searchKeyword. bind attaches it to
        // the box and the icon, so loadData must run after those views exist.
        new SearchInput() {
            @Override
            void search(Goods_Search_Hot_New data) {
                searchKeyword(data);
            }
        }.bind(view.getSearchEditText(), view.getRightSearchIcon());
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New data) {
        // Only the word's name is used. Trimming, empty-word rejection and history saving all
        // happen inside SearchResultActivity.search.
        SearchResultActivity.search(view.getHostActivity(), data.getName(), false);
    }

    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New data) {
        // A clipboard word goes through the same path as a typed one, with no extra checks.
        searchKeyword(data);
    }
}
