/*
 * Creates and owns the local SQLite database that holds the shopping cart table; the platform
 * calls onCreate on first open and onUpgrade when VERSION goes up.
 */
package com.valleren.shop344.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库：购物车表 shopcart
 */
public class SQliteHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "shop344.db";
	private static final int VERSION = 1;

	public SQliteHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table shopcart(id INTEGER PRIMARY KEY AUTOINCREMENT, goodsID TEXT, goodsNumber INTEGER,"
				+ " totalPrice REAL, price REAL, goodsName TEXT, customerID TEXT, goodsImg TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading drops the cart table and builds it again, so every cart row is lost whenever
		// VERSION is increased.
		db.execSQL("drop table if exists shopcart");
		onCreate(db);
	}
}
