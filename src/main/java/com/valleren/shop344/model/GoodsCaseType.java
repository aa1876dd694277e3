/*
 * Parses a showcase category: its name, plus one ShowCase for each entry of the showCaseList
 * array, kept in array order; a missing array leaves the list empty rather than null.
 */
package com.valleren.shop344.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 橱窗分类
 */
public class GoodsCaseType implements Serializable {
	private static final long serialVersionUID = 1L;

	private String typeName;
	private ArrayList<ShowCase> showCases = new ArrayList<ShowCase>();

	public GoodsCaseType(JSONObject obj) {
		typeName = obj.optString("typeName");
		JSONArray array = obj.optJSONArray("showCaseList");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				showCases.add(new ShowCase(array.optJSONObject(i)));
			}
		}
	}

	public String getTypeName() {
		return typeName;
	}

	public ArrayList<ShowCase> getShowCases() {
		return showCases;
	}
}
