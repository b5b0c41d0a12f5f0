package com.ixrilio.shoppingguide.page.rank;

import com.ixrilio.shoppingguide.ui.activity.base.BaseActivity;
import com.ixrilio.shoppingguide.ui.widget.HackyViewPager;
import com.ixrilio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 功能：榜单列表
 *
 */
public interface SnapUpNewView {
    /**
     * 获取上下文对象
     *
     */
    BaseActivity getBaseActivity();

    /**
     * 获取ViewPager
     *
     */
    HackyViewPager getViewPager();

    /**
     * 获取自定义TabLayout
     *
     */
    CustomTabLayout getTabLayout();
}
