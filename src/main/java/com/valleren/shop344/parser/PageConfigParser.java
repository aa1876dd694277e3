/*
 * Reads a page layout XML file from the app assets and fills a PageConfig with the ad, navi and
 * block settings found in it. The pull loop visits every start tag: later tags with the same name
 * overwrite earlier ones, and unknown tags are ignored. On any failure the error is logged and the
 * config is returned with what was set so far, defaults elsewhere.
 */
package com.valleren.shop344.parser;

import android.content.Context;
import android.util.Xml;

import com.valleren.shop344.model.AD;
import com.valleren.shop344.model.Block;
import com.valleren.shop344.model.Navi;
import com.valleren.shop344.model.PageConfig;
import com.valleren.shop344.util.L;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * 解析 assets 中的页面配置，如 layout/HomeLayout.xml：
 * &lt;page&gt;&lt;ad show="1" type="1"/&gt;&lt;navi backItem="1" type="1"/&gt;&lt;block tableType="1"/&gt;&lt;/page&gt;
 */
public class PageConfigParser {

	private Context context;
	private String path;

	public PageConfigParser(Context context, String path) {
		this.context = context;
		this.path = path;
	}

	public PageConfig parser() {
		PageConfig config = new PageConfig();
		try {
			InputStream in = context.getAssets().open(path);
			XmlPullParser p = Xml.newPullParser();
			p.setInput(in, "UTF-8");
			for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
				if (e != XmlPullParser.START_TAG) continue;
				String tag = p.getName();
				if ("ad".equals(tag)) {
					config.setAd(new AD(attr(p, "show"), attr(p, "type")));
				} else if ("navi".equals(tag)) {
					config.setNavi(new Navi(attr(p, "backItem"), attr(p, "type")));
				} else if ("block".equals(tag)) {
					config.setBlock(new Block(attr(p, "tableType")));
				}
			}
			in.close();
		} catch (Exception e) {
			L.e("PageConfigParser " + path + " " + e);
		}
		return config;
	}

	private static int attr(XmlPullParser p, String name) {
		String v = p.getAttributeValue(null, name);
		// A missing attribute reads as 0, while a non-numeric value such as show="x" throws
		// NumberFormatException, which ends parsing inside parser()'s catch.
		return v == null ? 0 : Integer.parseInt(v);
	}
}
