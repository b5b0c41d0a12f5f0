/*
 * Reuses the home page's rush-buy presenter unchanged except for createPage. Here createPage turns
 * each round into a DdqListFragment for that round instead of the home page's own page.
 */
package com.ixrilio.shoppingguide.page.ddq.presenter;

import android.support.v4.app.Fragment;

import com.ixrilio.shoppingguide.model.RushBuyRoundBean;
import com.ixrilio.shoppingguide.page.ddq.DdqListFragment;
import com.ixrilio.shoppingguide.page.index.ddq.IndexDdqHeaderView;
import com.ixrilio.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;

/**
 * 咚咚抢页面（DdqActivity）：与首页的咚咚抢相同，每场一页DdqListFragment
 */
public class DdqPresenter extends IndexDdqPresenterImpl {

    public DdqPresenter(IndexDdqHeaderView view) {
        super(view);
    }

    @Override
    protected Fragment createPage(RushBuyRoundBean round) {
        return DdqListFragment.newInstance(round);
    }
}
