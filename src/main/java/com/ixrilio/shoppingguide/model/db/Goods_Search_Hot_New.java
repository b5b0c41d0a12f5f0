/*
 * Represents a search word as parsed from the hot-words response; the setters also allow building
 * one locally. Only name has a getter, so act and describe are write-only here.
 */
package com.ixrilio.shoppingguide.model.db;

/**
 * 搜索词：name 为搜索的词，act 为搜索方式（1 按关键词），describe 为说明
 */
public class Goods_Search_Hot_New {
    private int act;
    private String name;
    private String describe;

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
