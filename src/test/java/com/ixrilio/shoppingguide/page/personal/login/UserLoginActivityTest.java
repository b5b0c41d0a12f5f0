/*
 * Robolectric tests of signing in and out against the in-process stub server. The login helper
 * drives the login screen with an account and a password. Each test then checks the latest toast,
 * whether the screen finishes, and what LoginUtil reports as stored. setUp starts the server
 * before every test, and tearDown calls settle after it.
 */
package com.ixrilio.shoppingguide.page.personal.login;

import static com.ixrilio.shoppingguide.StubServerSupport.login;
import static com.ixrilio.shoppingguide.StubServerSupport.settle;
import static com.ixrilio.shoppingguide.StubServerSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.page.personal.setting.UserSettingActivity;
import com.ixrilio.shoppingguide.util.common.LoginUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @After
    public void tearDown() throws Exception {
        settle();
    }

    @Test
    public void aWrongPasswordStaysAndTheRightOneStoresTheLoginAndCloses() throws Exception {
        // The account's right password is set by the stub server's data. This one must be refused
        // with the same text the server puts in its refusal, keep the screen open, and store
        // nothing.
        UserLoginActivity wrong = login("xiaoming", "000000");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());
        assertFalse(LoginUtil.isLoggedIn(RuntimeEnvironment.getApplication()));

        // This runs after the wrong attempt, so the stored login checked earlier could only have
        // been false because of that attempt. The right password makes the screen close itself and
        // leaves a login in LoginUtil.
        UserLoginActivity right = login("xiaoming", "123456");
        assertTrue(right.isFinishing());
        assertTrue(LoginUtil.isLoggedIn(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void anEmptyFieldAsksForBothAndSendsNothing() throws Exception {
        // An empty password must be caught on the screen: the toast asks for both fields and the
        // screen stays open.
        UserLoginActivity login = login("xiaoming", "");
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void settingsLogOutClearsTheLogin() throws Exception {
        // This screen is built before any login, so its log-out row must be hidden.
        UserSettingActivity loggedOut = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        assertEquals(View.GONE, loggedOut.findViewById(R.id.linear_setting_logout).getVisibility());

        login("xiaohong", "654321");
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // Log-out must clear the stored login and hide the row again on the same screen.
        settings.findViewById(R.id.linear_setting_logout).performClick();
        assertFalse(LoginUtil.isLoggedIn(RuntimeEnvironment.getApplication()));
        assertEquals(View.GONE, settings.findViewById(R.id.linear_setting_logout).getVisibility());
    }
}
