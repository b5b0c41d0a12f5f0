/*
 * Builds a fragment pager from a list: each item becomes one page, and subclasses supply the
 * fragment and tab title for an item. Page count and titles are read from the list on every call,
 * so the list given to the constructor fixes the pages.
 */
package com.ixrilio.shoppingguide.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 每项一页的ViewPager适配器，页标题取自各项
 */
public abstract class ListPagerAdapter<T> extends FragmentPagerAdapter {
    /**
     * Held by reference, not copied.
     */
    private final List<T> items;

    public ListPagerAdapter(FragmentManager manager, List<T> items) {
        super(manager);
        this.items = items;
    }

    protected abstract Fragment createPage(T item);

    protected abstract CharSequence getTitle(T item);

    @Override
    public Fragment getItem(int position) {
        // Called by FragmentPagerAdapter when a page at this position needs a fragment. createPage
        // makes a new one for the item at that index.
        return createPage(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title comes from the same item as the page, so titles and pages stay in the same
        // order.
        return getTitle(items.get(position));
    }
}
