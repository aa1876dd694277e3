/*
 * Shows a product's full description. The Goods comes from the product argument and its
 * description string is rendered as HTML into a TextView. The top bar takes its back item and type
 * from the parsed SupplyLayout.xml page config.
 */
package com.valleren.shop344.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.model.Goods;
import com.valleren.shop344.model.PageConfig;
import com.valleren.shop344.parser.PageConfigParser;
import com.valleren.shop344.util.TopBarUtil;
import com.valleren.shop344.widget.TopBar;

/**
 * 商品详情(商品的完整描述)
 */
public class ProductDetailFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.product_detail, null);
		Goods product = (Goods) getArguments().getSerializable("product");
		// SupplySamuluDetailFragment parses this same config, so both pages share its back item
		// and navigation type.
		PageConfig config = new PageConfigParser(getActivity(), "layout/SupplyLayout.xml").parser();
		new TopBarUtil(false, config.getNavi().getBackItem(), (TopBar) view.findViewById(R.id.topbar),
				"商品详情", getFragmentManager(), getActivity(),
				IndustryApplication.getInstance().getTemplateId(), true, config.getNavi().getType()).showConfig();
		((TextView) view.findViewById(R.id.productDesc)).setText(Html.fromHtml(product.getGoodsDescStr()));
		return view;
	}
}
