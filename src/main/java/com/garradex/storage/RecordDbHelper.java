/*
 * Opens RECORD.db at schema version 2. On first creation it builds two tables: record, and
 * product, which RecordDao uses for messages.
 */
package com.garradex.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordDbHelper extends SQLiteOpenHelper {
	
	public RecordDbHelper(Context context) {
		super(context, "RECORD.db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String createRecordSql = "create table record (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "communityId INTEGER,domainname VARCHAR,address VARCHAR)";
		db.execSQL(createRecordSql);
		String createProductSql = "create table product (_id INTEGER PRIMARY KEY AUTOINCREMENT,msg VARCHAR)";
		db.execSQL(createProductSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade only prints a marker line; existing tables and rows stay as they were.
		System.out.println(">>>>>>>>>>>>>>>>>>>update");
	}

}
