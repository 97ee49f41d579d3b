package com.zalvedex.mtools.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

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

	public void clearUsers() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL(new StringBuilder("delete from ").append("tb_user")
				.toString());
		db.close();
	}
}
