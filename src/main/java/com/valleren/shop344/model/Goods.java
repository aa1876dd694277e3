/*
 * Represents one product, built from a server JSON object or from an order line, and implements
 * GoodsShowCase so generic display code can use it. The JSON constructor recursively builds
 * linkedGoods from a nested array, so each linked product is parsed with the same defaults.
 * getName, getPicPath, getDiscription and getPrice map the showcase interface onto goodsName,
 * goodsImg, goodsDescStr and goodsPrice.
 */
package com.valleren.shop344.model;

import com.valleren.shop344.util.GoodsShowCase;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品
 */
public class Goods implements Serializable, GoodsShowCase {
	private static final long serialVersionUID = 1L;

	private long id;
	private String goodsName;
	private double goodsPrice;
	private String goodsImg;
	private String goodsThumb;
	private String goodsDescStr;
	private double discount;
	private float expectScore;
	private int buySellCommentCount;
	private int goodsNumber;
	private int searchType;
	private String searchUrl;
	private int type;
	private String subject;
	private String imagePath;
	/**
	 * Starts empty rather than null, so callers can iterate it when the JSON has no linkedGoods
	 * array and when the object came from another constructor.
	 */
	private ArrayList<Goods> linkedGoods = new ArrayList<Goods>();

	public Goods() {
	}

	/** 订单里的商品（评价用） */
	public Goods(OrderProduct product) {
		// Only id, name, price and image are copied, and the order's thumbnail becomes goodsImg;
		// every other field keeps its default: null strings, zero numbers, and discount 0.
		id = product.getGoodsID();
		goodsName = product.getGoodsName();
		goodsPrice = product.getPrice();
		goodsImg = product.getGoodsThumb();
	}

	public Goods(JSONObject obj) {
		id = obj.optLong("ID");
		goodsName = obj.optString("goodsName");
		goodsPrice = obj.optDouble("goodsPrice", 0);
		goodsImg = obj.optString("goodsImg");
		goodsThumb = obj.optString("goodsThumb");
		goodsDescStr = obj.optString("goodsDesc");
		// A missing discount defaults to 1 rather than 0, unlike the OrderProduct constructor,
		// which leaves discount at 0.
		discount = obj.optDouble("discount", 1);
		expectScore = (float) obj.optDouble("expectScore", 0);
		buySellCommentCount = obj.optInt("buySellCommentCount");
		goodsNumber = obj.optInt("goodsNumber");
		searchType = obj.optInt("searchType");
		searchUrl = obj.optString("searchUrl");
		type = obj.optInt("type");
		subject = obj.optString("subject");
		imagePath = obj.optString("imagePath");
		JSONArray array = obj.optJSONArray("linkedGoods");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				linkedGoods.add(new Goods(array.optJSONObject(i)));
			}
		}
	}

	public long getId() {
		return id;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public double getGoodsPrice() {
		return goodsPrice;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	public String getGoodsThumb() {
		return goodsThumb;
	}

	public String getGoodsDescStr() {
		return goodsDescStr;
	}

	public double getDiscount() {
		return discount;
	}

	public float getExpectScore() {
		return expectScore;
	}

	public int getBuySellCommentCount() {
		return buySellCommentCount;
	}

	public int getGoodsNumber() {
		return goodsNumber;
	}

	public int getSearchType() {
		return searchType;
	}

	public String getSearchUrl() {
		return searchUrl;
	}

	public int getType() {
		return type;
	}

	public String getSubject() {
		return subject;
	}

	public String getImagePath() {
		return imagePath;
	}

	public ArrayList<Goods> getLinkedGoods() {
		return linkedGoods;
	}

	@Override
	public String getName() {
		return goodsName;
	}

	@Override
	public String getPicPath() {
		return goodsImg;
	}

	@Override
	public String getDiscription() {
		// Unlike the other mapped getters, this one turns a null description into an empty string;
		// goodsDescStr is null only for objects not built from JSON.
		return goodsDescStr == null ? "" : goodsDescStr;
	}

	@Override
	public double getPrice() {
		return goodsPrice;
	}

	// 商品图按正方形显示(宽高比1:1)
	@Override
	public double getAdWidth() {
		return 1;
	}

	@Override
	public double getAdHeight() {
		return 1;
	}
}
