/*
 * Stores cart items in the local SQLite table tb_cart created by DatabaseHelper. Each method opens
 * the database from its own helper, runs one read, insert or delete, and closes it again, so no
 * connection is held between calls. addCart writes more columns than getCarts reads back.
 * price_format, total_money, score, total_score, delivery_notice_id and is_arrival are stored but
 * not loaded into the returned Cart objects.
 */
package com.zalvedex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalvedex.vo.Cart;

import java.util.ArrayList;

public final class CartDao {

    private Context context;
    private DatabaseHelper dbHelper;
    String tag = "CartDao";
    public CartDao(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(this.context);
    }

    /**
     * Builds one Cart per row. For an empty table, moveToFirst fails and isAfterLast is already
     * true, so an empty list is returned.
     */
    public final ArrayList<Cart> getCarts() {
        ArrayList<Cart> carts = new ArrayList<Cart>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from tb_cart", null);
        // Column indexes are looked up once before the loop. getColumnIndex returns -1 for a
        // column that is not in the result.
        int cidIndex=cursor.getColumnIndex("id");
        int goods_idIndex=cursor.getColumnIndex("goods_id");
        int nameIndex=cursor.getColumnIndex("name");
        int numIndex=cursor.getColumnIndex("num");
        int priceIndex=cursor.getColumnIndex("price");
        int store_idIndex=cursor.getColumnIndex("store_id");
        int store_nameIndex=cursor.getColumnIndex("store_name");
        int store_iconIndex=cursor.getColumnIndex("store_icon");
        int addressIndex=cursor.getColumnIndex("address");
        int open_timeIndex=cursor.getColumnIndex("open_time");
        int telIndex=cursor.getColumnIndex("tel");
        int contactIndex=cursor.getColumnIndex("contact");
        int imageIndex=cursor.getColumnIndex("image");
        int attr_contentIndex=cursor.getColumnIndex("attr_content");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Cart cart = new Cart();
            cart.setId(cursor.getInt(cidIndex));
            cart.setGoods_id(cursor.getInt(goods_idIndex));
            cart.setName(cursor.getString(nameIndex));
            cart.setNum(cursor.getInt(numIndex));
            // The price column is declared varchar, and getFloat relies on SQLite converting
            // stored text, so "12.5" reads back as 12.5f.
            cart.setPrice(cursor.getFloat(priceIndex));
            cart.setStore_id(cursor.getInt(store_idIndex));
            cart.setStore_name(cursor.getString(store_nameIndex));
            cart.setImage(cursor.getString(imageIndex));
            // The attr_content column fills the attr_id field, the reverse of addCart, which
            // stores getAttr_id into attr_content.
            cart.setAttr_id(cursor.getString(attr_contentIndex));
            cart.setStore_icon(cursor.getString(store_iconIndex));
            cart.setAddress(cursor.getString(addressIndex));
            cart.setOpen_time(cursor.getString(open_timeIndex));
            cart.setTel(cursor.getString(telIndex));
            cart.setContact(cursor.getString(contactIndex));
            carts.add(cart);
            cursor.moveToNext();
        }
        // The cursor must be closed before the database it came from.
        cursor.close();
        db.close();
        return carts;
    }

    /**
     * Matches the autoincrement id assigned on insert, so cart_id has to come from a Cart returned
     * by getCarts. If no row matches, nothing is deleted.
     */
    public final void deleteCart(int cart_id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL(
                "delete from tb_cart where id ="
                        + String.valueOf(cart_id));
        db.close();
    }

    /**
     * No id is put, so SQLite assigns the next autoincrement key. Every call adds a new row, and a
     * second add of the same goods_id is not merged with the first.
     */
    public final void addCart(Cart cart) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cvalues = new ContentValues();
        cvalues.put("goods_id",cart.getGoods_id());
        cvalues.put("name",cart.getName());
        cvalues.put("num",cart.getNum());
        cvalues.put("price",cart.getPrice());
        cvalues.put("price_format",cart.getPrice_format());
        cvalues.put("total_money",cart.getTotal_money());
        cvalues.put("score",cart.getScore());
        cvalues.put("total_score",cart.getTotal_score());
        cvalues.put("attr_content",cart.getAttr_id());
        cvalues.put("delivery_notice_id",cart.getDelivery_notice_id());
        cvalues.put("is_arrival",cart.getIs_arrival());
        cvalues.put("store_id",cart.getStore_id() );
        cvalues.put("store_name",cart.getStore_name() );
        cvalues.put("store_icon",cart.getStore_icon() );
        cvalues.put("address",cart.getAddress() );
        cvalues.put("open_time",cart.getOpen_time() );
        cvalues.put("tel",cart.getTel() );
        cvalues.put("contact",cart.getContact() );
        cvalues.put("image",cart.getImage() );
        // The row id or -1 returned by insert is not checked, so a failed insert goes unnoticed by
        // the caller.
        db.insert("tb_cart", null, cvalues);
        db.close();
    }

}
