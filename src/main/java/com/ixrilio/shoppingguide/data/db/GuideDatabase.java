/*
 * Keeps two local SQLite tables, browsed goods and search words, each keyed by its natural ID.
 * Writing the same goods ID or keyword again replaces the old row and refreshes its timestamp
 * instead of adding a duplicate. Reads return rows newest first as plain lists. Each method opens
 * the database itself through the helper, so callers only need to close the helper when they are
 * done, as BrowseGoodsActivity does.
 */
package com.ixrilio.shoppingguide.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixrilio.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库：浏览过的商品（足迹）和搜索历史
 */
public class GuideDatabase extends SQLiteOpenHelper {
    private static final String NAME = "shopping_guide.db";
    /**
     * onCreate runs only when the database file does not exist yet, so a changed schema reaches
     * existing installs only through a higher VERSION and onUpgrade.
     */
    private static final int VERSION = 1;
    static final String TABLE_BROWSE = "browse_goods";
    static final String TABLE_SEARCH = "search_history";

    public GuideDatabase(Context context) {
        // The helper keeps the application context rather than the caller's, so it does not hold
        // on to an activity.
        super(context.getApplicationContext(), NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_BROWSE + " (goods_id TEXT PRIMARY KEY, title TEXT, pic TEXT,"
                + " price REAL, coupon_value REAL, sales INTEGER, link TEXT, browse_time INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_SEARCH + " (keyword TEXT PRIMARY KEY, search_time INTEGER)");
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
        values.put("coupon_value", goods.getCoupon_value());
        values.put("sales", goods.getSales());
        values.put("link", goods.getLink());
        values.put("browse_time", System.currentTimeMillis());
        // CONFLICT_REPLACE deletes any existing row with the same goods_id and inserts the new
        // one. A second browse therefore moves the goods to the top with a fresh browse_time and
        // its current details.
        getWritableDatabase().insertWithOnConflict(TABLE_BROWSE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 浏览过的商品，最近浏览的在前
     */
    public List<NormGoodsBean> listBrowsed() {
        List<NormGoodsBean> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_BROWSE, new String[]{"goods_id", "title", "pic", "price",
                "coupon_value", "sales", "link"}, null, null, null, null, "browse_time DESC, rowid DESC");
        while (cursor.moveToNext()) {
            // The column indexes follow the projection order above. Adding or reordering columns
            // there must be matched here and in the constructor's argument order.
            list.add(new NormGoodsBean(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getDouble(3), cursor.getDouble(4), cursor.getInt(5), cursor.getString(6)));
        }
        cursor.close();
        return list;
    }

    /**
     * 记下搜索词，再次搜索时更新时间
     */
    public void saveSearchWord(String keyword) {
        ContentValues values = new ContentValues();
        values.put("keyword", keyword);
        values.put("search_time", System.currentTimeMillis());
        // This follows the same replace rule as recordBrowsed: repeating a keyword refreshes its
        // time instead of adding a second row, which keeps the history free of duplicates.
        getWritableDatabase().insertWithOnConflict(TABLE_SEARCH, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 搜索历史，最近的在前，不重复
     */
    public List<String> listSearchWords() {
        List<String> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_SEARCH, new String[]{"keyword"}, null, null, null, null,
                "search_time DESC, rowid DESC");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    public void clearSearchWords() {
        // Deletes every row from search_history; browsed goods are left untouched.
        getWritableDatabase().delete(TABLE_SEARCH, null, null);
    }
}
