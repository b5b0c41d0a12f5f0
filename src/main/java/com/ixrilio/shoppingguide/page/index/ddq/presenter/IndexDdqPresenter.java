package com.ixrilio.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢：场次
 */
public interface IndexDdqPresenter {
    /**
     * 加载场次，每场一页，选中进行中的场次
     */
    void loadData();
}
