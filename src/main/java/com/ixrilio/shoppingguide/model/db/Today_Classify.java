/*
 * Represents one category parsed from the server. It has no setters, so only Gson fills cid and
 * name.
 */
package com.ixrilio.shoppingguide.model.db;

/**
 * 商品分类：分类ID和名称
 */
public class Today_Classify {
    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
