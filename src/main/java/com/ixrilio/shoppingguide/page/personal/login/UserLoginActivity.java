/*
 * Login screen. The back row closes it, and the login button checks that both fields are filled
 * before sending them to the server. On success, the returned token is saved and the screen
 * closes; on failure, the server's message is shown and the screen stays open.
 */
package com.ixrilio.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.model.UserBean;
import com.ixrilio.shoppingguide.network.ApiCallback;
import com.ixrilio.shoppingguide.network.ApiClient;
import com.ixrilio.shoppingguide.network.ApiResponse;
import com.ixrilio.shoppingguide.ui.activity.base.BaseActivity;
import com.ixrilio.shoppingguide.util.common.LoginUtil;

/**
 * 登录：账号或密码为空、账号密码不对时提示并留在本页；登录成功保存 token 和用户名后关闭
 */
public class UserLoginActivity extends BaseActivity {
    private EditText accountEdit;
    private EditText passwordEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        accountEdit = (EditText) findViewById(R.id.edt_login_account);
        passwordEdit = (EditText) findViewById(R.id.edt_login_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both clickable views share this listener and are told apart by their id.
        if (v.getId() == R.id.linear_left_back) {
            finish();
        } else if (v.getId() == R.id.btn_login) {
            login();
        }
    }

    private void login() {
        // The account is trimmed but the password is not, so spaces in the password are sent as
        // typed.
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        // An account made only of spaces also counts as empty after trimming.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        ApiClient.get().login(account, password).enqueue(new ApiCallback<UserBean>() {
            @Override
            public void onSuccess(ApiResponse<UserBean> response) {
                // The saved token is what LoginUtil reports as logged in afterwards; the personal
                // page reads it on its next refresh.
                LoginUtil.saveLogin(UserLoginActivity.this, response.getData().getToken());
                finish();
            }

            @Override
            public void onError(String message) {
                // The server's error message is shown as it is, and the entered values remain for
                // another try.
                Toast.makeText(UserLoginActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
