/*
 * Keeps a browsing history of goods and shops in one SQLite table, tb_browser_history, with the
 * type column set to "1" for goods and "2" for shops. The add methods skip a name already stored
 * for that type, trim the history once it holds 30 or more entries of that type, and then insert.
 * queryByType reads one type back, newest first, as string maps. Every method opens the database
 * through the shared helper and closes it before returning. The helper is static, so a constructor
 * must run before the static exists is called, and each new instance replaces the helper for all
 * callers.
 */
package com.zalvedex.mtools.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/*
 最近浏览表操作数据库dao
 */
public class HistoryBrowserDao {

	private Context context;
	/**
	 * Static and reassigned by every constructor, so all instances and exists share whichever
	 * helper was created last.
	 */
	private static CartDbHelper dbHelper;

	public HistoryBrowserDao(Context context) {
		// Keeps the application context rather than the caller's, so the helper does not hold a
		// shorter-lived context.
		this.context = context.getApplicationContext();
		dbHelper = new CartDbHelper(this.context, null);
	}

	public static boolean exists(String name, int type) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The name is bound as a parameter and the int type is appended to the SQL text; any row
		// matching both means the entry is already recorded.
		String query = "select * from tb_browser_history  where name=? and type="+type;
		Cursor c = db.rawQuery(query, new String[] { name });
		int num = c.getCount();
		c.close();
		db.close();
		return num > 0;
	}

	public void addGoodsHistory(String goods_id, String name, String icon,
			String price) {
		// A name already stored as a goods row skips the whole add, even when goods_id or price
		// differ.
		if (!exists(name, 1)) {
			int num1 = countByType("1");
			// With 30 or more goods rows, one is removed before inserting, so a history at 30 is
			// still at 30 after the add.
			if (num1 >= 30) {
				deleteLatestGoods();
			}
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("goods_id", goods_id);
			values.put("name", name);
			values.put("icon", icon);
			values.put("price", price);
			values.put("type", "1");
			db.insert("tb_browser_history", null, values);
			db.close();
		}

	}

	public void addShopHistory(String shop_id, String name, String icon,
			String address) {
		if (!exists(name, 2)) {
			int num2 = countByType("2");
			if (num2 >= 30) {
				deleteLatestShop();
			}
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("shops_id", shop_id);
			values.put("name", name);
			values.put("icon", icon);
			values.put("address", address);
			values.put("type", "2");
			db.insert("tb_browser_history", null, values);
			db.close();
		}
	}

	public void deleteById(int id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "delete from tb_browser_history  where id=" + id;
		db.execSQL(sql);
		db.close();
	}

	public int countByType(String type) {
		int count = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "select * from tb_browser_history where type=" + type;
		Cursor c = db.rawQuery(sql, null);
		count = c.getCount();
		c.close();
		db.close();
		return count;
	}

	public boolean deleteLatestGoods() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Picks the goods row with the highest id, the most recently inserted one; addGoodsHistory
		// calls this only when 30 such rows exist, so moveToFirst lands on a row.
		String sql = "select * from tb_browser_history where type =1 order by id desc limit 1";
		Cursor newCartTableCursor = db.rawQuery(sql, null);
		int colIdIdx = newCartTableCursor.getColumnIndex("id");
		newCartTableCursor.moveToFirst();
		sql = "delete from tb_browser_history where id=" + newCartTableCursor.getInt(colIdIdx);
		db.execSQL(sql);
		newCartTableCursor.close();
		db.close();
		return true;
	}

	public boolean deleteLatestShop() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Same steps as deleteLatestGoods but for type 2 rows; the method returns true whatever
		// was deleted.
		String sql = "select * from tb_browser_history where type =2 order by id desc limit 1";
		Cursor newCartTableCursor = db.rawQuery(sql, null);
		int colIdIdx = newCartTableCursor.getColumnIndex("id");
		newCartTableCursor.moveToFirst();
		sql = "delete from tb_browser_history where id=" + newCartTableCursor.getInt(colIdIdx);
		db.execSQL(sql);
		newCartTableCursor.close();
		db.close();
		return true;
	}

	public ArrayList<HashMap<String, String>> queryByType(String type) {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Highest id first, so the most recently added entries lead the list.
		String sql = "select * from tb_browser_history  where type=" + type + " order by id desc ";
		Cursor c = db.rawQuery(sql, null);
		int id = c.getColumnIndex("id");
		int name = c.getColumnIndex("name");
		int icon = c.getColumnIndex("icon");
		int shops_id = c.getColumnIndex("shops_id");
		int price = c.getColumnIndex("price");
		int h_type = c.getColumnIndex("type");
		int address = c.getColumnIndex("address");
		int goods_id = c.getColumnIndex("goods_id");

		c.moveToFirst();
		while (!c.isAfterLast()) {
			HashMap<String, String> map = new HashMap<String, String>();
			// Every map carries all eight keys; a column a type never fills, such as price for
			// shops, comes back as a null value.
			map.put("name", c.getString(name));
			map.put("id", c.getString(id));
			map.put("icon", c.getString(icon));
			map.put("shops_id", c.getString(shops_id));
			map.put("price", c.getString(price));
			map.put("type", c.getString(h_type));
			map.put("address", c.getString(address));
			map.put("goods_id", c.getString(goods_id));
			list.add(map);
			c.moveToNext();
		}
		c.close();
		db.close();
		return list;
	}
}
