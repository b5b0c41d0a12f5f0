/*
 * Exposes the favorites screen's widgets to CollectPresenterImpl, which wires listeners and
 * toggles visibility through these getters, so layout lookups stay in the implementing screen. The
 * presenter expects them to be ready when init runs. It treats a null not-logged-in layout as a
 * view not yet created and skips loading. The all and invalid groups each have a checkbox, a label
 * and a count shown between bracket texts.
 */
package com.ixrilio.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrilio.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;

/**
 * 我的收藏：列表、加载与出错、未登录、管理栏（全选、选失效、删除）
 */
public interface CollectView {
    Activity getHostActivity();

    RecyclerView getRecyclerGoodsList();

    CollectGoodsAdapter getCollectAdapter();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageView();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getNotLoginLayout();

    LinearLayout getCollectManageLayout();

    TextView getCollectManageText();

    LinearLayout getCollectDeleteLayout();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCheckboxLayout();

    CheckBox getCheckboxCollectAll();

    TextView getCollectAllRemindText();

    TextView getAllBracketLeft();

    TextView getAllNumText();

    TextView getAllBracketRight();

    LinearLayout getInvalidBaseLayout();

    LinearLayout getInvalidCheckboxLayout();

    CheckBox getInvalidCheckbox();

    TextView getInvalidRemindText();

    TextView getInvalidBracketLeft();

    TextView getInvalidNumText();

    TextView getInvalidBracketRight();
}
