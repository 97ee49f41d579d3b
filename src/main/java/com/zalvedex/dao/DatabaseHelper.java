/*
 * Defines the local SQLite database zalvedex_db at schema version 10, with a user table, a cart
 * table and a table for the selected location. SQLiteOpenHelper calls onCreate when the file is
 * first opened and onUpgrade when the stored version is lower. CartDao, LocationDao and UserDao
 * each build their own helper over the same file.
 */
package com.zalvedex.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, so onUpgrade
     * has to handle the new old/new pair.
     */
    private static int version = 10;
    private static String databaseName = "zalvedex_db";

    public DatabaseHelper(Context context) {
        super(context, databaseName, null, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // "if not exists" lets these statements run safely even when the table is already there.
        String USER = "create table if not exists tb_user" +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "username varchar," +
                "password varchar)";
        db.execSQL(USER);


        // Columns such as price are declared varchar. SQLite's loose typing still lets CartDao
        // read them back as numbers.
        String CART = "create table if not exists tb_cart" +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "goods_id INTEGER," +
                "name varchar," +
                "num INTEGER," +
                "price varchar," +
                "price_format varchar," +
                "total_money varchar," +
                "score INTEGER," +
                "total_score INTEGER," +
                "attr_content varchar," +
                "delivery_notice_id INTEGER," +
                "is_arrival INTEGER," +
                "store_id INTEGER," +
                "store_name varchar," +
                "store_icon varchar," +
                "address varchar," +
                "open_time varchar," +
                "tel varchar," +
                "contact varchar," +
                "image varchar)";
        db.execSQL(CART);


        // Holds the user's chosen city, area and community. LocationDao keeps at most one row
        // here.
        String LOCATION = "create table if not exists tb_user_select_location_cookie" +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "city_id varchar," +
                "city_name varchar," +
                "area_id varchar," +
                "area_name varchar," +
                "community_id varchar," +
                "community_name varchar)";
        db.execSQL(LOCATION);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a jump from version 1 straight to 10 is handled. For any other pair, for example 9
        // to 10, no statement runs and the existing tables stay as they are.
        if ((oldVersion == 1 && newVersion == 10)) {
            String LOCATION = "create table if not exists tb_user_select_location_cookie" +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "city_id varchar," +
                    "city_name varchar," +
                    "area_id varchar," +
                    "area_name varchar," +
                    "community_id varchar," +
                    "community_name varchar)";
            db.execSQL(LOCATION);
        }
    }
}
