/*
 * Keeps a user's login name and password in tb_user. saveUser inserts a row, getUser reads the
 * first row the query returns, and clearUser deletes all rows. saveUser does not clear old rows,
 * so callers wanting one stored user call clearUser first.
 */
package com.zalvedex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalvedex.vo.form.User;

public final class UserDao {

    private Context context;
    private DatabaseHelper dbHelper;
    String tag = "UserDao";

    public UserDao(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(this.context);
    }

    /**
     * Returns null when the table is empty. With several rows, only the first one the query yields
     * is used.
     */
    public final User getUser() {
        User user = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from tb_user", null);
        int usermodelIndexname = cursor.getColumnIndex("username");
        int usermodelIndexpassword = cursor.getColumnIndex("password");
        if (cursor.moveToFirst()) {
            user = new User();
            user.setUser_name(cursor.getString(usermodelIndexname));
            user.setUser_pwd(cursor.getString(usermodelIndexpassword));
        }
        cursor.close();
        db.close();
        return user;
    }

    /**
     * Adds a row without removing earlier ones.
     */
    public final void saveUser(User user) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues cvalues = new ContentValues();
        cvalues.put("username",user.getUser_name());
        cvalues.put("password",user.getUser_pwd());

        db.insert("tb_user", null, cvalues);
        db.close();

    }

    public final void clearUser() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A null where clause deletes every row.
        db.delete("tb_user", null,null);
        db.close();
    }

}
