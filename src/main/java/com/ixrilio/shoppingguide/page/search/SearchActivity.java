/*
 * Search screen with two pages in a pager: platform search, then whole-web search. A custom tab
 * layout with larger text switches between them. Each page is keyed by its title's string resource
 * id, and that id decides both the title and which fragment to create.
 */
package com.ixrilio.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.ui.activity.base.BaseActivity;
import com.ixrilio.shoppingguide.ui.adapter.ListPagerAdapter;
import com.ixrilio.shoppingguide.ui.widget.HackyViewPager;
import com.ixrilio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import java.util.Arrays;

/**
 * 搜索：平台搜索和全网搜索两页，上方标签切换。额外数据 keyword 带来的词由平台搜索直接搜索。
 */
public class SearchActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        // List order sets the page and tab order: platform search first, whole-web search second.
        viewPager.setAdapter(new ListPagerAdapter<Integer>(getSupportFragmentManager(),
                Arrays.asList(R.string.search_dtk, R.string.search_all)) {
            @Override
            protected Fragment createPage(Integer title) {
                // Any id other than search_dtk creates the whole-web search page.
                return title == R.string.search_dtk ? DtkSearchFragment.newInstance("dtk")
                        : AllSearchFragment.newInstance("all");
            }

            @Override
            protected CharSequence getTitle(Integer title) {
                return getString(title);
            }
        });
        CustomTabLayout tabLayout = (CustomTabLayout) findViewById(R.id.custom_search_tab);
        tabLayout.setTabTextSize(15f, 16f);
        // Bound after the adapter is set, so the tabs take the two titles.
        tabLayout.setViewPager(viewPager);
    }
}
