/*
 * Turns a list of ShowCase items into list rows, each a screen-wide image that can have a title
 * and description under it. The constructor stores the inflater, one image loader, the screen
 * width and a default image height of half that width. getView inflates a new row on every call,
 * sizes the image, shows or hides the text according to type, and hands the image path to
 * FileUtil.setImage with a fallback drawable.
 */
package com.valleren.shop344.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.shop344.R;
import com.valleren.shop344.model.ShowCase;
import com.valleren.shop344.util.AsyncImageLoader;
import com.valleren.shop344.util.CommonUtil;
import com.valleren.shop344.util.FileUtil;

import java.util.ArrayList;

public class CaseAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<ShowCase> myData;
	/**
	 * width is the screen width in pixels. height starts as the screen height, but the constructor
	 * replaces it with width/2, which gives a 2:1 default box (1080 → 540).
	 */
	private int width, height, count;
	private AsyncImageLoader loader;
	private Context context;
	private int rowNum;
	/**
	 * Display density, used to turn the dp margins in getView into pixels.
	 */
	private float scale;
	/**
	 * 0 gives image-only rows; any other value shows the title and description.
	 */
	private int type = 0;


	public CaseAdapter(Context context, ArrayList<ShowCase> myData,int type) {
		this.mInflater = LayoutInflater.from(context);
		this.context=context;
		this.myData = myData;
		this.type=type;
		this.loader = new AsyncImageLoader(context);
		this.width = CommonUtil.getWidthPx(context);
		this.height = CommonUtil.getHeightPx(context);
		// This overrides the screen height read on the line above, so the default image box is
		// half as tall as it is wide.
		this.height=this.width/2;
		this.scale = context.getResources().getDisplayMetrics().density;
	}

	@Override
	public int getCount() {
		return myData.size();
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
		ShowCase sc = myData.get(position);
		convertView = mInflater.inflate(R.layout.case_item_layout, null);
		ViewHolder holder = new ViewHolder();
		holder.imageView = (ImageView) convertView
				.findViewById(R.id.main_image01);
		holder.title = (TextView) convertView
				.findViewById(R.id.main_text);
		holder.desc = (TextView) convertView
				.findViewById(R.id.main_desc);
		convertView.setTag(holder);
		RelativeLayout.LayoutParams lp;
		// keep the image's aspect ratio when its size is known
		if (sc.getAdPathHeight() != 0 && sc.getAdPathWidth() != 0) {
			// The height is the width times the source height/width ratio; for example, a
			// 300-wide, 600-high source with a 1080 width gives a ratio of 2 and a height of 2160.
			lp = new RelativeLayout.LayoutParams(
					width, (int) (width * (sc.getAdPathHeight() / sc.getAdPathWidth())));
		} else {
			// If either source dimension is zero, the half-width default box is used, and the
			// division above is never reached.
			lp = new RelativeLayout.LayoutParams(width, this.height);
		}
		// Margins of 5dp on the left, right and bottom, none on top; at density 2 each is 10px.
		lp.setMargins((int) (5 * scale), 0,
				(int) (5 * scale), (int) (5 * scale));
		holder.imageView.setLayoutParams(lp);
		
		if(type==0){
			holder.title.setVisibility(View.GONE);
			holder.desc.setVisibility(View.GONE);
		}else{
			holder.title.setVisibility(View.VISIBLE);
			holder.desc.setVisibility(View.VISIBLE);
		}

		// One loader serves every row, and default_ad is passed as the fallback drawable.
		FileUtil.setImage(holder.imageView, sc.getAdPath(), loader,
				R.drawable.default_ad);
		// Text is set even when type 0 has hidden these views.
		holder.title.setText(sc.getShowCaseName());
		holder.desc.setText(sc.getBrandDesc());
		return convertView;
	}

	private static class ViewHolder {
		TextView title;
		TextView desc;
		ImageView imageView;
	}
}
