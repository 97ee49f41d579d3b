/*
 * Stores shopping-cart rows in the SQLite table tb_cart through CartDbHelper, and turns them back
 * into Cart objects, quantity totals or summary maps of total price and quantity. Each query or
 * write method opens its own database handle, runs its statement, and closes the cursor and
 * database before returning, so no connection is kept between calls. The write paths (saveCart,
 * upsertCart, updateGoodsNum, setGoodsNum) first call getGoodsNum or hasGoods, which open and
 * close a readable handle themselves, and only then open a writable one. Queries limited to the
 * current user read UserSession.quanId at call time; lookups by goods, row id, store or category
 * do not filter on it. splitIds and placeholders turn a comma-separated id string into bound '?'
 * parameters.
 */
package com.zalvedex.mtools.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalvedex.utils.Logger;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;

import java.util.ArrayList;
import java.util.HashMap;

public class CartDao {
    String      TAG = "CartDao";
    /**
     * Kept only so the constructor can build dbHelper.
     */
    private Context       context;
    /**
     * Shared by every method as the source of a fresh database handle; it is set once in the
     * constructor and not reassigned in this class.
     */
    private CartDbHelper  dbHelper;

    public CartDao(Context c) {
        this.context = c;
        // Only the helper is created here; no database is opened until a method runs.
        dbHelper     = new CartDbHelper(context, null);
    }

    /**
     *
     * 获取购物车的总价格和商品数量
     */
    public HashMap<String, String> getCartSummary() {
        // Totals only the rows of the current quan_id. UserSession.quanId is concatenated into the
        // SQL text, so its value at the moment of the call decides which rows count.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor =
            db.rawQuery("select  sum(num) as num," + "sum(num*price) as totalprice"
                        + " from tb_cart where quan_id=" + UserSession.quanId, null);
        int  ptotalprice = cursor.getColumnIndex("totalprice");
        int  pgoodnum    = cursor.getColumnIndex("num");
        HashMap<String, String> info = new HashMap<String, String>();
        // These defaults are what callers get when no row is read. A SQL sum over no matching rows
        // yields NULL, and the loop maps that back to the same strings.
        info.put("totalprice", "0.00");
        info.put("num", "0");
        cursor.moveToFirst();

        // An aggregate without group by returns exactly one row, so this loop body runs once. E.g.
        // rows (num 2, price 3.5) and (num 1, price 10) give num 3 and totalprice 17.
        while (!cursor.isAfterLast()) {
            // Each key is checked on its own, so callers always receive non-null strings.
            if (cursor.getString(ptotalprice) == null) {
                info.put("totalprice", "0.00");
            } else {
                info.put("totalprice", cursor.getString(ptotalprice));
            }

            if (cursor.getString(pgoodnum) == null) {
                info.put("num", "0");
            } else {
                info.put("num", cursor.getString(pgoodnum));
            }

            cursor.moveToNext();
        }

        cursor.close();
        db.close();
        return info;
    }

