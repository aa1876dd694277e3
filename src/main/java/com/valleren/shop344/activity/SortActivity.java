/*
 * Works in two modes chosen by the cataCode argument: without it, it lists categories; with it, it
 * lists that category's goods. getData picks the request and the JSON key for the mode, builds
 * either maps or Goods, and posts them to handler. The handler installs the matching adapter and
 * keeps the list in catas or goods. Tapping a category pushes a new instance of this fragment in
 * goods mode, and tapping a product pushes SupplyDetailFragment; both are added to R.id.fragment
 * on the back stack.
 */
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
import android.widget.SimpleAdapter;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.adapter.CataProductAdapter;
import com.valleren.shop344.api.HttpApi;
import com.valleren.shop344.model.Goods;
import com.valleren.shop344.util.RequestListener;
import com.valleren.shop344.util.TixaException;
import com.valleren.shop344.util.TopBarUtil;
import com.valleren.shop344.widget.LoadView;
import com.valleren.shop344.widget.TopBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品分类（Fragment）：无 cataCode 时列出分类，有 cataCode 时列出该分类的商品
 */
public class SortActivity extends Fragment implements AdapterView.OnItemClickListener {
	private FragmentActivity context;
	private HttpApi api;
	private String cataCode;
	private ListView listview;
	private LoadView loadview;
	/**
	 * Only one of catas and goods is filled, depending on the mode, and onItemClick reads only
	 * that one.
	 */
	private ArrayList<HashMap<String, String>> catas;
	private ArrayList<Goods> goods;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_common_list, null);
		context = getActivity();
		IndustryApplication application = IndustryApplication.getInstance();
		api = new HttpApi(application.getAppID());
		Bundle bundle = getArguments();
		cataCode = bundle.getString("cataCode");
		new TopBarUtil(bundle.getBoolean("isNav"), 2, (TopBar) view.findViewById(R.id.topbar),
				bundle.getString("modularName"), getFragmentManager(), context,
				application.getTemplateId(), false, 1).showConfig();
		listview = (ListView) view.findViewById(R.id.listview);
		listview.setOnItemClickListener(this);
		loadview = (LoadView) view.findViewById(R.id.loadView);
		getData();
		return view;
	}

	private void getData() {
		RequestListener listener = new RequestListener() {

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
					// One listener serves both requests, so the key follows the mode:
					// goodsCataList for categories and goodsList for products.
					JSONArray array = json.optJSONArray(cataCode == null ? "goodsCataList" : "goodsList");
					if (array == null) {
						handler.sendEmptyMessage(1002);
						return;
					}
					// The list is typed as Object so one loop can hold either maps or Goods; the
					// handler casts it back through a raw ArrayList.
					ArrayList<Object> list = new ArrayList<Object>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.optJSONObject(i);
						if (cataCode == null) {
							// Each category becomes a map holding cataName and cataCode.
							// SimpleAdapter displays cataName, and onItemClick reads both back
							// out.
							HashMap<String, String> cata = new HashMap<String, String>();
							cata.put("cataName", item.optString("cataName"));
							cata.put("cataCode", item.optString("cataCode"));
							list.add(cata);
						} else {
							list.add(new Goods(item));
						}
					}
					handler.obtainMessage(1001, list).sendToTarget();
				} catch (Exception e) {
					handler.sendEmptyMessage(1003);
				}
			}
		};
		if (cataCode == null) {
			api.getGoodsCata(100, -1, 0, listener);
		} else {
			api.getCataProductList(100, -1, 0, cataCode, listener);
		}
	}

	private Handler handler = new Handler() {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1001:
				loadview.close();
				if (cataCode == null) {
					catas = (ArrayList) msg.obj;
					listview.setAdapter(new SimpleAdapter(context, catas, R.layout.sort_list_item,
							new String[] { "cataName" }, new int[] { R.id.title }));
				} else {
					goods = (ArrayList) msg.obj;
					listview.setAdapter(new CataProductAdapter(context, goods, 0, 200));
				}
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		Fragment fragment;
		// For example, tapping a category whose cataCode is A7 opens a new SortActivity with
		// cataCode A7 and that category's name as its title, which then lists that category's
		// goods.
		if (cataCode == null) {
			bundle.putString("modularName", catas.get(position).get("cataName"));
			bundle.putString("cataCode", catas.get(position).get("cataCode"));
			fragment = new SortActivity();
		} else {
			// The goods id reaches SupplyDetailFragment as a string under the key id.
			bundle.putString("id", "" + goods.get(position).getId());
			fragment = new SupplyDetailFragment();
		}
		fragment.setArguments(bundle);
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		// add instead of replace keeps this list under the new page, and addToBackStack lets back
		// navigation return to it.
		ft.add(R.id.fragment, fragment);
		ft.addToBackStack(null);
		ft.commit();
	}
}
