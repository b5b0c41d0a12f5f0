/*
 * Represents one goods item, built either by Gson from server lists or by
 * GuideDatabase.listBrowsed from stored rows. The constructor's argument order matches the column
 * order that listBrowsed reads. There are no setters, so fields never change after construction.
 * price and coupon_value are doubles and sales is an int, matching the REAL and INTEGER columns.
 */
package com.ixrilio.shoppingguide.model;

/**
 * 普通商品：图片、标题、券后价、券面额、销量和商品链接
 */
public class NormGoodsBean {
    private String id;
    private String title;
    private String pic;
    private double price;
    private double coupon_value;
    private int sales;
    private String link;

    public NormGoodsBean(String id, String title, String pic, double price, double coupon_value,
                         int sales, String link) {
        this.id = id;
        this.title = title;
        this.pic = pic;
        this.price = price;
        this.coupon_value = coupon_value;
        this.sales = sales;
        this.link = link;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public int getSales() {
        return sales;
    }

    public String getLink() {
        return link;
    }
}
