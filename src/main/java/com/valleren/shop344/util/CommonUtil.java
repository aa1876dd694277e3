/*
 * Holds screen helpers and the home data flow. loadIndex parses the home page JSON into the
 * application object and writes the raw text to a private file; when the process restarts with no
 * home data, initApplication reads that file back through loadIndex. Module bundles and activity
 * class names are derived from Modular and ModularConfig entries.
 */
package com.valleren.shop344.util;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.model.IndexData;
import com.valleren.shop344.model.Modular;
import com.valleren.shop344.model.ModularConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 通用工具
 */
public class CommonUtil {

	// 首页数据缓存文件（应用 files 目录）
	private static final String INDEX_FILE = "index.json";

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before truncation rounds to the nearest pixel; for example 5dp at density 1.5
		// gives 7.5 + 0.5 = 8.0, so 8.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getWidthPx(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getHeightPx(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	private static long typeID(Modular m) {
		int child = StrUtil.parseInt(m.getChildType());
		// For example, childType "12" gives 12, while "0", an empty string or a non-numeric value
		// falls back to type.
		return child != 0 ? child : m.getType();
	}

	/**
	 * 首页模块打开时的参数
	 */
	public static Bundle packagModuleBundle(Modular m) {
		Bundle bundle = new Bundle();
		bundle.putString("modularName", m.getModularName());
		bundle.putLong("typeID", typeID(m));
		bundle.putBoolean("isNav", false);
		return bundle;
	}

	/**
	 * 底部导航 RootFragment 的参数
	 */
	public static Bundle packageNaviModileBundle(Modular m, String fragmentName, int index, Context context) {
		// Starts from the module bundle, then overrides isNav with true and adds the root fragment
		// name and the tab position.
		Bundle bundle = packagModuleBundle(m);
		bundle.putString("root", fragmentName);
		bundle.putBoolean("isNav", true);
		bundle.putInt("position", index);
		return bundle;
	}

	/**
	 * 模块对应的 Fragment 类名
	 */
	public static String formatClassName(IndustryApplication app, ModularConfig config, long showType) {
		// A null config gives an empty prefix, producing "com.valleren.shop344.activity.Activity".
		// For News, showType 4 selects NewsGrid and 1 selects SlidingNews; any other value keeps
		// News.
		String name = config == null ? "" : config.getTypeName();
		if ("News".equals(name)) {
			if (showType == 4) {
				name = "NewsGrid";
			} else if (showType == 1) {
				name = "SlidingNews";
			}
		}
		return "com.valleren.shop344.activity." + name + "Activity";
	}

	/**
	 * 解析 indexName.jsp 的结果存入 app，并写入缓存文件
	 * 
	 * @return 解析成功
	 */
	public static boolean loadIndex(IndustryApplication app, String json) {
		try {
			JSONObject obj = new JSONObject(json);
			// Configs are keyed by their type, and when a type appears twice the later entry
			// replaces the earlier one.
			SparseArray<ModularConfig> map = new SparseArray<ModularConfig>();
			JSONArray arr = obj.optJSONArray("modularConfigList");
			for (int i = 0; arr != null && i < arr.length(); i++) {
				JSONObject o = arr.getJSONObject(i);
				map.put(o.optInt("type"), new ModularConfig(o));
			}
			// The app state is set before the file write, so if writing fails the method returns
			// false even though app already holds the new data.
			app.setMainData(new IndexData(obj));
			app.setModularMap(map);
			app.setIsSlide(obj.optInt("isSlide"));
			FileOutputStream out = app.openFileOutput(INDEX_FILE, Context.MODE_PRIVATE);
			out.write(json.getBytes("UTF-8"));
			out.close();
			return true;
		} catch (Exception e) {
			L.e("loadIndex " + e);
			return false;
		}
	}

	/**
	 * 进程重启后首页数据为空时，从缓存文件恢复
	 */
	public static void initApplication(Context context, IndustryApplication app) {
		if (app.getMainData() == null) {
			try {
				// A missing cache file shows up as an IOException from openFileInput and is only
				// logged, leaving the main data null; parse errors are handled inside loadIndex,
				// which also rewrites the same file.
				loadIndex(app, new String(HttpManager.read(app.openFileInput(INDEX_FILE)), "UTF-8"));
			} catch (IOException e) {
				L.e("initApplication " + e);
			}
		}
	}
}
