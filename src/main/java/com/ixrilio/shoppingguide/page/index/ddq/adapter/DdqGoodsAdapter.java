/*
 * Shows the goods of one rush-buy round in a RecyclerView. setData replaces the whole list and
 * records whether the round has begun. onBindViewHolder fills one row from a DdqNewListBean and
 * picks the state text from that single flag, so every row shows the same kind of state. Tapping a
 * row builds a NormGoodsBean from the row's strings and hands it to GoodsOpenUtil.open.
 */
package com.ixrilio.shoppingguide.page.index.ddq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.model.NormGoodsBean;
import com.ixrilio.shoppingguide.network.ApiClient;
import com.ixrilio.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.ixrilio.shoppingguide.util.GoodsOpenUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 咚咚抢一场的商品：图片、标题、价格、券面额、剩余券、销量；未开始的场次显示开抢时间，
 * 已开始的显示抢购状态。点击记入足迹并打开商品。
 */
public class DdqGoodsAdapter extends RecyclerView.Adapter<DdqGoodsAdapter.DdqGoodsHolder> {
    /**
     * The adapter's own copy of the rows; setData clears and refills it, so the caller's list
     * object is never kept.
     */
    private final List<DdqNewListBean> goodsList = new ArrayList<>();
    /**
     * Whether the round has begun; it decides between the buy-state text and the start-time text
     * for every row.
     */
    private boolean started;

    /**
     * A null list leaves the adapter empty. notifyDataSetChanged redraws all rows because the list
     * and the started flag change together.
     */
    public void setData(List<DdqNewListBean> list, boolean roundStarted) {
        goodsList.clear();
        if (list != null) {
            goodsList.addAll(list);
        }
        started = roundStarted;
        notifyDataSetChanged();
    }

    @Override
    public DdqGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DdqGoodsHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ddq_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(DdqGoodsHolder holder, int position) {
        final DdqNewListBean goods = goodsList.get(position);
        final Context context = holder.itemView.getContext();
        holder.title.setText(goods.getTitle());
        holder.price.setText(context.getString(R.string.ddq_price, goods.getPrice()));
        holder.coupon.setText(context.getString(R.string.ddq_coupon, goods.getCoupon_value()));
        holder.couponLeft.setText(context.getString(R.string.ddq_coupon_left, goods.getQuan_over()));
        holder.sales.setText(context.getString(R.string.ddq_sales, goods.getSell_num()));
        if (started) {
            // Once the round has started, a remaining-coupon string of "0" shows sold out and any
            // other value shows the buy text.
            holder.state.setText("0".equals(goods.getQuan_over()) ? R.string.ddq_sold_out : R.string.ddq_buy);
        } else {
            // The start time is multiplied by 1000 because Date takes milliseconds, so 3600
            // becomes 3600000 ms and is shown as hour:minute in the device's default locale.
            String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(goods.getStart_time() * 1000));
            holder.state.setText(context.getString(R.string.ddq_start_time, time));
        }
        Glide.with(context).load(goods.getImage()).into(holder.pic);
        // The listener is set again on every bind, so a recycled row opens the goods it shows now,
        // not the goods it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Price, coupon value and sales are parsed from their strings into numbers, and
                // the item link is built from the goods id.
                GoodsOpenUtil.open(context, new NormGoodsBean(goods.getGoods_id(), goods.getTitle(), goods.getImage(),
                        Double.parseDouble(goods.getPrice()), Double.parseDouble(goods.getCoupon_value()),
                        Integer.parseInt(goods.getSell_num()), ApiClient.itemUrl(goods.getGoods_id())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class DdqGoodsHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;
        final TextView coupon;
        final TextView couponLeft;
        final TextView sales;
        final TextView state;

        /**
         * Every child view is looked up once here, so each bind only sets values.
         */
        DdqGoodsHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            couponLeft = (TextView) itemView.findViewById(R.id.tv_goods_coupon_left);
            sales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
            state = (TextView) itemView.findViewById(R.id.tv_ddq_state);
        }
    }
}
