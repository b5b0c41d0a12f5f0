/*
 * Login and user-info responses both parse into this class. token is the value later calls such as
 * getUser and getFavorites take as a parameter, and Gson is the only thing that fills it.
 */
package com.ixrilio.shoppingguide.model;

/**
 * 用户：登录得到的 token，用户名、头像和累计省钱
 */
public class UserBean {
    private String token;
    private String name;
    private String logo;
    private double saving;

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public double getSaving() {
        return saving;
    }
}
