/*
 * Binds orders to freshly inflated list rows showing the order number, total price, creation time,
 * a status label and, for unpaid orders only, a pay control. An order with several products gets a
 * strip of thumbnails built by initPic; otherwise it gets one thumbnail and a name. All images
 * load through one shared AsyncImageLoader. The number of rows comes from rowNum together with a
 * count that callers set through setCount.
 */
package com.valleren.shop344.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.shop344.R;
import com.valleren.shop344.model.OrderInfo;
import com.valleren.shop344.model.OrderProduct;
import com.valleren.shop344.model.OrderStatus;
import com.valleren.shop344.util.AsyncImageLoader;
import com.valleren.shop344.util.CommonUtil;
import com.valleren.shop344.util.DateUtil;
import com.valleren.shop344.util.FileUtil;

import java.util.ArrayList;
import java.util.Date;

public class ListOrderAdapter extends BaseAdapter {
	/**
	 * Page size: while the list holds fewer orders than this, every order is shown.
	 */
	private int rowNum = 0;
	private LayoutInflater mInflater;
	private Context context;
	private ArrayList<OrderInfo> myData;
	/**
	 * Rows shown once the list reaches rowNum; it starts equal to rowNum and only setCount changes
	 * it.
	 */
	private int count;
	private AsyncImageLoader loader;

	public ListOrderAdapter(Context context, ArrayList<OrderInfo> myData,
			int rowNum) {
		this.context = context;
		this.myData = myData;
		this.rowNum = rowNum;
		this.count = rowNum;
		mInflater = LayoutInflater.from(context);
		loader = new AsyncImageLoader();
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public int getCount() {
		// For example, with rowNum 10 a list of 4 orders gives 4 rows, while a list of 25 gives
		// count, which stays 10 until setCount changes it.
		return myData.size() < rowNum ? myData.size() : count;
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
		ViewHolder holder = new ViewHolder();
		// A new row is inflated on every call rather than reusing convertView, so each row starts
		// from the layout's default visibilities and an empty scroll view.
		convertView = mInflater.inflate(R.layout.order_list_item, null);
		holder.orderNo = (TextView) convertView.findViewById(R.id.orderNo);
		holder.money = (TextView) convertView.findViewById(R.id.money);
		holder.name = (TextView) convertView.findViewById(R.id.name);
		holder.orderStatus = (TextView) convertView
				.findViewById(R.id.orderStatus);
		holder.pay = (TextView) convertView.findViewById(R.id.pay);
		holder.picture = (ImageView) convertView.findViewById(R.id.productImg);
		holder.productScroll = (HorizontalScrollView) convertView
				.findViewById(R.id.productScroll);
		holder.time = (TextView) convertView.findViewById(R.id.time);

		OrderInfo info = myData.get(position);
		holder.orderNo.setText(info.getOrderNum());
		holder.money.setText("" + info.getTotalPrice());
		holder.time.setText(DateUtil.dateFormat(new Date(info.getCreateTime()),
				"yyyy-MM-dd HH:mm:ss"));
		// The pay view is only ever hidden here, so unpaid orders keep the visibility the layout
		// gives it.
		if (info.getPaymentStatus() != OrderStatus.NEED_PAY) {
			holder.pay.setVisibility(View.GONE);
		}
		ArrayList<OrderProduct> products = info.getProducts();
		if (products != null) {
			// With more than one product, the single image and name give way to the thumbnail
			// strip; otherwise the first product supplies both. A null list leaves the layout
			// defaults.
			if (products.size() > 1) {
				holder.picture.setVisibility(View.GONE);
				holder.name.setVisibility(View.GONE);
				holder.productScroll.setVisibility(View.VISIBLE);
				initPic(products, holder.productScroll);
			} else {
				holder.picture.setVisibility(View.VISIBLE);
				holder.name.setVisibility(View.VISIBLE);
				holder.productScroll.setVisibility(View.GONE);
				FileUtil.setImage(holder.picture,
						products.get(0).getGoodsThumb(), loader,
						R.drawable.default_ad);
				holder.name.setText(products.get(0).getGoodsName());
			}
		}
		holder.orderStatus.setText(OrderStatus.getOrderStatus(info
				.getPaymentStatus()));
		return convertView;
	}

	class ViewHolder {
		TextView orderNo;
		TextView time;
		TextView money;
		TextView name;
		TextView orderStatus;
		TextView pay;
		ImageView picture;
		HorizontalScrollView productScroll;
	}

	/**
	 * Fills the scroll view with one horizontal row of 63 dp square thumbnails, 5 dp apart; three
	 * products take 3 × 63 + 2 × 5 = 199 dp.
	 */
	private void initPic(ArrayList<OrderProduct> list,
			HorizontalScrollView scrollView) {
		LinearLayout linearLayout = new LinearLayout(context);
		LinearLayout.LayoutParams params;
		ImageView item;
		for (int i = 0; i < list.size(); i++) {
			params = new LinearLayout.LayoutParams(CommonUtil.dip2px(context, 63),
					CommonUtil.dip2px(context, 63));
			// Only the last thumbnail drops the right margin, so no gap trails the strip.
			if (i == list.size() - 1) {
				params.setMargins(0, 0, 0, 0);
			} else {
				params.setMargins(0, 0, CommonUtil.dip2px(context, 5), 0);
			}
			item = new ImageView(context);
			item.setLayoutParams(params);
			FileUtil.setImage(item, list.get(i).getGoodsThumb(), loader,
					R.drawable.default_ad);
			linearLayout.addView(item);
		}
		scrollView.addView(linearLayout);
	}
}
