package com.valleren.shop344.activity;

import static com.valleren.shop344.activity.LoginTest.*;
import static com.valleren.shop344.activity.SortTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.valleren.shop344.R;
import com.valleren.shop344.ShopTestBase;
import com.valleren.shop344.db.manager.ShopCartManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCloseGuard;

/** 购物车、填写订单、订单 */
public class CartOrderTest extends ShopTestBase {

	/**
	 * Runs only the tasks already due on the main looper. Work on background threads needs
	 * waitUntil.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
		idle();
	}

	/** 详情页选数量后加入购物车 */
	static void addToCart(SupplyDetailFragment detail, int n) {
		// Quantity starts at 1, so n - 1 taps on price_add give n.
		for (int i = 1; i < n; i++) click(detail.getView(), R.id.price_add);
		click(detail.getView(), R.id.car);
	}

	static View cartRow(View cart, int pos) {
		ListView list = (ListView) cart.findViewById(R.id.listView_cart);
		// Builds a new row from the adapter rather than using the child on screen. Its texts
		// reflect the adapter state at the time of the call.
		return list.getAdapter().getView(pos, null, list);
	}

	static void confirm() {
		// The cart's confirm dialogs put the confirming action on the neutral button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
	}

	@Test
	public void cartCheckoutLoginOrderAndOrders() {
		MainActivity main = startApp().get();
		addToCart(openGoods(main, 0, 0, 3), 2);
		main.onBackPressed();
		addToCart(openGoods(main, 0, 1, 3), 1);
		main.onBackPressed();
		addToCart(openGoods(main, 1, 1, 2), 1);
		tab(main, 2);
		View cart = top(main).getView();
		// 2 + 1 + 1 = 4 items. 2 × 128.0 + 168.0 + 59.9 = 483.9.
		assertEquals("您的购物车中有4件商品", text(cart, R.id.shop_cart_number));
		assertEquals("共计金额：￥483.9", text(cart, R.id.shop_cart_sum));
		// Robolectric's CloseGuard records cursors that were never closed; the cart query must
		// close its own.
		assertFalse("游标未关闭", ShadowCloseGuard.getErrors().stream().anyMatch(t -> t.getMessage().contains("Cursor.close")));
		// 编辑：加、减、删除
		click(cart, R.id.img_cart_set);
		// In edit mode the checkout button turns into "clear cart".
		assertEquals("清空购物车", text(cart, R.id.img_cart_jiesuan));
		click(cartRow(cart, 0), R.id.price_jia);
		// One more of the 128.0 row: 483.9 + 128.0 = 611.9.
		assertEquals("共计金额：￥611.9", text(cart, R.id.shop_cart_sum));
		View row = cartRow(cart, 1);
		click(row, R.id.price_jian);
		// Quantity never drops below 1.
		assertEquals("1", text(row, R.id.shop_cart_number));
		click(cartRow(cart, 2), R.id.shop_cart_del);
		confirm();
		assertEquals("您的购物车中有4件商品", text(cart, R.id.shop_cart_number));
		// Deleting the 59.9 row: 611.9 - 59.9 = 552.0, and 3 + 1 = 4 items.
		assertEquals("共计金额：￥552.0", text(cart, R.id.shop_cart_sum));
		click(cart, R.id.img_cart_set);
		// 结算：先登录，登录后进入填写订单
		click(cart, R.id.img_cart_jiesuan);
		loggedIn(login(started(main, LoginActivity.class), "test", "123456"));
		assertTrue(top(main) instanceof CreateOrderFragment);
		View order = top(main).getView();
		waitUntil("the address", () -> "张三".equals(text(order, R.id.name)));
		assertEquals("552.0", text(order, R.id.money));
		assertEquals("4", text(order, R.id.orderStatus));
		click(order, R.id.createOrder);
		waitUntil("the order", () -> top(main) instanceof OrderSuccessFragment);
		View success = top(main).getView();
		assertTrue(text(success, R.id.orderNo).startsWith("订单号："));
		assertEquals("订单金额：￥552.0", text(success, R.id.money));
		// Placing the order empties the local cart.
		assertEquals(0, new ShopCartManager(main).getShopCartSum());
		click(success, R.id.button);
		assertTrue(top(main) instanceof OrderListFragment);
		View row1 = SortTest.tapRow(top(main), 1, 0);
		assertEquals(text(success, R.id.orderNo), "订单号：" + text(row1, R.id.orderNo));
		assertEquals("552.0", text(row1, R.id.money));
	}

