package com.ixrilio.shoppingguide.network;

import com.ixrilio.shoppingguide.model.NormGoodsBean;
import com.ixrilio.shoppingguide.model.db.Today_Classify;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 服务端接口
 */
public interface ApiService {

    /**
     * 榜单分类
     */
    @GET("api/rank/categories")
    Call<ApiResponse<List<Today_Classify>>> getRankCategories();

    /**
     * 分类下按销量排行的商品，分页
     */
    @GET("api/rank/goods")
    Call<ApiResponse<List<NormGoodsBean>>> getRankGoods(@Query("cid") int cid, @Query("page") int page,
                                                       @Query("size") int size);
}
