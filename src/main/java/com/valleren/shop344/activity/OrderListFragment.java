/*
 * Shows the member's orders, and tapping an order opens a dialog listing its goods. getData
 * requests the order list, parses memberOrderList into OrderInfo objects and posts the result to
 * handler. There, 1001 installs a new ListOrderAdapter, 1002 shows the no-data view when the array
 * is missing, and 1003 offers a retry after a network, server or parse failure. The arguments must
 * supply isNav and modularName for the top bar.
 */
package com.valleren.shop344.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.adapter.ListOrderAdapter;
import com.valleren.shop344.adapter.ShowOrderAdapter;
import com.valleren.shop344.api.HttpApi;
import com.valleren.shop344.model.Goods;
import com.valleren.shop344.model.OrderInfo;
import com.valleren.shop344.model.OrderProduct;
import com.valleren.shop344.util.RequestListener;
import com.valleren.shop344.util.TixaException;
import com.valleren.shop344.util.TopBarUtil;
import com.valleren.shop344.widget.LoadView;
import com.valleren.shop344.widget.TopBar;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的订单
 */
public class OrderListFragment extends Fragment {
	private FragmentActivity context;
	private HttpApi api;
	private long memberId;
	private ListView listview;
	private LoadView loadview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_common_list, null);
		context = getActivity();
		IndustryApplication application = IndustryApplication.getInstance();
		memberId = application.getMemberID();
		api = new HttpApi(application.getAppID());
		// getArguments() is used without a null check, so this fragment must be created with an
		// arguments bundle.
		Bundle bundle = getArguments();
		new TopBarUtil(bundle.getBoolean("isNav"), 2, (TopBar) view.findViewById(R.id.topbar),
				bundle.getString("modularName"), getFragmentManager(), context,
				application.getTemplateId(), false, 1).showConfig();
		listview = (ListView) view.findViewById(R.id.listview);
		loadview = (LoadView) view.findViewById(R.id.loadView);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// getItemAtPosition asks the current adapter, so the OrderInfo comes from the list
				// installed by the latest 1001 message.
				showGoods((OrderInfo) parent.getItemAtPosition(position));
			}
		});
		getData();
		return view;
	}

	private void getData() {
		api.getOrderList(20, -1, 0, memberId + "", 0, new RequestListener() {

			@Override
			public void onIOException(IOException e) {
				handler.sendEmptyMessage(1003);
			}

			@Override
			public void onError(TixaException e) {
				handler.sendEmptyMessage(1003);
			}

			@Override
			public void onComplete(String response) {
				try {
					JSONObject json = new JSONObject(response);
					JSONArray array = json.optJSONArray("memberOrderList");
					// Only a missing array means no data. An empty array still goes through 1001
					// and produces an empty adapter.
					if (array == null) {
						handler.sendEmptyMessage(1002);
						return;
					}
					ArrayList<OrderInfo> list = new ArrayList<OrderInfo>();
					for (int i = 0; i < array.length(); i++) {
						list.add(new OrderInfo(array.optJSONObject(i)));
					}
					handler.obtainMessage(1001, list).sendToTarget();
				} catch (Exception e) {
					handler.sendEmptyMessage(1003);
				}
			}
		});
	}

	/** 订单的商品列表，每个商品可以评价 */
	private void showGoods(OrderInfo info) {
		// Each OrderProduct is wrapped as a Goods because ShowOrderAdapter takes Goods. The dialog
		// is given a null click listener, so its rows only display.
		ArrayList<Goods> goods = new ArrayList<Goods>();
		for (OrderProduct product : info.getProducts()) {
			goods.add(new Goods(product));
		}
		new AlertDialog.Builder(context).setTitle("订单号：" + info.getOrderNum())
				.setAdapter(new ShowOrderAdapter(context, goods, 200), null).show();
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1001:
				loadview.close();
				// Each load installs a new adapter instead of updating the old one in place.
				listview.setAdapter(new ListOrderAdapter(context, (ArrayList<OrderInfo>) msg.obj, 200));
				break;
			case 1002:
				loadview.showNodataView();
				break;
			case 1003:
				loadview.noNetWork(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						loadview.loading();
						getData();
					}
				});
				break;
			}
		}
	};
}
