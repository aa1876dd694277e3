package com.valleren.shop344.activity;

import static com.valleren.shop344.activity.HomeJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valleren.mall.MallServer;
import com.valleren.shop344.R;
import com.valleren.shop344.ShopTestBase;
import com.valleren.shop344.model.BuySellComment;
import com.valleren.shop344.util.HttpManager;
import com.valleren.shop344.util.TixaParameters;

import org.junit.Test;

/** J8 商品评价：筛选、下拉刷新、查看更多、无数据与无网络 */
public class ProductCommentTest extends ShopTestBase {

	static ListView list() {
		return (ListView) root().findViewById(R.id.list);
	}

	static ListAdapter rows() {
		return ((android.widget.HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter();
	}

	static String row(int i) {
		return ((BuySellComment) rows().getItem(i)).getGoodsComment();
	}

	static void waitRows(int n) {
		waitUntil(n + " comments", () -> rows().getCount() == n && !root().findViewById(R.id.loadView).isShown());
	}

	/** 首页第一个展柜 → 商品 → 商品评价 */
	static void openComments(String goods) {
		openGoods(0, goods);
		waitUntil("the detail", () -> !root().findViewById(R.id.loadView).isShown());
		tap(R.id.evaluate);
		waitUntil("the comments", () -> top() instanceof ProductComment);
	}

	static void comment(long item, int score, String text) throws Exception {
		TixaParameters p = new TixaParameters();
		p.add("MemberID", 2);
		p.add("itemID", item);
		p.add("score", score);
		p.add("GoodsComment", text);
		HttpManager.openUrl("http://b2b.mall.example/clientInterface/goods/CreateBuySellComment.jsp", "POST", p);
	}

	/** 滑到列表底部，点“查看更多” */
	static void seeMore() {
		list().setSelection(list().getCount() - 1);
		waitText("查看更多");
		((View) text("查看更多").getParent()).performClick();
	}

	static void pull() {
		long t = SystemClock.uptimeMillis();
		for (int[] a : new int[][] { { MotionEvent.ACTION_DOWN, 5 }, { MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } })
			list().dispatchTouchEvent(MotionEvent.obtain(t, t, a[0], 50, a[1], 0));
	}

	@Test
	public void radioButtonsFilterByLevel() {
		openComments("安溪铁观音");
		waitRows(6);
		System.out.println("J8 all: " + texts());
		assertEquals("物流太慢", row(0));
		int[][] levels = { { R.id.radioButton2, 3 }, { R.id.radioButton3, 1 }, { R.id.radioButton4, 2 }, { R.id.radioButton1, 6 } };
		for (int[] l : levels) {
			tap(l[0]);
			waitRows(l[1]);
		}
		tap(R.id.radioButton3);
		waitRows(1);
		assertEquals("一般般，价格偏高", row(0));
	}

	@Test
	public void pullLoadsNewerAndSeeMorePagesOlder() throws Exception {
		for (int i = 1; i <= 25; i++)
			comment(2, 4, "评论" + i);
		openComments("西湖龙井");
		waitRows(20);
		assertEquals("评论25", row(0));
		comment(2, 5, "最新评论");
		pull();
		waitUntil("the newer comment", () -> row(0).equals("最新评论"));
		seeMore();
		waitRows(21);
		seeMore();
		waitRows(26);
		assertEquals("评论1", row(25));
		seeMore();
		list().setSelection(list().getCount() - 1);
		waitUntil("no more", () -> text("查看更多") == null);
		assertEquals(26, rows().getCount());
	}

	@Test
	public void failureOffersRetryThenNoneView() {
		openGoods(0, "西湖龙井");
		waitUntil("the detail", () -> !root().findViewById(R.id.loadView).isShown());
		offline();
		tap(R.id.evaluate);
		waitUntil("the comments", () -> top() instanceof ProductComment);
		showsLoadView(R.id.load_no_network);
		MallServer.start();
		tap(R.id.retry);
		showsLoadView(R.id.load_image_no);
		assertTrue(texts().contains("暂无数据"));
	}
}
