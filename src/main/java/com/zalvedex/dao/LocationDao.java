/*
 * Saves the user's chosen city, area and community in tb_user_select_location_cookie and reads
 * them back as a string map. saveLocation replaces the table's contents with a single row.
 * getLocation starts from "0" defaults and overwrites them from whatever rows exist, so before any
 * save every key reads "0".
 */
package com.zalvedex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

public final class LocationDao {

    private Context context;
    private DatabaseHelper dbHelper;

    public LocationDao(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(this.context);
    }

	/**
	 * If several rows were present, the loop would leave the values of the last one read.
	 */
	public final HashMap<String, String> getLocation() {
        HashMap<String, String> map = new HashMap<String, String>();
        // These defaults are returned unchanged when the table is empty.
        map.put("city_id", "0");
        map.put("city_name", "0");
        map.put("area_id", "0");
        map.put("area_name", "0");
        map.put("community_id", "0");
        map.put("community_name", "0");


        SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "select * from tb_user_select_location_cookie";
        Cursor cursor = db.rawQuery(sql, null);
        int area_id_index = cursor.getColumnIndex("area_id");
        int area_name_index = cursor.getColumnIndex("area_name");
        int city_id_index = cursor.getColumnIndex("city_id");
        int city_name_index = cursor.getColumnIndex("city_name");
        int community_id_index = cursor.getColumnIndex("community_id");
        int community_name_index = cursor.getColumnIndex("community_name");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
			map.put("city_id", cursor.getString(city_id_index));
			map.put("city_name", cursor.getString(city_name_index));
			map.put("area_id", cursor.getString(area_id_index));
			map.put("area_name", cursor.getString(area_name_index));
			map.put("community_id", cursor.getString(community_id_index));
			map.put("community_name", cursor.getString(community_name_index));
			cursor.moveToNext();
		}
        cursor.close();
        db.close();
        return map;
    }

    public final void saveLocation(String city_id,String city_name,String area_id,String area_name,String community_id,String community_name) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Clearing first is what keeps the table to one row, so that a read always sees the latest
		// save.
		db.execSQL("delete from tb_user_select_location_cookie");
        ContentValues cvalues = new ContentValues();
        cvalues.put("area_id", area_id);
		// Names are stored wrapped in double quotes, so "Park" is saved and read back as
		// "\"Park\"". Ids are stored as given.
		cvalues.put("area_name", "\"" + area_name + "\"");
		cvalues.put("city_id", city_id);
		cvalues.put("city_name", "\"" + city_name + "\"");
		cvalues.put("community_id", community_id);
		cvalues.put("community_name", "\"" + community_name + "\"");
		db.insert("tb_user_select_location_cookie", null, cvalues);
        db.close();
    }
}
