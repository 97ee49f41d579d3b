/*
 * Creates the app's local SQLite database and builds two tables the first time it is opened: one
 * holds user credentials and one holds shopping-cart rows. Each cart row carries a good together
 * with its store's details. SQLiteOpenHelper runs onCreate only when the database file does not
 * exist yet, so the schema below applies to new installs at version 1.
 */
package com.zalvedex.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Passed to SQLiteOpenHelper; raising it makes the framework call onUpgrade on an existing
	 * database instead of onCreate.
	 */
	private static int version = 1;

	private static String name = "zalvedex_db";

	public DBHelper(Context context, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		final String CREATE_TABLE_USER = "create table if not exists tb_user"
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT," + "username varchar,"
				+ "password varchar)";

		// Each cart row stores the good's price, money total, score and attributes next to its
		// store's name, icon, address, hours and contact, with prices kept as varchar text.
		final String CREATE_TABLE_CART_cuntent = "create table if not exists tb_cart"
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT," + "goods_id INTEGER,"
				+ "name varchar,"
				+ "num INTEGER,"
				+ "price varchar,"
				+ "price_format varchar,"
				+ "total_money varchar,"
				+ "score INTEGER,"
				+ "total_score INTEGER,"
				+ "attr_content varchar,"
				+ "delivery_notice_id INTEGER,"
				+ "is_arrival INTEGER,"
				+ "store_id INTEGER,"
				+ "store_name varchar,"
				+ "store_icon varchar,"
				+ "address varchar,"
				+ "open_time varchar,"
				+ "tel varchar,"
				+ "contact varchar,"
				+ "image varchar)";

		sqLiteDatabase.execSQL(CREATE_TABLE_USER);
		sqLiteDatabase.execSQL(CREATE_TABLE_CART_cuntent);

	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion,
			int newVersion) {
	}

}
