/*
 * Opens the SQLite file whose name the caller passes, creating the email table when the file is
 * first made.
 */
package com.pelmebex.sanguo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 邮件数据库：每个玩家一个文件（玩家id + "email.db"），表 email
 */
public class EmailDataBase extends SQLiteOpenHelper
{
	public EmailDataBase(Context context, String name, CursorFactory factory, int version)
	{
		super(context, name, factory, version);
	}

	/**
	 * SQLiteOpenHelper calls this only when the file is new, not on each open.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// team: 邮件分类（0 普通，101 系统）；is_readed: 0 未读，1 已读
		db.execSQL("create table email(_id integer primary key autoincrement, team integer, is_readed integer, title text, content text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
