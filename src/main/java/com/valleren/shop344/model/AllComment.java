/*
 * Holds the counts of good, neutral and bad ratings plus the list of single comments, filled from
 * a server JSON object or left empty by the no-argument constructor.
 */
package com.valleren.shop344.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * Title: AllComment.java
 * </p>
 * 
 */
public class AllComment implements Serializable {
	private static final long serialVersionUID = 8717465563188132847L;
	/**
	 * 好评
	 */
	private int bestComment;
	/**
	 * 中评
	 */
	private int sosoComment;
	/**
	 * 差评
	 */
	private int badComment;

	/**
	 * 评论集合
	 */
	private ArrayList<BuySellComment> comments;

	public int getBestComment() {
		return bestComment;
	}

	public void setBestComment(int bestComment) {
		this.bestComment = bestComment;
	}

	public int getSosoComment() {
		return sosoComment;
	}

	public void setSosoComment(int sosoComment) {
		this.sosoComment = sosoComment;
	}

	public int getBadComment() {
		return badComment;
	}

	public void setBadComment(int badComment) {
		this.badComment = badComment;
	}

	public ArrayList<BuySellComment> getComments() {
		return comments;
	}

	public void setComments(ArrayList<BuySellComment> comments) {
		this.comments = comments;
	}

	public AllComment() {
	}

	/**
	 * A missing count key reads as 0 through optInt; the good count comes from the key BestComment
	 * with a capital B, unlike the other two keys.
	 */
	public AllComment(JSONObject json) {
		badComment = json.optInt("badComment");
		sosoComment = json.optInt("sosoComment");
		bestComment = json.optInt("BestComment");
		// The list is created first, so it stays empty rather than null when buySellCommentList is
		// absent or not an array; elements become BuySellComment objects in array order.
		comments = new ArrayList<BuySellComment>();
		if (json.has("buySellCommentList")) {
			JSONArray jsonArray = json.optJSONArray("buySellCommentList");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject buySellCommentJson = jsonArray.optJSONObject(i);
					BuySellComment cmt = new BuySellComment(buySellCommentJson);
					comments.add(cmt);
				}
			}
		}

	}
}
