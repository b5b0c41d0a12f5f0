/*
 * One home-module entry: a title, plus a jump type and its value.
 */
package com.ixrilio.shoppingguide.page.index.home.bean;

/**
 * 首页模块里的一项：标题和跳转（1 咚咚抢、2 每日半价、3 榜单、4 分类页，jump_value 为分类ID）
 */
public class HomePageModulesDataBean {
    /**
     * Possible values of jump_type; openEntry ignores any other value.
     */
    public static final int JUMP_DDQ = 1;
    public static final int JUMP_HALF_FARE = 2;
    public static final int JUMP_RANK = 3;
    public static final int JUMP_CLASSIFY = 4;

    private String title;
    private int jump_type;
    /**
     * For the category jump, this is compared as text with a category id.
     */
    private String jump_value;

    public String getTitle() {
        return title;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
