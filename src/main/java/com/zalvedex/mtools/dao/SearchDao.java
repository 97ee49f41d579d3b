/*
 * Keeps search keyword history in two SQLite tables, using tb_search_history when type is 0 and
 * tb_shop_search_history for any other value. addSearch skips a keyword already in the chosen
 * table, trims that table once it holds 30 or more rows, and then inserts. queryAll returns the
 * rows oldest first as maps of search_name and id. Each method opens the database from this
 * instance's helper and closes it before returning.
 */
package com.zalvedex.mtools.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchDao {

	private CartDbHelper dbHelper;
	private Context context;

	public SearchDao(Context context) {
		this.context = context;
		dbHelper = new CartDbHelper(this.context, null);
	}

	/**
	 * 添加到搜索
	 * 
	 * @param searchName
	 *            搜索关键词
	 */
	public void addSearch(String searchName, int type) {

		// The duplicate check reads the table that matches the type.
		if (!exists(searchName, type)) {

			// With 30 or more rows in the chosen table, deleteLatest removes one first, so a table
			// at 30 is still at 30 after the insert.
			int num = countRecords(type);
			if (num >= 30) {
				deleteLatest(type);
			}
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			String table = "tb_search_history";
			// Any nonzero type, not only 1, writes to the shop table, the same split that exists
			// and countRecords use.
			if (type != 0) {
				table = "tb_shop_search_history";
			}
			ContentValues values = new ContentValues();
			values.put("search_name", searchName);
			db.insert(table, null, values);
			db.close();
		}

	}

	/**
	 * 判断搜集名称不能重复
	 */
	private boolean exists(String name, int type) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "select * from " + (type == 0 ? "tb_search_history" : "tb_shop_search_history")
				+ " where search_name=?";
		// The keyword is bound as a parameter, so the check is an exact match on search_name.
		Cursor c = db.rawQuery(sql, new String[] { name });
		int num = c.getCount();
		c.close();
		db.close();
		return num > 0;
	}

	/**
	 * 根据搜索记录id,删除该搜索记录
	 */
	public void deleteById(int id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Takes no type, so it deletes only from tb_search_history.
		String sql = "delete from tb_search_history  where id="
				+ id;
		db.execSQL(sql);
		db.close();
	}

	/**
	 * 清空搜索记录
	 */
	public void clearAll(int type) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String table = "tb_search_history";
		if (type != 0) {

			table = "tb_shop_search_history";
		}
		// With no where clause, every row of the chosen table is removed.
		String sql = "delete from " + table + "  ";
		db.execSQL(sql);
		db.close();
	}

	/**
	 * 统计表中总的记录
	 */
	public int countRecords(int type) {

		int count = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql;
		if (type == 0) {
			sql = "select * from tb_search_history";
		} else {
			sql = "select * from tb_shop_search_history";
		}
		Cursor c = db.rawQuery(sql, null);
		// getCount gives the number of rows in the whole chosen table, which addSearch compares
		// against the limit of 30.
		count = c.getCount();
		c.close();
		db.close();
		return count;

	}

	/**
	 * 删除最新记录
	 */
	public boolean deleteLatest(int type) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql;
		if (type == 0) {
			// Ordering by id descending means the most recently inserted keyword is the one
			// removed.
			sql = "select * from tb_search_history order by id desc limit 1";
		} else {
			sql = "select * from tb_shop_search_history order by id desc limit 1";
		}
		Cursor newCartTableCursor = db.rawQuery(sql, null);
		int colIdIdx = newCartTableCursor.getColumnIndex("id");
		newCartTableCursor.moveToFirst();
		sql = "delete from " + (type == 0 ? "tb_search_history" : "tb_shop_search_history") + " where id="
				+ newCartTableCursor.getInt(colIdIdx);
		db.execSQL(sql);
		newCartTableCursor.close();
		db.close();
		return true;
	}

	/**
	 * 查询所有记录
	 */
	public ArrayList<HashMap<String, String>> queryAll(int type) {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql;
		if (type == 0) {
			// Ascending id order returns keywords in the order they were added.
			sql = "select * from tb_search_history order by id asc";
		} else {
			sql = "select * from tb_shop_search_history order by id asc";
		}
		Cursor c = db.rawQuery(sql, null);
		int name = c.getColumnIndex("search_name");
		int id = c.getColumnIndex("id");
		c.moveToFirst();
		while (!c.isAfterLast()) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("search_name", c.getString(name));
			// The id is returned as text, while deleteById takes an int.
			map.put("id", c.getString(id));
			list.add(map);
			c.moveToNext();
		}
		c.close();
		db.close();

		return list;
	}

}
