package com.valleren.shop344.activity;

import static com.valleren.shop344.activity.HomeJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valleren.shop344.R;
import com.valleren.shop344.ShopTestBase;
import com.valleren.shop344.db.manager.ShopCartManager;
import com.valleren.shop344.model.OrderInfo;
import com.valleren.shop344.model.ShopCart;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J7 商品详情（登录页之外）, J18 搜索链接商品 */
public class GoodsDetailTest extends ShopTestBase {

	static void detail(String name) {
		openGoods(0, name);
		waitUntil(name, () -> !root().findViewById(R.id.loadView).isShown());
	}

	static String num() {
		return ((TextView) root().findViewById(R.id.num)).getText().toString();
	}

	static ShopCart cartRow() {
		return new ShopCartManager(main).getShopCart().get(0);
	}

	/** 登录页成功后的广播 */
	static void login(long id) {
		app().setMemberID(id);
		main.sendBroadcast(new Intent("com.valleren.detailloginSuccessAction"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent started() {
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void detailShowsTheGoodsAndOpensLinkedDetailAndDescription() {
		detail("安溪铁观音");
		System.out.println("J7 detail: " + texts());
		assertTrue(texts().contains("安溪铁观音|￥128.0|") && texts().contains("(6)|"));
		// 6 条评论平均 3.3 分，半星显示 3.5
		assertEquals(3.5f, ((RatingBar) root().findViewById(R.id.appRating)).getRating(), 0);
		ViewGroup linked = (ViewGroup) ((HorizontalScrollView) root().findViewById(R.id.horizontalScrollView)).getChildAt(0);
		assertEquals(2, linked.getChildCount());
		linked.getChildAt(0).performClick();
		waitText("西湖龙井");
		tap(R.id.companyposition);
		waitText("明前龙井，200克");
		assertTrue(top() instanceof ProductDetailFragment);
		tap(R.id.cloud_top_left_botton1);
		waitUntil("back to the detail", () -> top() instanceof SupplyDetailFragment);
		tap(R.id.evaluate);
		waitUntil("the comments", () -> top() instanceof ProductComment);
	}

	@Test
	public void quantityStaysAtLeastOneAndCartInsertsThenRaises() {
		detail("西湖龙井");
		tap(R.id.price_minus);
		assertEquals("1", num());
		tap(R.id.price_add);
		tap(R.id.price_add);
		tap(R.id.price_minus);
		assertEquals("2", num());
		tap(R.id.car);
		assertEquals("2", cartRow().getGoodsNumber());
		assertEquals("1", num());
		tap(R.id.price_add);
		tap(R.id.car);
		assertEquals(1, new ShopCartManager(main).getShopCart().size());
		assertEquals("4", cartRow().getGoodsNumber());
		assertTrue(texts().contains("|4|"));
		tap(R.id.cloud_top_left_botton1);
		TextView tabBadge = (TextView) ((ViewGroup) main.findViewById(R.id.bottombar)).getChildAt(2).findViewById(R.id.tab_new);
		waitUntil("the cart tab badge", () -> tabBadge.isShown() && "4".equals(tabBadge.getText().toString()));
	}

	@Test
	public void collectNeedsLoginThenAnswersNewAlreadyAndFailed() {
		detail("安溪铁观音");
		tap(R.id.collect);
		assertEquals("Supply", started().getStringExtra("fromActivity"));
		login(1);
		assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
		tap(R.id.collect);
		waitUntil("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		tap(R.id.collect);
		waitUntil("already collected", () -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
		login(99);
		tap(R.id.collect);
		waitUntil("unknown member", () -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void shareAndBuyNow() {
		detail("宜兴紫砂壶");
		tap(R.id.share);
		Intent chooser = started();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("宜兴紫砂壶"));
		tap(R.id.button);
		assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
		login(1);
		tap(R.id.price_add);
		tap(R.id.price_add);
		tap(R.id.button);
		waitUntil("the order form", () -> top() instanceof CreateOrderFragment);
		OrderInfo order = (OrderInfo) top().getArguments().getSerializable("orderInfo");
		assertEquals("3", top().getArguments().getString("num"));
		assertEquals(3, order.getProducts().get(0).getGoodsNumber());
		assertEquals(897.0, order.getTotalPrice(), 0.01);
		waitText("宜兴紫砂壶");
		System.out.println("J7 buy now: " + texts());
	}

	@Test
	public void searchUrlGoodsShowsItsPage() {
		start();
		pager().setCurrentItem(0);
		tapRow(pages().get(0), 0);
		waitText("云南普洱茶饼");
		tapRow("云南普洱茶饼");
		waitUntil("the web page", () -> top() instanceof SupplySamuluDetailFragment);
		WebView web = (WebView) root().findViewById(R.id.myWebView);
		assertEquals("http://b2b.mall.example/goods/page.html", shadowOf(web).getLastLoadedUrl());
		System.out.println("J18: " + texts() + " " + shadowOf(web).getLastLoadedUrl());
	}
}
