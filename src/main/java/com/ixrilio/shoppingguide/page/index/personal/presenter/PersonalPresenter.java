/*
 * The personal page's user actions. PersonalPresenterImpl serves them with network calls and
 * config links.
 */
package com.ixrilio.shoppingguide.page.index.personal.presenter;

/**
 * 个人页
 */
public interface PersonalPresenter {
    /**
     * 登录注册入口和当前版本
     */
    void init();

    /**
     * 登录用户的信息，未登录时显示登录注册
     */
    void loadData();

    /**
     * 每次显示时重新读取
     */
    void refresh();

    /**
     * 20005 收藏、20006 足迹、20007 意见反馈、20008 客服、20009 关于我们、20010 使用帮助
     */
    void openPage(int code);

    /**
     * 30001 购物车、30002 订单
     */
    void openTradePage(int code);

    void share();

    /**
     * Checks the regular build against the server version and downloads it when newer.
     */
    void updateOld();

    /**
     * The same check, for the pro build.
     */
    void updatePro();
}
