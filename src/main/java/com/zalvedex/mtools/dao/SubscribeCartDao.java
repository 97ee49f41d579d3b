/*
 * Keeps a local SQLite cart in the table tb_subscribe_cart and answers totals and listings over
 * it. Every public method takes a handle from the shared CartDbHelper, runs one statement or
 * query, closes the cursor and the handle, and returns plain values, Cart lists or string maps.
 * Writes go through accumulateCart, which adds to the stored quantity, saveCart, which overwrites
 * it, updateCartNum and the delete methods. The first three look the goods up first through
 * getGoodsNum or hasGoods, so each such write is a read followed by a separate write. Several
 * queries filter by the static UserSession.quanId, read at call time; getCartsByIds, the store,
 * category and goods-id lookups, the deletes and clearCart do not.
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

public class SubscribeCartDao {

	String tag = "SubscribeCartDao";
	private Context context;
	/**
	 * Source of every handle this DAO uses; each method asks it for a fresh handle and closes that
	 * handle before returning, so no connection is held between calls.
	 */
	private CartDbHelper dbHelper;

	public SubscribeCartDao(Context context) {
		this.context = context;
		dbHelper = new CartDbHelper(this.context, null);
	}

	// 获得总价
	public HashMap<String, String> getCartTotals() {
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		// sum() over no matching rows gives NULL, and an aggregate without group by still returns
		// exactly one row, so the loop below runs once and must check for null.
		String sql = "select  sum(num) as num,sum(num*price) as totalprice from "
				+ "tb_subscribe_cart"
				+ " where quan_id="
				+ UserSession.quanId;
		Cursor cursor = db.rawQuery(sql, null);
		int totalpriceIndex = cursor.getColumnIndex("totalprice");
		int numIndex = cursor.getColumnIndex("num");
		HashMap<String, String> data = new HashMap<String, String>();
		// Defaults returned when the quan has no rows: "0" items and "0.00" total.
		data.put("totalprice", "0.00");
		data.put("num", "0");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Example: rows (num 2, price 3.5) and (num 1, price 10) give num 3 and totalprice
			// 2*3.5 + 1*10 = 17, stored as the cursor's string form of each sum.
			if (cursor.getString(totalpriceIndex) == null) {
				data.put("totalprice", "0.00");
			} else {
				data.put("totalprice", cursor.getString(totalpriceIndex));
			}
			if (cursor.getString(numIndex) == null) {
				data.put("num", "0");
			} else {
				data.put("num", cursor.getString(numIndex));
			}
			cursor.moveToNext();
		}

		cursor.close();
		db.close();
		return data;
	}

	// 获得选中的商店商品总价
	public HashMap<String, String> getCartTotalsByIds(String ids) {
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		// ids is a comma-separated list of row ids, for instance 3,8,12, spliced into the in
		// clause as is, so it must already be valid SQL; the quan_id filter also drops listed rows
		// that belong to another quan.
		String sql = "select  sum(num) as num,sum(num*price) as totalprice from "
				+ "tb_subscribe_cart"
				+ " where id in("
				+ ids
				+ ")  and quan_id=" + UserSession.quanId;
		Cursor cursor = db.rawQuery(sql, null);
		int totalpriceIndex = cursor.getColumnIndex("totalprice");
		int numIndex = cursor.getColumnIndex("num");
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("totalprice", "0.00");
		data.put("num", "0");

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Unlike getCartTotals, nulls from the aggregate are copied into the map here and
			// replaced only after the loop.
			data.put("totalprice", cursor.getString(totalpriceIndex));
			data.put("num", cursor.getString(numIndex));
			cursor.moveToNext();
		}
		// When no listed id matches, both sums are NULL; either one being null resets both keys to
		// the defaults, so callers never get a null value.
		if(data.get("num")==null||data.get("totalprice")==null)
		{
			data.put("totalprice", "0.00");
			data.put("num", "0");
		}
		cursor.close();
		db.close();
		return data;
	}

	// 添加商品到购物车
	public void accumulateCart(Cart cart) {
		// The stored quantity is read before the existence check so the update branch can add to
		// it: a stored 2 plus an incoming 3 is written as 5.
		int num = getGoodsNum(cart.getGoods_id());
		// A row counts as present whenever one exists for the goods, even when its num is 0.
		// getGoodsNum returns 0 both for a missing row and for a row whose num is 0.
		if (hasGoods(cart.getGoods_id())) {
			// This writable handle is separate from the ones hasGoods and getGoodsNum already
			// opened and closed, so the read and the write are not one transaction.
			SQLiteDatabase db = this.dbHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("name", cart.getName());
			cv.put("num", num + cart.getNum());
			cv.put("price", cart.getPrice());
			cv.put("price_format", cart.getPrice_format());
			cv.put("total_money", cart.getTotal_money());
			cv.put("score", cart.getScore());
			cv.put("total_score", cart.getTotal_score());
			// The attr_content column is filled from getAttr_id, and the listing methods read it
			// back through setAttr_id.
			cv.put("attr_content", cart.getAttr_id());
			cv.put("delivery_notice_id", cart.getDelivery_notice_id());
			cv.put("is_arrival", cart.getIs_arrival());
			cv.put("is_delivery", cart.getIs_delivery());
			cv.put("store_id", cart.getStore_id());
			cv.put("store_name", cart.getStore_name());
			cv.put("store_icon", cart.getStore_icon());
			cv.put("address", cart.getAddress());
			cv.put("open_time", cart.getOpen_time());
			cv.put("tel", cart.getTel());
			cv.put("contact", cart.getContact());
			cv.put("image", cart.getImage());
			cv.put("quan_id", cart.getQuan_id());
			cv.put("categoryId", cart.getCategoryId());
			cv.put("stock", cart.getStock());
			// The update matches on goods_id alone, so every row with this goods_id, whatever its
			// quan_id, takes these values; goods_id itself is left unchanged.
			db.update("tb_subscribe_cart", cv, "goods_id=?",
					new String[] { String.valueOf(cart.getGoods_id()) });
			db.close();
		} else {
			SQLiteDatabase db = this.dbHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			// Only the insert branch sets goods_id; the new row starts with the incoming quantity
			// instead of a sum.
			cv.put("goods_id", cart.getGoods_id());
			cv.put("name", cart.getName());
			cv.put("num", cart.getNum());
			cv.put("price", cart.getPrice());
			cv.put("price_format", cart.getPrice_format());
			cv.put("is_delivery", cart.getIs_delivery());
			cv.put("total_money", cart.getTotal_money());
			cv.put("score", cart.getScore());
			cv.put("total_score", cart.getTotal_score());
			cv.put("attr_content", cart.getAttr_id());
			cv.put("delivery_notice_id", cart.getDelivery_notice_id());
			cv.put("is_arrival", cart.getIs_arrival());
			cv.put("store_id", cart.getStore_id());
			cv.put("store_name", cart.getStore_name());
			cv.put("store_icon", cart.getStore_icon());
			cv.put("address", cart.getAddress());
			cv.put("open_time", cart.getOpen_time());
			cv.put("tel", cart.getTel());
			cv.put("contact", cart.getContact());
			cv.put("image", cart.getImage());
			cv.put("quan_id", cart.getQuan_id());
			cv.put("categoryId", cart.getCategoryId());
			cv.put("stock", cart.getStock());
			db.insert("tb_subscribe_cart", null, cv);
			db.close();
		}

	}

	// 更新商品的购物数量
	public void updateCartNum(int goodsId, int num) {
		// Only a stored quantity above zero is overwritten: a missing row or one holding 0 is left
		// as is and nothing is inserted, so updateCartNum(7, 4) does nothing when goods 7 has num
		// 0.
		int oldNum = getGoodsNum(goodsId);
		if (oldNum > 0) {
			SQLiteDatabase db = this.dbHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			// The new value is stored without checks; writing 0 keeps the row, which
			// getCartsByStore then skips because of its num > 0 filter.
			cv.put("num", num);
			db.update("tb_subscribe_cart", cv, "goods_id=?",
					new String[] { String.valueOf(goodsId) });
			db.close();
		}

	}

	// 保存商品到购物车，已存在时用新数量覆盖
	public void saveCart(Cart cart) {
		// Unlike accumulateCart, the stored quantity is replaced, not added to: a stored 2 and an
		// incoming 3 leave 3.
		int num = cart.getNum();
		if (hasGoods(cart.getGoods_id())) {
			SQLiteDatabase db = this.dbHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("name", cart.getName());
			cv.put("num", num);
			cv.put("price", cart.getPrice());
			cv.put("price_format", cart.getPrice_format());
			cv.put("total_money", cart.getTotal_money());
			cv.put("score", cart.getScore());
			cv.put("total_score", cart.getTotal_score());
			cv.put("attr_content", cart.getAttr_id());
			cv.put("delivery_notice_id", cart.getDelivery_notice_id());
			cv.put("is_arrival", cart.getIs_arrival());
			cv.put("store_id", cart.getStore_id());
			cv.put("store_name", cart.getStore_name());
			cv.put("store_icon", cart.getStore_icon());
			cv.put("address", cart.getAddress());
			cv.put("open_time", cart.getOpen_time());
			cv.put("tel", cart.getTel());
			cv.put("contact", cart.getContact());
			cv.put("image", cart.getImage());
			cv.put("quan_id", cart.getQuan_id());
			cv.put("is_delivery", cart.getIs_delivery());
			cv.put("categoryId", cart.getCategoryId());
			cv.put("stock", cart.getStock());
			// As in accumulateCart, the match is on goods_id only, so rows of other quans with
			// this goods_id are overwritten too.
			db.update("tb_subscribe_cart", cv, "goods_id=?",
					new String[] { String.valueOf(cart.getGoods_id()) });
			db.close();
		} else {

			SQLiteDatabase db = this.dbHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("goods_id", cart.getGoods_id());
			cv.put("name", cart.getName());
			cv.put("num", cart.getNum());
			cv.put("price", cart.getPrice());
			cv.put("price_format", cart.getPrice_format());
			cv.put("total_money", cart.getTotal_money());
			cv.put("score", cart.getScore());
			cv.put("total_score", cart.getTotal_score());
			cv.put("attr_content", cart.getAttr_id());
			cv.put("delivery_notice_id", cart.getDelivery_notice_id());
			cv.put("is_arrival", cart.getIs_arrival());
			cv.put("store_id", cart.getStore_id());
			cv.put("store_name", cart.getStore_name());
			cv.put("store_icon", cart.getStore_icon());
			cv.put("address", cart.getAddress());
			cv.put("open_time", cart.getOpen_time());
			cv.put("tel", cart.getTel());
			cv.put("contact", cart.getContact());
			cv.put("image", cart.getImage());
			cv.put("quan_id", cart.getQuan_id());
			cv.put("is_delivery", cart.getIs_delivery());
			cv.put("categoryId", cart.getCategoryId());
			cv.put("stock", cart.getStock());
			db.insert("tb_subscribe_cart", null, cv);
			db.close();
		}

	}

	// 获得购物车中某商品的数量，不存在时为0
	public int getGoodsNum(int goodsId) {
		int num = 0;
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		// goodsId is an int, so the concatenation always yields a plain numeric literal.
		String sql = "select * from " + "tb_subscribe_cart"
				+ " where goods_id =" + goodsId;
		Cursor cursor = db.rawQuery(sql, null);
		boolean exists = (cursor.getCount() == 0) ? false : true;
		if (exists) {
			int numIndex = cursor.getColumnIndex("num");

			// When several rows share the goods_id, only the first row the query returns is read.
			cursor.moveToFirst();
			num = cursor.getInt(numIndex);
			cursor.close();
			db.close();
			return num;
		} else {
			cursor.close();
			db.close();
			return 0;
		}

	}

	/**
	 * Reports whether any row exists for the goods, through a bound parameter; accumulateCart and
	 * saveCart use it to choose between update and insert, since a stored num of 0 still counts as
	 * present.
	 */
	private boolean hasGoods(int goodsId) {
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select id from tb_subscribe_cart where goods_id =?",
				new String[] { String.valueOf(goodsId) });
		boolean exists = cursor.getCount() > 0;
		cursor.close();
		db.close();
		return exists;
	}

	// 得到购物车列表
	public ArrayList<Cart> getCartsByIds(String checked_ids) {

		ArrayList<Cart> carts = new ArrayList<Cart>();
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		// checked_ids is spliced unquoted into in(...) in the same way as the ids of
		// getCartTotalsByIds; there is no quan_id filter here, and rows come back sorted by
		// store_id.
		String sql = "select * from " + "tb_subscribe_cart"
				+ " where id in(" + checked_ids + ") order by store_id  ";
		Cursor cursor = db.rawQuery(sql, null);
		// Column positions are looked up once before the loop; the same mapping is repeated in
		// getAllCarts, getCartsByStore and getCartsByDelivery, so a new column has to be added to
		// all four.
		int idIndex = cursor.getColumnIndex("id");
		int goodsIdIndex = cursor.getColumnIndex("goods_id");
		int nameIndex = cursor.getColumnIndex("name");
		int numIndex = cursor.getColumnIndex("num");
		int is_deliveryIndex = cursor.getColumnIndex("is_delivery");
		int priceIndex = cursor.getColumnIndex("price");
		int store_idIndex = cursor.getColumnIndex("store_id");
		int store_nameIndex = cursor.getColumnIndex("store_name");
		int image_mobileIndex = cursor.getColumnIndex("store_icon");
		int addressIndex = cursor.getColumnIndex("address");
		int open_timeIndex = cursor.getColumnIndex("open_time");
		int telIndex = cursor.getColumnIndex("tel");
		int contactIndex = cursor.getColumnIndex("contact");
		int imageIndex = cursor.getColumnIndex("image");
		int attr_contentIndex = cursor.getColumnIndex("attr_content");
		int categoryId = cursor.getColumnIndex("categoryId");
		int stockIndex = cursor.getColumnIndex("stock");
		// On an empty result isAfterLast is true at once, so the loop is skipped and an empty list
		// is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// price_format, total_money, score, total_score, delivery_notice_id, is_arrival and
			// quan_id are never read back, so those Cart fields keep whatever new Cart() gives
			// them.
			Cart cart = new Cart();
			cart.setId(cursor.getInt(idIndex));
			cart.setGoods_id(cursor.getInt(goodsIdIndex));
			cart.setName(cursor.getString(nameIndex));
			cart.setNum(cursor.getInt(numIndex));
			cart.setPrice(cursor.getFloat(priceIndex));
			cart.setStore_id(cursor.getInt(store_idIndex));
			cart.setStore_name(cursor.getString(store_nameIndex));
			cart.setImage(cursor.getString(imageIndex));
			cart.setIs_delivery(cursor.getString(is_deliveryIndex));
			cart.setAttr_id(cursor.getString(attr_contentIndex));
			cart.setStore_icon(cursor.getString(image_mobileIndex));
			cart.setAddress(cursor.getString(addressIndex));
			cart.setOpen_time(cursor.getString(open_timeIndex));
			cart.setTel(cursor.getString(telIndex));
			cart.setContact(cursor.getString(contactIndex));
			cart.setCategoryId(cursor.getString(categoryId));
			cart.setStock(cursor.getString(stockIndex));
			carts.add(cart);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return carts;
	}

	// 得到购物车列表
	public ArrayList<Cart> getAllCarts() {

		ArrayList<Cart> carts = new ArrayList<Cart>();
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		// Same listing as getCartsByIds but for every row of the current quan, sorted by store_id
		// so each store's rows are adjacent.
		String sql = "select * from " + "tb_subscribe_cart"
				+ " where quan_id =" + UserSession.quanId
				+ "  order by store_id";
		Cursor cursor = db.rawQuery(sql, null);
		int idIndex = cursor.getColumnIndex("id");
		int goodsIdIndex = cursor.getColumnIndex("goods_id");
		int nameIndex = cursor.getColumnIndex("name");
		int numIndex = cursor.getColumnIndex("num");
		int is_deliveryIndex = cursor.getColumnIndex("is_delivery");
		int priceIndex = cursor.getColumnIndex("price");
		int store_idIndex = cursor.getColumnIndex("store_id");
		int store_nameIndex = cursor.getColumnIndex("store_name");
		int image_mobileIndex = cursor.getColumnIndex("store_icon");
		int addressIndex = cursor.getColumnIndex("address");
		int open_timeIndex = cursor.getColumnIndex("open_time");
		int telIndex = cursor.getColumnIndex("tel");
		int contactIndex = cursor.getColumnIndex("contact");
		int imageIndex = cursor.getColumnIndex("image");
		int attr_contentIndex = cursor.getColumnIndex("attr_content");
		int categoryId = cursor.getColumnIndex("categoryId");
		int stockIndex = cursor.getColumnIndex("stock");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Cart cart = new Cart();
			cart.setId(cursor.getInt(idIndex));
			cart.setGoods_id(cursor.getInt(goodsIdIndex));
			cart.setName(cursor.getString(nameIndex));
			cart.setNum(cursor.getInt(numIndex));
			cart.setPrice(cursor.getFloat(priceIndex));
			cart.setStore_id(cursor.getInt(store_idIndex));
			cart.setStore_name(cursor.getString(store_nameIndex));
			cart.setIs_delivery(cursor.getString(is_deliveryIndex));
			cart.setImage(cursor.getString(imageIndex));
			cart.setAttr_id(cursor.getString(attr_contentIndex));
			cart.setStore_icon(cursor.getString(image_mobileIndex));
			cart.setAddress(cursor.getString(addressIndex));
			cart.setOpen_time(cursor.getString(open_timeIndex));
			cart.setTel(cursor.getString(telIndex));
			cart.setContact(cursor.getString(contactIndex));
			cart.setCategoryId(cursor.getString(categoryId));
			cart.setStock(cursor.getString(stockIndex));
			carts.add(cart);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return carts;
	}

	// 通过分类ID得到分类下对应的数量
	public String getCategoryNum(String categoryId) {
		String number = "0";
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		// categoryId is spliced unquoted and compared as a SQL literal, for example 12; the total
		// covers every quan, not only the current one.
		String sql = "select  sum(num) as num from "
						+ "tb_subscribe_cart" + " where categoryId="
						+ categoryId;
		Cursor cursor = db.rawQuery(sql, null);
		int numIndex = cursor.getColumnIndex("num");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// No matching rows make the sum NULL; that case returns "0" at once, closing the
			// cursor and handle itself and skipping the debug log below.
			if ((cursor.getString(numIndex)) == null) {
				number = "0";
				cursor.close();
				db.close();
				return number;
			}
			// The single aggregate row means this runs once, so number ends as the category's
			// summed quantity.
			number = cursor.getString(numIndex);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		Logger.debug("test", "categoryNum::" + number);
		return number;
	}
	
	// 得到购物车列表
	public ArrayList<Cart> getCartsByStore(int store_id) {

		ArrayList<Cart> carts = new ArrayList<Cart>();
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		// Lists only rows with num > 0 for this store, across every quan and in the order SQLite
		// returns them, since there is no order by.
		String sql = "select * from " + "tb_subscribe_cart"
				+ " where num > 0 and " + " store_id=" + store_id;
		Cursor cursor = db.rawQuery(sql, null);
		int idIndex = cursor.getColumnIndex("id");
		int goodsIdIndex = cursor.getColumnIndex("goods_id");
		int nameIndex = cursor.getColumnIndex("name");
		int numIndex = cursor.getColumnIndex("num");
		int priceIndex = cursor.getColumnIndex("price");
		int store_idIndex = cursor.getColumnIndex("store_id");
		int is_deliveryIndex = cursor.getColumnIndex("is_delivery");
		int store_nameIndex = cursor.getColumnIndex("store_name");
		int image_mobileIndex = cursor.getColumnIndex("store_icon");
		int addressIndex = cursor.getColumnIndex("address");
		int open_timeIndex = cursor.getColumnIndex("open_time");
		int telIndex = cursor.getColumnIndex("tel");
		int contactIndex = cursor.getColumnIndex("contact");
		int imageIndex = cursor.getColumnIndex("image");
		int attr_contentIndex = cursor.getColumnIndex("attr_content");
		int categoryId = cursor.getColumnIndex("categoryId");
		int stockIndex = cursor.getColumnIndex("stock");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Cart cart = new Cart();
			cart.setId(cursor.getInt(idIndex));
			cart.setGoods_id(cursor.getInt(goodsIdIndex));
			cart.setName(cursor.getString(nameIndex));
			cart.setNum(cursor.getInt(numIndex));
			cart.setPrice(cursor.getFloat(priceIndex));
			cart.setStore_id(cursor.getInt(store_idIndex));
			cart.setIs_delivery(cursor.getString(is_deliveryIndex));
			cart.setStore_name(cursor.getString(store_nameIndex));
			cart.setImage(cursor.getString(imageIndex));
			cart.setAttr_id(cursor.getString(attr_contentIndex));
			cart.setStore_icon(cursor.getString(image_mobileIndex));
			cart.setAddress(cursor.getString(addressIndex));
			cart.setOpen_time(cursor.getString(open_timeIndex));
			cart.setTel(cursor.getString(telIndex));
			cart.setContact(cursor.getString(contactIndex));
			cart.setCategoryId(cursor.getString(categoryId));
			cart.setStock(cursor.getString(stockIndex));
			carts.add(cart);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return carts;
	}
	//得到配送方式数量
	public int getDeliveryNum(String is_delivery) {
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		// is_delivery is spliced unquoted like categoryId; the sum covers only the current quan's
		// rows with that value.
		String sql = "select sum(num) as number from "
				+ "tb_subscribe_cart" + " where  is_delivery ="
				+ is_delivery + " and quan_id =" + UserSession.quanId
				+ "  order by store_id";
		int number = 0;
		Cursor cursor = db.rawQuery(sql, null);
		// moveToFirst guards the read; when it fails, number stays 0.
		if (cursor.moveToFirst()) {
			number = cursor.getInt(cursor.getColumnIndex("number"));
		}
		cursor.close();
		db.close();
		return number;
	}
	//得到配送方式商品
	public ArrayList<Cart> getCartsByDelivery(String is_delivery) {

		ArrayList<Cart> carts = new ArrayList<Cart>();
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		// Lists the current quan's rows with the given is_delivery value, sorted by store_id,
		// using the same column mapping as getAllCarts.
		String sql = "select * from " + "tb_subscribe_cart"
				+ " where  is_delivery =" + is_delivery + " and quan_id ="
				+ UserSession.quanId
				+ "  order by store_id";
		Cursor cursor = db.rawQuery(sql, null);
		int idIndex = cursor.getColumnIndex("id");
		int goodsIdIndex = cursor.getColumnIndex("goods_id");
		int nameIndex = cursor.getColumnIndex("name");
		int numIndex = cursor.getColumnIndex("num");
		int is_deliveryIndex = cursor.getColumnIndex("is_delivery");
		int priceIndex = cursor.getColumnIndex("price");
		int store_idIndex = cursor.getColumnIndex("store_id");
		int store_nameIndex = cursor.getColumnIndex("store_name");
		int image_mobileIndex = cursor.getColumnIndex("store_icon");
		int addressIndex = cursor.getColumnIndex("address");
		int open_timeIndex = cursor.getColumnIndex("open_time");
		int telIndex = cursor.getColumnIndex("tel");
		int contactIndex = cursor.getColumnIndex("contact");
		int imageIndex = cursor.getColumnIndex("image");
		int attr_contentIndex = cursor.getColumnIndex("attr_content");
		int categoryId = cursor.getColumnIndex("categoryId");
		int stockIndex = cursor.getColumnIndex("stock");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Cart cart = new Cart();
			cart.setId(cursor.getInt(idIndex));
			cart.setGoods_id(cursor.getInt(goodsIdIndex));
			cart.setName(cursor.getString(nameIndex));
			cart.setNum(cursor.getInt(numIndex));
			cart.setPrice(cursor.getFloat(priceIndex));
			cart.setStore_id(cursor.getInt(store_idIndex));
			cart.setStore_name(cursor.getString(store_nameIndex));
			cart.setIs_delivery(cursor.getString(is_deliveryIndex));
			cart.setImage(cursor.getString(imageIndex));
			cart.setAttr_id(cursor.getString(attr_contentIndex));
			cart.setStore_icon(cursor.getString(image_mobileIndex));
			cart.setAddress(cursor.getString(addressIndex));
			cart.setOpen_time(cursor.getString(open_timeIndex));
			cart.setTel(cursor.getString(telIndex));
			cart.setContact(cursor.getString(contactIndex));
			cart.setCategoryId(cursor.getString(categoryId));
			cart.setStock(cursor.getString(stockIndex));
			carts.add(cart);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return carts;
	}

	// 清空购物车
	public void clearCart() {
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		// A null where clause deletes every row, for all quan_id values, not only those of the
		// current session.
		db.delete("tb_subscribe_cart", null, null);
		db.close();
	}

	// 根据购物车id删除一项购物车
	public void deleteCartById(int cart_id) {
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		// Removes the one row whose id column matches, the value the listing methods put into
		// Cart.setId.
		String sql = "delete from " + "tb_subscribe_cart"
				+ " where id =" + String.valueOf(cart_id);
		db.execSQL(sql);
		db.close();
	}

	// 根据商品id删除一项购物车
	public void deleteByGoodsId(int goods_id) {
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		// Removes every row with this goods_id, regardless of quan_id.
		String sql = "delete from " + "tb_subscribe_cart"
				+ " where goods_id =" + goods_id;
		db.execSQL(sql);
		db.close();
	}

	// 获取商店里商品数量和总金额
	public HashMap<String, String> getStoreTotals(int store_id) {
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		// Store totals cover all quans; as in getCartTotals, the NULL sums of a store with no rows
		// become "0" and "0.00".
		String sql = "select  sum(num) as num,sum(num*price) as totalprice from "
						+ "tb_subscribe_cart"
						+ " where  store_id=" + store_id;
		Cursor cursor = db.rawQuery(sql, null);
		int totalpriceIndex = cursor.getColumnIndex("totalprice");
		int numIndex = cursor.getColumnIndex("num");
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("totalprice", "0.00");
		data.put("num", "0");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Logs the raw total under the tag test before the null check, so an empty store logs
			// the text null.
			Logger.debug("test", "cursor.getString(totalpriceIndex)::" + cursor.getString(totalpriceIndex));
			if (cursor.getString(totalpriceIndex) == null) {
				data.put("totalprice", "0.00");
			} else {
				data.put("totalprice", cursor.getString(totalpriceIndex));
			}
			if ((cursor.getString(numIndex)) == null) {
				data.put("num", "0");
			} else {
				data.put("num", cursor.getString(numIndex));
			}

			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return data;
	}


}