	@Test
	public void clearedCartOffersCategories() {
		MainActivity main = startApp().get();
		addToCart(openGoods(main, 2, 0, 3), 1);
		tab(main, 2);
		View cart = top(main).getView();
		click(cart, R.id.img_cart_set);
		click(cart, R.id.img_cart_jiesuan);
		// In edit mode this clears the cart once the dialog is confirmed.
		confirm();
		assertEquals(View.VISIBLE, cart.findViewById(R.id.no_cart).getVisibility());
		assertEquals(0, ((ListView) cart.findViewById(R.id.listView_cart)).getAdapter().getCount());
		click(cart, R.id.goods_list);
		assertTrue(top(main) instanceof SortActivity);
		SortTest.tapRow(top(main), 3, 1);
		idle();
		SortTest.tapRow(top(main), 2, 0);
		waitUntil("the detail", () -> top(main) instanceof SupplyDetailFragment);
		waitUntil("the goods", () -> !text(top(main).getView(), R.id.companyName).isEmpty());
		addToCart((SupplyDetailFragment) top(main), 2);
		// Three backs unwind the pages opened from the empty-cart link, returning to the cart.
		for (int i = 0; i < 3; i++) main.onBackPressed();
		idle();
		assertEquals(View.GONE, cart.findViewById(R.id.no_cart).getVisibility());
		// 2 × 299.0 = 598.0.
		assertEquals("共计金额：￥598.0", text(cart, R.id.shop_cart_sum));
		assertEquals("宜兴紫砂壶", text(cartRow(cart, 0), R.id.shop_cart_name));
	}

	/** 空购物车结算（登录后）留在购物车；小数点为逗号的语言下照常结算 */
	@Test
	@Config(qualifiers = "de")
	public void emptyCartCheckoutThenCheckoutUnderACommaLocale() {
		MainActivity main = startApp().get();
		tab(main, 2);
		idle();
		// An empty cart after login stays on the cart instead of opening the order form.
		click(top(main).getView(), R.id.img_cart_jiesuan);
		loggedIn(login(started(main, LoginActivity.class), "test", "123456"));
		assertTrue(top(main) instanceof ShoppingCartActivity);
		addToCart(openGoods(main, 1, 1, 2), 1);
		tab(main, 2);
		click(top(main).getView(), R.id.img_cart_jiesuan);
		assertTrue(top(main) instanceof CreateOrderFragment);
		// Expects a point as the decimal separator even under the German locale.
		assertEquals("59.9", text(top(main).getView(), R.id.money));
	}

	@Test
	@Config(qualifiers = "de")
	public void buyNowWithoutAddressIsRefused() {
		MainActivity main = startApp().get();
		SupplyDetailFragment detail = openGoods(main, 1, 1, 2);
		click(detail.getView(), R.id.button);
		loggedIn(login(started(main, LoginActivity.class), "lisi", "654321"));
		click(detail.getView(), R.id.price_add);
		click(detail.getView(), R.id.price_add);
		click(detail.getView(), R.id.button);
		View order = top(main).getView();
		waitUntil("no address", () -> order.findViewById(R.id.linearLayout5).getVisibility() == View.VISIBLE);
		// Two price_add taps from 1 give 3, and 3 × 59.9 = 179.7.
		assertEquals("179.7", text(order, R.id.money));
		click(order, R.id.createOrder);
		// Without an address the order is refused and the form stays on top.
		toast("请添加收货地址");
		assertTrue(top(main) instanceof CreateOrderFragment);
	}
}
