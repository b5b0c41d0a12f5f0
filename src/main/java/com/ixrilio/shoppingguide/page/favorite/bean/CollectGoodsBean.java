/*
 * Represents a favorite as the server returns it: the goods itself plus an expired flag, where
 * only the value 1 counts as expired.
 */
package com.ixrilio.shoppingguide.page.favorite.bean;

import com.ixrilio.shoppingguide.model.NormGoodsBean;

/**
 * 收藏的一件商品，expired 为 1 时已失效
 */
public class CollectGoodsBean {
    private NormGoodsBean goods;
    private int expired;

    public NormGoodsBean getGoods() {
        return goods;
    }

    public boolean isExpired() {
        return expired == 1;
    }
}
