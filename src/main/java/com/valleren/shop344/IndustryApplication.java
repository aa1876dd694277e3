/*
 * Holds process-wide state for the app. On creation the Application stores itself in a static
 * field, so any screen can reach it through getInstance(). It keeps the loaded index data, module
 * configuration, the logged-in member ID, two category selections, a generic map and a list of
 * browsed goods. These are plain fields with no synchronization, and every screen that reads or
 * writes them shares the same references.
 */
package com.valleren.shop344;

import android.app.Application;
import android.util.SparseArray;

import com.valleren.shop344.config.Constants;
import com.valleren.shop344.model.Goods;
import com.valleren.shop344.model.GoodsCaseType;
import com.valleren.shop344.model.IndexData;
import com.valleren.shop344.model.ModularConfig;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 应用全局数据
 */
public class IndustryApplication extends Application {

	/**
	 * Assigned in onCreate, so getInstance() returns null before the Application has been created.
	 */
	private static IndustryApplication instance;

	private IndexData mainData;
	private SparseArray<ModularConfig> modularMap = new SparseArray<ModularConfig>();
	private int isSlide;
	/**
	 * LoginActivity only ever stores IDs greater than zero here.
	 */
	private long memberID;// 0 = 未登录
	private GoodsCaseType left;
	private GoodsCaseType right;
	private HashMap<String, Object> map;
	/**
	 * This field starts empty and has no setter, so callers change the list returned by
	 * getSkimRecoder in place.
	 */
	private ArrayList<Goods> skimRecoder = new ArrayList<Goods>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// getCacheDir() returns a File, so the concatenation uses its path string, and the
		// trailing slash lets callers append file names directly.
		Constants.CACHE_DIR = getCacheDir() + "/";
	}

	public static IndustryApplication getInstance() {
		return instance;
	}

	public String getAppID() {
		return getString(R.string.appid);
	}

	public String getTemplateId() {
		return getString(R.string.templateid);
	}

	public IndexData getMainData() {
		return mainData;
	}

	public void setMainData(IndexData mainData) {
		this.mainData = mainData;
	}

	public SparseArray<ModularConfig> getModularMap() {
		return modularMap;
	}

	public void setModularMap(SparseArray<ModularConfig> modularMap) {
		this.modularMap = modularMap;
	}

	public int getIsSlide() {
		return isSlide;
	}

	public void setIsSlide(int isSlide) {
		this.isSlide = isSlide;
	}

	public long getMemberID() {
		return memberID;
	}

	public void setMemberID(long memberID) {
		this.memberID = memberID;
	}

	public GoodsCaseType getLeft() {
		return left;
	}

	public void setLeft(GoodsCaseType left) {
		this.left = left;
	}

	public GoodsCaseType getRight() {
		return right;
	}

	public void setRight(GoodsCaseType right) {
		this.right = right;
	}

	public HashMap<String, Object> getMap() {
		return map;
	}

	public void setMap(HashMap<String, Object> map) {
		this.map = map;
	}

	public ArrayList<Goods> getSkimRecoder() {
		return skimRecoder;
	}
}
