/*
 * Carries one item id string for a request, set and read through a plain setter and getter.
 */
package com.ixrilio.shoppingguide.model.request;

public class RequestDetailPic {
    String item_num_id;

    public String getItem_num_id() {
        return item_num_id;
    }

    public void setItem_num_id(String item_num_id) {
        this.item_num_id = item_num_id;
    }
}
