/*
 * Tests the favourites page hosted in IndexActivity against a stub server. When logged out, the
 * page shows a login prompt and opens the login screen only once on its own. Logged in as a stub
 * user, it lists that user's favourites, deletes a selected one from both the list and the server,
 * and can select exactly the expired items. login is called before openFavourites so that the page
 * loads as that user, and tearDown settles pending work after each test.
 */
package com.ixrilio.shoppingguide.page.index.favorite;

import static com.ixrilio.shoppingguide.StubServerSupport.idleUntil;
import static com.ixrilio.shoppingguide.StubServerSupport.itemTexts;
import static com.ixrilio.shoppingguide.StubServerSupport.login;
import static com.ixrilio.shoppingguide.StubServerSupport.settle;
import static com.ixrilio.shoppingguide.StubServerSupport.startServer;
import static com.ixrilio.shoppingguide.StubServerSupport.visiblePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.page.index.aindex.IndexActivity;
import com.ixrilio.shoppingguide.page.index.home.IndexHomeFragment;
import com.ixrilio.shoppingguide.page.personal.login.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {
    /**
     * Set by openFavourites; the tests read started activities from it.
     */
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    /**
     * Builds a fresh index screen, asks it to show the favourites page, and waits until that page
     * is the visible one.
     */
    private IndexCollectFragment openFavourites() throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.showPage(IndexCollectFragment.class);
        idleUntil(() -> visiblePage(activity.getSupportFragmentManager(), IndexCollectFragment.class) != null);
        return visiblePage(activity.getSupportFragmentManager(), IndexCollectFragment.class);
    }

    @After
    public void tearDown() throws Exception {
        settle();
    }

    @Test
    public void loggedOutShowsTheLoginViewAndRedirectsOnce() throws Exception {
        IndexCollectFragment favourites = openFavourites();
        assertEquals(View.VISIBLE, favourites.getNotLoginLayout().getVisibility());
        // Showing the page while logged out starts the login screen before any tap.
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The login button starts the login screen again.
        favourites.getNotLoginLayout().findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Switching away and back must not start the login screen a second time; a null from
        // getNextStartedActivity proves there was no further start.
        activity.showPage(IndexHomeFragment.class);
        activity.showPage(IndexCollectFragment.class);
        idleUntil(() -> favourites.getUserVisibleHint());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSelectedFavouriteIsDeletedOnTheServerAndFromTheList() throws Exception {
        login("xiaohong", "654321");
        IndexCollectFragment favourites = openFavourites();
        RecyclerView list = favourites.getRecyclerGoodsList();
        // This stub user has three favourites, and the count label must show the same number.
        idleUntil(() -> list.getChildCount() == 3);
        assertEquals("3", favourites.getAllNumText().getText().toString());

        // Manage mode shows the delete bar; in this mode a row tap selects the row for deletion.
        favourites.getCollectManageLayout().performClick();
        assertEquals(View.VISIBLE, favourites.getCollectDeleteLayout().getVisibility());
        String removed = itemTexts(list, R.id.tv_goods_title).get(0);
        list.getChildAt(0).performClick();
        favourites.getCollectDeleteLayout().performClick();
        // The adapter drops to two items locally after the delete.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);

        // A refresh reloads from the server, so the removed title staying absent shows that the
        // delete reached the server and not only the list.
        favourites.onRefresh();
        idleUntil(() -> list.getChildCount() == 2 && !itemTexts(list, R.id.tv_goods_title).contains(removed));
    }

    @Test
    public void selectInvalidPicksOnlyTheExpiredGoods() throws Exception {
        login("xiaoming", "123456");
        IndexCollectFragment favourites = openFavourites();
        RecyclerView list = favourites.getRecyclerGoodsList();
        // This user has four favourites, two of which the invalid count reports as expired.
        idleUntil(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0);
        assertEquals("2", favourites.getInvalidNumText().getText().toString());

        favourites.getCollectManageLayout().performClick();
        // The invalid checkbox selects all expired favourites in one step.
        favourites.getInvalidCheckboxLayout().performClick();
        // the list shows the new selection on its next frame
        idleUntil(() -> checkedMatchesExpired(list));
    }

    /** Each shown item is checked exactly when it is marked expired, and some item is checked. */
    private static boolean checkedMatchesExpired(RecyclerView list) {
        boolean anyChecked = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            boolean expired = item.findViewById(R.id.tv_collect_goods_invalid).getVisibility() == View.VISIBLE;
            boolean checked = ((CheckBox) item.findViewById(R.id.cbx_collect_goods)).isChecked();
            // Fails at the first row whose checkbox differs from its expired marker.
            if (expired != checked) {
                return false;
            }
            anyChecked |= checked;
        }
        // An empty or all-unchecked list gives false, so the wait keeps polling until the
        // selection has been drawn.
        return anyChecked;
    }
}
