package com.ixrilio.shoppingguide.page.mrbj.presenter;

/**
 * 每日半价：场次
 */
public interface HalfFareActivityPresenter {
    /**
     * 加载场次，名称放进标签栏，每场一页
     */
    void init();
}
