/*
 * Holds the server's app configuration as parsed from JSON. The snake_case field names match the
 * JSON keys, which Gson maps by field name, so renaming a field stops that value from being
 * filled. Every value is a string, and any key missing from the response stays null. There are
 * only getters, so values come solely from deserialization.
 */
package com.ixrilio.shoppingguide.model;

/**
 * 服务端的应用配置：首页搜索框提示词、首页悬浮图及其链接、小编说页面地址，
 * 个人页各入口（意见反馈、客服、关于、帮助、购物车、订单）的地址和分享的文字与链接
 */
public class AppConfig {
    private String hint_word;
    private String float_image;
    private String float_link;
    private String editor_url;
    private String suggestion_url;
    private String service_url;
    private String about_url;
    private String help_url;
    private String cart_url;
    private String order_url;
    private String share_text;
    private String share_link;

    public String getHint_word() {
        return hint_word;
    }

    public String getFloat_image() {
        return float_image;
    }

    public String getFloat_link() {
        return float_link;
    }

    public String getEditor_url() {
        return editor_url;
    }

    public String getSuggestion_url() {
        return suggestion_url;
    }

    public String getService_url() {
        return service_url;
    }

    public String getAbout_url() {
        return about_url;
    }

    public String getHelp_url() {
        return help_url;
    }

    public String getCart_url() {
        return cart_url;
    }

    public String getOrder_url() {
        return order_url;
    }

    public String getShare_text() {
        return share_text;
    }

    public String getShare_link() {
        return share_link;
    }
}
