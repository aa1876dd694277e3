/*
 * Shows one product's detail screen inside the host activity's fragment container. It fetches the
 * product named by the "id" argument and fills in the image, name, price, rating, comment count
 * and a strip of linked products. It also puts the product at the front of the application's
 * browse history, which is saved to disk. Network callbacks never touch views: they post codes to
 * the handler, which updates the loading view and shows toasts. Clicks open sub-fragments for
 * details, comments or order creation, send the user to login when no member is signed in, share
 * text, or add the chosen quantity to the local cart. Broadcasts toggle the host's bottom bar on
 * attach, back and destroy, and a login broadcast refreshes the member id.
 */
package com.valleren.shop344.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.api.HttpApi;
import com.valleren.shop344.config.Constants;
import com.valleren.shop344.db.manager.ShopCartManager;
import com.valleren.shop344.model.Goods;
import com.valleren.shop344.model.OrderInfo;
import com.valleren.shop344.model.OrderProduct;
import com.valleren.shop344.model.PageConfig;
import com.valleren.shop344.model.ShopCart;
import com.valleren.shop344.parser.PageConfigParser;
import com.valleren.shop344.util.AsyncImageLoader;
import com.valleren.shop344.util.CommonUtil;
import com.valleren.shop344.util.FileUtil;
import com.valleren.shop344.util.L;
import com.valleren.shop344.util.RequestListener;
import com.valleren.shop344.util.StrUtil;
import com.valleren.shop344.util.TixaException;
import com.valleren.shop344.util.TopBarUtil;
import com.valleren.shop344.widget.BadgeView;
import com.valleren.shop344.widget.LXProgressDialog;
import com.valleren.shop344.widget.LoadView;
import com.valleren.shop344.widget.TopBar;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class SupplyDetailFragment extends Fragment implements  View.OnClickListener{

	private FragmentActivity context;
	private View view;

	private ImageView productImage; // 图片
	private TextView productName;// 商品名称
	private TextView price;// 价格
	private RelativeLayout productDetail; //商品详情
	private RelativeLayout proudctEvaluate;//产品评价
	private TextView evaluateNum;// 产品评价数目
	private HorizontalScrollView interest;// 可能喜欢他产品
	private RatingBar rating;// 评分星星
	private LoadView view_loading;

	private ImageView collect;// 心形收藏按扭
	private ImageView share; // 共享按扭
	private ImageView car;// 购物按扭

	private Goods product;
	private TopBar topbar;
	private TopBarUtil util;
	private BadgeView badge;

	private HttpApi api;
	private String appID;
	private boolean isLogin = false;
	private long memberId;
	private IndustryApplication application;
	private AsyncImageLoader loader;
	private ImageView price_minus;
	private ImageView price_add;
	private TextView button;
	private ShopCartManager manager;
	/**
	 * Quantity most recently added to the cart; it is read back from the num text view on each
	 * add.
	 */
	private int buyNum;
	/**
	 * Starts as the cart count from the database in initData, then is raised locally on each add
	 * so the badge updates without a new query.
	 */
	private int sum;// 购物车总数量
	private TextView num;
	private String productId;
	private LXProgressDialog pd;
	/**
	 * Codes for collect results; detail loading uses the literal codes 1001 (loaded, obj holds the
	 * Goods), 1002 (no data) and 1003 (network or parse failure, with retry).
	 */
	private static final int NET_ERROR = 0;
	private static final int COLLECT_SUCCESS = 1;
	private static final int COLLECT_FAIL = 2;
	private static final int COLLECT_ISEXIT = 3;
	/**
	 * Layout settings parsed from layout/SupplyLayout.xml; initData reads the navigation back item
	 * and type from it, so it must be parsed before initData runs.
	 */
	private PageConfig config;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		view = inflater.inflate(R.layout.produce_detail, null);
		// Order matters: initView creates the badge that initData updates, and getPageConfig must
		// fill config before initData dereferences it.
		initView();
		getPageConfig();
		initData();
		return view;
	}

	private void initView() {
		this.registerIntentReceivers();
		view_loading = (LoadView) view.findViewById(R.id.loadView);
		topbar = (TopBar) view.findViewById(R.id.topbar);
		productImage = (ImageView) view.findViewById(R.id.imageDetail);
		productName = (TextView) view.findViewById(R.id.companyName);
		price = (TextView) view.findViewById(R.id.price);
		productDetail = (RelativeLayout) view.findViewById(R.id.companyposition);
		proudctEvaluate = (RelativeLayout) view.findViewById(R.id.evaluate);
		evaluateNum = (TextView) view.findViewById(R.id.evaluate1);
		interest = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollView);
		rating = (RatingBar) view.findViewById(R.id.appRating);
		collect = (ImageView) view.findViewById(R.id.collect);
		share = (ImageView) view.findViewById(R.id.share);
		car = (ImageView) view.findViewById(R.id.car);
		price_minus = (ImageView) view.findViewById(R.id.price_minus);
		price_add = (ImageView) view.findViewById(R.id.price_add);
		num = (TextView) view.findViewById(R.id.num);
		button = (TextView) view.findViewById(R.id.button);

		productDetail.setOnClickListener(this);
		proudctEvaluate.setOnClickListener(this);
		collect.setOnClickListener(this);
		share.setOnClickListener(this);
		car.setOnClickListener(this);
		price_minus.setOnClickListener(this);
		price_add.setOnClickListener(this);
		button.setOnClickListener(this);
		badge = new BadgeView(context, car);

	}
	/**
	 * Moves the product to the front of the shared browse history. Any entry with the same id is
	 * removed and the product is inserted at index 0, so the list stays newest first without
	 * repeats. Example: with history [A, B, C], viewing B gives [B, A, C], and viewing a new D
	 * gives [D, B, A, C, then the rest]. The whole list is rewritten to skimCache on every call.
	 */
	private void addToCache(Goods product) {
		ArrayList<Goods> skimRecoder = application.getSkimRecoder();
		if(skimRecoder.size() == 0){
			skimRecoder.add(product);
		}else{
			 Goods temp = null;
			 for (Goods p : skimRecoder) {
				 if( p.getId() == product.getId()){
					 temp = p;
				 }
			 }
			// When no entry matched, temp is still null and ArrayList.remove(null) leaves the list
			// unchanged.
			skimRecoder.remove(temp);
			skimRecoder.add(0, product);
		}
		saveToLocal(skimRecoder,"skimCache");
	}
	private void saveToLocal(ArrayList<Goods> goods,String fileName) {
		try {
			// Uses a per-app folder under the cache directory; any failure is printed and ignored,
			// so the detail screen still shows.
			FileUtil.saveFile(Constants.CACHE_DIR + appID+"/skimRecoderCache/", fileName, goods);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every message first dismisses the progress dialog, if one was created, so each collect
	 * outcome closes the "collecting" dialog before its toast.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if(pd != null){
				pd.dismiss();
			}
			switch (msg.what) {
			case NET_ERROR:
				com.valleren.shop344.util.T.shortT(context, "网络异常,收藏失败");
				break;
			case COLLECT_FAIL:
				com.valleren.shop344.util.T.shortT(context, "收藏失败");
				break;
			case COLLECT_SUCCESS:
				com.valleren.shop344.util.T.shortT(context, "收藏成功");
				break;
			case COLLECT_ISEXIT:
				com.valleren.shop344.util.T.shortT(context, "已收藏");
				break;
			case 1001:
				// The click handlers read this stored product, so it stays null until the first
				// load succeeds.
				product = (Goods) msg.obj;
				processData(product);
				addToCache(product);
				view_loading.close();
				break;
			case 1002:
				view_loading.showNodataView();
				break;
			case 1003:
				// The retry click restarts the spinner and calls getData again; its result comes
				// back through this same handler.
				view_loading.noNetWork(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						view_loading.loading();
						getData();
					}
				});
				break;
			default:
				break;
			}
		}
	};


	/**
	 * Shows a progress dialog, then asks the server to collect the product for the member. Each
	 * outcome of the request is reduced to one handler code, and the handler closes the dialog.
	 */
	private void GoodsCollect(final String memid, final String buysellid) {
		pd = new LXProgressDialog(context, "请稍候,收藏中. . .");
		pd.show();
		api.collectProduct(1, buysellid, memid, new RequestListener() {

			@Override
			public void onIOException(IOException e) {
				L.e("sendOpinion onIOException =" + e.toString());
				handler.sendEmptyMessage(NET_ERROR);
			}
			@Override
			public void onError(TixaException e) {
				L.e("sendOpinion onError statusCode=" + e.getStatusCode()
						+ " msg=" + e.getMessage());
				handler.sendEmptyMessage(NET_ERROR);
			}
			@Override
			public void onComplete(String response) {
				try {
					// A response recognized as an HTTP error, and JSON without the buySellCollect
					// key, are both reported as network errors.
					if (StrUtil.isHttpException(response)) {
						handler.sendEmptyMessage(NET_ERROR);
					} else {
						JSONObject object = new JSONObject(response);
						if (object.has("buySellCollect")) {
							// 1:代表成功，-1：代表失败，-2:已收藏
							String text = object.optString("buySellCollect");
							// Only "-1" and "-2" are special; any other value, including "1",
							// counts as success.
							if (text.equals("-1")) {
								handler.sendEmptyMessage(COLLECT_FAIL);
							} else if (text.equals("-2")) {
								handler.sendEmptyMessage(COLLECT_ISEXIT);
							}else{
								handler.sendEmptyMessage(COLLECT_SUCCESS);
							}
						} else {
							handler.sendEmptyMessage(NET_ERROR);
						}
					}
				} catch (Exception e) {
					L.e(e.toString());
					handler.sendEmptyMessage(NET_ERROR);
				}
			}
		});
	}

	/**
	 * Fills the views from the parsed goods. The price text is the yuan sign followed by the price
	 * as converted to a string, with no rounding here.
	 */
	protected void processData(Goods product) {
		FileUtil.setImage(productImage, product.getGoodsImg(),loader, R.drawable.default_ad);
		productName.setText(product.getGoodsName());
		price.setText("￥"+product.getGoodsPrice());
		evaluateNum.setText("("+product.getBuySellCommentCount()+")");
		rating.setRating(product.getExpectScore());
		initProduct(product.getLinkedGoods(), interest);
	}

	//推荐产品适配器
	private void initProduct(ArrayList<Goods> products,HorizontalScrollView scroll) {
		// Builds one row of 63dp square thumbnails, one per linked product, with a 20dp gap to the
		// right of every item except the last. Example: three products get right margins of 20, 20
		// and 0dp. An empty list adds an empty row.
		LinearLayout linearLayout = new LinearLayout(context);
		for (int i = 0; i < products.size(); i++) {
				
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.dip2px(context, 63), CommonUtil.dip2px(context, 63));
			if(i == products.size()-1){
				params.setMargins(0, 0, 0, 0);
			}else{
				params.setMargins(0, 0, CommonUtil.dip2px(context, 20), 0);
			}
			
			ImageView imageView = new ImageView(context);
			final Goods good = products.get(i);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap stacks a new detail fragment for the linked product, marked
					// "from"="detail". It is added over this one and pushed on the back stack, so
					// back returns here.
					Fragment detail = new SupplyDetailFragment();
					Bundle bundle = new Bundle();
					bundle.putString("id", "" + good.getId());
					bundle.putString("from", "detail");
					detail.setArguments(bundle);
					context.getSupportFragmentManager().beginTransaction().add(R.id.fragment, detail).addToBackStack(null).commit();
				}
			});
			imageView.setLayoutParams(params);
			FileUtil.setImage(imageView, products.get(i).getGoodsThumb(),loader, R.drawable.default_ad);
			linearLayout.addView(imageView);
		}
		scroll.addView(linearLayout);
	}

	private void initData() {
		manager = new ShopCartManager(context);
		buyNum = 1;
		// The badge is shown only for a positive cart count; at zero it is hidden if visible.
		sum = manager.getShopCartSum();
		if (sum > 0) {
			badge.setText("" + sum);
			badge.show();
		} else {
			if (badge.isShown()) {
				badge.hide();
			}
		}
		application = IndustryApplication.getInstance();
		appID = application.getAppID();
		memberId = application.getMemberID();
		// A member id above zero is the only test for being logged in.
		if (memberId > 0) {
			isLogin = true;
		}
		api = new HttpApi(appID);
		loader = new AsyncImageLoader(context);
		
		// The fragment must be created with an "id" argument, since getData sends productId to the
		// server.
		productId = getArguments().getString("id");
		int backItem = config.getNavi().getBackItem();
		int type = config.getNavi().getType();
		util = new TopBarUtil(false, backItem, topbar, "商品展示", getFragmentManager(), context, application.getTemplateId(), true,type);
		util.showConfig();
		topbar.setButton1OnclickLinster(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				L.e("back---------------------");
				// When any "from" argument was given, as for a detail opened from another detail,
				// the bottom bar stays hidden; otherwise it is shown again. The back stack is then
				// popped.
				context.sendBroadcast(new Intent(StrUtil.isNotEmpty(getArguments().getString("from")) ? "com.valleren.action.hiddenbottom" : "com.valleren.action.showbottom"));
				getFragmentManager().popBackStack();
			}
		});
		getData();
	}
	
	/**
	 * Requests the product detail and hands the outcome to the handler: a parsed Goods as 1001, or
	 * 1003 for IO errors, server errors, bad JSON or a missing "goods" key.
	 */
	private void getData() {
		L.e("----productId---" +productId);
		api.getSellDetail(productId, new RequestListener() {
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
					// A reply without "goods" is treated like a network failure (1003), not as the
					// no-data state.
					if(json.has("goods")){
						JSONObject goodsJson = json.optJSONObject("goods");
						Goods goods = new Goods(goodsJson);
						Message message = new Message();
						message.what = 1001;
						message.obj = goods;
						handler.sendMessage(message);
					}else{
						handler.sendEmptyMessage(1003);
					}
				} catch (Exception e) {
					handler.sendEmptyMessage(1003);
					e.printStackTrace();
				}
				
			}
		});
	}

	@Override
	public void onDestroy() {
		// Sends the same bar broadcast as the back button, so the host's bottom bar is set
		// correctly however this fragment goes away.
		context.sendBroadcast(new Intent(StrUtil.isNotEmpty(getArguments().getString("from")) ? "com.valleren.action.hiddenbottom" : "com.valleren.action.showbottom"));
		unregisterIntentReceivers();
		super.onDestroy();
	}
	
	private void getPageConfig() {
		config = new PageConfigParser(context, "layout/SupplyLayout.xml").parser();
	}
	@Override
	public void onAttach(Activity activity) {
		// Hides the host's bottom bar as soon as the fragment attaches, before any view is built.
		getActivity().sendBroadcast(new Intent("com.valleren.action.hiddenbottom"));
		super.onAttach(activity);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.companyposition:
			Fragment productDetail = new ProductDetailFragment();
			Bundle bundle = new Bundle();
			// The whole product is passed as a serializable argument; this depends on the load
			// having already set product.
			bundle.putSerializable("product", product);
			productDetail.setArguments(bundle);
			FragmentManager fragmentManager = context.getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.fragment, productDetail);
			transaction.addToBackStack(null);
			transaction.commit();
			break;
		case R.id.evaluate:
			Fragment productComment = new ProductComment();
			Bundle bundle2 = new Bundle();
			bundle2.putString("productID", product.getId()+"");
			productComment.setArguments(bundle2);
			FragmentManager fragmentManager2 = context.getSupportFragmentManager();
			FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
			transaction2.add(R.id.fragment, productComment);
			transaction2.addToBackStack(null);
			transaction2.commit();
			break;
		case R.id.collect:
			// Login is checked against the application's current member id. Without one,
			// LoginActivity opens tagged "Supply", and a later success broadcast updates memberId
			// through the receiver.
			if (application.getMemberID() > 0) {
				GoodsCollect(memberId+"", product.getId()+"");
			} else {
				Intent intent = new Intent();
				intent.setClass(context, LoginActivity.class);
				intent.putExtra("fromActivity", "Supply");
				startActivity(intent);
			}
			break;
		case R.id.share:
			final String str = "嗨，我发现了一个很好的产品" + product.getGoodsName() + "，赶快来看看吧！！";
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "好友推荐");
			intent.putExtra(Intent.EXTRA_TEXT, str);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(Intent.createChooser(intent, "软件分享"));
			break;
		case R.id.car:
			// Example: with 2 items already counted and num showing 3, the badge shows 5 and
			// buyNum becomes 3.
			sum += Integer.parseInt(num.getText().toString());
			badge.setText("" + sum);
			badge.show();
			buyNum = Integer.parseInt(num.getText().toString());
			// A product already in the cart has the quantity added to its row; otherwise a new row
			// is inserted, with the goods price passed for both price arguments.
			if (manager.isGoodsInCart(product.getId())) {
				manager.addGoodsNum("" + product.getId(), ""+ buyNum);
			} else {
				// 添加商品至购物车
				ShopCart goods = new ShopCart("" + product.getId(), ""+ buyNum, product.getGoodsPrice(),product.getGoodsPrice(), product.getGoodsName(),
								"" + application.getMemberID(),product.getGoodsImg());
				manager.insertShopCart(goods);
			}
			// The quantity resets to 1 after each add, so repeated taps add one at a time unless
			// the user changes it.
			num.setText("1");

			// Lets other screens know the cart count changed.
			context.sendBroadcast(new Intent("com.valleren.action.numpointChange"));
			break;
		case R.id.price_minus:
			int minus = Integer.parseInt(num.getText().toString());
			// The quantity never drops below 1: 2 becomes 1, and 1 stays 1. Adding has no upper
			// limit.
			if (minus - 1 > 0) {
				minus = minus - 1;
			}
			num.setText(minus + "");
			break;
		case R.id.price_add:
			int add = Integer.parseInt(num.getText().toString());
			add += 1;
			num.setText(add + "");
			break;
		case R.id.button:
			Intent productIntent;
			// Builds an order for this single product at the chosen quantity and opens the order
			// creation fragment; without a member id it goes to login instead.
			if (application.getMemberID() > 0) {
				OrderInfo orderInfo= new OrderInfo();
				int n = Integer.parseInt(num.getText().toString());
				orderInfo.setAppID(Long.parseLong(appID));
				// Encoded as "id,quantity", for example "57,2".
				orderInfo.setGoodsIDAndNumber(product.getId() + "," + n);
				orderInfo.setItemType(1);
				orderInfo.setItemID(0);
				orderInfo.setMemberID(memberId);
				double total = n * product.getGoodsPrice();
				// The "0.0#" pattern keeps one or two decimals: 3 × 19.99 gives "59.97" and 2 × 10
				// gives "20.0". Locale.US keeps a dot separator so Double.parseDouble can read the
				// string back.
				DecimalFormat decimalFormat = new DecimalFormat("0.0#", new DecimalFormatSymbols(Locale.US));
				orderInfo.setTotalPrice(Double.parseDouble(decimalFormat.format(total)));
				ArrayList<OrderProduct> orderProducts = new ArrayList<OrderProduct>();
				OrderProduct orderProduct = new OrderProduct();
				orderProduct.setGoodsID(product.getId());
				orderProduct.setGoodsName(product.getGoodsName());
				orderProduct.setGoodsNumber(n);
				orderProduct.setGoodsThumb(product.getGoodsImg());
				orderProducts.add(orderProduct);
				orderInfo.setProducts(orderProducts);
				Bundle detailBundle = new Bundle();
				detailBundle.putSerializable("orderInfo", orderInfo);
				detailBundle.putString("from", "detail");
				detailBundle.putString("num", n+"");
				FragmentManager orderFragmentManager = context.getSupportFragmentManager();
				CreateOrderFragment orderFragment=new CreateOrderFragment();
				orderFragment.setArguments(detailBundle);
				FragmentTransaction orderTransaction = orderFragmentManager.beginTransaction();
				orderTransaction.add(R.id.fragment, orderFragment);
				orderTransaction.addToBackStack(null);
				// commitAllowingStateLoss lets the transaction run even after the activity has
				// saved its state, but it may then not be restored.
				orderTransaction.commitAllowingStateLoss();
			} else {
				productIntent = new Intent();
				productIntent.setClass(context, LoginActivity.class);
				productIntent.putExtra("fromActivity", "Supply");
				startActivity(productIntent);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Called from initView, so the receiver lives from view creation until onDestroy unregisters
	 * it.
	 */
	private void registerIntentReceivers(){
		receiver = new LoginReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valleren.detailloginSuccessAction");
		context.registerReceiver(receiver, filter);
	}
	private LoginReceiver receiver;
	private void unregisterIntentReceivers() {
		try {
		// Any exception, such as one from unregistering a receiver that is not registered, is
		// swallowed so destruction continues.
		context.unregisterReceiver(receiver);
		} catch (Exception e) {
		}
	}
	/**
	 * Handles the login-success broadcast: it marks the user as logged in and copies the new
	 * member id from the application, so later collect requests send the right member.
	 */
	class LoginReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals("com.valleren.detailloginSuccessAction")) {
				com.valleren.shop344.util.T.shortT(context, "登陆成功");
				isLogin = true;
				memberId = application.getMemberID();
				
			}

		}
	}
}
