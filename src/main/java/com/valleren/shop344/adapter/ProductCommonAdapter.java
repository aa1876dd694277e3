/*
 * Binds a mixed list of Goods and BuyInfo entries to one shared row layout showing image, name,
 * price and description. As in the other list adapters, rowNum caps the row count until setCount
 * raises it. getView reads each entry's fields according to its runtime type and turns relative
 * BuyInfo image paths into absolute URLs. It hides the price when the price is empty or the list
 * style is 2.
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
import com.valleren.shop344.model.BuyInfo;
import com.valleren.shop344.model.Goods;
import com.valleren.shop344.util.AsyncImageLoader;
import com.valleren.shop344.util.FileUtil;
import com.valleren.shop344.util.StrUtil;

import java.util.ArrayList;

//公共的list的adapter  产品 ，供应 求购
public class ProductCommonAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Object> myData;
	private LayoutInflater mInflater;
	private AsyncImageLoader loader;
	/**
	 * Style 2 hides the price on every row, whatever the entry holds.
	 */
	private int listStyle;
	private int rowNum;
	/**
	 * Number of rows shown once the list reaches rowNum; it starts at rowNum and only setCount
	 * changes it.
	 */
	private int count;

	public ProductCommonAdapter(Context context, ArrayList<Object> myData,
			int listStyle, int rowNum) {
		this.context = context;
		this.myData = myData;
		this.mInflater = LayoutInflater.from(context);
		this.loader = new AsyncImageLoader();
		this.listStyle = listStyle;
		this.rowNum = rowNum;
		count = rowNum ;

	}

	@Override
	public int getCount() {
		
		// A list shorter than rowNum is shown in full; a longer one shows count rows, e.g. 5 of 20
		// until setCount(20) is called.
		return myData.size() < rowNum ? myData.size() : count;
	}

	/**
	 * Stores the new cap without notifying the list; the list uses it on its next query of
	 * getCount.
	 */
	public void setCount(int count) {
		this.count = count;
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
		View itemView = mInflater.inflate(R.layout.common_list_item, null);
		ViewHolder holder = new ViewHolder();
		holder.imageDetail = (ImageView) itemView
				.findViewById(R.id.imageDetail);
		holder.companyName= (TextView)itemView
                .findViewById(R.id.title);
		holder.price = (TextView) itemView.findViewById(R.id.price);
		holder.textDetail = (TextView) itemView.findViewById(R.id.textDetail);
		itemView.setTag(holder);

		String price = "";
		String imgpath = "";
		String name = "";
		String desc="";
		Object obj = myData.get(position);
		// An entry of any other type keeps the empty defaults, so its row shows a blank name and
		// description.
		if (obj instanceof Goods) {
			Goods product = (Goods) obj;
			price = product.getGoodsPrice() + "";
			imgpath = product.getGoodsImg();
			desc=product.getGoodsDescStr();
			// Type 2 goods show their subject as the name; every other type uses the goods name.
			if(product.getType()==2){
				name = product.getSubject();
			} else{
				name = product.getGoodsName();
			}
			
		} else if (obj instanceof BuyInfo) {
			// 供应and求购
			BuyInfo info = (BuyInfo) obj;
			price = info.getGoodsPrice();
			imgpath = info.getImagePath();
				// A relative path gets the site host prefixed; a null path or one already starting
				// with http is left unchanged.
				if (imgpath != null && !imgpath.startsWith("http")) {
					imgpath = "http://b2b.shop.example/" + imgpath;
				}

			name = info.getSubject();
			desc=info.getGoodsDescStr();
		}
		// Only visibility changes here; the price text below is set either way, so a hidden field
		// still holds the currency sign plus the value.
		if (StrUtil.isEmpty(price) || (listStyle == 2)) {
			holder.price.setVisibility(View.GONE);
		} else {
			holder.price.setVisibility(View.VISIBLE);
			
		}
		// default_ad is the placeholder passed with the image path.
		FileUtil.setImage(holder.imageDetail, imgpath, loader,
				R.drawable.default_ad);
		holder.companyName.setText(name);
		
		holder.price.setText("￥" + price);
		holder.textDetail.setText(desc);
		return itemView;
	}

	private static class ViewHolder {

		public ImageView imageDetail;
		public TextView companyName;
		public TextView textDetail;
		public TextView price;
	}

}
