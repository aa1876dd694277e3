/*
 * Checks MainActivity's bottom tab bar and the launcher screen. One test seeds a cart row in the
 * database before the app starts, then checks the five tab labels, the home icon, that the first
 * tab and its HomeActivity module are active, and that the cart tab's badge reads "2". Another
 * taps the second tab and waits for SortActivity to replace the module. The last makes HTTP fail
 * to get EntranceActivity's no-network toast, then restores it and taps the background to retry.
 */
package com.valleren.shop344.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.shop344.R;
import com.valleren.shop344.ShopTestBase;
import com.valleren.shop344.config.Constants;
import com.valleren.shop344.db.manager.ShopCartManager;
import com.valleren.shop344.model.ModularType;
import com.valleren.shop344.model.ShopCart;
import com.valleren.shop344.widget.BottomTabBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ShopTestBase {

	/**
	 * Reads the text of view id inside the i-th tab of the bar.
	 */
	private static String tabText(BottomTabBar bar, int i, int id) {
		return ((TextView) bar.getChildAt(i).findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsServedTabsFirstModuleAndCartBadge() {
		// Inserted before startApp so the cart is already non-empty when the app starts.
		new ShopCartManager(RuntimeEnvironment.getApplication())
				.insertShopCart(new ShopCart("1", "2", 256, 128, "安溪铁观音", "0", ""));
		MainActivity main = startApp().get();
		BottomTabBar bar = (BottomTabBar) main.findViewById(R.id.bottombar);
		String[] names = { "首页", "分类", "购物车", "摇一摇", "附近" };
		assertEquals(names.length, bar.getChildCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], tabText(bar, i, R.id.tab_text));
		}
		ImageView homeIcon = (ImageView) bar.getChildAt(0).findViewById(R.id.tab_icon);
		// The expected resource is taken from Constants.nav_images at ModularType.Home minus one,
		// and compared with the resource the icon drawable was loaded from.
		assertEquals(Constants.nav_images[ModularType.Home - 1], shadowOf(homeIcon.getDrawable()).getCreatedFromResId());
		assertTrue(bar.getChildAt(0).isSelected());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof HomeActivity);
		assertEquals(View.VISIBLE, bar.getChildAt(2).findViewById(R.id.tab_new).getVisibility());
		assertEquals("2", tabText(bar, 2, R.id.tab_new));
	}

	@Test
	public void tappingATabSwapsTheModule() {
		final MainActivity main = startApp().get();
		BottomTabBar bar = (BottomTabBar) main.findViewById(R.id.bottombar);
		bar.getChildAt(1).performClick();
		waitUntil("Sort module", () -> main.getSupportFragmentManager()
				.findFragmentById(R.id.fragment) instanceof SortActivity);
		assertTrue(bar.getChildAt(1).isSelected());
		// This test inserts no cart row, and the badge is expected hidden.
		assertEquals(View.GONE, bar.getChildAt(2).findViewById(R.id.tab_new).getVisibility());
	}

	@Test
	public void launcherWithoutServerShowsNoNetworkAndRetriesOnTap() {
		String port = System.getProperty("http.proxyPort");
		// A proxy port of 1 makes the launcher's requests fail, given a proxy host is set for the
		// tests; finally puts the old port back so the retry below, and later tests, can reach the
		// server.
		System.setProperty("http.proxyPort", "1");
		final EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
		try {
			waitUntil("no-network toast", () -> ShadowToast.getTextOfLatestToast() != null);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		assertEquals(entrance.getString(R.string.nonetwork), ShadowToast.getTextOfLatestToast());
		// peek leaves the queue untouched, so the check after the retry still sees the first
		// started activity.
		assertEquals(null, shadowOf(entrance).peekNextStartedActivity());
		entrance.findViewById(R.id.entranceActivity_bgId).performClick();
		// The check only needs some activity to have started, after which the launcher must be
		// finishing.
		waitUntil("MainActivity after retry", () -> shadowOf(entrance).peekNextStartedActivity() != null);
		assertTrue(entrance.isFinishing());
	}
}
