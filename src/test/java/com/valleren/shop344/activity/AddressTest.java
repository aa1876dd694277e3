package com.valleren.shop344.activity;

import static com.valleren.shop344.activity.CartOrderTest.*;
import static com.valleren.shop344.activity.LoginTest.*;
import static com.valleren.shop344.activity.SortTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.shop344.R;
import com.valleren.shop344.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** 新增、选择、修改、删除收货地址 */
public class AddressTest extends ShopTestBase {

	/** 立即购买（先登录）打开填写订单 */
	static View orderForm(MainActivity main, String user, String pwd) {
		// The first buy-now tap opens the login page. After login, the second tap opens the order
		// form, which is then the top fragment.
		SupplyDetailFragment detail = openGoods(main, 0, 1, 3);
		click(detail.getView(), R.id.button);
		loggedIn(login(started(main, LoginActivity.class), user, pwd));
		click(detail.getView(), R.id.button);
		return top(main).getView();
	}

	/** 填写地址页并保存 */
	static <A extends Activity> A save(Class<A> cls, Intent intent, String name, String address, String phone) {
		// The activity is left running, so a refused save can be corrected and sent again on the
		// same instance.
		A a = Robolectric.buildActivity(cls, intent).setup().get();
		((TextView) a.findViewById(R.id.re_name)).setText(name);
		((TextView) a.findViewById(R.id.re_address)).setText(address);
		((TextView) a.findViewById(R.id.re_phone)).setText(phone);
		a.findViewById(R.id.save_address).performClick();
		return a;
	}

	@Test
	public void newAddressFromTheOrderForm() {
		MainActivity main = startApp().get();
		View order = orderForm(main, "lisi", "654321");
		// This user has no address, so the form shows the add-address block instead of an address.
		waitUntil("no address", () -> order.findViewById(R.id.linearLayout5).getVisibility() == View.VISIBLE);
		click(order, R.id.linearLayout5);
		Intent intent = started(main, NewAddressActivity.class);
		// An empty address is refused with a toast and the page stays open.
		NewAddressActivity add = save(NewAddressActivity.class, intent, "李四", "", "13900000000");
		toast("请填写完整信息，再提交");
		((TextView) add.findViewById(R.id.re_address)).setText("杭州市西湖区文三路1号");
		add.findViewById(R.id.save_address).performClick();
		waitUntil("saved", add::isFinishing);
		// Lets the order form pick up the new address after the add page finishes.
		idle();
		assertEquals("李四", text(order, R.id.name));
		assertEquals(View.VISIBLE, order.findViewById(R.id.linearLayout1).getVisibility());
		click(order, R.id.createOrder);
		waitUntil("the order", () -> top(main) instanceof OrderSuccessFragment);
		assertEquals("订单金额：￥168.0", text(top(main).getView(), R.id.money));
	}

	@Test
	public void chooseModifyDeleteThenTheOrderIsRefused() {
		MainActivity main = startApp().get();
		View order = orderForm(main, "test", "123456");
		waitUntil("the address", () -> "张三".equals(text(order, R.id.name)));
		click(order, R.id.linearLayout1);
		AddressFragment list = (AddressFragment) top(main);
		// button1 on this row opens the modify page.
		click(row(list, 1, 0), R.id.button1);
		Intent intent = started(main, ModifyAddressActivity.class);
		ModifyAddressActivity modify = save(ModifyAddressActivity.class, intent, "张三丰", "", "13800000000");
		toast("请填写完整信息，再提交");
		((TextView) modify.findViewById(R.id.re_address)).setText("上海市黄浦区南京东路200号");
		modify.findViewById(R.id.save_address).performClick();
		waitUntil("modified", modify::isFinishing);
		// The list reloads asynchronously after the modify page closes.
		waitUntil("the list refreshed", () -> "张三丰".equals(text(row(list, 1, 0), R.id.name)));
		tapRow(list, 1, 0);
		idle();
		assertTrue(top(main) instanceof CreateOrderFragment);
		assertEquals("上海市黄浦区南京东路200号", text(order, R.id.address));
		click(order, R.id.linearLayout1);
		AddressFragment again = (AddressFragment) top(main);
		click(row(again, 1, 0), R.id.button2);
		toast("删除成功");
		// Deleting the only address empties the list, and loadView is shown in its place.
		waitUntil("no address left", () -> ((ListView) again.getView().findViewById(R.id.listview)).getCount() == 0);
		assertEquals(View.VISIBLE, again.getView().findViewById(R.id.loadView).getVisibility());
		// 表单上的地址已删除：服务端拒绝下单，表单仍可用
		main.onBackPressed();
		click(order, R.id.createOrder);
		toast("生成订单失败，请重试");
		// The progress dialog must be dismissed even when the order fails.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(top(main) instanceof CreateOrderFragment);
	}
}
