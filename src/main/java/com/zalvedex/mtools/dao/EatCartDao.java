/*
 * Stores a per-store food cart in the tb_eat_cart table, one row per goods_id. addToCart adds the
 * given quantity to an existing row's num, replaceCart overwrites it, and both insert a full row
 * when hasGoods finds none. getCartSummary totals quantity and price for one store, the list
 * methods rebuild Cart objects for a store, and the delete methods remove rows by id, by goods id
 * or all at once. Every method opens a database from CartDbHelper and closes it before returning,
 * so the helper lookups close theirs before the caller opens a writable one.
 */
package com.zalvedex.mtools.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalvedex.vo.Cart;

import java.util.ArrayList;
import java.util.HashMap;

public class EatCartDao {

	String tag = "CartDao";

	private Context context;

	private CartDbHelper dbHelper;

	public EatCartDao(Context context) {
		this.context = context;
		this.dbHelper = new CartDbHelper(this.context, null);
	}

	/**
	 * 获取购物车汇总信息
	 * 
	 * @param query_id
	 *            商户id
	 * @return 购物车信息
	 */
	public HashMap<String, String> getCartSummary(int query_id) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		// The store id is joined into the SQL text, and sum() over no rows gives one row of NULLs
		// rather than no rows; rows (num 2, price 3.5) and (num 1, price 4) give num 3 and
		// totalprice 11.
		String querySumSql = "select  " + "sum(num) as num,"
				+ "sum(num*price) as totalprice " + "from tb_eat_cart where "
				+ " store_id=" + query_id;

		Cursor mCursor = db.rawQuery(querySumSql, null);

		int totalpriceColumnIndex = mCursor.getColumnIndex("totalprice");
		int moneyColumnIndex = mCursor.getColumnIndex("num");

		HashMap<String, String> map = new HashMap<String, String>();
		// These defaults hold for a store with no rows, because the NULL sums are skipped below.
		map.put("totalprice", "0.00");
		map.put("num", "0");

		mCursor.moveToFirst();
		// An aggregate query without GROUP BY yields one row, so this loop runs once and only
		// fills the values that are not NULL.
		while (!mCursor.isAfterLast()) {

			// 没有记录时sum为NULL，保留默认值
			if (!mCursor.isNull(totalpriceColumnIndex)) {
				map.put("totalprice", mCursor.getString(totalpriceColumnIndex));
			}
			if (!mCursor.isNull(moneyColumnIndex)) {
				map.put("num", mCursor.getString(moneyColumnIndex));
			}
			mCursor.moveToNext();
		}

		mCursor.close();
		db.close();

