package com.valleren.shop344.activity;

import static com.valleren.shop344.activity.HomePagesTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;
import com.valleren.shop344.*;
import com.valleren.shop344.db.manager.ShopCartManager;
import com.valleren.shop344.model.OrderInfo;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 商品详情（登录页本身除外）、搜索链接商品 */
public class GoodsDetailTest extends ShopTestBase {
	/**
	 * These helpers work on HomePagesTest's static main, set by openGoods or start.
	 */
	static String num() { return ((TextView) root().findViewById(R.id.num)).getText().toString(); }
	static String cartNumber() { return new ShopCartManager(main).getShopCart().get(0).getGoodsNumber(); }
	static Intent started() { return shadowOf(main).getNextStartedActivity(); }
	/**
	 * Waits because the toast follows a network reply.
	 */
	static void toast(String s) { waitUntil(s, () -> s.equals(ShadowToast.getTextOfLatestToast())); }
	/** 登录页成功后发出的广播 */
	static void login(long id) {
		// Stands in for the login page: sets the member ID and sends the broadcast the login page
		// sends for "Supply" callers.
		app().setMemberID(id);
		main.sendBroadcast(new Intent("com.valleren.detailloginSuccessAction"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void detailShowsTheGoodsAndOpensLinkedDetailDescriptionAndComments() throws Exception {
		openGoods(0, "安溪铁观音");
		System.out.println("detail: " + texts());
		assertTrue(texts().contains("安溪铁观音|￥128.0|") && texts().contains("(6)|"));
		assertEquals(3.5f, ((RatingBar) root().findViewById(R.id.appRating)).getRating(), 0); // 6 条评论平均 3.3 分，半星
		ViewGroup linked = (ViewGroup) ((ViewGroup) root().findViewById(R.id.horizontalScrollView)).getChildAt(0);
		// Two linked goods are shown under the detail.
		assertEquals(2, linked.getChildCount());
		linked.getChildAt(0).performClick();
		waitText("西湖龙井");
		tap(R.id.companyposition);
		waitUntil("the description", () -> top() instanceof ProductDetailFragment && text("明前龙井，200克") != null);
		tap(R.id.cloud_top_left_botton1);
		waitUntil("back to the detail", () -> top() instanceof SupplyDetailFragment);
		tap(R.id.evaluate);
		waitUntil("the comments", () -> top() instanceof ProductComment);
	}

	@Test
	public void tabBarStaysHiddenUntilTheLastDetailCloses() throws Exception {
		openGoods(0, "安溪铁观音");
		View bar = main.findViewById(R.id.bottombar);
		((ViewGroup) ((ViewGroup) root().findViewById(R.id.horizontalScrollView)).getChildAt(0)).getChildAt(0).performClick();
		waitText("西湖龙井");
		tap(R.id.cloud_top_left_botton1);
		waitText("安溪铁观音");
		// The tab bar stays hidden while any detail is still on the stack.
		assertFalse(bar.isShown());
		tap(R.id.cloud_top_left_botton1);
		waitUntil("the tab bar", bar::isShown);
	}

	@Test
	public void quantityStaysAtLeastOneAndCartInsertsThenRaises() throws Exception {
		openGoods(0, "西湖龙井");
		tap(R.id.price_minus);
		// Minus at 1 keeps the quantity at 1.
		assertEquals("1", num());
		tap(R.id.price_add, R.id.price_add, R.id.price_minus);
		assertEquals("2", num());
		tap(R.id.car);
		assertEquals("2", cartNumber());
		// Adding to the cart resets the chosen quantity to 1.
		assertEquals("1", num());
		tap(R.id.price_add, R.id.car);
		// The same goods again raises the existing row (2 + 2 = 4) instead of adding a row.
		assertEquals(1, new ShopCartManager(main).getShopCart().size());
		assertEquals("4", cartNumber());
		assertTrue(texts().contains("|4|"));
		tap(R.id.cloud_top_left_botton1);
		TextView badge = (TextView) ((ViewGroup) main.findViewById(R.id.bottombar)).getChildAt(2).findViewById(R.id.tab_new);
		waitUntil("the cart tab badge", () -> badge.isShown() && "4".equals(badge.getText().toString()));
	}

	@Test
	public void collectNeedsLoginThenAnswersNewAlreadyAndFailed() throws Exception {
		openGoods(0, "安溪铁观音");
		tap(R.id.collect);
		// "Supply" tells the login page to send the detail login broadcast.
		assertEquals("Supply", started().getStringExtra("fromActivity"));
		login(1);
		toast("登陆成功");
		for (String answer : new String[] { "收藏成功", "已收藏" }) {
			tap(R.id.collect);
			toast(answer);
		}
		login(99); // 没有这个会员
		tap(R.id.collect);
		toast("收藏失败");
	}

	@Test
	public void shareAndBuyNowWithTheChosenQuantity() throws Exception {
		openGoods(0, "宜兴紫砂壶");
		tap(R.id.share);
		// Sharing goes through a chooser, and the send intent is wrapped in EXTRA_INTENT.
		Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("宜兴紫砂壶"));
		tap(R.id.button);
		assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
		login(1);
		tap(R.id.price_add, R.id.price_add, R.id.button);
		waitUntil("the order form", () -> top() instanceof CreateOrderFragment);
		OrderInfo order = (OrderInfo) top().getArguments().getSerializable("orderInfo");
		assertEquals(3, order.getProducts().get(0).getGoodsNumber());
		// 3 × 299.0 = 897.0.
		assertEquals(897.0, order.getTotalPrice(), 0.01);
		waitText("宜兴紫砂壶");
		System.out.println("buy now: " + texts());
	}

	@Test
	public void searchUrlGoodsShowsItsPage() throws Exception {
		start(null);
		pager().setCurrentItem(0);
		tapRow(page(0), 0);
		waitText("云南普洱茶饼");
		tapRow(text("云南普洱茶饼"));
		// Goods that carry a page address open a web view instead of the detail.
		waitUntil("the web page", () -> top() instanceof SupplySamuluDetailFragment);
		String url = shadowOf((WebView) root().findViewById(R.id.myWebView)).getLastLoadedUrl();
		assertEquals("http://b2b.mall.example/goods/page.html", url);
		System.out.println("search url page: " + texts() + " " + url);
	}
}
