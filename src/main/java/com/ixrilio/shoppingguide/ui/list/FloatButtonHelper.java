/*
 * Controls a floating button shared across lists. It listens to one RecyclerView's scrolling:
 * while moving it shows the last visible position over the total, and when the list stops it shows
 * the back-to-top view. The button is shown only once the first item has scrolled off. setTotal
 * stores the total count, and setPosition refreshes the texts and re-points the back-to-top tap at
 * this list.
 */
package com.ixrilio.shoppingguide.ui.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * 列表的悬浮按钮：列表离开第一条后显示；滑动时显示位置（当前/总数），停下时显示回到顶部，
 * 点击回到第一条。
 */
public class FloatButtonHelper {
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final View floatButton;
    private final View numLayout;
    private final TextView currentText;
    private final TextView totalText;
    private final View toTopLayout;
    /**
     * Kept so that setPosition can rewrite the total text, which another list sharing the button
     * may have changed.
     */
    private int total;

    public FloatButtonHelper(RecyclerView recyclerView, LinearLayoutManager layoutManager, View floatButton,
                             View numLayout, TextView currentText, TextView totalText, View toTopLayout) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.floatButton = floatButton;
        this.numLayout = numLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTopLayout = toTopLayout;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Moving shows the number panel and hides back-to-top; stopping does the reverse,
                // so exactly one of the two shows.
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                FloatButtonHelper.this.numLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
                FloatButtonHelper.this.toTopLayout.setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The last visible index is 0-based, so +1 gives a 1-based count: if item 9 is the
                // last on screen, the text reads 10.
                setPosition(FloatButtonHelper.this.layoutManager.findLastVisibleItemPosition() + 1);
            }
        });
    }

    public void setTotal(int total) {
        this.total = total;
        totalText.setText(String.valueOf(total));
    }

    /**
     * 显示当前位置；悬浮按钮（几页共用）此后由这个列表使用
     */
    public void setPosition(int position) {
        currentText.setText(String.valueOf(position));
        totalText.setText(String.valueOf(total));
        // The button stays hidden while the first item is on screen: first visible index 0 gives
        // GONE, and any later index gives VISIBLE.
        floatButton.setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
        // The listener is replaced on every call, so whichever list scrolled last owns the
        // back-to-top tap.
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps without animation and hides the button right away, since the top has been
                // reached.
                recyclerView.scrollToPosition(0);
                floatButton.setVisibility(View.GONE);
            }
        });
    }
}
