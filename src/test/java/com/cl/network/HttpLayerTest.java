/*
 * Tests the network layer end to end under Robolectric. A presenter subclass records successes,
 * failures and failed requests. Requests go out by id through sendRequest, and Backend.waitFor
 * pumps the main looper until an answer lands. Most tests talk to the BackendStub server that the
 * rule starts. record instead points the server setting at a local HttpServer that logs each
 * request's method, URI, content type and body, and that can hold its answer back. tearDown
 * releases any held answer, stops that server and clears the setting.
 */
package com.cl.network;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSON;
import com.cl.base.BaseActivity;
import com.cl.network.okhttp.CLOkHttpClient;
import com.norratra.Backend;
import com.norratra.bn.activity.other.LoginActivity;
import com.norratra.bn.entity.car.Car;
import com.norratra.bn.entity.car.CarBrand;
import com.norratra.bn.entity.user.User;
import com.norratra.common.NorraTraURLUtil;
import com.norratra.util.XBasePresenter;
import com.squareup.okhttp.OkHttpClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

	/**
	 * ok keeps every success in order, but fail and failedRequest keep only the last of each.
	 */
	static class Rec extends XBasePresenter {
		final List<Object> ok = new ArrayList<>();
		HttpException fail;
		Object failedRequest;

		Rec(BaseActivity a) {
			super(a);
		}

		@Override
		public void onSuccess(Object o, int id) {
			ok.add(o);
		}

		@Override
		public void onFailure(HttpException e, int id) {
			fail = e;
		}

		@Override
		public void onFailure(HttpException e, int id, Object request) {
			failedRequest = request;
		}
	}

	private Rec rec;
	private HttpServer srv;
	private final List<String> seen = new CopyOnWriteArrayList<>();
	/**
	 * Starts at zero so the recording server answers at once; a test that needs a request in
	 * flight puts a latch of one here before sending.
	 */
	private volatile CountDownLatch hold = new CountDownLatch(0);

	@Rule
	public final Backend backend = new Backend();

	@Before
	public void setUp() throws Exception {
		rec = new Rec(Robolectric.buildActivity(LoginActivity.class).setup().get());
	}

	@After
	public void tearDown() {
		// Releases any handler still blocked in await so that its thread can finish before the
		// server stops.
		hold.countDown();
		if (srv != null)
			srv.stop(0);
		System.clearProperty("norratra.server");
	}

	private void record() throws Exception {
		srv = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		srv.createContext("/", ex -> {
			seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " "
					+ ex.getRequestHeaders().getFirst("Content-Type") + "\n"
					+ new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			try {
				// Until hold is released, the handler has logged the request but sends no answer.
				hold.await();
			} catch (InterruptedException e) {
			}
			ex.sendResponseHeaders(200, 5);
			ex.getResponseBody().write("plain".getBytes());
			ex.close();
		});
		srv.start();
		System.setProperty("norratra.server", "http://127.0.0.1:" + srv.getAddress().getPort() + "/");
	}

	private Object send(int id, HttpParams p) throws Exception {
		// n is the number of successes before this request, so the new answer is the one at index
		// n.
		int n = rec.ok.size();
		rec.sendRequest(id, p);
		Backend.waitFor(() -> rec.ok.size() > n || rec.fail != null);
		// Any recorded failure, even one left over from an earlier request, fails the test here.
		assertNull(rec.fail);
		return rec.ok.get(n);
	}

	private static HttpParams data(Object o) {
		HttpParams p = new HttpParams();
		p.put("data", JSON.toJSONString(o));
		return p;
	}

	@Test
	public void loginPostsToItsPathAndAFailIsTheServersMessage() throws Exception {
		Object user = send(10002, data(new User("13800000000", "123456")));
		assertEquals(1, ((User) user).uid);
		assertFalse(rec.isFailure(user));
		// A refused login still arrives through onSuccess, as the server's message string, and
		// isFailure is what tells it apart from a User.
		Object msg = send(10002, data(new User("13800000000", "bad")));
		assertEquals("密码错误", msg);
		assertTrue(rec.isFailure(msg));
	}

	@Test
	public void brandsComeAsListAndASoldCarAsCar() throws Exception {
		List<?> brands = (List<?>) send(3, new HttpParams());
		assertEquals(5, brands.size());
		assertEquals("大众", ((CarBrand) brands.get(0)).brand);
		Car car = (Car) send(10003, data(Map.of("uid", 1, "car_type", "丰田 卡罗拉")));
		assertEquals("2", car.bid);
	}

	@Test
	public void anEmptyListIsAnEmptyListNotAFailure() throws Exception {
		assertEquals(List.of(), send(10005, data(Map.of("bid", "5"))));
	}

	@Test
	public void methodQueryAndBodyFollowTheIdAndParams() throws Exception {
		record();
		HttpParams p = new HttpParams();
		p.put("a", "1");
		p.put("b", "2");
		assertEquals("plain", send(4, p)); // unparsable answer comes as the raw text
		// A GET carries the params as the query string in insertion order and sends no content
		// type, so the logged header reads null.
		assertEquals("GET /Other/city.php?a=1&b=2 null\n", seen.get(0));
		send(10000, new HttpParams());
		assertTrue(seen.get(1), seen.get(1).matches("GET /[^?]* null\n"));
		send(10001, data(new User("1", "2")));
		String form = seen.get(2);
		assertTrue(form, form.startsWith("POST /User/user_reg.php application/x-www-form-urlencoded"));
		// The form body is URL-encoded; decoded, it shows the data key holding the User as JSON
		// with its fields in name order and uid at 0.
		assertEquals("data={\"phone\":\"1\",\"pwd\":\"2\",\"uid\":0}",
				URLDecoder.decode(form.split("\n")[1], "UTF-8"));
		File f = File.createTempFile("car", ".txt");
		f.deleteOnExit();
		p = data("x");
		// Adding a File turns the same kind of request into a multipart POST, with one part for
		// the file under its key and one for data.
		p.put("photo", f);
		send(10003, p);
		String multi = seen.get(3);
		assertTrue(multi, multi.startsWith("POST /Car/car_sales.php multipart/form-data"));
		assertTrue(multi, multi.contains("name=\"photo\"; filename=\"" + f.getName() + "\""));
		assertTrue(multi, multi.contains("name=\"data\""));
	}

	@Test
	public void cancelByIdKeepsTheAnswerFromThePresenter() throws Exception {
		record();
		hold = new CountDownLatch(1);
		rec.sendRequest(10008, new HttpParams());
		Backend.waitFor(() -> seen.size() == 1); // in flight, answer held
		HttpManager.getInstance().cancleRequest(10008);
		hold.countDown();
		// The wait ends only when something reaches the presenter, so the cancelled request must
		// end as a failure, not as a success.
		Backend.waitFor(() -> rec.fail != null || !rec.ok.isEmpty());
		assertTrue(rec.ok.isEmpty());
	}

	@Test
	public void closedPortEndsInOnFailureWithTheClientsMessageAndTheRequest() throws Exception {
		int port;
		// Binding port 0 and closing the socket at once leaves a free port with nothing listening
		// on it, so the connection is refused.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		System.setProperty("norratra.server", "http://127.0.0.1:" + port + "/");
		// This overload carries a request object, which comes back as the third argument of
		// onFailure.
		rec.sendRequest(3, "brand list", new HttpParams());
		Backend.waitFor(() -> rec.fail != null || !rec.ok.isEmpty());
		assertTrue(rec.ok.isEmpty());
		assertTrue(rec.fail.getMessage(), rec.fail.getMessage().contains("refused")); // not 解析不正确
		assertEquals("brand list", rec.failedRequest);
	}

	@Test
	public void anErrorStatusIsAFailureAsOnTheSyncPath() throws Exception {
		rec.sendRequstWithUrl(System.getProperty("norratra.server") + "images/none.png",
				RequestHandlerManager.getInstance().getHandler(rec, 2), new HttpParams(), HttpManager.SubmitType.GET);
		Backend.waitFor(() -> rec.fail != null || !rec.ok.isEmpty());
		assertTrue(rec.ok.isEmpty());
		assertEquals("连接失败", rec.fail.getMessage());
	}

	@Test
	public void accountsGoOverHttpsUnlessTheSettingSaysOtherwise() {
		System.clearProperty("norratra.server");
		// With no server setting, the URL for id 10002 is built on an https base.
		assertEquals("https://app.usedcar.example/User/user_login.php", new NorraTraURLUtil().getUrl(10002));
	}

	@Test
	public void aClonedClientKeepsItsOwnTimeouts() {
		CLOkHttpClient client = new CLOkHttpClient();
		// The clone's timeout is set in seconds and reads back as 5000 ms, while the original
		// client keeps its own 30000 ms.
		OkHttpClient clone = (OkHttpClient) client.getCloneClient().setConnectTimeout(5);
		assertEquals(5000, clone.getConnectTimeout());
		assertEquals(30000, client.getConnectTimeout());
	}
}
