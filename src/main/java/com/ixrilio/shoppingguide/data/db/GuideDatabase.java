package com.ixrilio.shoppingguide.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixrilio.shoppingguide.model.NormGoodsBean;

/**
 * 本地数据库：浏览过的商品（足迹）
 */
public class GuideDatabase extends SQLiteOpenHelper {
    private static final String NAME = "shopping_guide.db";
    private static final int VERSION = 1;
    static final String TABLE_BROWSE = "browse_goods";

    public GuideDatabase(Context context) {
        super(context.getApplicationContext(), NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_BROWSE + " (goods_id TEXT PRIMARY KEY, title TEXT, pic TEXT,"
                + " price REAL, org_price REAL, coupon_value REAL, sales INTEGER, link TEXT, browse_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 记下浏览过的商品，再次浏览时更新浏览时间
     */
    public void recordBrowsed(NormGoodsBean goods) {
        ContentValues values = new ContentValues();
        values.put("goods_id", goods.getId());
        values.put("title", goods.getTitle());
        values.put("pic", goods.getPic());
        values.put("price", goods.getPrice());
        values.put("org_price", goods.getOrg_price());
        values.put("coupon_value", goods.getCoupon_value());
        values.put("sales", goods.getSales());
        values.put("link", goods.getLink());
        values.put("browse_time", System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict(TABLE_BROWSE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
