/*
 * Hosts the main tabs in a ViewPager with a hand-built tab bar. Pages and their title strings are
 * added in matching order to two parallel lists, and tab i is tagged with i so clicks and swipes
 * stay in step. All pages are kept alive off screen. An incoming cid extra is saved to
 * CurrentCidStore and flagged through todayPopPending before any page is created. The back key is
 * offered to the current page first.
 */
package com.ixrilio.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.data.cache.CurrentCidStore;
import com.ixrilio.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.ixrilio.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.ixrilio.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.ixrilio.shoppingguide.page.index.home.IndexHomeFragment;
import com.ixrilio.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.ixrilio.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.ixrilio.shoppingguide.ui.activity.base.BaseActivity;
import com.ixrilio.shoppingguide.ui.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：各标签页放在ViewPager里，底部是标签栏。带额外数据 cid 打开时，首页在分类加载后显示该分类。
 */
public class IndexActivity extends BaseActivity {

    /**
     * 有待首页处理的分类弹出请求
     */
    public static boolean todayPopPending;

    /**
     * Holds the Fragment instances in tab order; index i matches pageNames at i and the tag of tab
     * view i.
     */
    private final List<Fragment> pages = new ArrayList<>();
    private final List<Integer> pageNames = new ArrayList<>();
    private HackyViewPager viewPager;
    private LinearLayout tabBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        viewPager = (HackyViewPager) findViewById(R.id.viewpager_index);
        tabBar = (LinearLayout) findViewById(R.id.linear_index_tab_bar);
        String cid = intent.getStringExtra("cid");
        // The extra is handled before the pages are added so the stored cid and the flag are set
        // before any page exists. Without the extra, both keep their previous values.
        if (cid != null) {
            CurrentCidStore.setCid(cid);
            todayPopPending = true;
        }
        addPage(R.string.home_title, IndexHomeFragment.newInstance("home"));
        addPage(R.string.ddq_title, IndexDdqNewFragment.newInstance("ddq"));
        addPage(R.string.nine_title, IndexNineNewFragment.newInstance("nine"));
        addPage(R.string.editor_title, new IndexEditorSayFragment());
        addPage(R.string.collect_title, IndexCollectFragment.newInstance("collect"));
        addPage(R.string.personal_title, IndexPersonalFragment.newInstance("personal"));

        // The limit equals the page count, so every page stays created when off screen; with 6
        // pages, the other 5 stay alive.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        for (int i = 0; i < pages.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(pageNames.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.text_index_tab));
            tab.setTag(i);
            tab.setOnClickListener(this);
            // A zero width with weight 1 gives every tab an equal share of the bar.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes update the tab highlight here, and tab clicks reach this too, because
                // setCurrentItem to a different page also fires onPageSelected.
                selectTab(position);
            }
        });
        // Page 0 is current from the start and onPageSelected does not fire for it, so the first
        // tab is highlighted directly.
        selectTab(0);
    }

    private void addPage(int name, Fragment page) {
        pageNames.add(name);
        pages.add(page);
    }

    /**
     * 显示某一类标签页
     */
    public void showPage(Class<? extends Fragment> pageType) {
        for (int i = 0; i < pages.size(); i++) {
            // Matches by type, including subclasses. If several pages match, the last one wins
            // because the loop does not stop.
            if (pageType.isInstance(pages.get(i))) {
                viewPager.setCurrentItem(i, false);
            }
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag holds the page index set in initView; only tab views are registered with this
        // listener.
        viewPager.setCurrentItem((Integer) v.getTag(), false);
    }

    /**
     * 返回键先交给当前页处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment page = pages.get(viewPager.getCurrentItem());
            // Each page type decides through its own static check. Returning true consumes the
            // press so the default back handling does not run. Any other page type, or a check
            // that returns false, falls through to super.
            if (page instanceof IndexHomeFragment && IndexHomeFragment.handleBackKey(keyCode, event)
                    || page instanceof IndexDdqNewFragment && IndexDdqNewFragment.isNotBackKey(keyCode, event)
                    || page instanceof IndexNineNewFragment && IndexNineNewFragment.isNotBackKey(keyCode, event)
                    || page instanceof IndexPersonalFragment && IndexPersonalFragment.isNotBackKey(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
