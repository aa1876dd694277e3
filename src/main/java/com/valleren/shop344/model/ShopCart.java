/*
 * Mirrors one row of the shopcart table, plus an editable flag that exists only in memory.
 * goodsNumber is a String here while the table declares it INTEGER.
 */
package com.valleren.shop344.model;

/**
 * 购物车记录(表 shopcart 的一行)
 */
public class ShopCart {
	private int id;
	private String goodsID;
	private String goodsNumber;
	/**
	 * totalPrice is stored, not derived, and nothing here recomputes it when goodsNumber or price
	 * changes.
	 */
	private double totalPrice;
	private double price;
	private String goodsName;
	private String memberID;
	private String goodsImg;
	// 编辑状态(显示 +/-/删除)
	private boolean editable;

	/**
	 * Leaves every field unset so a row can be filled field by field; the other constructor sets
	 * everything except id and editable, so id stays 0 until setId is called.
	 */
	public ShopCart() {
	}

	public ShopCart(String goodsID, String goodsNumber, double totalPrice, double price,
			String goodsName, String memberID, String goodsImg) {
		this.goodsID = goodsID;
		this.goodsNumber = goodsNumber;
		this.totalPrice = totalPrice;
		this.price = price;
		this.goodsName = goodsName;
		this.memberID = memberID;
		this.goodsImg = goodsImg;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getGoodsID() {
		return goodsID;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public String getGoodsNumber() {
		return goodsNumber;
	}

	public void setGoodsNumber(String goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getMemberID() {
		return memberID;
	}

	public void setMemberID(String memberID) {
		this.memberID = memberID;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}
}
