/*
 * Two plain data holders: DdqNewDataBean holds the list of DdqNewListBean entries together with
 * the round string, the start flag and a banner list. Every field is a getter/setter pair with no
 * checks, so any value, including null, is stored as given.
 */
package com.ixrilio.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class DdqNewDataBean {
    /**
     * Elements are untyped (List<?>), so a caller has to cast each one to whatever type it
     * expects.
     */
    private List<?> banner;
    private String current_round;
    private int is_started;
    /**
     * Null until setList is called; the setter keeps the given list itself, so later changes to
     * that list show through here.
     */
    private List<DdqNewListBean> list;

    public List<?> getBanner() {
        return banner;
    }

    public String getCurrent_round() {
        return current_round;
    }

    public int getIs_started() {
        return is_started;
    }

    public List<DdqNewListBean> getList() {
        return list;
    }

    public void setBanner(List<?> banner) {
        this.banner = banner;
    }

    public void setCurrent_round(String current_round) {
        this.current_round = current_round;
    }

    public void setIs_started(int is_started) {
        this.is_started = is_started;
    }

    public void setList(List<DdqNewListBean> list) {
        this.list = list;
    }
}
