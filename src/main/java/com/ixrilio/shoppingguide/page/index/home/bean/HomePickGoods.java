/*
 * Pairs a long saving value with a list of NormGoodsBean items, each field having a getter and a
 * setter; list stays null until setList runs.
 */
package com.ixrilio.shoppingguide.page.index.home.bean;

import com.ixrilio.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {
    private long saving;
    private List<NormGoodsBean> list;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
