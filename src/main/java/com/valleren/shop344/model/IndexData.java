/*
 * Parses the home page response into navigation modules, home modules, ads and an optional
 * showcase category. Each array is read on its own, so a missing array leaves only its own list
 * empty.
 */
package com.valleren.shop344.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页数据(indexName.jsp)
 */
public class IndexData implements Serializable {
	private static final long serialVersionUID = 1L;

	private ArrayList<Modular> navList = new ArrayList<Modular>();
	private ArrayList<Modular> modularList = new ArrayList<Modular>();
	private ArrayList<Advert> adList = new ArrayList<Advert>();
	private GoodsCaseType types;

	public IndexData(JSONObject obj) {
		JSONArray array = obj.optJSONArray("navList");
		// The null check sits in the loop condition, so a missing key skips the loop instead of
		// throwing.
		for (int i = 0; array != null && i < array.length(); i++) {
			navList.add(new Modular(array.optJSONObject(i)));
		}
		array = obj.optJSONArray("modularList");
		for (int i = 0; array != null && i < array.length(); i++) {
			modularList.add(new Modular(array.optJSONObject(i)));
		}
		array = obj.optJSONArray("adList");
		for (int i = 0; array != null && i < array.length(); i++) {
			adList.add(new Advert(array.optJSONObject(i)));
		}
		// 无橱窗时为字符串"none"
		JSONObject caseType = obj.optJSONObject("goodsCaseType");
		// When goodsCaseType is the string "none", optJSONObject returns null and types stays
		// null, so callers of getTypes must check for null.
		if (caseType != null) {
			types = new GoodsCaseType(caseType);
		}
	}

	public ArrayList<Modular> getNavList() {
		return navList;
	}

	public ArrayList<Modular> getModularList() {
		return modularList;
	}

	public ArrayList<Advert> getAdList() {
		return adList;
	}

	public GoodsCaseType getTypes() {
		return types;
	}
}
