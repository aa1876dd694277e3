package com.valleren.shop344.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * <p>
 * Title: DBHelper.java
 * </p>
 * <p>
 * Description: 执行sql语句的辅助类
 * </p>
 * 
 */
public class DBHelper {

	/**
	 * Each write method opens a writable database for the call and closes it in finally, so no
	 * handle is kept between writes. Only rawQuery leaves the database open, because its cursor
	 * still reads from it.
	 */
	private SQliteHelper helper = null;

	public DBHelper(Context context) {
		this.helper = new SQliteHelper(context);
	}

	/**
	 * execSQL<br/>
	 * (执行sql语句)
	 * 
	 * @param sql
	 */
	public void execSQL(String sql) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.execSQL(sql);
		} catch (SQLException e) {
			// SQLException is unchecked, so the rethrow passes it on unchanged after the finally
			// block closes the database.
			throw e;
		} finally {
			db.close();
		}
	}

	/**
	 * execSQL<br/>
	 * (执行带参数的sql语句)
	 * 
	 * @param sql
	 * @param bindArgs
	 *            sql语句中?对应的参数值
	 */
	public void execSQL(String sql, Object[] bindArgs) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.execSQL(sql, bindArgs);
		} catch (SQLException e) {
			throw e;
		} finally {
			db.close();
		}
	}

	/**
	 * insert<br/>
	 * (插入一条记录)
	 * 
	 * @param tableName
	 *            插入到哪张表
	 * @param values
	 *            key值为对应的表字段，value为插入的值
	 */
	public void insert(String tableName, ContentValues values) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.insert(tableName, null, values);
		} catch (SQLException e) {
			throw e;
		} finally {
			db.close();
		}
	}

	/**
	 * update<br/>
	 * (更新一条记录或多条记录)
	 * 
	 * @param tableName
	 *            更新那张表的数据
	 * @param values
	 *            key值为要更新的数据，为表的字段，value为更新的值
	 * @param whereClause
	 *            筛选条件 如：ID=? and NAME =?
	 * @param whereArgs
	 *            筛选参数值
	 */
	public void update(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.update(tableName, values, whereClause, whereArgs);
		} catch (SQLException e) {
			throw e;
		} finally {
			db.close();
		}
	}

	/**
	 * delete<br/>
	 * (删除一条记录或多条记录)
	 * 
	 * @param tableName
	 *            删除那张表的数据
	 * @param whereClause
	 *            筛选条件 如：ID=? and NAME =?
	 * @param whereArgs
	 *            筛选参数值
	 */
	public void delete(String tableName, String whereClause, String[] whereArgs) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.delete(tableName, whereClause, whereArgs);
		} catch (SQLException e) {
			throw e;
		} finally {
			db.close();
		}
	}

	/**
	 * rawQuery<br/>
	 * (查询)
	 */
	public Cursor rawQuery(String sql) {
		try {
			SQLiteDatabase db = helper.getReadableDatabase();
			// The database is not closed here because the returned cursor reads from it; the
			// caller must close the cursor.
			return db.rawQuery(sql, null);
		} catch (SQLException e) {
			throw e;
		}
	}

	/**
	 * rawQuerySingle<br/>
	 * (查询求和，最大或最小值，数量，返回查询的第一条记录的第一个字段的值)
	 */
	public int rawQuerySingle(String sql) {
		Cursor cursor = rawQuery(sql);
		try {
			if (cursor.moveToNext()) {
				return cursor.getInt(0);
			} else {
				// An aggregate such as sum() over an empty table still returns one row holding
				// NULL, which getInt reads as 0. So -1 comes back only when the query yields no
				// row at all.
				return -1;
			}
		} finally {
			cursor.close();
		}
	}

	/**
	 * execSQL<br/>
	 * 执行sql事务，如果发生错误，则事务回滚
	 * 
	 * @param sqls
	 *            字符串sql数组
	 * @return
	 */
	public boolean execSQL(List<String> sqls) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.beginTransaction();
			for (String sql : sqls) {
				db.execSQL(sql);
			}
			// The commit happens only if this line is reached. A failing statement skips it, so
			// endTransaction rolls back every statement in the list, not just the failed one.
			db.setTransactionSuccessful();
			return true;
		} catch (SQLException e) {
			// Failure is reported as false rather than thrown; the rollback itself happens in
			// endTransaction.
			return false;
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * 关闭数据库
	 */
	public void close() {
		helper.close();
	}

}
