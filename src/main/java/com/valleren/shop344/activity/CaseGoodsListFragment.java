package com.valleren.shop344.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.adapter.ProductCommonAdapter;
import com.valleren.shop344.api.HttpApi;
import com.valleren.shop344.model.Goods;
import com.valleren.shop344.model.PageConfig;
import com.valleren.shop344.model.ShowCase;
import com.valleren.shop344.parser.PageConfigParser;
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
 * 展柜商品列表(caseclick 打开)
 */
public class CaseGoodsListFragment extends Fragment implements AdapterView.OnItemClickListener {

	private FragmentActivity context;
	private View view;
	private LoadView view_loading;
	private HttpApi api;
	private String caseId;
	private ArrayList<Object> myData = new ArrayList<Object>();
	private ProductCommonAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		view = inflater.inflate(R.layout.product_list, null);
		IndustryApplication application = IndustryApplication.getInstance();
		api = new HttpApi(application.getAppID());
		caseId = getArguments().getString("caseId");
		PageConfig config = new PageConfigParser(context, "layout/HomeLayout.xml").parser();
		new TopBarUtil(false, config.getNavi().getBackItem(), (TopBar) view.findViewById(R.id.topbar),
				getArguments().getString("caseName"), getFragmentManager(), context,
				application.getTemplateId(), true, config.getNavi().getType()).showConfig();
		view_loading = (LoadView) view.findViewById(R.id.loadView);
		ListView listView = (ListView) view.findViewById(R.id.listview);
		adapter = new ProductCommonAdapter(context, myData, 0, 100);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		getData();
		return view;
	}

	// 先取展柜,再按展柜的商品ID取商品
	private void getData() {
		api.getShowCaseById(caseId, new Listener() {
			@Override
			public void onComplete(String response) {
				try {
					JSONObject json = new JSONObject(response);
					if (json.optString("goodsShowCase").equals("none")) {
						handler.sendEmptyMessage(1002);
					} else {
						ShowCase showCase = new ShowCase(json.getJSONObject("goodsShowCase"));
						api.getCaseGoodsList(showCase.getGoodsIDS(), 100, goodsListener);
					}
				} catch (Exception e) {
					handler.sendEmptyMessage(1003);
				}
			}
		});
	}

	private RequestListener goodsListener = new Listener() {
		@Override
		public void onComplete(String response) {
			try {
				JSONObject json = new JSONObject(response);
				if (json.optString("GoodsList").equals("none")) {
					handler.sendEmptyMessage(1002);
				} else {
					JSONArray array = json.getJSONArray("GoodsList");
					ArrayList<Goods> list = new ArrayList<Goods>();
					for (int i = 0; i < array.length(); i++) {
						list.add(new Goods(array.getJSONObject(i)));
					}
					handler.sendMessage(handler.obtainMessage(1001, list));
				}
			} catch (Exception e) {
				handler.sendEmptyMessage(1003);
			}
		}
	};

	private abstract class Listener implements RequestListener {
		@Override
		public void onIOException(IOException e) {
			handler.sendEmptyMessage(1003);
		}

		@Override
		public void onError(TixaException e) {
			handler.sendEmptyMessage(1003);
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1001:
				myData.clear();
				myData.addAll((ArrayList<?>) msg.obj);
				adapter.notifyDataSetChanged();
				view_loading.close();
				break;
			case 1002:
				view_loading.showNodataView();
				break;
			case 1003:
				view_loading.noNetWork(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						view_loading.loading();
						getData();
					}
				});
				break;
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Goods goods = (Goods) myData.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("id", "" + goods.getId());
		bundle.putSerializable("goods", goods);
		Fragment content = null;
		if (goods.getSearchType() > 0) {
			content = new SupplySamuluDetailFragment();
			bundle.putString("searchUrl", goods.getSearchUrl());
		} else {
			content = new SupplyDetailFragment();
		}
		content.setArguments(bundle);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.add(R.id.fragment, content);
		transaction.addToBackStack(null);
		transaction.commit();
	}
}
