package com.valleren.shop344.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;
import com.valleren.mall.MallServer;
import com.valleren.shop344.*;
import com.valleren.shop344.widget.BannerView;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.*;
import java.util.stream.Collectors;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** 首页翻页、首页、左右页、展柜商品；GoodsDetailTest/ProductCommentTest 共用这里的操作 */
public class HomePagesTest extends ShopTestBase {
	/**
	 * Shared by the static helpers. Each start() replaces it.
	 */
	static MainActivity main;
	/**
	 * Lets setup steps throw checked exceptions.
	 */
	interface Step { void run() throws Exception; }
	/** 启动页取到首页数据后（先执行 beforeMain）进入主界面 */
	static void start(Step beforeMain) throws Exception {
		EntranceActivity e = Robolectric.buildActivity(EntranceActivity.class).setup().get();
		// The launcher starts MainActivity only after the home data has loaded. beforeMain runs in
		// between, so its changes reach the requests MainActivity makes itself.
		waitUntil("the launcher", () -> shadowOf(e).peekNextStartedActivity() != null);
		if (beforeMain != null) beforeMain.run();
		main = Robolectric.buildActivity(MainActivity.class, shadowOf(e).getNextStartedActivity()).setup().get();
		// Three pages: left, home, right.
		waitUntil("the home pages", () -> pager() != null && pager().getChildCount() == 3);
	}
	/**
	 * Depth first, so results are in screen tree order. Only shown views are added, and nothing
	 * under a hidden group is ever shown.
	 */
	static <T extends View> List<T> all(View v, Class<T> c, List<T> out) {
		if (c.isInstance(v) && v.isShown())
			out.add(c.cast(v));
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			all(((ViewGroup) v).getChildAt(i), c, out);
		return out;
	}
	/**
	 * Returns the first match in depth-first order, or null.
	 */
	static <T extends View> T one(View root, Class<T> c) { return all(root, c, new ArrayList<T>()).stream().findFirst().orElse(null); }
	static Fragment top() { return main.getSupportFragmentManager().findFragmentById(R.id.fragment); }
	/** 最上层的页面 */
	static View root() { return top() == null ? main.getWindow().getDecorView() : top().getView(); }
	static ViewPager pager() { return one(main.getWindow().getDecorView(), ViewPager.class); }
	static View page(int i) { return pager().getChildAt(i); }
	/**
	 * Clicks without draining the looper, so callers wait for results themselves.
	 */
	static void tap(int... ids) { for (int id : ids) root().findViewById(id).performClick(); }
	static void waitText(String s) { waitUntil(s, () -> text(s) != null); }
	static void waitShown(View root, int id) { waitUntil("view " + id, () -> (root == null ? root() : root).findViewById(id).isShown()); }
	/** 屏幕上显示的文字 */
	static String texts() { return all(root(), TextView.class, new ArrayList<TextView>()).stream().map(t -> t.getText() + "|").collect(Collectors.joining()); }
	static TextView text(String s) { return all(root(), TextView.class, new ArrayList<TextView>()).stream().filter(t -> s.equals(t.getText().toString())).findFirst().orElse(null); }
	/** 点 view 所在的列表行 */
	static void tapRow(View row) {
		// The view must sit inside an AdapterView. The climb stops at the row that is a direct
		// child of the list.
		while (!(row.getParent() instanceof AdapterView))
			row = (View) row.getParent();
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		// The position comes from the list, so it is an adapter position.
		list.performItemClick(row, list.getPositionForView(row), 0);
	}
	/**
	 * pos counts the list's current children, not adapter positions.
	 */
	static void tapRow(View root, int pos) { tapRow(one(root, AdapterView.class).getChildAt(pos)); }
	/** 首页第 row 个展柜里点开商品 name */
	static void openGoods(int row, String name) throws Exception {
		start(null);
		tapRow(page(1), row);
		waitText(name);
		tapRow(text(name));
		// Waits until the detail is on top and its loadView is hidden.
		waitUntil(name, () -> top() instanceof SupplyDetailFragment && !root().findViewById(R.id.loadView).isShown());
	}
	/** 服务替身的种子数据，改它得到 "none" */
	static JSONObject seed() throws Exception {
		Field f = MallServer.class.getDeclaredField("seed");
		f.setAccessible(true);
		return (JSONObject) f.get(null);
	}
	/** 断网：代理指向已关闭的端口；MallServer.start() 恢复 */
	static void offline() throws Exception {
		// Binds a free port and closes it again, so the proxy points at a port where connections
		// are refused.
		try (ServerSocket s = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", "" + s.getLocalPort());
		}
	}

