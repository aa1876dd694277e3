/*
 * Opens the searchUrl argument in a WebView with JavaScript enabled. The goods name from the goods
 * argument is the top bar title, and the SupplyLayout.xml config supplies the bar's back item and
 * type.
 */
package com.valleren.shop344.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.model.Goods;
import com.valleren.shop344.model.PageConfig;
import com.valleren.shop344.parser.PageConfigParser;
import com.valleren.shop344.util.TopBarUtil;
import com.valleren.shop344.widget.TopBar;

/**
 * 搜索商品详情:显示商品 searchUrl 的网页
 */
public class SupplySamuluDetailFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.web_layout, null);
		Goods goods = (Goods) getArguments().getSerializable("goods");
		PageConfig config = new PageConfigParser(getActivity(), "layout/SupplyLayout.xml").parser();
		new TopBarUtil(false, config.getNavi().getBackItem(), (TopBar) view.findViewById(R.id.topbar),
				goods.getGoodsName(), getFragmentManager(), getActivity(),
				IndustryApplication.getInstance().getTemplateId(), true, config.getNavi().getType()).showConfig();
		WebView webView = (WebView) view.findViewById(R.id.myWebView);
		webView.getSettings().setJavaScriptEnabled(true);
		// Setting a plain WebViewClient makes followed links load inside this WebView instead of
		// being handed to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getArguments().getString("searchUrl"));
		return view;
	}
}
