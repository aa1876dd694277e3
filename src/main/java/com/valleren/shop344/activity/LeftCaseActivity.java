/*
 * Shows a fragment that lists the show cases of one goods case type. The case type is fetched once
 * and then kept on the application object. On view creation it reads page settings from a layout
 * config asset. It then either reuses the case type stored on the application or requests it over
 * HTTP. The request callback posts a what-code to the handler, which stores the result on the
 * application and builds the list. Tapping a row broadcasts that case's id and name.
 */
package com.valleren.shop344.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.adapter.CaseAdapter;
import com.valleren.shop344.api.HttpApi;
import com.valleren.shop344.model.Advert;
import com.valleren.shop344.model.GoodsCaseType;
import com.valleren.shop344.model.IndexData;
import com.valleren.shop344.model.PageConfig;
import com.valleren.shop344.model.ShowCase;
import com.valleren.shop344.parser.PageConfigParser;
import com.valleren.shop344.util.L;
import com.valleren.shop344.util.RequestListener;
import com.valleren.shop344.util.TixaException;
import com.valleren.shop344.util.TopBarUtil;
import com.valleren.shop344.widget.BannerView;
import com.valleren.shop344.widget.LoadView;
import com.valleren.shop344.widget.NoScrollListView;
import com.valleren.shop344.widget.TopBar;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LeftCaseActivity extends Fragment implements AdapterView.OnItemClickListener {

	private int naviStyle;
	private int naviType;
	private int rowNum = 200;
	private Context context;
	private PageConfig config;
	private int pageStyle;
	private int pageStatus;
	private BannerView banner;
	private LinearLayout container;
	private ArrayList<Advert> adList;
	private View view;
	private String appID;
	private IndexData indexData;
	private NoScrollListView listView;
	private TextView loadView;
	private ProgressBar seeMore_progressBar;
	private CaseAdapter adapter;
	private LinearLayout loadingLayout;
	private int tableType;
	private TopBar topbar;
	private HttpApi api;
	private GoodsCaseType caseType;
	private ArrayList<ShowCase> shows;
	private LoadView view_loading;
	private TopBarUtil util;
	private IndustryApplication application;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view must be inflated before initConifg runs, because initConifg looks up the top
		// bar, loading view and container inside it.
		view = inflater.inflate(R.layout.common_scollview_layout, null);
		initConifg();

		return view;
	}

	private void initConifg() {
		L.e("----------LeftCaseActivity initConifg");
		context = getActivity();
		config = new PageConfigParser(context, "layout/HomeLayout.xml")
				.parser();
		application = IndustryApplication.getInstance();
		indexData = application.getMainData();
		adList = indexData.getAdList();
		appID = application.getAppID();
		api = new HttpApi(appID);
		pageStyle = config.getAd().getType();
		pageStatus = config.getAd().getShow();
		naviStyle = config.getNavi().getBackItem();
		naviType = config.getNavi().getType();
		tableType = config.getBlock().getTableType();
		topbar = (TopBar) view.findViewById(R.id.topbar);
		view_loading = (LoadView) view.findViewById(R.id.loadView);
		// After a successful load the case type is kept on the application, so a later view
		// creation skips the request, closes the loading view at once and builds the list.
		if (application.getLeft() == null) {
			getData();
		} else {
			caseType = application.getLeft();
			view_loading.close();
			initView();
		}

	}

	private void getData() {
		// Requests case type 1, and each outcome is turned into a handler code so that every UI
		// change happens inside handleMessage rather than in this listener.
		api.getCaseType(1, new RequestListener() {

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
					if(json.has("goodsCaseType")){
						// The server may send the literal string "none" in place of an object,
						// which is treated like a missing key and shown as no data.
						if (json.optString("goodsCaseType").equals("none")) {
							handler.sendEmptyMessage(1002);
						}else{
						JSONObject o = json.optJSONObject("goodsCaseType");
						L.e("o is " + o);
						GoodsCaseType type = new GoodsCaseType(o);
						Message msg = new Message();
						msg.what = 1001;
						msg.obj = type;
						handler.sendMessage(msg);
						}
					}else{
						handler.sendEmptyMessage(1002);
					}
				} catch (JSONException e) {
					// Malformed JSON is treated like a network failure, so the user gets the retry
					// view rather than the no-data view.
					handler.sendEmptyMessage(1003);
					e.printStackTrace();
				}

			}
		});
	}

	private void initView() {
		// Kept as a field because onItemClick indexes into this same list that the adapter
		// displays.
		shows = caseType.getShowCases();
		util = new TopBarUtil(true, naviStyle, topbar, caseType.getTypeName(),
				getFragmentManager(), (Activity) context,
				application.getTemplateId(), false, naviType);
		util.showConfig();
		container = (LinearLayout) view.findViewById(R.id.container);
		// The list is added into the layout's container at runtime, and this fragment receives its
		// item clicks.
		listView = new NoScrollListView(context);
		adapter = new CaseAdapter(context, shows, 0);
		L.e("----- LeftCaseActivity shows size is" + shows.size());
		L.e("----- LeftCaseActivity rowNum is" + rowNum);
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
		container.addView(listView);
	}

	// 1001: data loaded, 1002: no data, 1003: request failed
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1001:
				// The case type is stored on the application before the null check, so the stored
				// value is whatever the request produced.
				caseType = (GoodsCaseType) msg.obj;
				application.setLeft(caseType);
				if(caseType!=null){
					view_loading.close();
					initView();
				}else{
					view_loading.showNodataView();
				}
				break;
			case 1003:
				// Retry puts the view back into its loading state and repeats the same request,
				// whose result arrives through this handler again.
				view_loading.noNetWork(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						view_loading.loading();
						getData();
					}
				});
				break;
			case 1002:
				view_loading.showNodataView();
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header views take the first positions, so subtracting their count maps the clicked
		// position to an index in shows; with one header, position 3 becomes index 2.
		int pos = position - listView.getHeaderViewsCount();
		Intent intent = new Intent();
		// The id is sent as a string by concatenating it with an empty string.
		intent.putExtra("caseId", "" + shows.get(pos).getId());
		intent.putExtra("caseName", shows.get(pos).getShowCaseName());
		// Opening the case is left to whatever receives a broadcast with this action; the fragment
		// itself starts no screen.
		intent.setAction("com.valleren.action.caseclick");
		context.sendBroadcast(intent);
	}
}
