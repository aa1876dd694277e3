/*
 * Runs the JDK's HttpServer on loopback to check HttpManager.openUrl. /echo stores the method, raw
 * query, content type and body of the last request in static fields and replies 收到 plus the
 * method; /missing always answers 404. Each test reads those fields right after its one call.
 */
package com.valleren.shop344.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// HttpManager：POST 表单与 GET 参数的 UTF-8 编码，非200状态
public class HttpManagerTest {
	private static HttpServer server;
	private static String base, method, query, body, type;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system pick a free port; base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", ex -> {
			method = ex.getRequestMethod();
			query = ex.getRequestURI().getRawQuery();
			type = ex.getRequestHeaders().getFirst("Content-Type");
			// The body is read with HttpManager.read, the same class under test.
			body = new String(HttpManager.read(ex.getRequestBody()), "UTF-8");
			byte[] out = ("收到" + method).getBytes("UTF-8");
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		server.createContext("/missing", ex -> {
			// A length of -1 sends no response body.
			ex.sendResponseHeaders(404, -1);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	@Test
	public void postSendsUtf8Form() throws Exception {
		TixaParameters p = new TixaParameters();
		p.add("consignee", "张三");
		p.add("MemberID", 1L);
		// A null value is sent as an empty field, tel=, and a long as its digits.
		p.add("tel", null);
		assertEquals("收到POST", HttpManager.openUrl(base + "/echo", "POST", p));
		assertTrue(type.startsWith("application/x-www-form-urlencoded"));
		assertEquals("consignee=%E5%BC%A0%E4%B8%89&MemberID=1&tel=", body);
		assertEquals("consignee=张三&MemberID=1&tel=", URLDecoder.decode(body, "UTF-8"));
	}

	@Test
	public void getSendsQueryString() throws Exception {
		TixaParameters p = new TixaParameters();
		p.add("id", "12");
		p.add("number", 10);
		p.add("q", "a b&c");
		assertEquals("收到GET", HttpManager.openUrl(base + "/echo", "GET", p));
		// The space becomes + and & becomes %26, form-style encoding, so the values cannot split
		// the query.
		assertEquals("id=12&number=10&q=a+b%26c", query);
		assertEquals("", body);
	}

	@Test
	public void non200BecomesTixaException() {
		try {
			HttpManager.openUrl(base + "/missing", "GET", new TixaParameters());
			fail();
		} catch (TixaException e) {
			assertEquals(404, e.getStatusCode());
		}
	}
}
