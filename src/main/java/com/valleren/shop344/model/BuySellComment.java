/*
 * Parses one goods comment from a JSON object; missing numeric keys become 0 and missing text keys
 * become empty strings.
 */
package com.valleren.shop344.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 商品评论
 */
public class BuySellComment implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;
	private String memberName;
	private int score;
	private String goodsComment;
	private long createTime;

	public BuySellComment(JSONObject obj) {
		id = obj.optLong("ID");
		memberName = obj.optString("memberName");
		score = obj.optInt("score");
		goodsComment = obj.optString("goodsComment");
		// createTime is kept as the raw long sent in the JSON and is not converted here.
		createTime = obj.optLong("createTime");
	}

	public long getId() {
		return id;
	}

	public String getMemberName() {
		return memberName;
	}

	public int getScore() {
		return score;
	}

	public String getGoodsComment() {
		return goodsComment;
	}

	public long getCreateTime() {
		return createTime;
	}
}
