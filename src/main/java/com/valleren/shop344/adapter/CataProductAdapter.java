/*
 * Turns Goods items into catalogue rows of image, name, price and description, and caps how many
 * rows are shown. The cap starts at rowNum and can be changed through setCount, but getCount uses
 * the list size whenever the list holds fewer items than rowNum. Each getView inflates a row,
 * chooses the image and name fields by the item's type, and hides the price for listStyle 2.
 */
package com.valleren.shop344.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.shop344.R;
import com.valleren.shop344.model.Goods;
import com.valleren.shop344.util.AsyncImageLoader;
import com.valleren.shop344.util.FileUtil;
import com.valleren.shop344.util.StrUtil;

import java.util.ArrayList;

public class CataProductAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<Goods> myData;
	private AsyncImageLoader loader;
	private Context context;
	/**
	 * listStyle 2 hides the price. rowNum is the starting row cap and count is the current one.
	 */
	private int listStyle = 0,rowNum,count;

	public CataProductAdapter(Context context, ArrayList<Goods> myData,int listStyle, int rowNum) {
		this.context=context;
		this.myData = myData;
		this.mInflater = LayoutInflater.from(context);
		this.loader = new AsyncImageLoader();
		this.listStyle = listStyle;
		this.rowNum=rowNum;
		count=rowNum;
	}
	
	/**
	 * The new value only matters while the list holds at least rowNum items, because getCount
	 * ignores count otherwise.
	 */
	public void setCount(int number){
		this.count=number;
	}

	@Override
	public int getCount() {
		// With rowNum 4, a list of 3 items gives 3; a list of 10 gives count, which is 4 until
		// setCount(10) is called.
		return myData.size()<rowNum?myData.size():count;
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
		ViewHolder holder;
		convertView = mInflater.inflate(R.layout.cata_product_list_item, null);
		holder = new ViewHolder();
		holder.imageDetail = (ImageView) convertView.findViewById(R.id.imageDetail);
		holder.companyName = (TextView) convertView.findViewById(R.id.title);
		holder.price = (TextView) convertView.findViewById(R.id.price);
		holder.textDetail = (TextView) convertView.findViewById(R.id.textDetail);
		convertView.setTag(holder);
		
		String img="",name="",price="",desc="";
		Goods p = myData.get(position);
		// Type 1 goods use the goods image and goods name; every other type uses imagePath and
		// subject.
		if(p.getType()==1){
			img=p.getGoodsImg();
			name=p.getGoodsName();
		}else{
			img=p.getImagePath();
			name=p.getSubject();
		}
		price=p.getGoodsPrice()+"";
		desc=p.getGoodsDescStr().trim();
		// The price is hidden when its text is empty or when listStyle is 2. The text is still set
		// below in either case.
		if (StrUtil.isEmpty(price) || listStyle==2) {
			holder.price.setVisibility(View.GONE);
		} else {
			holder.price.setVisibility(View.VISIBLE);
		}
		FileUtil.setImage(holder.imageDetail, img,loader,R.drawable.default_ad);
		holder.companyName.setText(name);
		// The price is shown with a currency sign in front of it.
		holder.price.setText("￥"+price);
		holder.textDetail.setText(desc);
		return convertView;
	}

	private static class ViewHolder {
		public ImageView imageDetail;
		public TextView companyName;
		public TextView price;
		public TextView textDetail;
	}
}
