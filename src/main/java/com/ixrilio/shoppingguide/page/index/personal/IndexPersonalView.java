/*
 * Defines what the presenter can reach on the personal page: the host Activity and the widgets for
 * user info, savings, sharing, the two update panels and the download status. The fragment
 * satisfies getActivity with its inherited method and every other getter by returning a bound
 * field. All of those fields are null once the views are unbound.
 */
package com.ixrilio.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The interface holds no state, and each getter exposes an object the implementer owns. A caller
 * that keeps a result across view re-creation holds a view the fragment no longer uses.
 */
public interface IndexPersonalView {
    /**
     * 获取Activity
     *
     * @return
     */
    Activity getActivity();

    /**
     * 获取累计省钱TextView
     *
     * @return
     */
    TextView getSaveMoneyValueView();

    /**
     * 获取普通版版本更新布局
     *
     * @return
     */
    LinearLayout getUpdateOldLayout();

    /**
     * 获取普通版版本更新显示的版本名称TextView
     *
     * @return
     */
    TextView getVersionNameOldView();

    /**
     * 获取普通版版本更新显示的是否可以更新TextView
     *
     * @return
     */
    TextView getVersionNameNotificationOldView();

    /**
     * 获取用户Logo的ImageView
     *
     * @return
     */
    ImageView getUserLogoView();

    /**
     * 获取登录、注册TextView
     *
     * @return
     */
    TextView getLoginRegisterView();

    /**
     * 获取用户名
     *
     * @return
     */
    TextView getUserNameView();

    /**
     * 获取“累计省钱”布局
     *
     * @return
     */
    LinearLayout getSaveMoneyBaseLayout();

    /**
     * 获取分享Layout
     * return
     */
    LinearLayout getShareLayout();

    /**
     * 获取普通版更新版本提醒
     * @return
     */
    TextView getVersionNameRemindOldView();

    /**
     * 获取专业版更新布局
     *
     * @return
     */
    LinearLayout getUpdateProLayout();

    /**
     * 获取专业版版本更新布局的版本信息
     *
     * @return
     */
    LinearLayout getVersionNameProLayout();

    /**
     * 获取专业版更新版本提醒
     * @return
     */
    TextView getVersionNameRemindProView();

    /**
     * 获取专业版版本更新显示的版本名称TextView
     *
     * @return
     */
    TextView getVersionNameProView();

    /**
     * 获取专业版版本更新显示的是否可以更新TextView
     *
     * @return
     */
    TextView getVersionNameNotificationProView();

    /**
     * 获取下载状态显示布局
     *
     * @return
     */
    LinearLayout getDownloadStatusLayout();

    /**
     * 获取下载请求状态显示TextView
     *
     * @return
     */
    TextView getDownloadStatusView();

}
