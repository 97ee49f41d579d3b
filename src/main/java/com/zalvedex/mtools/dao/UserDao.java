/*
 * Keeps the signed-in user as a row in tb_user through CartDbHelper. insertUser, saveUser and
 * updateUsers each clear the table before inserting, so afterwards it holds only the row they
 * wrote; saveLoginAccount and saveLoginPassword then update that row in place and change nothing
 * when the table is empty. getUser reads back the first row, or gives null when there is none.
 * Each method opens and closes its own database handle.
 */
package com.zalvedex.mtools.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalvedex.model.user.bean.LoginResult;
import com.zalvedex.utils.CacheUtil;
import com.zalvedex.vo.form.User;

public class UserDao {

	String tag = "UserDao";
	private CartDbHelper dbHelper;
	private Context context;

	public UserDao(Context context) {
		this.context = context;
		dbHelper = new CartDbHelper(this.context, null);
	}

	public void insertUser(User user) {
		// clearUsers closes its own handle before this method opens a new one, so the clear and
		// the insert use separate handles.
		this.clearUsers();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("username", user.getUser_name());
		values.put("password", user.getUser_pwd());
		values.put("uid", user.getUid());
		values.put("userId", user.getUserId());
		values.put("user_avatar", user.getUser_avatar());
		db.insert("tb_user", null, values);
		db.close();
	}

	public User getUser() {
		User user = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from tb_user", null);
		int RID_NAME = c.getColumnIndex("username");
		int RID_PWD = c.getColumnIndex("password");
		int RID_AVATAR = c.getColumnIndex("user_avatar");
		int RID_USERID = c.getColumnIndex("userId");
		int RID_UID = c.getColumnIndex("uid");
		// Only the first row is read; with no row the method returns null, so callers need to
		// check for it.
		if (c.moveToFirst()) {
			user = new User();
			user.setUser_name(c.getString(RID_NAME));
			user.setUser_pwd(c.getString(RID_PWD));
			user.setUserId(c.getString(RID_USERID));
			user.setUser_avatar(c.getString(RID_AVATAR));
			user.setUid(c.getString(RID_UID));
		}
		c.close();
		db.close();
		return user;
	}

	/**
	 * Replaces the saved user with the one a login answered.
	 */
	public void saveUser(LoginResult result) {
		this.clearUsers();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("username", result.getUser_name());
		values.put("uid", result.getUid());
		// Password and userId are not written here, so they stay NULL unless a later update sets
		// them.
		values.put("user_avatar", result.getUser_avatar());
		db.insert("tb_user", null, values);
		db.close();
	}

	/**
	 * Replaces the saved user with the one CacheUtil holds since the last login (its uid).
	 */
	public void updateUsers() {
		this.clearUsers();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Only uid is written; username, password, userId and avatar stay NULL unless a later
		// update sets them.
		values.put("uid", CacheUtil.getUserId(context));
		db.insert("tb_user", null, values);
		db.close();
	}

	/**
	 * Stores the account the user logged in with on the saved user row.
	 */
	public void saveLoginAccount(String account) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("username", account);
		// A null where-clause updates every row, which after the clear-then-insert methods is the
		// single saved user.
		db.update("tb_user", values, null, null);
		db.close();
	}

	/**
	 * Stores the password the user logged in with on the saved user row.
	 */
	public void saveLoginPassword(String password) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("password", password);
		// Like saveLoginAccount, this updates every row and has no effect when no user row exists
		// yet.
		db.update("tb_user", values, null, null);
		db.close();
	}

	public void clearUsers() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from " + "tb_user");
		db.close();
	}
}
