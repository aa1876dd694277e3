/*
 * Stores the shopping cart as rows of the local shopcart table and adds, lists, counts, adjusts
 * and deletes them through one DBHelper created with the service. Writes go through DBHelper
 * insert and execSQL, which open and close the writable database on each call, while reads go
 * through rawQuery and rawQuerySingle. Goods are matched by the goodsID column, so an update or
 * delete acts on every row holding that value.
 */
package com.valleren.shop344.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.valleren.shop344.db.DBHelper;
import com.valleren.shop344.model.ShopCart;
import com.valleren.shop344.util.L;

import java.util.ArrayList;

/**
 * 购物车的服务类
 * 
 */
public class ShopCartService {

	private DBHelper dbHelper = null;

	public ShopCartService(Context context) {
		this.dbHelper = new DBHelper(context);

	}

	/**
	 * 添加一条购物车记录
	 * 
	 * @param cart
	 */
	public void insert(ShopCart cart) {
		// The member ID is stored under the customerID column, which getShopCart reads back into
		// memberID.
		ContentValues values = new ContentValues();
		values.put("goodsID", cart.getGoodsID());
		values.put("goodsNumber", cart.getGoodsNumber());
		values.put("totalPrice", cart.getTotalPrice());
		values.put("price", cart.getPrice());
		values.put("goodsName", cart.getGoodsName());
		values.put("customerID", cart.getMemberID());
		values.put("goodsImg", cart.getGoodsImg());
		dbHelper.insert("shopcart", values);
	}

	/**
	 * 取出购物车所有信息
	 * 
	 * @return
	 */
	public ArrayList<ShopCart> getShopCart() {
		ArrayList<ShopCart> list = new ArrayList<ShopCart>();
		try {
			// Columns are looked up by name, so these getColumnIndex calls must match the table's
			// column names exactly.
			Cursor cursor = dbHelper.rawQuery("select * from shopcart");
			while (cursor.moveToNext()) {
				ShopCart cart = new ShopCart();
				cart.setGoodsID(cursor.getString(cursor.getColumnIndex("goodsID")));
				cart.setGoodsImg(cursor.getString(cursor.getColumnIndex("goodsImg")));
				cart.setGoodsName(cursor.getString(cursor.getColumnIndex("goodsName")));
				cart.setGoodsNumber(cursor.getString(cursor.getColumnIndex("goodsNumber")));
				cart.setId(cursor.getInt(cursor.getColumnIndex("id")));
				cart.setMemberID(cursor.getString(cursor.getColumnIndex("customerID")));
				cart.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
				cart.setTotalPrice(cursor.getDouble(cursor.getColumnIndex("totalPrice")));
				list.add(cart);
			}
			cursor.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			// Runs even after a caught SQLException, so the returned list may hold only the rows
			// read before the failure.
			dbHelper.close();
		}
		return list;
	}

	/**
	 * 删除购物车某件商品
	 * 
	 * @param id
	 */
	public void deleteShopCartGood(String id) {
		String sql = "delete from shopcart where goodsID = ?";
		System.out.println("sql=" + sql);
		dbHelper.execSQL(sql, new Object[] { id });
	}

	/**
	 * 购物车存在该商品
	 * 
	 * @param id
	 * @return
	 */
	public boolean isGoodsInCart(long id) {
		// goodsid still matches the goodsID column because SQLite column names ignore case, and
		// only whether a first row exists is returned.
		String sql = "select * from shopcart where goodsid=" + id;
		Cursor cursor = dbHelper.rawQuery(sql);
		boolean has = cursor.moveToNext();
		cursor.close();
		return has;
	}

	/**
	 * 取购物车条目数
	 * 
	 * @return
	 */
	public int getShopCartSum() {
		int sum = dbHelper.rawQuerySingle("select sum(goodsNumber) from shopcart");
		// rawQuerySingle gives -1 when the query yields no row, and that is clamped to 0; rows
		// with goodsNumber 2 and 3 give 5.
		return sum < 0 ? 0 : sum;
	}

	/**
	 * 改变某件商品的数量
	 * 
	 * @param id
	 * @param num
	 */
	public void addGoodsNum(String id, String num) {
		// Adds to the stored count instead of replacing it: goodsNumber 2 with num "3" becomes 5.
		// Arguments bind in order, num first, then id.
		String sql = "update shopcart set goodsNumber= goodsNumber + ? where goodsid= ?";
		L.e("sql", sql);
		dbHelper.execSQL(sql, new Object[] { num, id });
	}
	
	/**
	 * 改变某件商品的数量
	 * 
	 * @param id
	 * @param number
	 */
	public void updateGoodsNumber(String id, String number) {
		// Overwrites the count, unlike addGoodsNum, which adds to it.
		String sql = "update shopcart set goodsNumber = ? where goodsid= ?";
		L.e("sql", sql);
		dbHelper.execSQL(sql, new Object[] { number, id });
	}

	/**
	 * 清空购物车
	 */
		
	public void deleteCart() {
		dbHelper.execSQL("delete from shopcart ");
	}

}
