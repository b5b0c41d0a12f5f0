/*
 * Gives every item of a RecyclerView the same bottom gap, converting the dp value to pixels once
 * so each layout pass reuses it.
 */
package com.ixrilio.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrilio.shoppingguide.util.common.DensityUtil;

/**
 * 列表条目间距：每个条目下方留出间距。
 * type 是调用处列表的编号（10014 榜单、10016 半价、10018/10023 咚咚抢），各列表间距规则相同。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.space = DensityUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set; RecyclerView zeroes outRect before asking, so the other sides
        // stay 0.
        outRect.bottom = space;
    }
}
