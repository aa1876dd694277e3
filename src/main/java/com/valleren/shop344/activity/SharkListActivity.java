/*
 * Shows the goods returned by the api.yaoyao request in a list, under a top bar configured from a
 * page layout config. onCreate sets the layout, then initData reads the title extra and builds the
 * HttpApi and PageConfig, and initView uses that config to wire the LoadView, adapter and list
 * before calling getData. The request listener parses the JSON response and reports back through
 * the handler: 1001 with the goods list, 1002 for no data, or 1003 for a network or parse failure.
 * Views and myData are changed only inside handleMessage.
 */
package com.valleren.shop344.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.adapter.SellInfoAdapter;
import com.valleren.shop344.api.HttpApi;
import com.valleren.shop344.model.Goods;
import com.valleren.shop344.model.IndexData;
import com.valleren.shop344.model.PageConfig;
import com.valleren.shop344.parser.PageConfigParser;
import com.valleren.shop344.util.L;
import com.valleren.shop344.util.RequestListener;
import com.valleren.shop344.util.StrUtil;
import com.valleren.shop344.util.TixaException;
import com.valleren.shop344.util.TopBarUtil;
import com.valleren.shop344.widget.LoadView;
import com.valleren.shop344.widget.TopBar;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SharkListActivity extends Activity implements AdapterView.OnItemClickListener {
	private Activity context;
	private TopBar topbar;
	private TopBarUtil util;
	private ListView listView;
	private HttpApi api;
	private Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1001:
				// 刷新界面
				view_loading.close();
				// myData is cleared and refilled in place rather than reassigned; it is the list
				// object passed to the adapter when the adapter was created.
				myData.clear();
				myData.addAll((ArrayList<Goods>) msg.obj);
				adapter.notifyDataSetChanged();
				break;
			case 1002:
				view_loading.showNodataView();
				break;
			case 1003:
				// A retry click puts the LoadView back into its loading state and sends the same
				// request again.
				view_loading.noNetWork(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						view_loading.loading();
						getData();
					}
				});
				break;
			}
		};
	};
	private boolean isDestroy;
	private String appID;
	private IndustryApplication application;
	private ArrayList<Goods> myData;
	private SellInfoAdapter adapter;
	private IndexData indexData;
	private String modularName;
	private PageConfig config;
	private boolean isNav;
	private LoadView view_loading;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shakelistlayout);
		initData();
		initView();
	}

	private void initData() {
		modularName = getIntent().getStringExtra("modularName");
		context = this;
		myData = new ArrayList<Goods>();
		application = IndustryApplication.getInstance();
		appID = application.getAppID();
		api = new HttpApi(appID);
		// Reads navigation settings from layout/DemandLayout.xml; initView dereferences
		// config.getNavi(), so initData must run first.
		PageConfigParser pageParser = new PageConfigParser(context, "layout/DemandLayout.xml");
		config = pageParser.parser();
	}

	private void initView() {
		topbar = (TopBar) findViewById(R.id.topbar);
		// Falls back to a default title when the modularName extra is missing or empty.
		if(StrUtil.isEmpty(modularName))modularName = "摇一摇";
		int templateStyle = config.getNavi().getBackItem();
		int templateVersion = config.getNavi().getType();
		// isNav is never assigned in this class, so the top bar is built with false and with no
		// fragment manager.
		util = new TopBarUtil(isNav, templateStyle, topbar, modularName, null, context, application.getTemplateId(), false, templateVersion);
		util.showConfig();
		view_loading = (LoadView) findViewById(R.id.loadView);

		listView = (ListView) findViewById(R.id.listview);
		
		adapter = new SellInfoAdapter(context, myData, 20);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		getData();
	}

	/**
	 * @Title: getData
	 * @Description: 获取web数据
	 */

	private void getData() {
		// Every outcome, success or failure, is reported only through a handler message, so no
		// view is changed inside these callbacks.
		api.yaoyao(new RequestListener() {

			@Override
			public void onIOException(IOException e) {
				handler.sendEmptyMessage(1003);
			}

			@Override
			public void onError(TixaException e) {
				L.e("未知错误:" + e.getMessage() + " " + e.getStatusCode());
				handler.sendEmptyMessage(1003);
			}

			@Override
			public void onComplete(String response) {
				ArrayList<Goods> list = new ArrayList<Goods>();
				try {
					// Responses that StrUtil.isHttpException flags are shown the same way as
					// network failures, with code 1003.
					if (!StrUtil.isHttpException(response)) {
						JSONObject myObject = new JSONObject(response);
						// resultdata stays empty when yaoList is absent, which is not "none", so
						// control falls through to optJSONArray. That returns null, and calling
						// length() on it throws into the catch, giving 1003. For example,
						// {"yaoList":"none"} gives 1002.
						String resultdata = "";
						if (myObject.has("yaoList")) {
							resultdata = myObject.optString("yaoList");
						}
						if (resultdata.equals("none")) {
							handler.sendEmptyMessage(1002);
						} else {
							JSONArray resultlist = myObject.optJSONArray("yaoList");
							for (int i = 0; i < resultlist.length(); i++) {
								JSONObject indexObject = resultlist.optJSONObject(i);
								Goods goods = new Goods(indexObject);
								list.add(goods);
							}

							Message msg = new Message();
							msg.obj = list;
							msg.what = 1001;
							// An empty array still posts 1001, which leaves an empty list rather
							// than showing the no-data view.
							handler.sendMessage(msg);
						}
					} else {
						handler.sendEmptyMessage(1003);
					}
				} catch (Exception e) {
					// Any exception, JSON errors included, is logged and shown as a network
					// failure.
					L.e(e.toString());
					handler.sendEmptyMessage(1003);

				}
			}
		});
	}

	@Override
	public void onDestroy() {
		isDestroy = true;
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

}
