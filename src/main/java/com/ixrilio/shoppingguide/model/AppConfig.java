package com.ixrilio.shoppingguide.model;

/**
 * 服务端的应用配置：首页搜索框提示词、首页悬浮图及其链接、小编说页面地址
 */
public class AppConfig {
    private String hint_word;
    private String float_image;
    private String float_link;
    private String editor_url;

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
}
