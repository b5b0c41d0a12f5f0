/*
 * Supplies a tab count and, for each position, the tab's icon, badge, background and title colors.
 */
package com.ixrilio.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface TabAdapter {
    int getCount();
    TabItem.TabIcon getIcon(int position);
    TabItem.TabBadge getBadge(int position);
    int getBackgroundColor(int position);
    int getTitleColor(int position);
}
