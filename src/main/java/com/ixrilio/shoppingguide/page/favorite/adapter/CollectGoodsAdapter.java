/*
 * Shows favorite goods and tracks which ones are ticked by goods ID in a set, so selection
 * survives rebinding and list refreshes without depending on positions. CollectPresenterImpl feeds
 * it data, switches manage mode, bulk-selects and later removes deleted IDs. Every change redraws
 * the whole list with notifyDataSetChanged. Outside manage mode, tapping an item opens it; inside
 * manage mode, tapping flips its tick.
 */
package com.ixrilio.shoppingguide.page.favorite.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.ixrilio.shoppingguide.ui.adapter.GoodsListAdapter;
import com.ixrilio.shoppingguide.util.GoodsOpenUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 收藏列表：失效的商品带标记；管理时每项前有勾选框，点击勾选，否则点击打开商品
 */
public class CollectGoodsAdapter extends RecyclerView.Adapter<CollectGoodsAdapter.CollectHolder> {
    /**
     * setData copies into this list, so later changes to the caller's list do not affect what is
     * shown.
     */
    private final List<CollectGoodsBean> goodsList = new ArrayList<>();
    /**
     * Holds the ticked goods IDs. setData and remove keep it a subset of the IDs in goodsList.
     */
    private final Set<String> selected = new HashSet<>();
    private boolean managing;

    /**
     * 新的列表；仍在列表里的商品保持勾选
     */
    public void setData(List<CollectGoodsBean> list) {
        goodsList.clear();
        goodsList.addAll(list);
        Set<String> ids = new HashSet<>();
        for (CollectGoodsBean collect : list) {
            ids.add(collect.getGoods().getId());
        }
        // Drops ticks for goods no longer present. For example, ticked {a, b} with a new list [b,
        // c] leaves {b}.
        selected.retainAll(ids);
        notifyDataSetChanged();
    }

    public void setManaging(boolean managing) {
        this.managing = managing;
        // Entering or leaving manage mode always starts with nothing ticked.
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * 勾选全部（onlyInvalid 为 true 时只勾选失效的），或全部取消（select 为 false）
     */
    public void select(boolean select, boolean onlyInvalid) {
        selected.clear();
        for (CollectGoodsBean collect : goodsList) {
            // select true with onlyInvalid false ticks everything, and with onlyInvalid true ticks
            // only expired goods. select false leaves the set empty because it was cleared above.
            if (select && (!onlyInvalid || collect.isExpired())) {
                selected.add(collect.getGoods().getId());
            }
        }
        notifyDataSetChanged();
    }

    public Set<String> getSelectedIds() {
        // Returns a copy, so the caller can hold it across an asynchronous delete while ticks keep
        // changing.
        return new HashSet<>(selected);
    }

    public int getInvalidCount() {
        int count = 0;
        for (CollectGoodsBean collect : goodsList) {
            count += collect.isExpired() ? 1 : 0;
        }
        return count;
    }

    public void remove(Set<String> ids) {
        for (Iterator<CollectGoodsBean> it = goodsList.iterator(); it.hasNext(); ) {
            if (ids.contains(it.next().getGoods().getId())) {
                it.remove();
            }
        }
        // Removed IDs are also unticked so the selection stays within the list.
        selected.removeAll(ids);
        notifyDataSetChanged();
    }

    @Override
    public CollectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final CollectHolder holder, int position) {
        final CollectGoodsBean collect = goodsList.get(position);
        // A new listener is set on every bind, so the captured ID and goods always belong to the
        // item currently bound to this holder.
        final String id = collect.getGoods().getId();
        holder.show(collect.getGoods());
        holder.invalid.setVisibility(collect.isExpired() ? View.VISIBLE : View.GONE);
        holder.checkBox.setVisibility(managing ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(selected.contains(id));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!managing) {
                    GoodsOpenUtil.open(v.getContext(), collect.getGoods());
                } else if (!selected.remove(id)) {
                    selected.add(id);
                }
                // Only this row's checkbox is refreshed; no other view is told about single-item
                // ticks.
                holder.checkBox.setChecked(selected.contains(id));
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Extends the shared goods holder, whose show fills the common goods fields, with the manage
     * checkbox and the expired marker.
     */
    static class CollectHolder extends GoodsListAdapter.GoodsViewHolder {
        final CheckBox checkBox;
        final View invalid;

        CollectHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cbx_collect_goods);
            invalid = itemView.findViewById(R.id.tv_collect_goods_invalid);
        }
    }
}
