/*
 * Generic envelope that Gson fills for every endpoint. T comes from the ApiService method's return
 * type, and total stays 0 when a response omits it.
 */
package com.ixrilio.shoppingguide.network;

/**
 * 服务端统一的返回：status 为 1 表示成功，data 为内容；分页接口另有总条数 total
 */
public class ApiResponse<T> {
    private int status;
    private String msg;
    private T data;
    private int total;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
