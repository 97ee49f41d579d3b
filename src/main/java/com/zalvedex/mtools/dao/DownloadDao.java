/*
 * Keeps download records in the download_info table, one row per saved DownloadInfo with thread
 * id, start and end positions, completed size and url. Each method takes a database from
 * CartDbHelper for one statement and closes it, and rows are found and changed by url.
 */
package com.zalvedex.mtools.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalvedex.vo.DownloadInfo;

public class DownloadDao {

	private Context           context;
	private CartDbHelper dbHelper;

	public DownloadDao(Context context) {
		this.context = context;
		this.dbHelper = new CartDbHelper(this.context, null);
	}

	/**
	 * 判断url是否不存在
	 */
	public boolean isUrlAbsent(String url) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "select count(*)  from download_info where url=?";
		Cursor cursor = db.rawQuery(sql, new String[] { url });
		// count(*) always returns exactly one row, so moveToFirst succeeds even when no record
		// matches.
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count == 0;
	}

	/**
	 * 保存下载的具体信息
	 */
	public void saveInfo(DownloadInfo downInfo) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("thread_id", downInfo.getThreadId());
		values.put("start_pos", downInfo.getStartPos());
		values.put("end_pos", downInfo.getEndPos());
		values.put("compelete_size", downInfo.getCompeleteSize());
		values.put("url", downInfo.getUrl());
		db.insert("download_info", null, values);
		db.close();
	}

	/**
	 * 得到下载具体信息
	 */
	public DownloadInfo queryByUrl(String url) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "select thread_id, start_pos, end_pos,compelete_size,url from download_info where url=?";
		Cursor cursor = db.rawQuery(sql, new String[] { url });
		DownloadInfo downloadInfo = null;
		// When several rows share the url, only the last one read is returned; with none the
		// result is null.
		while (cursor.moveToNext()) {
			downloadInfo = new DownloadInfo(cursor.getInt(0), cursor.getInt(1),cursor.getInt(2), cursor.getInt(3), url);
		}
		cursor.close();
		return downloadInfo;
	}

	/**
	 * 更新数据库中的下载信息
	 */
	public void updateProgress(int threadId, int compeleteSize, String url) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("compelete_size",compeleteSize);
		values.put("url", url);
		values.put("thread_id", threadId);
		// Every row with this url gets the new size and thread id, while start_pos and end_pos
		// stay as saved; for example, two rows for one url both end with the same thread_id.
		db.update("download_info", values, "url=?", new String[] { url });
		db.close();
	}

	public void close() {
		dbHelper.close();
	}
	
	/**
	 * 删除数据库中的下载信息
	 */
	public void deleteByUrl(String url) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		db.delete("download_info", "url=?", new String[] { url });
		db.close();
	}
	
	/**
	 * 删除并重建下载信息表
	 */
	public void recreateTable() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Dropping the table discards every saved record before the empty table is made again.
		db.execSQL("drop table if exists  download_info");
		db.execSQL("create table download_info(_id integer PRIMARY KEY AUTOINCREMENT, thread_id integer, start_pos integer, end_pos integer, compelete_size integer,url char)");
		db.close();
	}

}
