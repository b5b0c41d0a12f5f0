/*
 * Represents one round as parsed from the server. It is Serializable so it can be stored in a
 * Bundle or an Intent; there are no setters, and a missing status reads as 0.
 */
package com.ixrilio.shoppingguide.model;

import java.io.Serializable;

/**
 * 场次：round 为场次标识，round_show 为显示的文字，status 为状态（0 已结束、1 进行中、2 即将开始）
 */
public class RushBuyRoundBean implements Serializable {
    private String round;
    private String round_show;
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
