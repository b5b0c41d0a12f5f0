/*
 * Builds the "my" tab of the home screen: user logo and name, savings total, order and cart
 * entries, favourites, feedback, service, help, sharing, about, and two app-update panels. The
 * fragment owns only the widgets and the navigation. It hands the widgets to a PersonalPresenter
 * through the IndexPersonalView getters and forwards clicks to it. The presenter must exist and
 * the widgets must be bound before initViews runs, because initViews uses both. initViews then
 * sets isPrepared and calls lazyLoad for the first request. Each later time the tab becomes
 * visible, onVisible refreshes, starts page statistics and checks login once; onInvisible ends the
 * statistics.
 */
package com.ixrilio.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.page.index.personal.presenter.PersonalPresenter;
import com.ixrilio.shoppingguide.page.index.personal.presenter.PersonalPresenterImpl;
import com.ixrilio.shoppingguide.page.personal.login.UserLoginActivity;
import com.ixrilio.shoppingguide.page.personal.setting.UserSettingActivity;
import com.ixrilio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixrilio.shoppingguide.ui.widget.NotifyingScrollView;
import com.ixrilio.shoppingguide.util.AnalyticsUtil;
import com.ixrilio.shoppingguide.util.ScrollTitleUtil;
import com.ixrilio.shoppingguide.util.common.LogUtil;
import com.ixrilio.shoppingguide.util.common.LoginUtil;
import com.xckj.stat.sdk.page.PageTracker;

/**
 * @描述 首页 - 我的
 *
 */
