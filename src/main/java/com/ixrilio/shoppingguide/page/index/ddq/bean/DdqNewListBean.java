/*
 * Flat record for one entry, plus an optional nested ListBean list for sub-entries that repeat
 * almost every field. Each accessor only reads or writes its field and does no parsing or
 * checking. Price, coupon value, counts and sales figures are held as strings, so any arithmetic
 * or comparison needs the caller to parse them first, and to handle null or non-numeric text. Only
 * start_time is a long; the flags and codes are plain ints that default to 0 when never set.
 */
package com.ixrilio.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class DdqNewListBean {
    private String huodong_type;
    private String id;
    /**
     * Held only on the outer entry; ListBean has no matching field, so a sub-entry's value has to
     * come from its parent.
     */
    private int type;
    private int tag;
    private String title;
    private String goods_id;
    /**
     * Kept as text with no format check, so "9.9" and "" are both accepted; parse it before adding
     * it to or comparing it with coupon_value.
     */
    private String price;
    private String coupon_value;
    private String new_words;
    private String quan_num;
    private String quan_over;
    private String image;
    /**
     * A long, unlike the other numeric fields, so large values such as a millisecond count fit
     * without overflow; its unit is not fixed here.
     */
    private long start_time;
    private int is_video;
    /**
     * An int default of 0, so an entry that never had this set cannot be told apart from one set
     * to 0.
     */
    private int overdue;
    private String sell_num;
    /**
     * The only nesting link. ListBean has no list field of its own, so the tree is at most two
     * levels deep.
     */
    private List<ListBean> list;

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getHuodong_type() {
        return huodong_type;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_video() {
        return is_video;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getNew_words() {
        return new_words;
    }

    public int getOverdue() {
        return overdue;
    }

    public String getPrice() {
        return price;
    }

    public String getQuan_num() {
        return quan_num;
    }

    public String getQuan_over() {
        return quan_over;
    }

    public String getSell_num() {
        return sell_num;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setHuodong_type(String huodong_type) {
        this.huodong_type = huodong_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    /**
     * Stores the reference it is given and makes no copy, so changes the caller makes to the list
     * afterwards are seen through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNew_words(String new_words) {
        this.new_words = new_words;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuan_num(String quan_num) {
        this.quan_num = quan_num;
    }

    public void setQuan_over(String quan_over) {
        this.quan_over = quan_over;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Static nested class, so it can be built without an outer DdqNewListBean. It carries the same
     * fields as the outer class except type and list, which means a sub-entry can neither hold
     * further sub-entries nor report a type.
     */
    public static class ListBean {
        private String id;
        private String goods_id;
        private int tag;
        private String title;
        private String price;
        private String coupon_value;
        private String new_words;
        private String quan_num;
        private String quan_over;
        private String image;
        /**
         * Same long type as the outer start_time, so the two can be compared without casting.
         */
        private long start_time;
        private int is_video;
        private int overdue;
        private String sell_num;
        private String huodong_type;

        public String getCoupon_value() {
            return coupon_value;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getHuodong_type() {
            return huodong_type;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getIs_video() {
            return is_video;
        }

        public String getNew_words() {
            return new_words;
        }

        public int getOverdue() {
            return overdue;
        }

        public String getPrice() {
            return price;
        }

        public String getQuan_num() {
            return quan_num;
        }

        public String getQuan_over() {
            return quan_over;
        }

        public String getSell_num() {
            return sell_num;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setHuodong_type(String huodong_type) {
            this.huodong_type = huodong_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        public void setNew_words(String new_words) {
            this.new_words = new_words;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQuan_num(String quan_num) {
            this.quan_num = quan_num;
        }

        public void setQuan_over(String quan_over) {
            this.quan_over = quan_over;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