		return map;
	}

	/**
	 * 替换购物车的信息
	 * 
	 * @param cart
	 *            购物车的信息
	 */
	public void replaceCart(Cart cart) {

		// Here num replaces the stored quantity instead of adding to it; goods_id is left out of
		// the update since it is the match key, and every row with that goods_id is changed
		// whatever its store.
		int num = cart.getNum();
		if (this.hasGoods(cart.getGoods_id())) {// 找到,则更新库存

			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();

			values.put("name", cart.getName());
			values.put("num", num);
			values.put("price", cart.getPrice());
			values.put("price_format", cart.getPrice_format());
			values.put("total_money", cart.getTotal_money());
			values.put("score", cart.getScore());
			values.put("total_score", cart.getTotal_score());
			// The attr_content column holds the value of getAttr_id; the list methods read it back
			// through setAttr_id.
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
			db.update("tb_eat_cart", values, "goods_id=?",
					new String[] { String.valueOf(cart.getGoods_id()) });
			db.close();

		} else {// 没找到,则 加入购物车

			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();

			// goods_id is written only on insert; it is the key that hasGoods, getNumByGoodsId and
			// the updates match on.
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

			db.insert("tb_eat_cart", null, values);
			db.close();
		}
	}

	/**
	 * 加入购物车
	 * 
	 * @param ci
	 *            购物车项
	 */
	public void addToCart(Cart ci) {

		// old_num is read before the existence check and only used when a row exists, where it is
		// added to the new count; stored num 2 plus an added num 3 stores 5.
		int old_num = this.getNumByGoodsId(ci.getGoods_id());
		if (this.hasGoods(ci.getGoods_id())) {// 找到,则更新库存

			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();

			values.put("name", ci.getName());
			// The other fields are overwritten with the new item's values, so only num
			// accumulates.
			values.put("num", old_num + ci.getNum());
			values.put("price", ci.getPrice());
			values.put("price_format", ci.getPrice_format());
			values.put("total_money", ci.getTotal_money());
			values.put("score", ci.getScore());
			values.put("total_score", ci.getTotal_score());
			values.put("attr_content", ci.getAttr_id());
			values.put("delivery_notice_id", ci.getDelivery_notice_id());
			values.put("is_arrival", ci.getIs_arrival());
			values.put("store_id", ci.getStore_id());
			values.put("store_name", ci.getStore_name());
			values.put("store_icon", ci.getStore_icon());
			values.put("address", ci.getAddress());
			values.put("open_time", ci.getOpen_time());
			values.put("tel", ci.getTel());
			values.put("contact", ci.getContact());
			values.put("image", ci.getImage());
			values.put("quan_id", ci.getQuan_id());
			db.update("tb_eat_cart", values, "goods_id=?",
					new String[] { String.valueOf(ci.getGoods_id()) });
			db.close();

		} else {

			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();

			values.put("goods_id", ci.getGoods_id());
			values.put("name", ci.getName());
			values.put("num", ci.getNum());
			values.put("price", ci.getPrice());
			values.put("price_format", ci.getPrice_format());
			values.put("total_money", ci.getTotal_money());
			values.put("score", ci.getScore());
			values.put("total_score", ci.getTotal_score());
			values.put("attr_content", ci.getAttr_id());
			values.put("delivery_notice_id", ci.getDelivery_notice_id());
			values.put("is_arrival", ci.getIs_arrival());
			values.put("store_id", ci.getStore_id());
			values.put("store_name", ci.getStore_name());
			values.put("store_icon", ci.getStore_icon());
			values.put("address", ci.getAddress());
			values.put("open_time", ci.getOpen_time());
			values.put("tel", ci.getTel());
			values.put("contact", ci.getContact());
			values.put("image", ci.getImage());
			values.put("quan_id", ci.getQuan_id());
			db.insert("tb_eat_cart", null, values);
			db.close();
		}
	}

	/**
	 * 通过商品id号，获取库存号
	 * 
	 * @param goods_id
	 *            商品id号
	 * @return num 库存
	 */
	public int getNumByGoodsId(int goods_id) {
		// Returns the num of the first row with this goods_id, or 0 when none exists; the id is
		// concatenated into the SQL.
		int num = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String queryGoodsIdSql = "select * from tb_eat_cart where goods_id ="
				+ goods_id;
		Cursor mCursor = db.rawQuery(queryGoodsIdSql, null);
		// The count is checked first because moveToFirst and getInt on an empty cursor would have
		// no row to read.
		boolean result = mCursor.getCount() == 0 ? false : true;

		if (result) {
			int numColumnIndex = mCursor.getColumnIndex("num");

			mCursor.moveToFirst();
			num = mCursor.getInt(numColumnIndex);
			mCursor.close();
			db.close();
		} else {
			mCursor.close();
			db.close();
		}

		return num;
	}

	/**
	 * True when at least one row has this goods_id; the id is passed as a bound argument.
	 */
	private boolean hasGoods(int goods_id) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor mCursor = db.rawQuery("select id from tb_eat_cart where goods_id =?",
				new String[] { String.valueOf(goods_id) });
		boolean found = mCursor.getCount() > 0;
		mCursor.close();
		db.close();
		return found;
	}

	/**
	 * 通过查询条件来列出所列购物车数据列表
	 * 
	 * @param query_condition
	 *            查询条件
	 * @return 数据库中所有数据
	 */
	public ArrayList<Cart> listByStore(String query_condition) {

		// query_condition is appended as SQL text after "store_id =", so it must be a value
		// expression such as a store id. Only id, goods id, name, num, price, store fields, image
		// and attr_content are copied back; price_format, total_money, score, total_score,
		// delivery_notice_id, is_arrival and quan_id are not set on the returned Cart objects.
		ArrayList<Cart> mLists = new ArrayList<Cart>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String showSql = "select * from tb_eat_cart where "
				+ "     store_id =" + query_condition;

		Cursor mCursor = db.rawQuery(showSql, null);
		int idColumnIndex = mCursor.getColumnIndex("id");
		int goods_idColumnIndex = mCursor.getColumnIndex("goods_id");
		int nameColumnIndex = mCursor.getColumnIndex("name");
		int numColumnIndex = mCursor.getColumnIndex("num");
		int priceColumnIndex = mCursor.getColumnIndex("price");
		int storeIdColumnIndex = mCursor.getColumnIndex("store_id");
		int storeNameColumnIndex = mCursor.getColumnIndex("store_name");
		int storeIconColumnIndex = mCursor.getColumnIndex("store_icon");
		int addressColumnIndex = mCursor.getColumnIndex("address");
		int openTimeColumnIndex = mCursor.getColumnIndex("open_time");
		int telColumnIndex = mCursor.getColumnIndex("tel");
		int contactColumnIndex = mCursor.getColumnIndex("contact");
		int imageColumnIndex = mCursor.getColumnIndex("image");
		int attr_idColumnIndex = mCursor.getColumnIndex("attr_content");

		// With no matching rows the cursor reports isAfterLast at once, so the loop is skipped and
		// the list is empty.
		mCursor.moveToFirst();
		while (!mCursor.isAfterLast()) {

			Cart cart = new Cart();

			cart.setId(mCursor.getInt(idColumnIndex));
			cart.setGoods_id(mCursor.getInt(goods_idColumnIndex));
			cart.setName(mCursor.getString(nameColumnIndex));
			cart.setNum(mCursor.getInt(numColumnIndex));
			cart.setPrice(mCursor.getFloat(priceColumnIndex));
			cart.setStore_id(mCursor.getInt(storeIdColumnIndex));
			cart.setStore_name(mCursor.getString(storeNameColumnIndex));
			cart.setImage(mCursor.getString(imageColumnIndex));
			cart.setAttr_id(mCursor.getString(attr_idColumnIndex));
			cart.setStore_icon(mCursor.getString(storeIconColumnIndex));
			cart.setAddress(mCursor.getString(addressColumnIndex));
			cart.setOpen_time(mCursor.getString(openTimeColumnIndex));
			cart.setTel(mCursor.getString(telColumnIndex));
			cart.setContact(mCursor.getString(contactColumnIndex));

			mLists.add(cart);

			mCursor.moveToNext();
		}

		mCursor.close();
		db.close();

		return mLists;
	}

	/**
	 * 得到所有库存大于0的购物信息
	 * 
	 * @return 所有库存购物信息
	 */
	public ArrayList<Cart> listInStock(int store_id) {

		ArrayList<Cart> mLists = new ArrayList<Cart>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Rows with num 0 or below are left out, such as a row whose num was set to 0 through
		// replaceCart.
		String showSql = "select * from tb_eat_cart where num > 0 and  store_id="
				+ store_id;

		Cursor mCursor = db.rawQuery(showSql, null);

		int idColumnIndex = mCursor.getColumnIndex("id");
		int goods_idColumnIndex = mCursor.getColumnIndex("goods_id");
		int nameColumnIndex = mCursor.getColumnIndex("name");
		int numColumnIndex = mCursor.getColumnIndex("num");
		int priceColumnIndex = mCursor.getColumnIndex("price");
		int storeIdColumnIndex = mCursor.getColumnIndex("store_id");
		int storeNameColumnIndex = mCursor.getColumnIndex("store_name");
		int storeIconColumnIndex = mCursor.getColumnIndex("store_icon");
		int addressColumnIndex = mCursor.getColumnIndex("address");
		int openTimeColumnIndex = mCursor.getColumnIndex("open_time");
		int telColumnIndex = mCursor.getColumnIndex("tel");
		int contactColumnIndex = mCursor.getColumnIndex("contact");
		int imageColumnIndex = mCursor.getColumnIndex("image");
		int attr_idColumnIndex = mCursor.getColumnIndex("attr_content");

		mCursor.moveToFirst();

		while (!mCursor.isAfterLast()) {

			Cart cart = new Cart();

			// Same column mapping as listByStore, with the same fields left unset.
			cart.setId(mCursor.getInt(idColumnIndex));
			cart.setGoods_id(mCursor.getInt(goods_idColumnIndex));
			cart.setName(mCursor.getString(nameColumnIndex));
			cart.setNum(mCursor.getInt(numColumnIndex));
			cart.setPrice(mCursor.getFloat(priceColumnIndex));
			cart.setStore_id(mCursor.getInt(storeIdColumnIndex));
			cart.setStore_name(mCursor.getString(storeNameColumnIndex));
			cart.setImage(mCursor.getString(imageColumnIndex));
			cart.setAttr_id(mCursor.getString(attr_idColumnIndex));
			cart.setStore_icon(mCursor.getString(storeIconColumnIndex));
			cart.setAddress(mCursor.getString(addressColumnIndex));
			cart.setOpen_time(mCursor.getString(openTimeColumnIndex));
			cart.setTel(mCursor.getString(telColumnIndex));
			cart.setContact(mCursor.getString(contactColumnIndex));
			mLists.add(cart);

			mCursor.moveToNext();
		}

		mCursor.close();
		db.close();

		return mLists;
	}

	/**
	 * 清空购物车信息
	 */
	public void clearCart() {

		String whereCondition = null;
		String[] whereConditionArgs = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// A null where clause makes delete remove every row in the table, for all stores.
		db.delete("tb_eat_cart", whereCondition, whereConditionArgs);
		db.close();
	}

	/**
	 * 删除具体id的购物信息
	 * 
	 * @param id
	 *            具体id号
	 */
	public void deleteById(int id) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// The id matches the table's id column, which the list methods copy into Cart.setId, not
		// goods_id.
		String deleteSQL = "delete from tb_eat_cart where id =" + id;
		db.execSQL(deleteSQL);
		db.close();
	}

	/**
	 * 删除具体商品id的购物信息
	 * 
	 * @param goods_id
	 *            具体商品id号
	 */
	public void deleteByGoodsId(int goods_id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Removes every row for this goods id, across all stores.
		String deleteSQL = "delete from tb_eat_cart where goods_id =" + goods_id;
		db.execSQL(deleteSQL);
		db.close();
	}
}
