/*
 * Opens a goods detail from the category tab and steps back again, and supplies the static helpers
 * the other activity tests import. openGoods chains tab, tapRow and waits: category tab, category
 * row cata of 3, goods row goods of goodsCount, then a detail whose companyName is filled. Back
 * presses pop the detail, then the category goods list.
 */
package com.valleren.shop344.activity;

import static org.junit.Assert.*;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.shop344.R;
import com.valleren.shop344.ShopTestBase;

import org.junit.Test;

/** 商品分类 → 分类商品 → 商品详情 */
public class SortTest extends ShopTestBase {

	static Fragment top(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.fragment);
	}

	static void tab(MainActivity main, int i) {
		((ViewGroup) main.findViewById(R.id.bottombar)).getChildAt(i).performClick();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** 等列表有 n 行，返回第 pos 行 */
	static View row(Fragment f, int n, int pos) {
		ListView list = (ListView) f.getView().findViewById(R.id.listview);
		waitUntil(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == n);
		// The row is built fresh from the adapter instead of taken from the visible children, so
		// it works for rows not laid out yet.
		return list.getAdapter().getView(pos, null, list);
	}

	/** 等列表有 n 行后点第 pos 行，返回该行 */
	static View tapRow(Fragment f, int n, int pos) {
		// The position doubles as the item id passed to performItemClick.
		View row = row(f, n, pos);
		((ListView) f.getView().findViewById(R.id.listview)).performItemClick(row, pos, pos);
		return row;
	}

	/** 从分类页打开某商品的详情 */
	static SupplyDetailFragment openGoods(MainActivity main, int cata, int goods, int goodsCount) {
		tab(main, 1);
		waitUntil("the sort tab", () -> top(main) instanceof SortActivity);
		tapRow(top(main), 3, cata);
		// The category's goods list is also a SortActivity, so the wait checks that its view is
		// present.
		waitUntil("the category", () -> top(main) instanceof SortActivity && top(main).getView() != null);
		tapRow(top(main), goodsCount, goods);
		waitUntil("the detail", () -> top(main) instanceof SupplyDetailFragment);
		SupplyDetailFragment detail = (SupplyDetailFragment) top(main);
		waitUntil("the goods", () -> !text(detail.getView(), R.id.companyName).isEmpty());
		return detail;
	}

	@Test
	public void categoriesGoodsDetail() {
		MainActivity main = startApp().get();
		SupplyDetailFragment detail = openGoods(main, 1, 0, 2);
		assertEquals("宜兴紫砂壶", text(detail.getView(), R.id.companyName));
		assertEquals("￥299.0", text(detail.getView(), R.id.price));
		main.onBackPressed();
		// The goods list fragment carries its category name in its arguments under modularName.
		assertEquals("茶具", top(main).getArguments().getString("modularName"));
		View row = row(top(main), 2, 0);
		assertEquals("宜兴紫砂壶", text(row, R.id.title));
		assertEquals("￥299.0", text(row, R.id.price));
		main.onBackPressed();
		assertEquals("茶具", text(row(top(main), 3, 1), R.id.title));
	}
}
