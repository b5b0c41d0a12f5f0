/*
 * Settings screen with a back row and a logout row. The logout row is shown only while logged in;
 * tapping it clears the login and hides the row.
 */
package com.ixrilio.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.ui.activity.base.BaseActivity;
import com.ixrilio.shoppingguide.util.common.LoginUtil;

/**
 * 设置：返回；登录时有退出登录一行，点击清除登录
 */
public class UserSettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        View logout = findViewById(R.id.linear_setting_logout);
        logout.setOnClickListener(this);
        // Visibility is set once from the login state at creation.
        logout.setVisibility(LoginUtil.isLoggedIn(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_setting_logout) {
            LoginUtil.logout(this);
            // Hides the row right away so logout cannot be tapped again.
            v.setVisibility(View.GONE);
        } else if (v.getId() == R.id.linear_left_back) {
            finish();
        }
    }
}
