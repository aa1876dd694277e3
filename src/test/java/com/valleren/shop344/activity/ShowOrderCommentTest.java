/*
 * Walks one order from cart to posted comment. It adds two goods to the cart, checks out with a
 * login, creates the order, opens it from the order list, and comments on one of its goods through
 * ShowOrderCommentActivity. The comment is then checked on the goods' detail, whose count reads
 * (1), and in its comment list under radioButton3. Helpers come from CartOrderTest, LoginTest and
 * SortTest, so their row counts for categories and goods apply here.
 */
package com.valleren.shop344.activity;

import static com.valleren.shop344.activity.CartOrderTest.*;
import static com.valleren.shop344.activity.LoginTest.*;
import static com.valleren.shop344.activity.SortTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

import com.valleren.shop344.R;
import com.valleren.shop344.ShopTestBase;
import com.valleren.shop344.model.BuySellComment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** 在我的订单里点订单，对其中的商品发表评价 */
public class ShowOrderCommentTest extends ShopTestBase {

	@Test
	public void commentFromMyOrders() {
		MainActivity main = startApp().get();
		// The first goods added, category 2 row 2 of 3, is the one commented on later.
		addToCart(openGoods(main, 2, 2, 3), 2);
		main.onBackPressed();
		addToCart(openGoods(main, 1, 1, 2), 1);
		tab(main, 2);
		click(top(main).getView(), R.id.img_cart_jiesuan);
		loggedIn(login(started(main, LoginActivity.class), "test", "123456"));
		View order = top(main).getView();
		// The name 张三 shows once the order screen has loaded the logged-in member's address.
		waitUntil("the address", () -> "张三".equals(text(order, R.id.name)));
		click(order, R.id.createOrder);
		waitUntil("the order", () -> top(main) instanceof OrderSuccessFragment);
		click(top(main).getView(), R.id.button);
		ListView orders = (ListView) top(main).getView().findViewById(R.id.listview);
		waitUntil("the order", () -> orders.getChildCount() == 1);
		long t = SystemClock.uptimeMillis(); // 手指点订单行（两件商品时行里有横向滚动条）
		orders.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 15, 0));
		orders.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 20, 15, 0));
		// Advancing the clock by a second lets the delayed click that ListView posts after
		// ACTION_UP run, which opens the goods dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ListView goods = ShadowAlertDialog.getLatestAlertDialog().getListView();
		// Both goods of the order are listed, in the order they were added.
		assertEquals(2, goods.getCount());
		assertEquals("景德镇青花瓷杯", text(goods.getAdapter().getView(1, null, goods), R.id.name));
		View row = goods.getAdapter().getView(0, null, goods);
		assertEquals("东北黑木耳", text(row, R.id.name));
		row.findViewById(R.id.comment).performClick();
		Intent intent = started(main, ShowOrderCommentActivity.class);
		ShowOrderCommentActivity comment = Robolectric.buildActivity(ShowOrderCommentActivity.class, intent).setup().get();
		comment.findViewById(R.id.commentButton).performClick();
		// A post with no text is refused with this toast, and the screen stays open.
		toast("评论不能为空");
		((RatingBar) comment.findViewById(R.id.score)).setRating(3);
		((EditText) comment.findViewById(R.id.comment)).setText("木耳很干净");
		comment.findViewById(R.id.commentButton).performClick();
		waitUntil("posted", comment::isFinishing);
		toast("发表评论成功");
		SupplyDetailFragment detail = openGoods(main, 2, 2, 3);
		assertEquals("(1)", text(detail.getView(), R.id.evaluate1));
		click(detail.getView(), R.id.evaluate);
		// The comment was rated 3, and radioButton3 is the filter expected to show it.
		click(top(main).getView(), R.id.radioButton3);
		ListView list = (ListView) top(main).getView().findViewById(R.id.list);
		View loading = top(main).getView().findViewById(R.id.loadView);
		// The count is read only after the loading view is hidden, so a list still being loaded is
		// not counted.
		waitUntil("the comment", () -> !loading.isShown() && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
		assertEquals("木耳很干净", ((BuySellComment) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(0)).getGoodsComment());
	}
}
