/*
 * Keeps the user's chosen city, area, community and quan in a local SQLite store reached through
 * CartDbHelper: one current selection in tb_user_select_location_cookie and a short history in
 * tb_user_select_location_history. saveCookieLocation replaces the current selection,
 * getCookieLocation reads it back as a string map with "0" defaults, and restoreLocation turns
 * that map into objects on the static UserSession fields. saveHistoryLocation chains
 * deleteHistoryByCommunity, getHistoryCount and deleteLatestHistory before its insert, and
 * getHistoryList returns the stored rows. Every method opens its own database handle and closes it
 * before returning, so no handle is held between calls.
 */
package com.zalvedex.mtools.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoCity;
import com.zalvedex.vo.HuihengduoComunity;

import java.util.ArrayList;
import java.util.HashMap;

public class UserCookie {
	
	private CartDbHelper dbHelper;
	private Context context;
	/**
	 * These three are rebuilt by each restoreLocation call, and the same objects are also assigned
	 * to UserSession.
	 */
	private HuihengduoCity city;
	private HuihengduoArea area;
	private HuihengduoComunity community;
	
	public UserCookie(Context context){
		this.context=context;
		dbHelper=new CartDbHelper(this.context,null);
	}
	
	/**
	 * 恢复位置信息
	 */
	public void restoreLocation(){
		// With no saved selection the map still holds "0" for every key, so the ids below parse to
		// 0 and the names become "0"; a stored id that is null or not a number makes
		// Integer.valueOf throw NumberFormatException.
		HashMap<String,String> location=this.getCookieLocation();
		city=new HuihengduoCity();
		city.setId(Integer.valueOf(location.get("city_id")));
		city.setName(location.get("city_name"));
		// Assigning to the static UserSession fields lets other code that reads UserSession see
		// the restored selection after this call.
		UserSession.city=city;
		
		area=new HuihengduoArea();
		area.setId(Integer.valueOf(location.get("area_id")));
		area.setName(location.get("area_name"));
		UserSession.area=area;
		
		community=new HuihengduoComunity();
		community.setName(location.get("community_name"));
		community.setId(Integer.valueOf(location.get("community_id")));
		UserSession.community=community;
		UserSession.quanId=location.get("quan_id");
		UserSession.quanName=location.get("quan_name");
	}
	
	/**
	 * 保存选择位置信息到Cookie
	 * @param cityId
	 * @param cityName
	 * @param areaId
	 * @param areaName
	 * @param communityId
	 * @param communityName
	 * @param quanId
	 * @param quanName
	 */
	public void saveCookieLocation(String cityId,String cityName,String areaId,String areaName,String communityId,String communityName,String quanId,String quanName){
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		// Clearing the table first keeps at most one current selection, which getCookieLocation
		// relies on since it keeps whichever row it reads last.
		db.execSQL("delete from tb_user_select_location_cookie");
		ContentValues values=new ContentValues();
		values.put("area_id", areaId);
		// Appending "" turns a null name into the text "null"; quanName is put as given, so a null
		// there is stored as SQL NULL.
		values.put("area_name", areaName+"");
		values.put("city_id",cityId);
		values.put("city_name", cityName+"");
		values.put("community_id",communityId);
		values.put("community_name",communityName+"");
		values.put("quan_id",quanId);
		values.put("quan_name",quanName);
		db.insert("tb_user_select_location_cookie", null, values);
		db.close();
	}
	
	/**
	 * 保存用户选择位置记录到历史记录工具
	 * @param cityId
	 * @param cityName
	 * @param areaId
	 * @param areaName
	 * @param communityId
	 * @param communityName
	 * @param quanId
	 * @param quanName
	 */
	public void saveHistoryLocation(String cityId,String cityName,String areaId,String areaName,String communityId,String communityName,String quanId,String quanName){
		// Removing any existing entry for the same community first keeps each community in the
		// history at most once; re-selecting a listed community drops its old row, the count falls
		// to 2 and no further delete happens.
		this.deleteHistoryByCommunity(communityId);
		// Caps the history at three rows: with ids 4, 5 and 6 stored and a new community chosen,
		// the count is 3, deleteLatestHistory removes id 6, and the insert brings the table back
		// to 3.
		if(this.getHistoryCount()>=3){
			this.deleteLatestHistory();
		}
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("area_id", areaId);
		values.put("area_name", areaName+"");
		values.put("city_id",cityId);
		values.put("city_name", cityName+"");
		values.put("community_id",communityId);
		values.put("community_name",communityName+"");
		values.put("quan_id",quanId);
		values.put("quan_name",quanName);
		db.insert("tb_user_select_location_history", null, values);
		db.close();
	}
	
	/**
	 * 获取选择位置记录条数
	 * @return int
	 */
	public int getHistoryCount(){
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		// The count comes from fetching every row and reading the cursor size.
		Cursor cursor=db.rawQuery("select * from tb_user_select_location_history", null);
		int count=cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}
	
