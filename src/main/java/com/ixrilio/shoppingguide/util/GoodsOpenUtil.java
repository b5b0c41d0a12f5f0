package com.ixrilio.shoppingguide.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixrilio.shoppingguide.data.db.GuideDatabase;
import com.ixrilio.shoppingguide.model.NormGoodsBean;

/**
 * 点击商品：记入足迹，再打开商品链接
 */
public class GoodsOpenUtil {

    public static void open(Context context, NormGoodsBean goods) {
        GuideDatabase database = new GuideDatabase(context);
        database.recordBrowsed(goods);
        database.close();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(goods.getLink()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
