package com.zalvedex.mtools.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: the logged-in user, the chosen and recent locations, the three carts
 * (shop goods, take-away and reservation), browse and search history, and download progress.
 */
public class CartDbHelper extends SQLiteOpenHelper {

	private static final int VERSION = 1;

	private static final String NAME = "zalvedex_cart_db";

	/** The columns that tb_cart, tb_eat_cart and tb_subscribe_cart share. */
	private static final String CART_COLUMNS = "(id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "goods_id INTEGER,"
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
			+ "is_delivery varchar,"
			+ "store_id INTEGER,"
			+ "store_name varchar,"
			+ "store_icon varchar,"
			+ "address varchar,"
			+ "open_time varchar,"
			+ "tel varchar,"
			+ "contact varchar,"
			+ "image varchar,"
			+ "quan_id varchar,"
			+ "categoryId varchar,"
			+ "stock varchar)";

	/** The columns that the chosen location and the location history share. */
	private static final String LOCATION_COLUMNS = "(id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "city_id varchar,"
			+ "city_name varchar,"
			+ "area_id varchar,"
			+ "area_name varchar,"
			+ "community_id varchar,"
			+ "community_name varchar,"
			+ "quan_id varchar,"
			+ "quan_name varchar)";

	public CartDbHelper(Context context, SQLiteDatabase.CursorFactory factory) {
		super(context, NAME, factory, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists tb_user"
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "username varchar,"
				+ "password varchar,"
				+ "uid varchar,"
				+ "userId varchar,"
				+ "user_avatar varchar)");
		db.execSQL("create table if not exists tb_user_select_location_cookie" + LOCATION_COLUMNS);
		db.execSQL("create table if not exists tb_user_select_location_history" + LOCATION_COLUMNS);
		db.execSQL("create table if not exists tb_cart" + CART_COLUMNS);
		db.execSQL("create table if not exists tb_eat_cart" + CART_COLUMNS);
		db.execSQL("create table if not exists tb_subscribe_cart" + CART_COLUMNS);
		// type 1 is a goods row (goods_id, price), type 2 a shop row (shops_id, address)
		db.execSQL("create table if not exists tb_browser_history"
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "type INTEGER,"
				+ "name varchar,"
				+ "icon varchar,"
				+ "goods_id varchar,"
				+ "price varchar,"
				+ "shops_id varchar,"
				+ "address varchar)");
		db.execSQL("create table if not exists tb_search_history"
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "search_name varchar)");
		db.execSQL("create table if not exists tb_shop_search_history"
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "search_name varchar)");
		// the same table that DownloadDao.recreateTable makes
		db.execSQL("create table if not exists download_info(_id integer PRIMARY KEY AUTOINCREMENT, thread_id integer, start_pos integer, end_pos integer, compelete_size integer,url char)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