	/**
	 * 删除id最大的记录
	 * @return
	 */
	public boolean deleteLatestHistory(){
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		// Ordering by id descending with limit 1 makes the single returned row the one with the
		// highest id.
		Cursor cursor=db.rawQuery("select * from tb_user_select_location_history order by id desc limit 1", null);
		int rid=cursor.getColumnIndex("id");
		// The read below needs at least one row; saveHistoryLocation only calls this when the
		// count is 3 or more.
		cursor.moveToFirst();
		int id=cursor.getInt(rid);
		// The id is read before the delete runs, and as an int it is concatenated into the SQL as
		// a plain number.
		db.execSQL("delete from tb_user_select_location_history where id="+id);
		cursor.close();
		db.close();
		return true;
	}
	
	/**
	 * 删除记录根据社区id
	 * @param communityId
	 * @return
	 */
	public boolean deleteHistoryByCommunity(String communityId){
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		// Removes every row whose community_id matches; when none match nothing is deleted and
		// true is still returned.
		db.execSQL("delete  from tb_user_select_location_history where community_id=?", new Object[]{communityId});
		db.close();
		return true;
	}
	
	/**
	 * 获取历史记录列表
	 * @return ArrayList<HashMap<String, String>>
	 */
	public ArrayList<HashMap<String, String>> getHistoryList(){
		// Stays empty when the table has no rows, because on an empty cursor isAfterLast is
		// already true after moveToFirst.
		ArrayList<HashMap<String, String>> arrayList=new ArrayList<HashMap<String,String>>();
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		Cursor cursor=db.rawQuery("select * from tb_user_select_location_history", null);
		int rid_id=cursor.getColumnIndex("area_id");
		int rid_name=cursor.getColumnIndex("area_name");
		int cid_id=cursor.getColumnIndex("city_id");
		int cid_name=cursor.getColumnIndex("city_name");
		int cmid_id=cursor.getColumnIndex("community_id");
		int cmid_name=cursor.getColumnIndex("community_name");
		final int quan_id=cursor.getColumnIndex("quan_id");
		final int quan_name=cursor.getColumnIndex("quan_name");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()){
			HashMap<String, String> hashMap=new HashMap<String, String>();
			// Each row's column values then overwrite these defaults, so a NULL column ends up as
			// a null map value rather than "0".
			hashMap.put("city_id", "0");
			hashMap.put("city_name", "0");
			hashMap.put("area_id", "0");
			hashMap.put("area_name", "0");
			hashMap.put("community_id", "0");
			hashMap.put("community_name", "0");
			hashMap.put("quan_id", "0");
			hashMap.put("quan_name", "0");
			hashMap.put("city_id", cursor.getString(cid_id));
			hashMap.put("city_name", cursor.getString(cid_name));
			hashMap.put("area_id", cursor.getString(rid_id));
			hashMap.put("area_name", cursor.getString(rid_name));
			hashMap.put("community_id", cursor.getString(cmid_id));
			hashMap.put("quan_id", cursor.getString(quan_id));
			hashMap.put("quan_name", cursor.getString(quan_name));
			hashMap.put("community_name", cursor.getString(cmid_name));
			arrayList.add(hashMap);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return arrayList;
	}
	
	/**
	 * 获取cookie中城市、城区、小区信息
	 * @return
	 */
	public HashMap<String,String> getCookieLocation(){
		// These "0" defaults are what callers receive for every key when no selection has been
		// saved.
		HashMap<String, String> hashMap=new HashMap<String, String>();
		hashMap.put("city_id", "0");
		hashMap.put("city_name", "0");
		hashMap.put("area_id", "0");
		hashMap.put("area_name", "0");
		hashMap.put("community_id", "0");
		hashMap.put("community_name", "0");
		hashMap.put("quan_id", "0");
		hashMap.put("quan_name", "0");
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		Cursor cursor=db.rawQuery("select * from tb_user_select_location_cookie", null);
		int rid_id=cursor.getColumnIndex("area_id");
		int rid_name=cursor.getColumnIndex("area_name");
		int cid_id=cursor.getColumnIndex("city_id");
		int cid_name=cursor.getColumnIndex("city_name");
		int cmid_id=cursor.getColumnIndex("community_id");
		int cmid_name=cursor.getColumnIndex("community_name");
		final int quan_id=cursor.getColumnIndex("quan_id");
		final int quan_name=cursor.getColumnIndex("quan_name");
		cursor.moveToFirst();
		// Loops over all rows so the last one read wins; saveCookieLocation keeps the table to a
		// single row.
		while (!cursor.isAfterLast()){
			hashMap.put("city_id", cursor.getString(cid_id));
			hashMap.put("city_name", cursor.getString(cid_name));
			hashMap.put("area_id", cursor.getString(rid_id));
			hashMap.put("area_name", cursor.getString(rid_name));
			hashMap.put("community_id", cursor.getString(cmid_id));
			hashMap.put("quan_id", cursor.getString(quan_id));
			hashMap.put("quan_name", cursor.getString(quan_name));
			hashMap.put("community_name", cursor.getString(cmid_name));
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return hashMap;
	}
	
}
