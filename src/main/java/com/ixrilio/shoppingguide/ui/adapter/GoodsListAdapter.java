/*
 * Binds goods items into a RecyclerView. It keeps its own list, and setData replaces or addData
 * extends that list before a full refresh. Each item shows a picture, title, price, coupon amount
 * and sales count, and a tap passes the item to GoodsOpenUtil.open.
 */
package com.ixrilio.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.model.NormGoodsBean;
import com.ixrilio.shoppingguide.util.GoodsOpenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表：图片、标题、券后价、券面额、销量；点击记入足迹并打开商品
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {
    /**
     * The adapter owns this list; callers' lists are copied in, never stored.
     */
    private final List<NormGoodsBean> goodsList = new ArrayList<>();

    public void setData(List<NormGoodsBean> list) {
        // Clearing first and reusing addData makes setData(null) leave the list empty rather than
        // keeping old items.
        goodsList.clear();
        addData(list);
    }

    public void addData(List<NormGoodsBean> list) {
        // A null page adds nothing, but the refresh still runs so the view matches the list.
        if (list != null) {
            goodsList.addAll(list);
        }
        // Every change triggers a full refresh, not a range insert.
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        // The item and its view are captured per bind, so a recycled row opens the goods it
        // currently shows.
        final NormGoodsBean goods = goodsList.get(position);
        final View itemView = holder.itemView;
        holder.show(goods);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsOpenUtil.open(itemView.getContext(), goods);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * 一件商品的视图（布局 item_goods_list）
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;
        final TextView coupon;
        final TextView sales;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            sales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
        }

        /**
         * Fills every field from the item, so a recycled view shows no data left from a previous
         * item.
         */
        public void show(NormGoodsBean goods) {
            title.setText(goods.getTitle());
            // Price, coupon and sales are formatted through string resources, each receiving the
            // raw value.
            price.setText(itemView.getContext().getString(R.string.goods_price, goods.getPrice()));
            coupon.setText(itemView.getContext().getString(R.string.goods_coupon, goods.getCoupon_value()));
            // A coupon value of 0 or less hides the badge. INVISIBLE keeps its space, so rows stay
            // aligned.
            coupon.setVisibility(goods.getCoupon_value() > 0 ? View.VISIBLE : View.INVISIBLE);
            sales.setText(itemView.getContext().getString(R.string.goods_sales, goods.getSales()));
            // Glide loads the picture asynchronously into the image view.
            Glide.with(itemView.getContext()).load(goods.getPic()).into(pic);
        }
    }
}