	@Test
	public void pagerStartsInTheMiddleAndRadiosFollow() throws Exception {
		start(null);
		// The pager opens on page 1, the home page.
		assertEquals(1, pager().getCurrentItem());
		View[] radios = { main.findViewById(R.id.left), main.findViewById(R.id.middle), main.findViewById(R.id.right) };
		for (int i : new int[] { 1, 0, 2, 1 }) {
			pager().setCurrentItem(i);
			for (int j = 0; j < 3; j++)
				assertEquals(i == j, ((RadioButton) radios[j]).isChecked());
		}
		System.out.println("pages: " + texts());
	}

	@Test
	public void homePageBannerModulesAndShowCases() throws Exception {
		start(null);
		assertEquals(3, one(one(page(1), BannerView.class), ViewPager.class).getAdapter().getCount());
		ViewGroup modules = (ViewGroup) page(1).findViewById(R.id.modular_group);
		assertEquals(4, modules.getChildCount());
		((ViewGroup) modules.getChildAt(0)).getChildAt(0).performClick();
		waitUntil("the module", () -> top() instanceof SortActivity);
		main.getSupportFragmentManager().popBackStackImmediate();
		tapRow(page(1), 0);
		waitText("西湖龙井");
		System.out.println("show case: " + texts());
		assertTrue(top() instanceof CaseGoodsListFragment && texts().startsWith("新品上市|安溪铁观音|￥128.0|"));
	}

	/** 首页模块不足四个 */
	@Test
	public void homePageWithThreeModules() throws Exception {
		// Without a fourth module, the fourth slot gets no click listener.
		seed().getJSONObject("index").getJSONArray("modularList").remove(3);
		start(null);
		ViewGroup modules = (ViewGroup) page(1).findViewById(R.id.modular_group);
		assertFalse(((ViewGroup) modules.getChildAt(3)).getChildAt(0).hasOnClickListeners());
		((ViewGroup) modules.getChildAt(2)).getChildAt(0).performClick();
		waitUntil("the module", () -> top() instanceof SharkActivity);
	}

	@Test
	public void rightPageCaseOpensGoodsAndBack() throws Exception {
		start(null);
		assertEquals("品牌馆 特产馆", app().getLeft().getTypeName() + " " + app().getRight().getTypeName());
		pager().setCurrentItem(2);
		tapRow(page(2), 0);
		waitText("五常稻花香米");
		System.out.println("right page case: " + texts());
		tapRow(text("东北黑木耳"));
		waitText("￥45.5");
		tap(R.id.cloud_top_left_botton1);
		waitUntil("back to the list", () -> top() instanceof CaseGoodsListFragment);
	}

	@Test
	public void leftAndRightPagesRetryAfterFailureThenNone() throws Exception {
		// Runs before MainActivity loads the side pages, so both pages start offline.
		start(() -> { seed().optJSONArray("caseTypes").remove(1); offline(); }); // 右页 "none"，两页都先断网
		View left = page(0), right = page(2);
		waitShown(left, R.id.load_no_network);
		waitShown(right, R.id.retry);
		MallServer.start();
		left.findViewById(R.id.retry).performClick();
		right.findViewById(R.id.retry).performClick();
		waitShown(right, R.id.load_image_no);
		waitUntil("left cases", () -> !left.findViewById(R.id.loadView).isShown());
		assertEquals(2, one(left, AdapterView.class).getCount());
	}

	@Test
	public void showCaseGoodsNoneAndRetryAfterFailure() throws Exception {
		start(null);
		// An empty goodsIDS makes this show case answer with no goods.
		seed().getJSONArray("caseTypes").getJSONObject(2).getJSONArray("showCaseList").getJSONObject(1).put("goodsIDS", "");
		tapRow(page(1), 1);
		waitShown(null, R.id.load_image_no);
		main.getSupportFragmentManager().popBackStackImmediate();
		offline();
		tapRow(page(1), 0);
		waitShown(null, R.id.retry);
		MallServer.start();
		tap(R.id.retry);
		waitText("宜兴紫砂壶");
	}
}
