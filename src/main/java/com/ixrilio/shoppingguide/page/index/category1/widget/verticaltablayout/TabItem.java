/*
 * Holds two empty nested types, TabIcon and TabBadge, for one vertical tab item.
 */
package com.ixrilio.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * 竖向标签的一项：图标和角标
 */
public class TabItem {

    public static class TabIcon {
    }

    public static class TabBadge {
    }
}
