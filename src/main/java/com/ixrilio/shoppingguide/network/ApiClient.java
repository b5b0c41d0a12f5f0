/*
 * Builds one shared Retrofit service lazily from the api_base_url string resource, using Gson for
 * JSON and posting every callback to the main looper so ApiCallback methods can touch views
 * directly. itemUrl uses the same base URL, so both depend on ShoppingGuideApp having set its
 * context first.
 */
package com.ixrilio.shoppingguide.network;

import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.ShoppingGuideApp;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端：地址取自设置 api_base_url，回调回到主线程
 */
public class ApiClient {
    private static ApiService service;

    /**
     * 商品详情页的地址
     */
    public static String itemUrl(String goodsId) {
        // The base URL is concatenated directly with "item/", so the resource must end with a
        // slash, which Retrofit's baseUrl also requires.
        return ShoppingGuideApp.getContext().getString(R.string.api_base_url) + "item/" + goodsId;
    }

    /**
     * The method is synchronized so concurrent first calls build only one service. Later calls
     * return the cached instance, so a changed base URL takes effect only in a new process.
     */
    public static synchronized ApiService get() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(ShoppingGuideApp.getContext().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // A Handler on the main looper runs each callback on the UI thread.
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