    /**
     * 根据Id列表获取统计信息
     *
     * @param ids
     * @return 总价格和商品数量
     */
    public HashMap<String, String> getSummaryByIds(String ids) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The id string is split into separate bound arguments, and placeholders emits one '?' per
        // argument so the counts always match. E.g. "4,7" becomes args {"4","7"} and the clause id
        // in(?,?).
        String[] idArgs = splitIds(ids);
        Cursor cursor =
            db.rawQuery("select  sum(num) as num," + "sum(num*price) as totalprice"
                        + " from tb_cart where id in(" + placeholders(idArgs.length) + ")  and quan_id="
                        + UserSession.quanId, idArgs);
        int  ptotalprice = cursor.getColumnIndex("totalprice");
        int  pgoodnum    = cursor.getColumnIndex("num");
        HashMap<String, String> info = new HashMap<String, String>();
        info.put("totalprice", "0.00");
        info.put("num", "0");
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            // Values are copied even when null; the check after the loop resets them.
            info.put("totalprice", cursor.getString(ptotalprice));
            info.put("num", cursor.getString(pgoodnum));
            cursor.moveToNext();
        }

        // When none of the given ids exists for this quan_id, sum returns NULL and both keys would
        // hold null. Either one being null restores both defaults together.
        if ((info.get("num") == null) || (info.get("totalprice") == null)) {
            info.put("totalprice", "0.00");
            info.put("num", "0");
        }

        cursor.close();
        db.close();
        return info;
    }

    /**
     * 保存商品到购物车，已存在则累加数量
     *
     * @param cart
     */
    public void saveCart(Cart cart) {
        // Despite its name, id holds the stored quantity returned by getGoodsNum(int), or 0 when
        // the goods is absent. It is read before the update so the new quantity can be added to
        // it.
        int id = getGoodsNum(cart.getGoods_id());

        // hasGoods picks the branch by row existence rather than by quantity, so a stored row
        // whose num is 0 is updated instead of being inserted a second time.
        if (hasGoods(cart.getGoods_id())) {
            SQLiteDatabase    db     = dbHelper.getWritableDatabase();
            ContentValues     values = new ContentValues();
            values.put("name", cart.getName());
            // Adds the incoming quantity to the stored one; e.g. stored 2 plus cart.getNum() 3
            // writes 5.
            values.put("num", cart.getNum() + id);
            values.put("price", cart.getPrice());
            values.put("price_format", cart.getPrice_format());
            values.put("total_money", cart.getTotal_money());
            values.put("score", cart.getScore());
            values.put("total_score", cart.getTotal_score());
            // The attr_content column is filled from getAttr_id, and the list methods read it back
            // through setAttr_id.
            values.put("attr_content", cart.getAttr_id());
            values.put("delivery_notice_id", cart.getDelivery_notice_id());
            values.put("is_arrival", cart.getIs_arrival());
            values.put("is_delivery", cart.getIs_delivery());
            values.put("store_id", cart.getStore_id());
            values.put("store_name", cart.getStore_name());
            values.put("store_icon", cart.getStore_icon());
            values.put("address", cart.getAddress());
            values.put("open_time", cart.getOpen_time());
            values.put("tel", cart.getTel());
            values.put("contact", cart.getContact());
            values.put("image", cart.getImage());
            values.put("quan_id", cart.getQuan_id());
            values.put("categoryId", cart.getCategoryId());
            values.put("stock", cart.getStock());
            // Matches on goods_id alone, so every row with that goods_id is rewritten, whatever
            // its quan_id. goods_id is not in values and stays as it is.
            db.update("tb_cart", values, "goods_id=?",
                      new String[] { String.valueOf(cart.getGoods_id()) });
            db.close();
        } else {
            // First save of this goods: a new row is inserted with goods_id and the incoming
            // quantity unchanged.
            SQLiteDatabase    db     = dbHelper.getWritableDatabase();
            ContentValues     values = new ContentValues();
            values.put("goods_id", cart.getGoods_id());
            values.put("name", cart.getName());
            values.put("num", cart.getNum());
            values.put("price", cart.getPrice());
            values.put("price_format", cart.getPrice_format());
            values.put("is_delivery", cart.getIs_delivery());
            values.put("total_money", cart.getTotal_money());
            values.put("score", cart.getScore());
            values.put("total_score", cart.getTotal_score());
            values.put("attr_content", cart.getAttr_id());
            values.put("delivery_notice_id", cart.getDelivery_notice_id());
            values.put("is_arrival", cart.getIs_arrival());
            values.put("store_id", cart.getStore_id());
            values.put("store_name", cart.getStore_name());
            values.put("store_icon", cart.getStore_icon());
            values.put("address", cart.getAddress());
            values.put("open_time", cart.getOpen_time());
            values.put("tel", cart.getTel());
            values.put("contact", cart.getContact());
            values.put("image", cart.getImage());
            values.put("quan_id", cart.getQuan_id());

            //标签id和商品库存
            values.put("categoryId", cart.getCategoryId());
            values.put("stock", cart.getStock());
            // Only this branch writes goods_id, the key every later update and lookup matches on.
            db.insert("tb_cart", null, values);
            db.close();
        }
    }
    public void updateGoodsNum(int goodsid, int num) {
        // getGoodsNum returns 0 both for a missing row and for a row with num 0, so neither case
        // is updated. num itself is written with no range check.
        int id = getGoodsNum(goodsid);

        if (id > 0) {
            SQLiteDatabase    db     = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("num", num);
            // Every row with this goods_id receives the new quantity.
            db.update("tb_cart", values, "goods_id=?", new String[] { String.valueOf(goodsid) });
            db.close();
        }
    }

    /**
     * 设置商品的数量，如果数量小于等于0，则删除该条记录
     *
     * @param goodsid
     * @param num
     */
    public void setGoodsNum(String goodsid, int num) {
        // Uses the String overload of getGoodsNum, which binds goodsid as a parameter. Nothing
        // happens unless the stored quantity is above 0.
        int id = getGoodsNum(goodsid);

        if (id > 0) {
            // A target of 0 or less removes every row with this goods_id instead of storing a
            // non-positive quantity; e.g. setGoodsNum("8", 0) deletes the row for goods 8.
            if (num <= 0) {    //删除
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // goodsid is passed as a bind argument rather than joined into the SQL text.
                db.execSQL("delete from tb_cart where goods_id =?", new Object[] { goodsid });
                db.close();
            } else {    // 更新数量
                SQLiteDatabase    db     = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("num", num);
                db.update("tb_cart", values, "goods_id=?",
                          new String[] { String.valueOf(goodsid) });
                db.close();
            }
        }
    }


    /**
     * 获取商品的个数
     *
     * @param goodsId
     * @return
     */
    public int getGoodsNum(String goodsId) {
        // Returns the num of the first matching row, or 0 when none match. Callers cannot tell a
        // missing row from one whose num is 0; hasGoods makes that distinction.
        SQLiteDatabase db     = dbHelper.getReadableDatabase();
        Cursor         cursor = db.rawQuery("select * from tb_cart where goods_id =?",
                                            new String[] { String.valueOf(goodsId) });
        int            count  = cursor.getCount();
        boolean        is_ok  = count != 0;
        int            goodsnum;

        // Both branches close the cursor and database before the single return.
        if (is_ok) {
            int pnum = cursor.getColumnIndex("num");
            cursor.moveToFirst();
            goodsnum = cursor.getInt(pnum);
            cursor.close();
            db.close();
        } else {
            goodsnum = 0;
            cursor.close();
            db.close();
        }

        return goodsnum;
    }

    /**
     * Like saveCart, but it overwrites the stored quantity with cart.getNum() instead of adding to
     * it; e.g. stored 2 and incoming 3 leaves 3. The update branch rewrites every row with this
     * goods_id, and the insert branch runs only when hasGoods finds none.
     */
    public void upsertCart(Cart cart) {
        int      num    = cart.getNum();
        if (hasGoods(cart.getGoods_id())) {
            SQLiteDatabase    db     = dbHelper.getWritableDatabase();
            ContentValues     values = new ContentValues();
            values.put("name", cart.getName());
            values.put("num", num);
            values.put("price", cart.getPrice());
            values.put("price_format", cart.getPrice_format());
            values.put("total_money", cart.getTotal_money());
            values.put("score", cart.getScore());
            values.put("total_score", cart.getTotal_score());
            values.put("attr_content", cart.getAttr_id());
            values.put("delivery_notice_id", cart.getDelivery_notice_id());
            values.put("is_arrival", cart.getIs_arrival());
            values.put("store_id", cart.getStore_id());
            values.put("store_name", cart.getStore_name());
            values.put("store_icon", cart.getStore_icon());
            values.put("address", cart.getAddress());
            values.put("open_time", cart.getOpen_time());
            values.put("tel", cart.getTel());
            values.put("contact", cart.getContact());
            values.put("image", cart.getImage());
            values.put("quan_id", cart.getQuan_id());
            values.put("is_delivery", cart.getIs_delivery());
            values.put("categoryId", cart.getCategoryId());
            values.put("stock", cart.getStock());
            db.update("tb_cart", values, "goods_id=?",
                      new String[] { String.valueOf(cart.getGoods_id()) });
            db.close();
        } else {
            SQLiteDatabase    db     = dbHelper.getWritableDatabase();
            ContentValues     values = new ContentValues();
            values.put("goods_id", cart.getGoods_id());
            values.put("name", cart.getName());
            values.put("num", cart.getNum());
            values.put("price", cart.getPrice());
            values.put("price_format", cart.getPrice_format());
            values.put("total_money", cart.getTotal_money());
            values.put("score", cart.getScore());
            values.put("total_score", cart.getTotal_score());
            values.put("attr_content", cart.getAttr_id());
            values.put("delivery_notice_id", cart.getDelivery_notice_id());
            values.put("is_arrival", cart.getIs_arrival());
            values.put("store_id", cart.getStore_id());
            values.put("store_name", cart.getStore_name());
            values.put("store_icon", cart.getStore_icon());
            values.put("address", cart.getAddress());
            values.put("open_time", cart.getOpen_time());
            values.put("tel", cart.getTel());
            values.put("contact", cart.getContact());
            values.put("image", cart.getImage());
            values.put("quan_id", cart.getQuan_id());
            values.put("is_delivery", cart.getIs_delivery());
            values.put("categoryId", cart.getCategoryId());
            values.put("stock", cart.getStock());
            db.insert("tb_cart", null, values);
            db.close();
        }
    }
    /**
     * Tests existence by counting matching rows. It returns true even when num is 0, which
     * getGoodsNum cannot report.
     */
    private boolean hasGoods(int goodsId) {
        SQLiteDatabase db     = dbHelper.getReadableDatabase();
        Cursor         cursor = db.rawQuery("select id from tb_cart where goods_id =?",
                                            new String[] { String.valueOf(goodsId) });
        boolean        found  = cursor.getCount() > 0;
        cursor.close();
        db.close();
        return found;
    }

    /**
     * The int overload used by saveCart and updateGoodsNum. It builds the same query by
     * concatenating the numeric id and returns the first row's num, or 0 when no row matches.
     */
    public int getGoodsNum(int goodsId) {
        SQLiteDatabase db     = dbHelper.getReadableDatabase();
        Cursor         cursor = db.rawQuery("select * from tb_cart where goods_id =" + goodsId, null);
        int            count  = cursor.getCount();
        boolean        is_ok  = count != 0;
        int            goodsnum;

        if (is_ok) {
            int pnum = cursor.getColumnIndex("num");
            cursor.moveToFirst();
            goodsnum = cursor.getInt(pnum);
            cursor.close();
            db.close();
        } else {
            goodsnum = 0;
            cursor.close();
            db.close();
        }

        return goodsnum;
    }
    /**
     * 根据商品id集合，获取购物车
     *
     * @param good_ids
     * @return
     */
    public ArrayList<Cart> listCartsByGoodsIds(String good_ids) {
        ArrayList<Cart>   lists  = new ArrayList<Cart>();
        SQLiteDatabase    db     = dbHelper.getReadableDatabase();
        // good_ids is split into bound parameters. Rows from any quan_id are returned, ordered by
        // store_id so that the items of one store sit next to each other.
        String[]          idArgs = splitIds(good_ids);
        Cursor            cursor = db.rawQuery("select * from tb_cart where goods_id in(" + placeholders(idArgs.length)
                                               + ") order by store_id  ", idArgs);
        // Column indexes are resolved once before the loop and reused for every row.
        int               pid	 = cursor.getColumnIndex("id");
        int               pgoodsId  = cursor.getColumnIndex("goods_id");
        int               pName     = cursor.getColumnIndex("name");
        int               pAmount   = cursor.getColumnIndex("num");
        int               pisDelivery   = cursor.getColumnIndex("is_delivery");
        int               pPrice    = cursor.getColumnIndex("price");
        int               pStoreId  = cursor.getColumnIndex("store_id");
        int               pStoreNam = cursor.getColumnIndex("store_name");
        int               pStockI   = cursor.getColumnIndex("store_icon");
        int               pAddress  = cursor.getColumnIndex("address");
        int               pOpenTim  = cursor.getColumnIndex("open_time");
        int               pTel      = cursor.getColumnIndex("tel");
        int               pContact  = cursor.getColumnIndex("contact");
        int               pImage    = cursor.getColumnIndex("image");
        int               pAttr     = cursor.getColumnIndex("attr_content");
        int               pcategoryId = cursor.getColumnIndex("categoryId");
        int               pstock = cursor.getColumnIndex("stock");
        // On an empty result the cursor counts as after last, so the loop is skipped and an empty
        // list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            // Only these columns are copied back. price_format, total_money, score, total_score,
            // delivery_notice_id, is_arrival and quan_id are stored but keep the Cart defaults
            // here.
            Cart cart = new Cart();
            cart.setId(cursor.getInt(pid));
            cart.setGoods_id(cursor.getInt(pgoodsId));
            cart.setName(cursor.getString(pName));
            cart.setNum(cursor.getInt(pAmount));
            cart.setPrice(cursor.getFloat(pPrice));
            cart.setStore_id(cursor.getInt(pStoreId));
            cart.setStore_name(cursor.getString(pStoreNam));
            cart.setImage(cursor.getString(pImage));
            cart.setIs_delivery(cursor.getString(pisDelivery));
            cart.setAttr_id(cursor.getString(pAttr));
            cart.setStore_icon(cursor.getString(pStockI));
            cart.setAddress(cursor.getString(pAddress));
            cart.setOpen_time(cursor.getString(pOpenTim));
            cart.setTel(cursor.getString(pTel));
            cart.setContact(cursor.getString(pContact));
            cart.setCategoryId(cursor.getString(pcategoryId));
            cart.setStock(cursor.getString(pstock));
            lists.add(cart);
            cursor.moveToNext();
        }

        cursor.close();
        db.close();
        return lists;
    }
    /**
     * 根据cartId集合，获取购物车
     *
     * @param cartId
     * @return
     */
    public ArrayList<Cart> listCartsByIds(String cartId) {
        ArrayList<Cart>   lists  = new ArrayList<Cart>();
        SQLiteDatabase    db     = dbHelper.getReadableDatabase();
        // Same mapping as listCartsByGoodsIds, but it selects by the row id column (the value
        // later placed in Cart.setId), not by goods_id. No quan_id filter applies.
        String[]          idArgs = splitIds(cartId);
        Cursor            cursor = db.rawQuery("select * from tb_cart where id in(" + placeholders(idArgs.length)
                                               + ") order by store_id  ", idArgs);
        int               pid	 = cursor.getColumnIndex("id");
        int               pgoodsId  = cursor.getColumnIndex("goods_id");
        int               pName     = cursor.getColumnIndex("name");
        int               pAmount   = cursor.getColumnIndex("num");
        int               pisDelivery   = cursor.getColumnIndex("is_delivery");
        int               pPrice    = cursor.getColumnIndex("price");
        int               pStoreId  = cursor.getColumnIndex("store_id");
        int               pStoreNam = cursor.getColumnIndex("store_name");
        int               pStockI   = cursor.getColumnIndex("store_icon");
        int               pAddress  = cursor.getColumnIndex("address");
        int               pOpenTim  = cursor.getColumnIndex("open_time");
        int               pTel      = cursor.getColumnIndex("tel");
        int               pContact  = cursor.getColumnIndex("contact");
        int               pImage    = cursor.getColumnIndex("image");
        int               pAttr     = cursor.getColumnIndex("attr_content");
        int               pcategoryId = cursor.getColumnIndex("categoryId");
        int               pstock = cursor.getColumnIndex("stock");
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Cart cart = new Cart();
            cart.setId(cursor.getInt(pid));
            cart.setGoods_id(cursor.getInt(pgoodsId));
            cart.setName(cursor.getString(pName));
            cart.setNum(cursor.getInt(pAmount));
            cart.setPrice(cursor.getFloat(pPrice));
            cart.setStore_id(cursor.getInt(pStoreId));
            cart.setStore_name(cursor.getString(pStoreNam));
            cart.setImage(cursor.getString(pImage));
            cart.setIs_delivery(cursor.getString(pisDelivery));
            cart.setAttr_id(cursor.getString(pAttr));
            cart.setStore_icon(cursor.getString(pStockI));
            cart.setAddress(cursor.getString(pAddress));
            cart.setOpen_time(cursor.getString(pOpenTim));
            cart.setTel(cursor.getString(pTel));
            cart.setContact(cursor.getString(pContact));
            cart.setCategoryId(cursor.getString(pcategoryId));
            cart.setStock(cursor.getString(pstock));
            lists.add(cart);
            cursor.moveToNext();
        }

        cursor.close();
        db.close();
        return lists;
    }

    /**
     * 获取购物车中的商品列表
     * @return
     */
    public ArrayList<Cart> listCarts() {
        ArrayList<Cart>   lists  = new ArrayList<Cart>();
        SQLiteDatabase    db     = dbHelper.getReadableDatabase();
        // Lists every row of the current quan_id, ordered by store_id. Rows with num 0 are
        // included here, unlike in listCartsByStore.
        Cursor            cursor = db.rawQuery("select * from tb_cart where quan_id ="
                                               + UserSession.quanId + "  order by store_id", null);
        int               pid	 = cursor.getColumnIndex("id");
        int               pgoodsId  = cursor.getColumnIndex("goods_id");
        int               pName     = cursor.getColumnIndex("name");
        int               pAmount   = cursor.getColumnIndex("num");
        int               pisDelivery   = cursor.getColumnIndex("is_delivery");
        int               pPrice    = cursor.getColumnIndex("price");
        int               pStoreId  = cursor.getColumnIndex("store_id");
        int               pStoreNam = cursor.getColumnIndex("store_name");
        int               pStockI   = cursor.getColumnIndex("store_icon");
        int               pAddress  = cursor.getColumnIndex("address");
        int               pOpenTim  = cursor.getColumnIndex("open_time");
        int               pTel      = cursor.getColumnIndex("tel");
        int               pContact  = cursor.getColumnIndex("contact");
        int               pImage    = cursor.getColumnIndex("image");
        int               pAttr     = cursor.getColumnIndex("attr_content");
        int               pcategoryId = cursor.getColumnIndex("categoryId");
        int               pstock = cursor.getColumnIndex("stock");
        // Same loop and field mapping as the other list methods.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Cart cart = new Cart();
            cart.setId(cursor.getInt(pid));
            cart.setGoods_id(cursor.getInt(pgoodsId));
            cart.setName(cursor.getString(pName));
            cart.setNum(cursor.getInt(pAmount));
            cart.setPrice(cursor.getFloat(pPrice));
            cart.setStore_id(cursor.getInt(pStoreId));
            cart.setStore_name(cursor.getString(pStoreNam));
            cart.setIs_delivery(cursor.getString(pisDelivery));
            cart.setImage(cursor.getString(pImage));
            cart.setAttr_id(cursor.getString(pAttr));
            cart.setStore_icon(cursor.getString(pStockI));
            cart.setAddress(cursor.getString(pAddress));
            cart.setOpen_time(cursor.getString(pOpenTim));
            cart.setTel(cursor.getString(pTel));
            cart.setContact(cursor.getString(pContact));
            cart.setCategoryId(cursor.getString(pcategoryId));
            cart.setStock(cursor.getString(pstock));
            lists.add(cart);
            cursor.moveToNext();
        }

        cursor.close();
        db.close();
        return lists;
    }

    /***
     * 获取固定农户  购物车中的商品列表
     * @return
     */
    public ArrayList<Cart> listCartsByStore(int storeId) {
        ArrayList<Cart>   lists  = new ArrayList<Cart>();
        SQLiteDatabase    db     = dbHelper.getReadableDatabase();
        // Selects only rows with a positive quantity for one store, across all quan_id values,
        // with no order by clause.
        Cursor            cursor = db.rawQuery("select * from tb_cart where num > 0 and "
                                               + " store_id=" + storeId, null);
        int               pid	 = cursor.getColumnIndex("id");
        int               pgoodsId  = cursor.getColumnIndex("goods_id");
        int               pName     = cursor.getColumnIndex("name");
        int               pAmount   = cursor.getColumnIndex("num");
        int               pPrice    = cursor.getColumnIndex("price");
        int               pStoreId  = cursor.getColumnIndex("store_id");
        int					pisDelivery   = cursor.getColumnIndex("is_delivery");
        int               pStoreNam = cursor.getColumnIndex("store_name");
        int               pStockI   = cursor.getColumnIndex("store_icon");
        int               pAddress  = cursor.getColumnIndex("address");
        int               pOpenTim  = cursor.getColumnIndex("open_time");
        int               pTel      = cursor.getColumnIndex("tel");
        int               pContact  = cursor.getColumnIndex("contact");
        int               pImage    = cursor.getColumnIndex("image");
        int               pAttr     = cursor.getColumnIndex("attr_content");
        int               pcategoryId = cursor.getColumnIndex("categoryId");
        int               pstock = cursor.getColumnIndex("stock");
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Cart cart = new Cart();
            cart.setId(cursor.getInt(pid));
            cart.setGoods_id(cursor.getInt(pgoodsId));
            cart.setName(cursor.getString(pName));
            cart.setNum(cursor.getInt(pAmount));
            cart.setPrice(cursor.getFloat(pPrice));
            cart.setStore_id(cursor.getInt(pStoreId));
            cart.setIs_delivery(cursor.getString(pisDelivery));
            cart.setStore_name(cursor.getString(pStoreNam));
            cart.setImage(cursor.getString(pImage));
            cart.setAttr_id(cursor.getString(pAttr));
            cart.setStore_icon(cursor.getString(pStockI));
            cart.setAddress(cursor.getString(pAddress));
            cart.setOpen_time(cursor.getString(pOpenTim));
            cart.setTel(cursor.getString(pTel));
            cart.setContact(cursor.getString(pContact));
            cart.setCategoryId(cursor.getString(pcategoryId));
            cart.setStock(cursor.getString(pstock));
            lists.add(cart);
            cursor.moveToNext();
        }

        cursor.close();
        db.close();
        return lists;
    }

    /**
     * 获取配送或者自取的数量
     * @return
     */
    public int getNumByDelivery(String isDelivery) {
        // Keeps 0 unless the single aggregate row can be read below.
        int number = 0;
        SQLiteDatabase db     = dbHelper.getReadableDatabase();
        // is_delivery is bound as a parameter while quan_id is concatenated. The order by does not
        // change a result that is a single aggregate row.
        Cursor         cursor =
            db.rawQuery("select sum(num) as number from tb_cart where  is_delivery =? and quan_id ="
                        + UserSession.quanId + "  order by store_id", new String[] { isDelivery });

        // The aggregate always yields one row, so moveToFirst succeeds whenever the query runs.
        if (cursor.moveToFirst()) {
            number = cursor.getInt(cursor.getColumnIndex("number"));
        }

        cursor.close();
        db.close();
        return number;
    }


    /**
     * 获取购物车中的自提或配送商品
     * @return
     */
    public ArrayList<Cart> listCartsByDelivery(String isDelivery) {
        ArrayList<Cart>   lists  = new ArrayList<Cart>();
        SQLiteDatabase    db     = dbHelper.getReadableDatabase();
        // Returns rows of the current quan_id whose is_delivery text equals the argument exactly,
        // ordered by store_id, with the same fields copied as in listCarts.
        Cursor            cursor = db.rawQuery("select * from tb_cart where  is_delivery =? and quan_id ="
                                               + UserSession.quanId + "  order by store_id", new String[] { isDelivery });
        int               pid	 = cursor.getColumnIndex("id");
        int               pgoodsId  = cursor.getColumnIndex("goods_id");
        int               pName     = cursor.getColumnIndex("name");
        int               pAmount   = cursor.getColumnIndex("num");
        int               pisDelivery   = cursor.getColumnIndex("is_delivery");
        int               pPrice    = cursor.getColumnIndex("price");
        int               pStoreId  = cursor.getColumnIndex("store_id");
        int               pStoreNam = cursor.getColumnIndex("store_name");
        int               pStockI   = cursor.getColumnIndex("store_icon");
        int               pAddress  = cursor.getColumnIndex("address");
        int               pOpenTim  = cursor.getColumnIndex("open_time");
        int               pTel      = cursor.getColumnIndex("tel");
        int               pContact  = cursor.getColumnIndex("contact");
        int               pImage    = cursor.getColumnIndex("image");
        int               pAttr     = cursor.getColumnIndex("attr_content");
        int pcategoryId = cursor.getColumnIndex("categoryId");
        int pstock = cursor.getColumnIndex("stock");
        // An empty match leaves the cursor after last, so an empty list comes back.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Cart cart = new Cart();
            cart.setId(cursor.getInt(pid));
            cart.setGoods_id(cursor.getInt(pgoodsId));
            cart.setName(cursor.getString(pName));
            cart.setNum(cursor.getInt(pAmount));
            cart.setPrice(cursor.getFloat(pPrice));
            cart.setStore_id(cursor.getInt(pStoreId));
            cart.setStore_name(cursor.getString(pStoreNam));
            cart.setIs_delivery(cursor.getString(pisDelivery));
            cart.setImage(cursor.getString(pImage));
            cart.setAttr_id(cursor.getString(pAttr));
            cart.setStore_icon(cursor.getString(pStockI));
            cart.setAddress(cursor.getString(pAddress));
            cart.setOpen_time(cursor.getString(pOpenTim));
            cart.setTel(cursor.getString(pTel));
            cart.setContact(cursor.getString(pContact));
            cart.setCategoryId(cursor.getString(pcategoryId));
            cart.setStock(cursor.getString(pstock));
            lists.add(cart);
            cursor.moveToNext();
        }

        cursor.close();
        db.close();
        return lists;
    }



    /**
     * 清空购物车
     */
    public void clearCart() {
        SQLiteDatabase    db     = dbHelper.getWritableDatabase();
        // A null where clause deletes every row in tb_cart, across all quan_id values.
        db.delete("tb_cart", null, null);
        db.close();
    }

    /**
     * 根据id删除购物车
     *
     * @param cartId
     */
    public void deleteCartItemById(int cartId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Deletes by the row id column, the value the list methods put into Cart.setId.
        db.execSQL("delete from tb_cart where id =" + String.valueOf(cartId));
        db.close();
    }

    /**
     * 根据商品id删除购物车
     *
     * @param goodsId
     */
    public void deleteByGoodsId(int goodsId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes all rows for this goods regardless of quan_id.
        db.execSQL("delete from tb_cart where goods_id =" + goodsId);
        db.close();
    }


    /**
     * 指定农户的统计
     *
     * @param storeId
     * @return 总价格和商品数量
     */
    public HashMap<String, String> getSummaryByStore(int storeId) {
        SQLiteDatabase db     = dbHelper.getReadableDatabase();
        // Same result shape as getCartSummary, but it totals one store's rows across all quan_id
        // values. Rows with num 0 add nothing to either sum.
        Cursor         cursor = db.rawQuery("select  sum(num) as num," + "sum(num*price) as totalprice"
                                            + " from tb_cart where  store_id=" + storeId, null);
        int            ptotalprice =
            cursor.getColumnIndex("totalprice");
        int                     pgoodnum = cursor.getColumnIndex("num");
        HashMap<String, String> info     = new HashMap<String, String>();
        info.put("totalprice", "0.00");
        info.put("num", "0");
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            // A store with no rows produces NULL sums, which map back to the defaults.
            if (cursor.getString(ptotalprice) == null) {
                info.put("totalprice", "0.00");
            } else {
                info.put("totalprice", cursor.getString(ptotalprice));
            }

            if (cursor.getString(pgoodnum) == null) {
                info.put("num", "0");
            } else {
                info.put("num", cursor.getString(pgoodnum));
            }

            cursor.moveToNext();
        }

        cursor.close();
        db.close();
        return info;
    }

    /**
     * 查看标签对应的购物车的商品数量
     * @param categoryId
     * @return
     */
    public String getCategoryNum(String categoryId) {
        String result = "0";
        SQLiteDatabase    db     = dbHelper.getReadableDatabase();
        // Sums the quantities of rows with this categoryId across all quan_id values, bound as a
        // parameter, and returns the total as a string, or "0" when nothing matches.
        String sql = "select  sum(num) as num from tb_cart where categoryId=?";
        Logger.debug("test", "sql::" + sql);
        Cursor cursor = db.rawQuery(sql, new String[] { categoryId });
        int  pgoodnum    = cursor.getColumnIndex("num");
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
           // A NULL sum means no matching rows. The early return closes the cursor and database
           // itself because it skips the shared cleanup below.
           if (cursor.getString(pgoodnum) == null) {
                result = "0";
                cursor.close();
                db.close();
               return result;
            } else {
                result = (cursor.getString(pgoodnum));
            }
            cursor.moveToNext();
        }

        cursor.close();
        db.close();
        Logger.debug("test", "categoryNum::" + result);
        return result;
    }

    /**
     * Splits on commas, trims each part and drops empty ones; e.g. " 3, ,5," gives {"3","5"}, and
     * null gives an empty array.
     */
    private static String[] splitIds(String ids) {
        ArrayList<String> list = new ArrayList<String>();
        if (ids != null) {
            for (String part : ids.split(",")) {
                String value = part.trim();
                if (value.length() > 0) {
                    list.add(value);
                }
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Builds count question marks joined by commas; e.g. 3 gives "?,?,?" and 0 gives an empty
     * string. It is always called with the length of a splitIds result, so the number of '?'
     * equals the number of bound arguments.
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append('?');
        }
        return sb.toString();
    }
}
