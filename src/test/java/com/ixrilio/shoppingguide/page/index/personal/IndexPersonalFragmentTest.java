/*
 * Tests the personal page hosted in IndexActivity, logged in as a stub user. It checks the name
 * and saving figures, and an update check that starts one download for a newer version but only
 * shows a toast when the version is current. It also checks the entries that open the footprint
 * screen, web pages, a share chooser and the favourites page. openPersonal sets the activity field
 * that nextStarted reads, so it runs first in each test.
 */
package com.ixrilio.shoppingguide.page.index.personal;

import static com.ixrilio.shoppingguide.StubServerSupport.idleUntil;
import static com.ixrilio.shoppingguide.StubServerSupport.login;
import static com.ixrilio.shoppingguide.StubServerSupport.settle;
import static com.ixrilio.shoppingguide.StubServerSupport.startServer;
import static com.ixrilio.shoppingguide.StubServerSupport.visiblePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.ixrilio.shoppingguide.page.index.aindex.IndexActivity;
import com.ixrilio.shoppingguide.page.index.favorite.IndexCollectFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    /**
     * Builds the index screen, asks it to show the personal page, and waits until that page is
     * visible.
     */
    private IndexPersonalFragment openPersonal() throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.showPage(IndexPersonalFragment.class);
        idleUntil(() -> visiblePage(activity.getSupportFragmentManager(), IndexPersonalFragment.class) != null);
        return visiblePage(activity.getSupportFragmentManager(), IndexPersonalFragment.class);
    }

    /**
     * Polls with peek, which leaves the queue intact, then removes and returns one start, so each
     * call consumes exactly one intent.
     */
    private Intent nextStarted() throws Exception {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @After
    public void tearDown() throws Exception {
        settle();
    }

    @Test
    public void afterLoginThePageShowsTheUsersNameAndSaving() throws Exception {
        login("xiaoming", "123456");
        IndexPersonalFragment personal = openPersonal();
        // The name view becomes visible only after the user data loads, so it is awaited.
        idleUntil(() -> personal.getUserNameView().getVisibility() == View.VISIBLE);
        assertEquals("小明", personal.getUserNameView().getText().toString());
        assertEquals("¥128.50", personal.getSaveMoneyValueView().getText().toString());
        // With a user logged in, the login and register entry is hidden.
        assertEquals(View.GONE, personal.getLoginRegisterView().getVisibility());
    }

    @Test
    public void aNewerVersionStartsADownloadAndTheSameSaysLatest() throws Exception {
        login("xiaoming", "123456");
        IndexPersonalFragment personal = openPersonal();
        // This entry's check finds the newer version 1.1.0 and starts a download whose status text
        // names that version.
        personal.getUpdateOldLayout().performClick();
        idleUntil(() -> personal.getDownloadStatusLayout().getVisibility() == View.VISIBLE);
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request has reached the download manager.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("正在下载 1.1.0", personal.getDownloadStatusView().getText().toString());

        // The other entry's check finds no newer version: it only shows a toast, and the request
        // count stays at 1.
        personal.getUpdateProLayout().performClick();
        idleUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void openPageCodesOpenTheirTargets() throws Exception {
        login("xiaoming", "123456");
        IndexPersonalFragment personal = openPersonal();
        personal.getView().findViewById(R.id.linear_personal_foot).performClick();
        // The footprint entry starts BrowseGoodsActivity directly, while the next two entries open
        // web pages through view intents.
        assertEquals(BrowseGoodsActivity.class.getName(), nextStarted().getComponent().getClassName());

        personal.getView().findViewById(R.id.linear_personal_about_us).performClick();
        Intent about = nextStarted();
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertTrue(about.getDataString().endsWith("/page/about"));

        personal.getView().findViewById(R.id.linear_to_my_car).performClick();
        assertTrue(nextStarted().getDataString().endsWith("/page/cart"));

        personal.getShareLayout().performClick();
        // Sharing starts a chooser whose wrapped share intent carries the share page address at
        // the end of its text.
        Intent chooser = nextStarted();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/page/share"));

        // The favourites entry switches the index screen's page instead of starting an activity,
        // so the test waits for that page to become visible.
        personal.getView().findViewById(R.id.linear_personal_favorite).performClick();
        idleUntil(() -> visiblePage(activity.getSupportFragmentManager(), IndexCollectFragment.class) != null);
    }
}
