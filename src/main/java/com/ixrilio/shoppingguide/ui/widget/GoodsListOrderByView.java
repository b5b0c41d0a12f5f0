package com.ixrilio.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app741641.R;

/**
 * 商品排序栏：默认、销量、价格（从低到高）、最新；选中的一项高亮并通知监听
 */
public class GoodsListOrderByView extends LinearLayout {
    public static final int SORT_DEFAULT = 0;
    public static final int SORT_SALES = 1;
    public static final int SORT_PRICE = 2;
    public static final int SORT_NEWEST = 3;

    public interface OnOrderChangedListener {
        void onOrderChanged(int sort);
    }

    private OnOrderChangedListener listener;
    private int sort = SORT_DEFAULT;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int[] names = {R.string.order_default, R.string.order_sales, R.string.order_price, R.string.order_newest};
        for (int i = 0; i < names.length; i++) {
            final int order = i;
            TextView item = new TextView(context);
            item.setText(names[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(getResources().getColorStateList(R.color.text_index_tab));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(order);
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        getChildAt(SORT_DEFAULT).setSelected(true);
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    public int getSort() {
        return sort;
    }

    private void select(int order) {
        sort = order;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == order);
        }
        if (listener != null) {
            listener.onOrderChanged(order);
        }
    }
}
