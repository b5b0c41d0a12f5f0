package com.ixrilio.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.dataoke.shoppingguide.app741641.R;

import com.ixrilio.shoppingguide.page.personal.login.UserLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Starts the stand-in server on the port of api_base_url and waits for replies on the main Looper.
 */
public final class StubServerSupport {

    private StubServerSupport() {
    }

    public static StubServer startServer() throws Exception {
        return StubServer.startOnce(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
    }

    /**
     * Logs in through the login screen and waits until the login is stored.
     */
    public static UserLoginActivity login(String account, String password) throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.edt_login_account)).setText(account);
        ((android.widget.EditText) login.findViewById(R.id.edt_login_password)).setText(password);
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(() -> login.isFinishing() || org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
        return login;
    }

    /**
     * The page of the given type that the user sees in manager, or null.
     */
    public static <T extends Fragment> T visiblePage(FragmentManager manager, Class<T> type) {
        if (manager.getFragments() == null) {
            return null;
        }
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getUserVisibleHint()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * The text of the view textId in each item that list shows, top first.
     */
    public static List<String> itemTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * Runs the main Looper until the server has been quiet for a while and the replies are handled,
     * so that no late reply runs while the next test starts.
     */
    public static void settle() throws Exception {
        StubServer server = startServer();
        idleUntil(() -> server.quietFor(500) && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Runs the main Looper until condition holds (replies arrive from the network threads).
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in time");
            }
            Thread.sleep(20);
        }
    }
}
