/*
 * Shows the local shopping cart in a fragment, with a total line, an edit mode that offers to
 * clear the cart, and a checkout that builds an OrderInfo and opens CreateOrderFragment.
 * onCreateView registers a broadcast receiver on the host activity before init builds the top bar,
 * loads the cart rows from ShopCartManager into myData and binds them through ShopCartAdapter.
 * Cart changes made elsewhere arrive as broadcasts: ChangeNumReceiver reloads myData, recomputes
 * the totals and rebuilds the adapter, and a login-success broadcast places the order. The click
 * handlers and the receiver share myData, isEdit, isLogin and memberId.
 */
package com.valleren.shop344.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.adapter.ShopCartAdapter;
import com.valleren.shop344.db.manager.ShopCartManager;
import com.valleren.shop344.model.OrderInfo;
import com.valleren.shop344.model.OrderProduct;
import com.valleren.shop344.model.PageConfig;
import com.valleren.shop344.model.ShopCart;
import com.valleren.shop344.parser.PageConfigParser;
import com.valleren.shop344.util.TopBarUtil;
import com.valleren.shop344.widget.TopBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class ShoppingCartActivity extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	private FragmentActivity context;
	private ImageView jiesuan;
	private ImageView goods_list;
	private boolean isDestroy = false;
	private boolean isLogin;
	private String appID;
	private IndustryApplication application;
	private ShopCartManager sm;
	private ArrayList<ShopCart> myData;
	private ShopCartAdapter adapter;
	private LinearLayout no_cart;
	private TextView goods_list_button;
	private ListView listview;
	private ChangeNumReceiver receiver;
	private TextView shopcartnumber;
	private TextView shopcartsum;
	/**
	 * Formatted total written only by setNumAndPrice when the cart has rows; createOrder parses it
	 * back into a double.
	 */
	private String totalPrice;
	private OrderInfo info;
	private Boolean isEditable = false;
	private TextView img_cart_set;
	private TextView img_cart_jiesuan;
	/**
	 * A value above zero counts as logged in; it is read in init and read again on the
	 * login-success broadcast.
	 */
	private long memberId;
	private long uid = 0;
	/**
	 * True while edit mode is on; while it is set, the checkout button clears the cart instead of
	 * ordering.
	 */
	private boolean isEdit = false;
	private TopBarUtil util;
	private TopBar topbar;
	private View view;
	private PageConfig config;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		view = inflater.inflate(R.layout.shop_cart, null);
		// Registration uses context, so context must be assigned first. onDestroyView unregisters
		// the receiver, giving one unregister for each view created.
		registerIntentReceivers();
		init();
		return view;
	}

	private void init() {
		context = getActivity();
		application = IndustryApplication.getInstance();
		appID = application.getAppID();
		memberId = application.getMemberID();
		// isLogin is derived only from memberId being positive; zero or a negative id means not
		// logged in.
		if (memberId > 0) {
			isLogin = true;
		} else {
			isLogin = false;
		}
		initTopbar();
		no_cart = (LinearLayout) view.findViewById(R.id.no_cart);
		goods_list_button = (TextView) view.findViewById(R.id.goods_list);
		sm = new ShopCartManager(context);
		// 如果购物车中有商品就显示，没有商品就提示跳转到商品分类
		if (sm.getShopCartSum() > 0) {
			no_cart.setVisibility(View.GONE);
		} else {
			no_cart.setVisibility(View.VISIBLE);
			goods_list_button.setOnClickListener(this);
		}
		// 应用listview，集中展示
		listview = (ListView) view.findViewById(R.id.listView_cart);
		listview.setOnItemClickListener(this);
		myData = sm.getShopCart();
		adapter = new ShopCartAdapter(context, myData, sm);
		listview.setAdapter(adapter);
		shopcartnumber = (TextView) view.findViewById(R.id.shop_cart_number);
		shopcartsum = (TextView) view.findViewById(R.id.shop_cart_sum);
		// Must come after sm, myData and both TextViews are set, because it reads all of them.
		setNumAndPrice();
		img_cart_set = (TextView) view.findViewById(R.id.img_cart_set);
		img_cart_set.setOnClickListener(this);
		img_cart_jiesuan = (TextView) view.findViewById(R.id.img_cart_jiesuan);
		img_cart_jiesuan.setOnClickListener(this);
	}

	private void setNumAndPrice() {
		// Leaves both labels untouched when the cart is empty; in that case the receiver blanks
		// them itself.
		if (myData != null && myData.size() > 0) {
			shopcartnumber.setText("您的购物车中有" + sm.getShopCartSum() + "件商品");
			// 价钱字符串设置
			double sumPrice = 0.0d;
			for (ShopCart sc : myData) {
				// Each row adds its price times its quantity, and the quantity is stored as a
				// string that Integer.parseInt throws on if it is not numeric. For example, rows
				// of 12.5 x 2 and 3.0 x 1 give 28.0.
				sumPrice += sc.getPrice() * Integer.parseInt(sc.getGoodsNumber());
			}
			// Pattern 0.0# keeps one or two decimals, and US symbols make the separator a dot in
			// any device locale: 28.0 gives "28.0", 3.456 gives "3.46".
			String totalprice = new DecimalFormat("0.0#", new DecimalFormatSymbols(Locale.US)).format(sumPrice);
			if (totalprice.startsWith(".")) {
				totalprice = "0" + totalprice;
			}
			shopcartsum.setText("共计金额：￥" + totalprice);
			totalPrice = totalprice;
		}
	}

	private void initTopbar() {
		// The top bar style and version come from layout/SortLayout.xml, while the title is fixed.
		PageConfigParser pageParser = new PageConfigParser(context, "layout/SortLayout.xml");
		config = pageParser.parser();
		topbar = (TopBar) view.findViewById(R.id.topbar);
		int templateStyle = config.getNavi().getBackItem();
		int templateVersion = config.getNavi().getType();
		util = new TopBarUtil(true, templateStyle, topbar, "购物车", getFragmentManager(), context,
				application.getTemplateId(), true, templateVersion);
		util.showConfig();
	}

	// 注册广播接收器
	private void registerIntentReceivers() {
		receiver = new ChangeNumReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valleren.action.numpointChange");
		filter.addAction("com.valleren.action.numpointDdeleteproduct");
		filter.addAction("com.valleren.action.cartloginSuccessAction");
		context.registerReceiver(receiver, filter);
	}

	public void onDestroyView() {
		unregisterIntentReceivers();
		super.onDestroyView();
	}

	private void unregisterIntentReceivers() {
		// Unregistering a receiver that is not registered throws IllegalArgumentException; any
		// exception is ignored here.
		try {
			context.unregisterReceiver(receiver);
		} catch (Exception e) {

		}
	}

	/**
	 * 生成订单
	 */
	private void createOrder() {
		// An empty cart builds no order and opens nothing.
		if (myData.size() == 0) {
			return;
		}
		info = new OrderInfo();
		// appID has to be a numeric string, since Long.parseLong throws otherwise; goods IDs are
		// parsed the same way below.
		info.setAppID(Long.parseLong(appID));
		StringBuffer sb = new StringBuffer();
		ArrayList<OrderProduct> products = new ArrayList<OrderProduct>();
		for (ShopCart sc : myData) {
			// goodsIDAndNumber=1234,10; 1235,2; ，即商品id用逗号与商品数量隔开，不同商品之间用分号隔。
			sb.append(sc.getGoodsID()).append(",").append(sc.getGoodsNumber()).append(";");
			OrderProduct pro = new OrderProduct();
			pro.setGoodsID(Long.parseLong(sc.getGoodsID()));
			pro.setGoodsName(sc.getGoodsName());
			pro.setGoodsNumber(Integer.parseInt(sc.getGoodsNumber()));
			pro.setGoodsThumb(sc.getGoodsImg());
			products.add(pro);
		}
		info.setGoodsIDAndNumber(sb.toString());
		info.setItemType(1);
		info.setItemID(0);
		info.setMemberID(memberId);
		// Uses the total from the last setNumAndPrice; for example, "28.0" becomes 28.0.
		info.setTotalPrice(Double.parseDouble(totalPrice));
		info.setProducts(products);

		Bundle bundle = new Bundle();
		bundle.putSerializable("orderInfo", info);
		FragmentManager manager = context.getSupportFragmentManager();
		Fragment payFg = new CreateOrderFragment();
		payFg.setArguments(bundle);

		FragmentTransaction ft = manager.beginTransaction();
		ft.add(R.id.fragment, payFg);
		ft.addToBackStack(null);
		// commitAllowingStateLoss lets this run from the broadcast receiver even after the host
		// has saved its state, at the cost of losing the transaction if that state is later
		// restored.
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// position indexes myData, so the tapped row and the detail ID match only while the
		// adapter shows the current myData in the same order.
		bundle.putString("id", "" + myData.get(position).getGoodsID());

		Fragment fragment = new SupplyDetailFragment();
		fragment.setArguments(bundle);
		FragmentManager manager = context.getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(R.id.fragment, fragment);
		ft.addToBackStack(null);
		ft.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_cart_jiesuan:
			// In edit mode the button clears the whole cart, but only after the confirm dialog.
			if (isEdit) {
				new AlertDialog.Builder(context).setTitle("您是否确定清空购物车中的所有商品？")
						.setNeutralButton("确定清空", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								sm.deleteCart();
								// This fragment's own receiver also hears numpointChange, so it
								// reloads the now empty cart and shows the empty-cart hint.
								context.sendBroadcast(new Intent("com.valleren.action.numpointChange"));
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
			} else {

				if (isLogin) {
					createOrder();
				} else {
					// Opens login with fromActivity set; ordering resumes only if a
					// cartloginSuccessAction broadcast arrives later.
					Intent intent = new Intent();
					intent.setClass(context, LoginActivity.class);
					intent.putExtra("fromActivity", "ShoppingCartActivity");
					startActivity(intent);
				}

			}
			break;
		case R.id.img_cart_set:
			if (!isEdit) {
				// Entering edit mode flags every row and refreshes the current adapter, while
				// leaving it rebuilds the adapter on myData.
				setGoodsIsEdit(true);
				adapter.notifyDataSetChanged();
				img_cart_set.setText("完成");
				img_cart_jiesuan.setText("清空购物车");
				isEdit = true;
			} else {
				setGoodsIsEdit(false);
				adapter = new ShopCartAdapter(context, myData, sm);
				listview.setAdapter(adapter);
				img_cart_set.setText("编辑");
				img_cart_jiesuan.setText("结算");
				isEdit = false;
			}
			break;
		case R.id.goods_list:
			Bundle bundle = new Bundle();
			bundle.putString("modularName", "商品分类");
			bundle.putLong("typeID", 0);
			bundle.putBoolean("isNav", false);
			// Opens the goods category fragment at typeID 0 with isNav false, on the back stack so
			// back returns to the cart.
			Fragment fragment = new SortActivity();
			fragment.setArguments(bundle);
			FragmentManager manager = getFragmentManager();
			FragmentTransaction ft = manager.beginTransaction();
			ft.add(R.id.fragment, fragment);
			ft.addToBackStack(null);
			ft.commit();
			break;
		}
	}

	/**
	 * Sets the flag on each row and then swaps myData for a new list that holds the same objects,
	 * so anything still holding the old list also sees the changed flags.
	 */
	private void setGoodsIsEdit(boolean isEdit) {
		ArrayList<ShopCart> temp = new ArrayList<ShopCart>();
		for (ShopCart sc : myData) {
			sc.setEditable(isEdit);
			temp.add(sc);
		}
		myData = temp;
	}

	// 广播接收器：购物车数量变化、删除商品、登录成功后生成订单
	class ChangeNumReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.valleren.action.numpointChange")) {
				myData = sm.getShopCart();
				if (myData.size() > 0) {
					setNumAndPrice();
					// Reapplies the current edit mode to the freshly loaded rows before they are
					// bound to a new adapter.
					setGoodsIsEdit(isEdit);
					listview.setAdapter(adapter = new ShopCartAdapter(context, myData, sm));
					no_cart.setVisibility(View.GONE);
				} else {
					// setNumAndPrice skips an empty cart, so the labels are blanked here
					// explicitly.
					no_cart.setVisibility(View.VISIBLE);
					goods_list_button.setOnClickListener(ShoppingCartActivity.this);
					listview.setAdapter(adapter = new ShopCartAdapter(context, myData, sm));
					shopcartnumber.setText("");
					shopcartsum.setText("");
				}
			} else if (action.equals("com.valleren.action.numpointDdeleteproduct")) {
				myData = sm.getShopCart();
				// After a delete, the rows are marked editable no matter what isEdit holds.
				setGoodsIsEdit(true);
				adapter = new ShopCartAdapter(context, myData, sm);
				listview.setAdapter(adapter);
			} else if (action.equals("com.valleren.action.cartloginSuccessAction")) {
				// Re-reads memberId; if it is now positive, isLogin is set and an order is built
				// at once from the current myData.
				memberId = application.getMemberID();
				if (memberId > 0) {
					isLogin = true;
					createOrder();
				}
			}
		}
	}

}
