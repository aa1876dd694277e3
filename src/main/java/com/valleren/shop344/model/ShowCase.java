/*
 * A product showcase built from server JSON, with its goods array turned into Goods objects. It
 * also serves as a GoodsShowCase: the interface methods return the name, banner image, description
 * and banner size. Image paths from JSON get a fixed host prefix, but values passed to the setters
 * are stored as given. The JSON constructor uses opt calls, so missing keys give zero, an empty
 * string, or NaN for the two banner sizes.
 */
package com.valleren.shop344.model;

import com.valleren.shop344.util.GoodsShowCase;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowCase implements Serializable, GoodsShowCase {

	private static final long serialVersionUID = 8895079390854047658L;

	private long id;
	private String showCaseName;
	private String brandDesc;
	private int isShow;
	private int orderNum;
	private int status;
	private long appID;
	private long enterpriseID;
	private int goodsNum;
	private String logo;
	private String adPath;
	private int caseTypeID;
	private ArrayList<Goods> goods;
	private double adPathWidth;
	private double adPathHeight;
	private String goodsIDS;
	/**
	 * Leaves goods null and the image paths unprefixed.
	 */
	public ShowCase(){}
	public ShowCase(JSONObject obj){
		// The id is read from the upper-case key "ID".
		id = obj.optLong("ID");
		showCaseName = obj.optString("showCaseName");
		brandDesc = obj.optString("brandDesc");
		isShow = obj.optInt("isShow");
		orderNum = obj.optInt("orderNum");
		status = obj.optInt("status");
		appID = obj.optLong("appID");
		enterpriseID = obj.optLong("enterpriseID");
		goodsNum = obj.optInt("goodsNum");
		// The host prefix is added even when the key is absent, so a missing logo or adPath
		// becomes the bare prefix, not an empty string.
		logo = "http://b2b.example/" + obj.optString("logo");
		adPath = "http://b2b.example/" + obj.optString("adPath");
		caseTypeID = obj.optInt("caseTypeID");
		// Always created, so getGoods() on a JSON-built showcase returns a list, which may be
		// empty.
		goods = new ArrayList<Goods>();
		adPathWidth = obj.optDouble("adPathWidth");
		adPathHeight = obj.optDouble("adPathHeight");
		goodsIDS = obj.optString("goodsIDS");
		// The null check covers "goodsL" holding something other than an array, for which
		// optJSONArray returns null.
		if(obj.has("goodsL")){
			JSONArray array = obj.optJSONArray("goodsL");
			if(array != null){
				for(int i=0;i<array.length();i++){
					JSONObject gObj = array.optJSONObject(i);
					Goods g = new Goods(gObj);
					goods.add(g);
				}
			}
		}
	}
	
	
	public String getGoodsIDS() {
		return goodsIDS;
	}
	public void setGoodsIDS(String goodsIDS) {
		this.goodsIDS = goodsIDS;
	}
	public double getAdPathWidth() {
		return adPathWidth;
	}
	public void setAdPathWidth(double adPathWidth) {
		this.adPathWidth = adPathWidth;
	}
	public double getAdPathHeight() {
		return adPathHeight;
	}
	public void setAdPathHeight(double adPathHeight) {
		this.adPathHeight = adPathHeight;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getShowCaseName() {
		return showCaseName;
	}

	public void setShowCaseName(String showCaseName) {
		this.showCaseName = showCaseName;
	}

	public String getBrandDesc() {
		return brandDesc;
	}

	public void setBrandDesc(String brandDesc) {
		this.brandDesc = brandDesc;
	}

	public int getIsShow() {
		return isShow;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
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

	public int getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}

	public String getLogo() {
		return logo;
	}

	/**
	 * Stores the value unchanged; unlike the JSON constructor, no host prefix is added.
	 */
	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getAdPath() {
		return adPath;
	}

	public void setAdPath(String adPath) {
		this.adPath = adPath;
	}

	public int getCaseTypeID() {
		return caseTypeID;
	}

	public ArrayList<Goods> getGoods() {
		return goods;
	}

	public void setGoods(ArrayList<Goods> goods) {
		this.goods = goods;
	}

	public void setCaseTypeID(int caseTypeID) {
		this.caseTypeID = caseTypeID;
	}


	/**
	 * Each GoodsShowCase method returns an existing field: the name is showCaseName, the picture
	 * is the prefixed adPath and the description is brandDesc.
	 */
	@Override
	public String getName() {
		return showCaseName;
	}


	@Override
	public String getPicPath() {
		return adPath;
	}


	@Override
	public String getDiscription() {
		return brandDesc;
	}


	/**
	 * A showcase has no price of its own, so the interface always gets 0.00.
	 */
	@Override
	public double getPrice() {
		return 0.00;
	}


	/**
	 * Returns the banner size read from JSON, which is NaN if adPathWidth or adPathHeight was
	 * missing.
	 */
	@Override
	public double getAdWidth() {
		return adPathWidth;
	}


	@Override
	public double getAdHeight() {
		return adPathHeight;
	}
	
	

}
