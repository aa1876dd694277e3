package com.valleren.mall;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** 服务端替身中最容易出错的规则：订单总价与地址归属、评论分页与筛选、附近距离筛选 */
public class MallServerTest {

	@Before
	public void setUp() {
		MallServer.start();
		MallServer.reset();
	}

	/** 经代理访问 http://b2b.mall.example/clientInterface/path，form 不为 null 时 POST */
	private static String call(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://b2b.mall.example/clientInterface/" + path).openConnection();
		if (form != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(form.getBytes("UTF-8"));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = c.getInputStream()) {
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
		}
		return out.toString("UTF-8");
	}

	@Test
	public void orderTotalComesFromCatalogueAndNeedsOwnAddress() throws Exception {
		JSONObject o = new JSONObject(call("goods/CreateMemberOrder.jsp",
				"MemberID=1&AddressID=71&totalPrice=1&GoodsIDAndNumber=1,2;4,1;")).getJSONObject("memberOrder");
		assertEquals(128.0 * 2 + 59.9, o.getDouble("totalPrice"), 1e-9);
		assertEquals(2, o.getJSONArray("memberOrderDetailsList").length());
		assertEquals("none", new JSONObject(call("goods/CreateMemberOrder.jsp",
				"MemberID=2&AddressID=71&GoodsIDAndNumber=1,1;")).getString("memberOrder"));
		JSONArray list = new JSONObject(call("goods/MemberOrderList.jsp?memberID=1&number=10&direct=-1&lastID=0", null))
				.getJSONArray("memberOrderList");
		assertEquals(o.getString("orderNum"), list.getJSONObject(0).getString("orderNum"));
	}

	@Test
	public void commentsArePagedNewestFirstAndFiltered() throws Exception {
		String q = "goods/BuySellCommentList.jsp?GoodorBuyInfoID=1&number=2&";
		JSONObject all = new JSONObject(call(q + "commentLevel=0&direct=-1&lastID=0", null)).getJSONObject("GoodorBuyInfoListAndCount");
		assertEquals(3, all.getInt("BestComment"));
		assertEquals(1, all.getInt("sosoComment"));
		assertEquals(2, all.getInt("badComment"));
		assertEquals(6, all.getJSONArray("buySellCommentList").getJSONObject(0).getLong("ID"));
		JSONArray older = new JSONObject(call(q + "commentLevel=0&direct=1&lastID=5", null))
				.getJSONObject("GoodorBuyInfoListAndCount").getJSONArray("buySellCommentList");
		assertEquals(4, older.getJSONObject(0).getLong("ID"));
		assertEquals(3, older.getJSONObject(1).getLong("ID"));
		JSONArray bad = new JSONObject(call(q + "commentLevel=3&direct=1&lastID=6", null))
				.getJSONObject("GoodorBuyInfoListAndCount").getJSONArray("buySellCommentList");
		assertEquals(4, bad.getJSONObject(0).getLong("ID"));
		assertEquals(1, bad.length());
		assertEquals("none", new JSONObject(call(q + "commentLevel=0&direct=-1&lastID=6", null)).getString("GoodorBuyInfoListAndCount"));
		long id = new JSONObject(call("goods/CreateBuySellComment.jsp", "MemberID=2&itemID=1&score=3&price=128&GoodsComment=%E8%BF%98%E8%A1%8C"))
				.getJSONObject("buySellComment").getLong("ID");
		JSONObject newer = new JSONObject(call(q + "commentLevel=2&direct=-1&lastID=6", null)).getJSONObject("GoodorBuyInfoListAndCount");
		assertEquals(id, newer.getJSONArray("buySellCommentList").getJSONObject(0).getLong("ID"));
		assertEquals("还行", newer.getJSONArray("buySellCommentList").getJSONObject(0).getString("goodsComment"));
	}

	@Test
	public void nearbyKeepsEnterprisesWithinDistance() throws Exception {
		String q = "latitude=31.23&longitude=121.47&pageNo=1&maxItem=20&distance=";
		assertEquals(3, new JSONArray(call("map/nearBy.jsp", q + "10")).length());
		JSONArray one = new JSONArray(call("map/nearBy.jsp", q + "1"));
		assertEquals(1, one.length());
		assertEquals(51, one.getJSONObject(0).getJSONObject("memberEnter").getLong("ID"));
		assertEquals(4, new JSONArray(call("map/nearBy.jsp", q + "200")).length());
		assertEquals("none", call("map/nearBy.jsp", q + "0.1").trim());
	}
}