public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalView {

    /**
     * The title bar, passed to ScrollTitleUtil.changeTitleBar on every scroll change of
     * scrollPersonal; it has no click listener.
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    //设置
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    //用户Logo
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    //登录注册
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    //用户名
    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;
    //累计省钱部分
    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;
    //累计省钱
    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;
    //我的订单
    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;
    //我的购物车
    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;
    //我的收藏
    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;
    //我的足迹
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    //意见反馈
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    //官方客服
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    //使用帮助
    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;
    //分享App
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    //普通版更新
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    //普通版版本名称
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    /**
     * The old and pro update panels each have a remind, a name and a notification text. The
     * presenter reaches them through the matching getVersionName...OldView and ...ProView getters.
     */
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;
    //专业版更新
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    //专业版版本名称
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    /**
     * Bound to the layout id linear_download_status even though the field ends in Pro;
     * getDownloadStatusLayout returns it.
     */
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;

    //关于我们
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;

    /**
     * Set only in initPresenter. initViews, onVisible and onClick use it without a null check,
     * so it must be assigned before any of them runs.
     */
    private PersonalPresenter presenter;//presenter
    /* 是否检测过登录状态 */
    private boolean loginChecked = false;

    @Override
    public void initPresenter() {
        // Passes this fragment as the IndexPersonalView, so the presenter reaches the widgets and
        // the activity only through that interface.
        presenter = new PersonalPresenterImpl(this);
    }

    /**
     * Runs the request only when both flags are true. initViews sets isPrepared and then calls
     * this, so the first load happens there if the page is already visible, or on a later call
     * once it is.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            // Any exception from loadData is logged and swallowed, so a failing first load does
            // not crash the tab.
            try {
                //请求数据
                presenter.loadData();
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPrepared) {
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Visibility can change before the views exist. isPrepared holds back the refresh, the
        // statistics and the login check until initViews has finished.
        if (isPrepared) {
            // refresh is called on every return to the tab after setup, while loadData in lazyLoad
            // serves the first load.
            presenter.refresh();
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            //统计代码
            //百度移动统计
            StatService.onPageStart(getActivity(), "我的页面");
            // PageTracker's start is keyed by the class's simple name plus a suffix, while its
            // onPageEnd call takes no argument.
            PageTracker.onPageStart(getClass().getSimpleName() + "_我的页面");
            /* 检测登录状态，如果未登录则显示登录界面 */
            checkLogin();
            AnalyticsUtil.trackPage(getContext(), "我的");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
            // The end calls are wrapped so that an error there is only logged; onVisible has no
            // such guard around the start calls.
            try {
                //百度移动统计
                StatService.onPageEnd(getActivity(), "我的页面");
                PageTracker.onPageEnd();
            } catch (Exception e) {
                LogUtil.debug("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns true for every key except back. For example, KEYCODE_MENU gives true and
        // KEYCODE_BACK gives false.
        return KeyEvent.KEYCODE_BACK != keyCode;
    }


    /**
     * 构造参数
     *
     * @param args_tag
     * @return
     */
    public static IndexPersonalFragment newInstance(String args_tag) {
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        // The tag goes into the arguments Bundle under "tag", not into a field, because the
        // framework keeps arguments when it re-creates the fragment.
        Bundle args = new Bundle();
        args.putString("tag", args_tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The result goes into the inherited rootView field instead of being returned.
        // attachToRoot is false because the fragment framework adds the view to container itself.
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class produces the view. The widget fields are non-null only from the bind
        // below until onDestroyView unbinds them.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        //绑定
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * These getters hand the presenter the bound widgets. After onDestroyView() unbinds, they all return null.
     */
    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserNameView() {
        return tv_personal_user_name;
    }

    @Override
    public LinearLayout getSaveMoneyBaseLayout() {
        return linear_personal_save_money_base;
    }

    @Override
    public TextView getSaveMoneyValueView() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }


    /**
     * Order matters: listeners, presenter.init and the scroll listener are all wired before
     * isPrepared is set. That way the lazyLoad call at the end finds a fully set up page.
     */
    @Override
    protected void initViews() {
        //设置
        linear_personal_to_setting.setOnClickListener(this);
        //我的订单 - 我的购物车
        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        //我的收藏
        linear_personal_favorite.setOnClickListener(this);
        //我的足迹
        linearPersonalFoot.setOnClickListener(this);
        //意见反馈
        linearPersonalSuggestion.setOnClickListener(this);
        //官方客服
        linearPersonalService.setOnClickListener(this);
        //关于我们
        linearPersonalAboutUs.setOnClickListener(this);
        //使用帮助
        linear_personal_help.setOnClickListener(this);
        //分享App
        linearPersonalShare.setOnClickListener(this);
        //版本更新
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);
        presenter.init();
        initScrollListener();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, passing the presenter the numeric code this method
        // picks for each entry. Any id without a case falls to default and does nothing.
        switch (v.getId()) {
            // 设置
            case R.id.linear_personal_to_setting:
                // Settings is the only entry the fragment opens itself; every other case goes to
                // the presenter.
                openSettings();
                break;
            //我的收藏
            case R.id.linear_personal_favorite:
                presenter.openPage(20005);
                break;
            //我的足迹
            case R.id.linear_personal_foot:
                presenter.openPage(20006);
                break;
            //意见反馈
            case R.id.linear_personal_suggestion:
                presenter.openPage(20007);
                break;
            //官方客服
            case R.id.linear_personal_service:
                presenter.openPage(20008);
                break;
            case R.id.linear_personal_help:
                //使用帮助
                presenter.openPage(20010);
                break;
            //分享App
            case R.id.linear_personal_share:
                presenter.share();
                break;
            // The old and pro update rows each have their own handler, matching their separate
            // widget sets.
            case R.id.linear_personal_update_old:
                presenter.updateOld();
                break;
            case R.id.linear_personal_update_pro:
                presenter.updatePro();
                break;

            //关于我们
            case R.id.linear_personal_about_us:
                presenter.openPage(20009);
                break;
            // 我的订单
            case R.id.linear_to_my_order:
                // Order and cart use openTradePage with 3000x codes, kept apart from the 2000x
                // codes passed to openPage.
                presenter.openTradePage(30002);
                break;
            //我的购物车
            case R.id.linear_to_my_car:
                presenter.openTradePage(30001);
                break;

            default:
                break;
        }
    }


    /**
     * 打开设置页面
     */
    private void openSettings() {
        Intent intentToSettingActivity = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(intentToSettingActivity);
    }

    /**
     * 检测登录状态，如果未登录则跳转到登录界面
     */
    private void checkLogin() {
        // Both branches set loginChecked, so the redirect to UserLoginActivity happens at most
        // once per fragment instance. For example, a logged-out user is sent to login on the first
        // visit to the tab; if they back out, later visits do not redirect again.
        if (!loginChecked) {
            if (!LoginUtil.isLoggedIn(getContext())) {
                Intent intentToLoginActivity = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intentToLoginActivity);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field through the generated ViewBinder, so nothing may use the widget
        // getters after this point.
        ButterKnife.unbind(this);
    }

    private void initScrollListener() {
        // Only the vertical offsets are passed on: t is the new one, oldt the previous one; l and
        // oldl are ignored. For example, scrolling from 0 to 120 calls changeTitleBar with t=120
        // and oldt=0.
        scrollPersonal.setOnScrollChangedListener((ScrollView who, int l, int t, int oldl, int oldt) -> {
            ScrollTitleUtil.changeTitleBar(IndexPersonalFragment.this.getContext(), t, oldt, IndexPersonalFragment.this.linear_personal_title_base);
        });
    }
}
