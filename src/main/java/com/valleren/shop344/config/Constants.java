package com.valleren.shop344.config;

import com.valleren.shop344.R;

/**
 * 常量
 */
public class Constants {
	// 缓存目录，IndustryApplication.onCreate 设置
	public static String CACHE_DIR = "/data/data/com.valleren.shop344/cache/";

	// 底部导航图标，下标 = 模块类型 - 1
	public static int[] nav_images = { R.drawable.nav1, R.drawable.nav2, R.drawable.nav3, R.drawable.nav4,
			R.drawable.nav5, R.drawable.nav6, R.drawable.nav7, R.drawable.nav8, R.drawable.nav9, R.drawable.nav10,
			R.drawable.nav11, R.drawable.nav12, R.drawable.nav13, R.drawable.nav22 };
}
