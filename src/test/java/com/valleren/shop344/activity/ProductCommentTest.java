/*
 * Tests the goods comment page reached through a goods detail's evaluate button: filtering by
 * level, pulling for newer comments, paging older ones with 查看更多, answers that arrive late, and
 * the no-network and empty views. list, rows and row read the comment ListView inside root().
 * waitRows counts a page as loaded only once the count matches and the loading view is hidden.
 * comment() writes extra comments straight to the mall server through HttpManager.
 */
package com.valleren.shop344.activity;

import static com.valleren.shop344.activity.HomePagesTest.*;
import static org.junit.Assert.assertEquals;
import android.os.SystemClock;
import android.view.*;
import android.widget.*;
import com.valleren.mall.MallServer;
import com.valleren.shop344.*;
import com.valleren.shop344.model.BuySellComment;
import com.valleren.shop344.util.*;
import java.net.URLEncoder;
import org.junit.Test;

/** 商品评价：筛选、下拉刷新、查看更多、无数据与无网络 */
public class ProductCommentTest extends ShopTestBase {
	static ListView list() { return (ListView) root().findViewById(R.id.list); }
	/**
	 * The list carries header and footer views, so the wrapped adapter is unwrapped to count only
	 * comments.
	 */
	static ListAdapter rows() { return ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter(); }
	static String row(int i) { return ((BuySellComment) rows().getItem(i)).getGoodsComment(); }
	static void waitRows(int n) { waitUntil(n + " comments", () -> rows().getCount() == n && !root().findViewById(R.id.loadView).isShown()); }
	/** 会员 lisi 给商品 item 写一条五星评价 */
	static void comment(long item, String text) throws Exception {
		// The comment text is URL-encoded as UTF-8 because it travels in the query string; the
		// parameter object is empty.
		HttpManager.openUrl("http://b2b.mall.example/clientInterface/goods/CreateBuySellComment.jsp?MemberID=2&score=5&itemID=" + item
				+ "&GoodsComment=" + URLEncoder.encode(text, "UTF-8"), "POST", new TixaParameters());
	}
	/** 滑到底，点“查看更多”，等到 n 条 */
	static void seeMore(int n) {
		// Scrolling to the last position brings the 查看更多 footer into the list, and its parent is
		// clicked because the text view sits inside the clickable footer. An n of 0 skips the
		// wait, for the last page.
		list().setSelection(list().getCount() - 1);
		waitText("查看更多");
		((View) text("查看更多").getParent()).performClick();
		if (n > 0) waitRows(n);
	}
	/** 下拉列表再松手 */
	static void pull() {
		long t = SystemClock.uptimeMillis();
		// Down at y 5, move to y 400, up at y 400, all at x 50: a 395-pixel drag downward.
		for (int[] a : new int[][] { { MotionEvent.ACTION_DOWN, 5 }, { MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } })
			list().dispatchTouchEvent(MotionEvent.obtain(t, t, a[0], 50, a[1], 0));
	}

	@Test
	public void radioButtonsFilterByLevel() throws Exception {
		openGoods(0, "安溪铁观音");
		tap(R.id.evaluate);
		waitRows(6); // 最新的在前
		System.out.println("comments: " + texts());
		assertEquals("物流太慢", row(0));
		// Each pair is a level button and its expected count: 3 + 1 + 2 = 6, matching the six
		// comments radioButton1 shows.
		int[][] levels = { { R.id.radioButton2, 3 }, { R.id.radioButton3, 1 }, { R.id.radioButton4, 2 }, { R.id.radioButton1, 6 }, { R.id.radioButton3, 1 } };
		for (int[] l : levels) {
			tap(l[0]);
			waitRows(l[1]);
		}
		assertEquals("一般般，价格偏高", row(0));
	}

	/** 上一级的评价晚到时不混进新选的级别；离开评价页后才到的评价被丢弃 */
	@Test
	public void lateAnswersStayWithTheirLevelOrAreDropped() throws Exception {
		openGoods(0, "安溪铁观音");
		tap(R.id.evaluate);
		waitRows(6);
		// Two quick taps leave the level-2 request running; the 500 ms sleep lets its answer come
		// back, and the list must still show only the single level-3 comment.
		tap(R.id.radioButton2, R.id.radioButton3);
		Thread.sleep(500);
		waitRows(1);
		assertEquals("一般般，价格偏高", row(0));
		tap(R.id.radioButton4);
		// Leaving the page right after picking level 4 makes its answer arrive with no comment
		// page on screen; the detail must come back on top.
		main.getSupportFragmentManager().popBackStackImmediate();
		Thread.sleep(500);
		waitUntil("the detail", () -> top() instanceof SupplyDetailFragment);
	}

	@Test
	public void pullLoadsNewerAndSeeMorePagesOlder() throws Exception {
		for (int i = 1; i <= 25; i++)
			comment(2, "评论" + i);
		openGoods(0, "西湖龙井");
		tap(R.id.evaluate);
		// 25 comments but 20 rows on first load, so the rest come from 查看更多.
		waitRows(20);
		assertEquals("评论25", row(0));
		comment(2, "最新评论");
		pull();
		waitUntil("the newer comment", () -> row(0).equals("最新评论"));
		seeMore(21);
		seeMore(26);
		// The oldest comment ends up last, at index 25.
		assertEquals("评论1", row(25));
		seeMore(0);
		list().setSelection(list().getCount() - 1);
		waitUntil("no more", () -> text("查看更多") == null && rows().getCount() == 26);
	}

	@Test
	public void failureOffersRetryThenNoneView() throws Exception {
		openGoods(0, "西湖龙井");
		offline();
		tap(R.id.evaluate);
		waitUntil("the comments", () -> top() instanceof ProductComment);
		waitShown(null, R.id.load_no_network);
		MallServer.start();
		tap(R.id.retry);
		waitShown(null, R.id.load_image_no);
	}
}
