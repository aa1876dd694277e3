/*
 * Shows goods in a grid whose cells are each inflated anew, with a square image sized from the
 * screen width, a discounted price, the original price struck through and a description. Images
 * load through one AsyncImageLoader built with the context.
 */
package com.valleren.shop344.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.shop344.R;
import com.valleren.shop344.model.Goods;
import com.valleren.shop344.util.AsyncImageLoader;
import com.valleren.shop344.util.FileUtil;

import java.util.ArrayList;

public class MyNoScrollGridAdapter extends BaseAdapter {
	private int width;
	private float scale;
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<Goods> dataList;
	private AsyncImageLoader loader;

	public MyNoScrollGridAdapter(Context context, ArrayList<Goods> dataList) {
		this.dataList = dataList;
		this.inflater = LayoutInflater.from(context);
		// Screen width in pixels and display density are kept to size each image to roughly a
		// quarter of the screen.
		width = context.getResources().getDisplayMetrics().widthPixels;
		scale = context.getResources().getDisplayMetrics().density;
		loader = new AsyncImageLoader(context);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Goods goods = dataList.get(position);
		ViewHolder holder = new ViewHolder();
		convertView = inflater.inflate(R.layout.mynoscrollgrid_item, null);
		// The side is width/4 minus 12 dp, and width is divided as an integer first: a 1080 px
		// screen at density 3 gives 270 - 36 = 234 px. The 5-unit top and bottom margins are raw
		// pixels, not dp.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				(int) (width / 4 - 12 * scale),
				(int) (width / 4 - 12 * scale));
		params.setMargins(0, 5, 0, 5);
		holder.img = (ImageView) convertView.findViewById(R.id.goodsImg);
		holder.img.setLayoutParams(params);
		holder.discount_price = (TextView) convertView
				.findViewById(R.id.discount_price);
		holder.original_price = (TextView) convertView
				.findViewById(R.id.original_price);
		holder.description = (TextView) convertView
				.findViewById(R.id.description);

		// Cells use the loading drawable as their placeholder until the thumbnail arrives.
		FileUtil.setImage(holder.img, goods.getGoodsThumb(), loader,
				R.drawable.load);
		// Shows price times discount, so a price of 100 with a discount of 0.8 computes 100 × 0.8
		// = 80.
		holder.discount_price.setText(""
				+ (goods.getGoodsPrice() * goods.getDiscount()));
		holder.original_price.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
		holder.original_price.setText("" + goods.getGoodsPrice());
		holder.description.setText(goods.getGoodsDescStr());
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView discount_price;
		TextView original_price;
		TextView description;
	}
}
