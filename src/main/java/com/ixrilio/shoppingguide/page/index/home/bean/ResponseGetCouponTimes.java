/*
 * Models a response that carries an int status, a DataBean payload, a cac_id string, a long server
 * time and the paging numbers total, page and size. The payload holds a list of TotalSavingBean
 * entries, and each entry pairs a long time with a long coupon count. Every field is mutable
 * through a getter and a setter and has only Java's default value, so data and its list are null
 * and the numbers are 0 until they are set.
 */
package com.ixrilio.shoppingguide.page.index.home.bean;

import java.util.List;

public class ResponseGetCouponTimes {

    private int status;
    private DataBean data;
    private String cac_id;
    /**
     * A long, unlike the int paging fields; this code does not fix its unit.
     */
    private long server_time;
    private int total;
    private int page;
    private int size;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public String getCac_id() {
        return cac_id;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Static, so a DataBean can be built without an enclosing ResponseGetCouponTimes instance.
     */
    public static class DataBean {
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        /**
         * Also static; time and coupon_num are longs, so large counts do not overflow an int.
         */
        public static class TotalSavingBean {
            private long time;
            private long coupon_num;

            public long getTime() {
                return time;
            }

            public long getCoupon_num() {
                return coupon_num;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }
        }
    }
}
