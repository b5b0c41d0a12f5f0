/*
 * Drives the personal page. It shows either the login entry or the logged-in user, opens the entry
 * pages, shares the app and checks both builds for updates. Every link-based action first fetches
 * the app config through withConfig and then acts on the result. User data is shown only if the
 * login token is unchanged when the response arrives. Both update checks compare the server
 * version code with the installed one and hand a newer build to DownloadManager.
 */
package com.ixrilio.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.model.AppConfig;
import com.ixrilio.shoppingguide.model.UserBean;
import com.ixrilio.shoppingguide.model.VersionBean;
import com.ixrilio.shoppingguide.network.ApiCallback;
import com.ixrilio.shoppingguide.network.ApiClient;
import com.ixrilio.shoppingguide.network.ApiResponse;
import com.ixrilio.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.ixrilio.shoppingguide.page.index.aindex.IndexActivity;
import com.ixrilio.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.ixrilio.shoppingguide.page.index.personal.IndexPersonalView;
import com.ixrilio.shoppingguide.page.personal.login.UserLoginActivity;
import com.ixrilio.shoppingguide.util.common.LoginUtil;

/**
 * 个人页：未登录显示登录注册（点击登录），登录后显示用户名、头像和累计省钱；各入口按配置里的地址打开；
 * 分享走系统分享；更新（普通版、专业版）比较服务端和本应用的版本，较新时用 DownloadManager 下载并显示状态
 */
public class PersonalPresenterImpl implements PersonalPresenter {
    private final IndexPersonalView view;

    public PersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    /**
     * Reads the installed package info. Failing to find the app's own package is turned into an
     * unchecked IllegalStateException.
     */
    private PackageInfo appPackage() {
        Activity activity = view.getActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void init() {
        view.getLoginRegisterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getActivity().startActivity(new Intent(view.getActivity(), UserLoginActivity.class));
            }
        });
        // The regular and pro version labels both start with the installed version name.
        String current = view.getActivity().getString(R.string.personal_version, appPackage().versionName);
        view.getVersionNameOldView().setText(current);
        view.getVersionNameProView().setText(current);
    }

    @Override
    public void loadData() {
        final String token = LoginUtil.getToken(view.getActivity());
        // Resets to the logged-out state first, so a stale user never stays on screen. With no
        // token, the page stays logged out.
        showUser(null);
        if (token == null) {
            return;
        }
        ApiClient.get().getUser(token).enqueue(new ApiCallback<UserBean>() {
            @Override
            public void onSuccess(ApiResponse<UserBean> response) {
                // Skips the update if the user-name view is gone, or if the token changed while
                // the request ran, for example through a logout or a new login.
                if (view.getUserNameView() != null && token.equals(LoginUtil.getToken(view.getActivity()))) {
                    showUser(response.getData());
                }
            }

            // On failure the page keeps the logged-out state set above.
            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * A null user shows the login entry and hides the name and savings views; a non-null user does
     * the reverse and fills in the name, savings and avatar.
     */
    private void showUser(UserBean user) {
        view.getLoginRegisterView().setVisibility(user == null ? View.VISIBLE : View.GONE);
        view.getUserNameView().setVisibility(user == null ? View.GONE : View.VISIBLE);
        view.getSaveMoneyBaseLayout().setVisibility(user == null ? View.GONE : View.VISIBLE);
        if (user != null) {
            view.getUserNameView().setText(user.getName());
            view.getSaveMoneyValueView().setText(view.getActivity().getString(R.string.personal_saving, user.getSaving()));
            Glide.with(view.getActivity()).load(user.getLogo()).into(view.getUserLogoView());
        }
    }

    @Override
    public void refresh() {
        loadData();
    }

    @Override
    public void openPage(final int code) {
        // Favorites and footprint open in-app; the remaining codes open links from the config.
        if (code == 20005) {
            ((IndexActivity) view.getActivity()).showPage(IndexCollectFragment.class);
        } else if (code == 20006) {
            view.getActivity().startActivity(new Intent(view.getActivity(), BrowseGoodsActivity.class));
        } else {
            withConfig(new ConfigAction() {
                @Override
                public void run(AppConfig config) {
                    // Array order follows the codes: 20007 maps to index 0 (suggestion), 20008 to
                    // service, 20009 to index 2 (about) and 20010 to help.
                    String[] links = {config.getSuggestion_url(), config.getService_url(), config.getAbout_url(),
                            config.getHelp_url()};
                    openLink(links[code - 20007]);
                }
            });
        }
    }

    @Override
    public void openTradePage(final int code) {
        withConfig(new ConfigAction() {
            @Override
            public void run(AppConfig config) {
                // Code 30001 opens the cart; every other code opens orders.
                openLink(code == 30001 ? config.getCart_url() : config.getOrder_url());
            }
        });
    }

    @Override
    public void share() {
        withConfig(new ConfigAction() {
            @Override
            public void run(AppConfig config) {
                Intent send = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, config.getShare_text() + " " + config.getShare_link());
                view.getActivity().startActivity(Intent.createChooser(send,
                        view.getActivity().getString(R.string.personal_share)));
            }
        });
    }

    @Override
    public void updateOld() {
        checkVersion(false);
    }

    @Override
    public void updatePro() {
        checkVersion(true);
    }

    private void checkVersion(final boolean pro) {
        ApiClient.get().getVersion().enqueue(new ApiCallback<VersionBean>() {
            @Override
            public void onSuccess(ApiResponse<VersionBean> response) {
                VersionBean version = response.getData();
                // The pro flag picks the pro version code, name, download URL and notification
                // view; otherwise the regular fields are used.
                int latest = pro ? version.getPro_version_code() : version.getVersion_code();
                String name = pro ? version.getPro_version_name() : version.getVersion_name();
                TextView notification = pro ? view.getVersionNameNotificationProView()
                        : view.getVersionNameNotificationOldView();
                // Only a strictly greater code counts as newer. For example, server 12 against
                // installed 11 starts a download, while 11 against 11 reports the latest version.
                if (latest > appPackage().versionCode) {
                    notification.setText(view.getActivity().getString(R.string.personal_new_version, name));
                    download(pro ? version.getPro_download_url() : version.getDownload_url(), name);
                } else {
                    notification.setText(R.string.personal_latest);
                    Toast.makeText(view.getActivity(), R.string.personal_latest, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String message) {
                Toast.makeText(view.getActivity(), R.string.error_reminder, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Queues the download with DownloadManager, titled with the app name and version name, then
     * shows the download status layout.
     */
    private void download(String url, String versionName) {
        DownloadManager manager = (DownloadManager) view.getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(new DownloadManager.Request(Uri.parse(url))
                .setTitle(view.getActivity().getString(R.string.app_name) + " " + versionName));
        view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
        view.getDownloadStatusView().setText(view.getActivity().getString(R.string.personal_downloading, versionName));
    }

    private void openLink(String link) {
        view.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    private interface ConfigAction {
        void run(AppConfig config);
    }

    /**
     * Fetches the config again on every call and runs the action only while the activity is
     * non-null. A failure shows a toast and skips the action.
     */
    private void withConfig(final ConfigAction action) {
        ApiClient.get().getConfig().enqueue(new ApiCallback<AppConfig>() {
            @Override
            public void onSuccess(ApiResponse<AppConfig> response) {
                if (view.getActivity() != null) {
                    action.run(response.getData());
                }
            }

            @Override
            public void onError(String message) {
                Toast.makeText(view.getActivity(), R.string.error_reminder, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
