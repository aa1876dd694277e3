/*
 * Adapter for a comment list that shows at most count rows. Each row holds the member name, the
 * creation time formatted as yyyy-MM-dd HH:mm, the score in a RatingBar and the comment text.
 * setCount and setData change the limit or the list but do not notify, so callers must call
 * notifyDataSetChanged themselves.
 */
package com.valleren.shop344.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valleren.shop344.R;
import com.valleren.shop344.model.BuySellComment;
import com.valleren.shop344.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;

//商品评论列表
public class CommentAdapet extends BaseAdapter {

	private ArrayList<BuySellComment> myData;
	private LayoutInflater mInflater;
	private int count;

	public CommentAdapet(Context context, ArrayList<BuySellComment> myData, int rowNum) {
		this.myData = myData;
		this.mInflater = LayoutInflater.from(context);
		count = rowNum;
	}

	@Override
	public int getCount() {
		// For example, 12 comments with rowNum 5 show 5 rows, and 3 comments show 3.
		return myData.size() < count ? myData.size() : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setData(ArrayList<BuySellComment> myData) {
		this.myData = myData;
	}

	@Override
	public Object getItem(int position) {
		return myData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row passed back by the ListView is reused, so every field is set again on each call.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.comment_item, null);
		}
		BuySellComment comment = myData.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(comment.getMemberName());
		((TextView) convertView.findViewById(R.id.time)).setText(DateUtil.dateFormat(
				new Date(comment.getCreateTime()), "yyyy-MM-dd HH:mm"));
		((RatingBar) convertView.findViewById(R.id.myratingbar)).setRating(comment.getScore());
		((TextView) convertView.findViewById(R.id.detail)).setText(comment.getGoodsComment());
		return convertView;
	}
}
