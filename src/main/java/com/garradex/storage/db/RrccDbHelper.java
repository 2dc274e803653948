/*
 * Opens rrcc.db, the database BaseDao works on, and creates its db_notice table with every value
 * column declared as text.
 */
package com.garradex.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RrccDbHelper extends SQLiteOpenHelper {
	private static String dbName = "rrcc.db";
	private static int dbVersion = 1;

	public RrccDbHelper(Context context) {
		super(context, dbName, null, dbVersion);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		String createNoticeSql = "CREATE TABLE IF NOT EXISTS db_notice (_id INTEGER PRIMARY KEY,time varchar(50), isread varchar(50), content varchar(200))";
		db.execSQL(createNoticeSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops db_notice and rebuilds it empty, so stored notices are lost on
		// upgrade.
		String sql = "drop table if exists db_notice";
		db.execSQL(sql);
		onCreate(db);
	}

}
