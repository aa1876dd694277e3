/*
 * Confirmation page shown after an order is submitted. It reads the OrderInfo from the orderInfo
 * argument and shows its number and total price. The button sends a broadcast with the
 * payOrderSuccess action for a receiver elsewhere to act on.
 */
package com.valleren.shop344.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.model.OrderInfo;
import com.valleren.shop344.util.TopBarUtil;
import com.valleren.shop344.widget.TopBar;

/**
 * 订单提交成功：订单号、金额，查看我的订单
 */
public class OrderSuccessFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.order_success, null);
		// The argument must be present and hold an OrderInfo; otherwise filling the labels below
		// fails on a null info.
		OrderInfo info = (OrderInfo) getArguments().getSerializable("orderInfo");
		new TopBarUtil(false, 2, (TopBar) view.findViewById(R.id.topbar), "提交成功",
				getFragmentManager(), getActivity(),
				IndustryApplication.getInstance().getTemplateId(), false, 1).showConfig();
		((TextView) view.findViewById(R.id.orderNo)).setText("订单号：" + info.getOrderNum());
		((TextView) view.findViewById(R.id.money)).setText("订单金额：￥" + info.getTotalPrice());
		view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().sendBroadcast(new Intent("com.valleren.action.payOrderSuccessAction"));
			}
		});
		return view;
	}
}
