/*
 * Lists locally stored browsed goods newest first, reloading in onResume so returning from a goods
 * page shows the latest browse at the top. The database helper is opened and closed for each read,
 * and the empty text appears only when nothing is stored.
 */
package com.ixrilio.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.data.db.GuideDatabase;
import com.ixrilio.shoppingguide.model.NormGoodsBean;
import com.ixrilio.shoppingguide.ui.activity.base.BaseActivity;
import com.ixrilio.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.List;

/**
 * 我的足迹：浏览过的商品，最近的在前；点击再次打开
 */
public class BrowseGoodsActivity extends BaseActivity {
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_goods;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_browse_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new helper is created on each resume and closed right after the read, so no database
        // connection is held while the page is idle; the read runs on the main thread.
        GuideDatabase database = new GuideDatabase(this);
        List<NormGoodsBean> browsed = database.listBrowsed();
        database.close();
        adapter.setData(browsed);
        findViewById(R.id.tv_browse_empty).setVisibility(browsed.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener in initView.
        if (v.getId() == R.id.linear_left_back) {
            finish();
        }
    }
}
