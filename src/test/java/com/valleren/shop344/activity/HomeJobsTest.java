package com.valleren.shop344.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valleren.mall.MallServer;
import com.valleren.shop344.R;
import com.valleren.shop344.ShopTestBase;
import com.valleren.shop344.widget.BannerView;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** J3 首页翻页, J4 首页, J5 左右页, J6 展柜商品 */
public class HomeJobsTest extends ShopTestBase {
	static MainActivity main;

	/** 从启动页进入主界面；beforeMain 在首页数据取到之后、MainActivity 之前执行 */
	static MainActivity start(Runnable beforeMain) {
		EntranceActivity e = Robolectric.buildActivity(EntranceActivity.class).setup().get();
		waitUntil("the launcher", () -> shadowOf(e).peekNextStartedActivity() != null);
		beforeMain.run();
		main = Robolectric.buildActivity(MainActivity.class, shadowOf(e).getNextStartedActivity()).setup().get();
		waitUntil("the home pages", () -> pages().size() == 3);
		return main;
	}

	static MainActivity start() {
		return start(() -> {
		});
	}

	static <T extends View> List<T> all(View v, Class<T> c, List<T> out) {
		if (c.isInstance(v) && v.isShown())
			out.add(c.cast(v));
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			all(((ViewGroup) v).getChildAt(i), c, out);
		return out;
	}

	static <T extends View> T one(View root, Class<T> c) {
		List<T> l = all(root, c, new ArrayList<T>());
		return l.isEmpty() ? null : l.get(0);
	}

	static View root() {
		return top() == null ? main.getWindow().getDecorView() : top().getView();
	}

	/** 当前屏幕上显示的文字（最上层的 R.id.fragment 页） */
	static String texts() {
		String s = "";
		for (TextView t : all(root(), TextView.class, new ArrayList<TextView>()))
			s += t.getText() + "|";
		return s;
	}

	static TextView text(String s) {
		for (TextView t : all(root(), TextView.class, new ArrayList<TextView>()))
			if (t.getText().toString().equals(s))
				return t;
		return null;
	}

	static void waitText(String s) {
		waitUntil(s, () -> text(s) != null);
	}

	static Fragment top() {
		return main.getSupportFragmentManager().findFragmentById(R.id.fragment);
	}

	static ViewPager pager() {
		return one(main.getWindow().getDecorView(), ViewPager.class);
	}

	static List<View> pages() {
		List<View> l = new ArrayList<View>();
		for (int i = 0; pager() != null && i < pager().getChildCount(); i++)
			l.add(pager().getChildAt(i));
		return l;
	}

	/** 点列表的第 pos 行 */
	static void tapRow(View root, int pos) {
		AdapterView<?> list = one(root, AdapterView.class);
		list.performItemClick(list.getChildAt(pos), pos, list.getItemIdAtPosition(pos));
	}

	/** 点显示该文字的列表行 */
	static void tapRow(String s) {
		View row = text(s);
		while (!(row.getParent() instanceof AdapterView))
			row = (View) row.getParent();
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int pos = list.getPositionForView(row);
		list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
	}

	/** 首页第 row 个展柜里点开商品 name 的详情 */
	static Fragment openGoods(int row, String name) {
		start();
		tapRow(pages().get(1), row);
		waitText(name);
		tapRow(name);
		waitUntil(name + " detail", () -> !(top() instanceof CaseGoodsListFragment) && top().getView() != null);
		return top();
	}

	static void tap(int id) {
		root().findViewById(id).performClick();
	}

	/** 服务替身的种子数据（测试里改它来得到 none） */
	static JSONObject seed() throws Exception {
		Field f = MallServer.class.getDeclaredField("seed");
		f.setAccessible(true);
		return (JSONObject) f.get(null);
	}

