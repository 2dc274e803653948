/*
 * Stores and reads plain text messages in the product table of RecordDbHelper's database. Every
 * operation opens the database, does its work, then closes it and clears the field, so each call
 * reopens it and no handle is kept between calls.
 */
package com.garradex.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garradex.bean.RecordMsg;

import java.util.ArrayList;

public class RecordDao {
	private RecordDbHelper dbHelper = null;
	private SQLiteDatabase database = null;
	
	public RecordDao(Context context) {
		if (dbHelper == null) {
			dbHelper = new RecordDbHelper(context);
		}
	}
	
	public int insertMsg(String msg) {
		openDatabase();
		// The values follow the column order _id, msg; a null _id lets AUTOINCREMENT assign the
		// id.
		database.execSQL("insert into product values(?,?)", new Object[] {null, msg});
		closeDatabase();
		return 1;
	}

	/**
	 * 创建或打开已存在的数据池
	 */
	public SQLiteDatabase openDatabase() {
		if (database == null) {
			database = dbHelper.getWritableDatabase();
		}
		return database;
	}
	
	public String deleteMsg(int id) {
		openDatabase();
		// The int id is bound as text; an id with no matching row deletes nothing.
		database.delete("product", "_id=?", new String[] { id + "" });
		closeDatabase();
		return "delete OK";
	}

	public ArrayList<RecordMsg> getAllMsgs() {
		openDatabase();
		ArrayList<RecordMsg> records = new ArrayList<RecordMsg>();
		Cursor cursor = null;
		try {
			cursor = database.query("product", null, null, null, null, null, null);
			// Columns are looked up by name, so their order in the table does not matter here.
			while (cursor != null && cursor.moveToNext()) {
				RecordMsg msg = new RecordMsg();
				msg.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				msg.setMsg(cursor.getString(cursor.getColumnIndex("msg")));
				records.add(msg);
			}
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		closeDatabase();
		return records;
	}

	public String clearMsgs() {
		openDatabase();
		database.execSQL("delete from product");
		closeDatabase();
		return "clearTable OK";
	}

	/**
	 * 关闭数据池
	 */
	public void closeDatabase() {
		if (database != null) {
			database.close();
		}
		// Set to null so the next openDatabase fetches a fresh writable handle.
		database = null;
	}
}
