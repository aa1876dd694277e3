package com.valleren.shop344.db.manager;

import android.content.Context;

import com.valleren.shop344.db.dao.ShopCartService;
import com.valleren.shop344.model.ShopCart;

import java.util.ArrayList;

/**
 * 购物车管理类
 * 
 */
public class ShopCartManager {
	/**
	 * Every call goes straight to ShopCartService, which opens and closes the database itself.
	 */
	ShopCartService dao = null;

	public ShopCartManager(Context c) {
		dao = new ShopCartService(c);
	}

	/**
	 * 插入购物车中的物品信息
	 * 
	 * @param sc
	 */
	public void insertShopCart(ShopCart sc) {
		dao.insert(sc);
	}

	/**
	 * 取出购物车中的所有信息
	 * 
	 * @return
	 */
	public ArrayList<ShopCart> getShopCart() {
		return dao.getShopCart();
	}

	/**
	 * 取出购物车条目数
	 * 
	 * @return
	 */
	public int getShopCartSum() {
		// This is the total quantity across all rows, and 0 when the cart is empty.
		return dao.getShopCartSum();
	}

	/**
	 * 更改购物车中某件商品的数量（在原来的基础上增加）
	 * 
	 * @param id
	 *            商品ID
	 * @param num
	 *            数量
	 */
	public void addGoodsNum(String id, String num) {
		// Adds to the current quantity, whereas updateGoodsNumber replaces it.
		dao.addGoodsNum(id, num);
	}
	
	/**
	 * 更改购物车中某件商品的数量（设置改变的商品数量）
	 * 
	 * @param id
	 *            商品ID
	 * @param num
	 *            数量
	 */
	public void updateGoodsNumber(String id, String num) {
		dao.updateGoodsNumber(id, num);
	}

	/**
	 * 删除购物车中的某件商品
	 * 
	 * @param id
	 */
	public void deleteShopCartGood(String id) {
		dao.deleteShopCartGood(id);
	}

	/**
	 * 删除整个购物车的商品
	 */
	public void deleteCart() {
		dao.deleteCart();
	}

	/**
	 * 根据id取是否能从购物车中取出该商品
	 * 
	 * @param id
	 * @return
	 */
	public boolean isGoodsInCart(long id) {
		return dao.isGoodsInCart(id);
	}

}
