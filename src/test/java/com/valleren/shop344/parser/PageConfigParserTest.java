/*
 * Parses page layout XML from the app's assets with the Robolectric application context: the home
 * layout shows the ad banner and has back item and table type 1, while the supply layout's ad is
 * hidden.
 */
package com.valleren.shop344.parser;

import static org.junit.Assert.assertEquals;

import com.valleren.shop344.model.PageConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// 从 assets 读取页面配置
@RunWith(RobolectricTestRunner.class)
public class PageConfigParserTest {

	@Test
	public void homeLayoutShowsBanner() {
		PageConfig home = new PageConfigParser(RuntimeEnvironment.getApplication(), "layout/HomeLayout.xml").parser();
		assertEquals(1, home.getAd().getShow());
		assertEquals(1, home.getNavi().getBackItem());
		assertEquals(1, home.getBlock().getTableType());
		assertEquals(0, new PageConfigParser(RuntimeEnvironment.getApplication(), "layout/SupplyLayout.xml").parser()
				.getAd().getShow());
	}
}
