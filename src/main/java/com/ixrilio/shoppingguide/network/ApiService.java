package com.ixrilio.shoppingguide.network;

import com.ixrilio.shoppingguide.model.AppConfig;
import com.ixrilio.shoppingguide.model.NormGoodsBean;
import com.ixrilio.shoppingguide.model.RushBuyRoundBean;
import com.ixrilio.shoppingguide.model.UserBean;
import com.ixrilio.shoppingguide.model.VersionBean;
import com.ixrilio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ixrilio.shoppingguide.model.db.Today_Classify;
import com.ixrilio.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.ixrilio.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.ixrilio.shoppingguide.page.index.home.bean.HomePageModulesListBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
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

    /**
     * 咚咚抢场次（进行中的场次前后几场）
     */
    @GET("api/ddq/rounds")
    Call<ApiResponse<List<RushBuyRoundBean>>> getDdqRounds();

    /**
     * 咚咚抢一场的商品
     */
    @GET("api/ddq/goods")
    Call<ApiResponse<DdqNewDataBean>> getDdqGoods(@Query("round") String round);

    /**
     * 每日半价场次
     */
    @GET("api/half/rounds")
    Call<ApiResponse<List<RushBuyRoundBean>>> getHalfFareRounds();

    /**
     * 每日半价一场的商品，分页
     */
    @GET("api/half/goods")
    Call<ApiResponse<List<NormGoodsBean>>> getHalfFareGoods(@Query("round") String round, @Query("page") int page,
                                                           @Query("size") int size);

    /**
     * 商品分类
     */
    @GET("api/classifies")
    Call<ApiResponse<List<Today_Classify>>> getClassifies();

    /**
     * 热门搜索词
     */
    @GET("api/search/hot")
    Call<ApiResponse<List<Goods_Search_Hot_New>>> getHotWords();

    /**
     * 含有输入文字的搜索词
     */
    @GET("api/search/suggest")
    Call<ApiResponse<List<String>>> getSuggestWords(@Query("keyword") String keyword);

    /**
     * 按关键词搜索商品：coupon 为 1 时只要有券的商品；sort 见 GoodsListOrderByView；分页
     */
    @GET("api/search/goods")
    Call<ApiResponse<List<NormGoodsBean>>> searchGoods(@Query("keyword") String keyword, @Query("coupon") int coupon,
                                                      @Query("sort") int sort, @Query("page") int page,
                                                      @Query("size") int size);

    /**
     * 应用配置
     */
    @GET("api/config")
    Call<ApiResponse<AppConfig>> getConfig();

    /**
     * 首页的分类：第一项为精选（cid 0）
     */
    @GET("api/home/classifies")
    Call<ApiResponse<List<Today_Classify>>> getHomeClassifies();

    /**
     * 首页模块
     */
    @GET("api/home/modules")
    Call<ApiResponse<List<HomePageModulesListBean>>> getHomeModules();

    /**
     * 分类的商品（cid 0 为全部），maxPrice 大于 0 时只要不高于它的商品；分页
     */
    @GET("api/goods")
    Call<ApiResponse<List<NormGoodsBean>>> getGoods(@Query("cid") int cid, @Query("max_price") double maxPrice,
                                                   @Query("page") int page, @Query("size") int size);

    /**
     * 登录，得到 token
     */
    @FormUrlEncoded
    @POST("api/login")
    Call<ApiResponse<UserBean>> login(@Field("account") String account, @Field("password") String password);

    /**
     * 登录用户的信息和累计省钱
     */
    @GET("api/user")
    Call<ApiResponse<UserBean>> getUser(@Query("token") String token);

    /**
     * 登录用户的收藏
     */
    @GET("api/favorites")
    Call<ApiResponse<List<CollectGoodsBean>>> getFavorites(@Query("token") String token);

    /**
     * 删除收藏，ids 为逗号分隔的商品ID
     */
    @FormUrlEncoded
    @POST("api/favorites/delete")
    Call<ApiResponse<Object>> deleteFavorites(@Field("token") String token, @Field("ids") String ids);

    /**
     * 最新版本
     */
    @GET("api/version")
    Call<ApiResponse<VersionBean>> getVersion();
}
