/*
 * Describes one group-buy offer for a goods item: its IDs, price, deposit, reward points, quantity
 * limits, description, start and end times, image path and a list of tiered prices. It is filled
 * either through setters or in one pass from a server JSON object, which also builds each nested
 * GroupBuyPrice. Because the class is Serializable, the price list it holds must be serializable
 * too, which GroupBuyPrice is.
 */
package com.valleren.shop344.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * Title: GroupBuyInfo.java
 * </p>
 * 
 */
public class GroupBuyInfo implements Serializable {
	private static final long serialVersionUID = 6134807465462556987L;
	/**
	 * ID
	 */
	private long ID;

	/**
	 * goodsID
	 */
	private long goodsID;

	/**
	 * appID
	 */
	private long appID;

	/**
	 * enterpriseID
	 */
	private long enterpriseID;

	/**
	 * 价格
	 */
	private double price;

	/**
	 * 保证金
	 */
	private double bondPrice;

	/**
	 * 奖励积分
	 */
	private int bestowIntegral;

	/**
	 * 最大数量
	 */
	private int maxAmount;

	/**
	 * 最小数量
	 */
	private int minAmount;

	/**
	 * 团购描述
	 */
	private String groupBuyDesc;

	/**
	 * 团购开始时间
	 */
	private long beginTime;

	/**
	 * 团购结束时间
	 */
	private long endTime;

	/**
	 * 商品图片地址
	 */
	private String imagePath;
	/**
	 * 商品团购价格类
	 */
	private ArrayList<GroupBuyPrice> groupBuyPrices;

	public GroupBuyInfo() {

	}

	/**
	 * Every field is read with an org.json opt getter, so a missing key never throws: long and int
	 * fields become 0, and price and bondPrice become NaN, so check them with Double.isNaN before
	 * doing arithmetic.
	 */
	public GroupBuyInfo(JSONObject json) {
		appID = json.optLong("appID");
		// The times come from the keys beginDateL and endDateL, not from keys named after the
		// fields, and are stored as the longs received.
		beginTime = json.optLong("beginDateL");
		endTime = json.optLong("endDateL");
		bestowIntegral = json.optInt("bestowIntegral");
		bondPrice = json.optDouble("bondPrice");
		enterpriseID = json.optLong("enterpriseID");
		goodsID = json.optLong("goodsID");
		groupBuyDesc = json.optString("groupBuyDesc");
		ID = json.optLong("ID");
		imagePath = json.optString("imagePath");
		maxAmount = json.optInt("maxAmount");
		minAmount = json.optInt("minAmount");
		this.price = json.optDouble("price");
		// Created before the key check, so getGroupBuyPrices returns an empty list, not null, when
		// appGroupBuyPriceList is missing or is not an array.
		groupBuyPrices = new ArrayList<GroupBuyPrice>();
		if (json.has("appGroupBuyPriceList")) {
			JSONArray jsonArray = json.optJSONArray("appGroupBuyPriceList");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					// Tiers are added in the order they appear in the JSON array.
					JSONObject groupBuyPriceJson = jsonArray.optJSONObject(i);
					GroupBuyPrice groupBuyPrice = new GroupBuyPrice(groupBuyPriceJson);
					groupBuyPrices.add(groupBuyPrice);
				}
			}
		}
	}

	public long getID() {
		return ID;
	}

	/**
	 * The parameter is the lowercase id and the field is the uppercase ID, so no this qualifier is
	 * needed.
	 */
	public void setID(long id) {
		ID = id;
	}

	public long getGoodsID() {
		return goodsID;
	}

	public void setGoodsID(long goodsID) {
		this.goodsID = goodsID;
	}

	public long getAppID() {
		return appID;
	}

	public void setAppID(long appID) {
		this.appID = appID;
	}

	public long getEnterpriseID() {
		return enterpriseID;
	}

	public void setEnterpriseID(long enterpriseID) {
		this.enterpriseID = enterpriseID;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getBondPrice() {
		return bondPrice;
	}

	public void setBondPrice(double bondPrice) {
		this.bondPrice = bondPrice;
	}

	public int getBestowIntegral() {
		return bestowIntegral;
	}

	public void setBestowIntegral(int bestowIntegral) {
		this.bestowIntegral = bestowIntegral;
	}

	public int getMaxAmount() {
		return maxAmount;
	}

	public void setMaxAmount(int maxAmount) {
		this.maxAmount = maxAmount;
	}

	public int getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(int minAmount) {
		this.minAmount = minAmount;
	}

	public String getGroupBuyDesc() {
		return groupBuyDesc;
	}

	public void setGroupBuyDesc(String groupBuyDesc) {
		this.groupBuyDesc = groupBuyDesc;
	}

	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public ArrayList<GroupBuyPrice> getGroupBuyPrices() {
		return groupBuyPrices;
	}

	public void setGroupBuyPrices(ArrayList<GroupBuyPrice> groupBuyPrices) {
		this.groupBuyPrices = groupBuyPrices;
	}
}