	/** 网络不通：代理指向已关闭的端口；MallServer.start() 恢复 */
	static void offline() {
		try (ServerSocket s = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", "" + s.getLocalPort());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void showsLoadView(int id) {
		waitUntil("load view " + id, () -> root().findViewById(id).isShown());
	}

	@Test
	public void pagerStartsInTheMiddleAndRadiosFollow() {
		start();
		ViewPager pager = pager();
		assertEquals(1, pager.getCurrentItem());
		RadioButton left = (RadioButton) main.findViewById(R.id.left), middle = (RadioButton) main.findViewById(R.id.middle),
				right = (RadioButton) main.findViewById(R.id.right);
		assertTrue(middle.isChecked());
		pager.setCurrentItem(0);
		assertTrue(left.isChecked() && !middle.isChecked());
		pager.setCurrentItem(2);
		assertTrue(right.isChecked() && !left.isChecked());
		System.out.println("J3 pages: " + pages().size() + " " + texts());
	}

	@Test
	public void homePageBannerModulesAndShowCases() {
		start();
		View home = pages().get(1);
		assertEquals(3, ((ViewPager) one(one(home, BannerView.class), ViewPager.class)).getAdapter().getCount());
		ViewGroup modules = (ViewGroup) home.findViewById(R.id.modular_group);
		assertEquals(4, modules.getChildCount());
		((ViewGroup) modules.getChildAt(0)).getChildAt(0).performClick();
		waitUntil("the module", () -> top() instanceof SortActivity);
		main.getSupportFragmentManager().popBackStackImmediate();
		tapRow(home, 0);
		waitUntil("the show case", () -> top() instanceof CaseGoodsListFragment);
		waitText("西湖龙井");
		System.out.println("J4 show case 新品上市: " + texts());
		assertTrue(texts().contains("新品上市|") && texts().contains("安溪铁观音|") && texts().contains("宜兴紫砂壶|"));
	}

	@Test
	public void leftAndRightPagesListTheirCases() {
		start();
		assertEquals("品牌馆", app().getLeft().getTypeName());
		assertEquals("特产馆", app().getRight().getTypeName());
		pager().setCurrentItem(2);
		tapRow(pages().get(2), 0);
		waitText("五常稻花香米");
		System.out.println("J5/J6 right page 东北特产: " + texts());
		assertTrue(texts().contains("东北特产|") && texts().contains("东北黑木耳|"));
		tapRow("东北黑木耳");
		waitUntil("the goods detail", () -> top() instanceof SupplyDetailFragment);
		waitText("￥45.5");
		tap(R.id.cloud_top_left_botton1);
		waitUntil("back to the list", () -> top() instanceof CaseGoodsListFragment);
	}

	@Test
	public void leftAndRightPagesShowNoneAndRetryAfterFailure() throws Exception {
		start(() -> {
			try {
				seed().getJSONArray("caseTypes").remove(1);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			offline();
		});
		showsLoadView(R.id.load_no_network);
		View left = pages().get(0), right = pages().get(2);
		assertTrue(left.findViewById(R.id.load_no_network).isShown() && right.findViewById(R.id.retry).isShown());
		MallServer.start();
		left.findViewById(R.id.retry).performClick();
		right.findViewById(R.id.retry).performClick();
		waitUntil("left cases", () -> !left.findViewById(R.id.loadView).isShown());
		waitUntil("right none", () -> right.findViewById(R.id.load_image_no).isShown());
		assertEquals(2, ((AdapterView<?>) one(left, AdapterView.class)).getCount());
	}

	@Test
	public void showCaseGoodsNoneAndFailure() throws Exception {
		start();
		seed().getJSONArray("caseTypes").getJSONObject(2).getJSONArray("showCaseList").getJSONObject(1).put("goodsIDS", "");
		tapRow(pages().get(1), 1);
		showsLoadView(R.id.load_image_no);
		main.getSupportFragmentManager().popBackStackImmediate();
		offline();
		tapRow(pages().get(1), 0);
		showsLoadView(R.id.retry);
		MallServer.start();
		tap(R.id.retry);
		waitText("宜兴紫砂壶");
	}
}
