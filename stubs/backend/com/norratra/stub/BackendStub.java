/*
 * BackendStub stands in for the used-car app's backend so that tests and the start have something
 * to talk to. It is NOT the real server and knows nothing of it: it was written from the app's own
 * request and parse code (NorraTraURLUtil, CLOkRequestManager, NorraTraPaser, the presenters).
 *
 * Protocol: ids above 10000 are POST with a form field "data" holding JSON (form-urlencoded);
 * Other/ad.php, Car/car_brand.php and Other/city.php are GET.
 * Every answer is {"statu":"success","data":<object or list>} or {"statu":"fail","data":"<message>"}.
 * Answers are computed from a seed file (backend-seed.json beside this class) plus what clients
 * post; posted car photos are saved in a temporary directory and served at /images/<name>, as are
 * the seed images in images/ beside this class.
 */
package com.norratra.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public class BackendStub {

	/** Fields a posted CarSell hands on to the stored Car (CarSell.img becomes car_img). */
	private static final String[] SOLD_CAR_FIELDS = { "uid", "car_type", "city", "km", "card_time",
			"car_price", "transfer_num", "keep", "use", "car_color", "card_num", "vin", "name",
			"place", "phone", "is_transfer_fee", "insure_due_time", "as_due_time", "car_desc" };

	/** Where the seed lives, from the project's root. */
	private static final Path SEED_DIR = Paths.get("stubs/backend/com/norratra/stub");

	private final List<JSONObject> brands = new ArrayList<>();
	private final List<JSONObject> cities = new ArrayList<>();
	private final List<JSONObject> ads = new ArrayList<>();
	private final List<JSONObject> users = new ArrayList<>();
	private final List<JSONObject> cars = new ArrayList<>();
	private final List<JSONObject> bookings = new ArrayList<>();

	private HttpServer server;
	private ExecutorService pool;
	private Path uploadDir;
	private String baseUrl;

	/** A request the server refuses; the message goes back as {"statu":"fail","data":message}. */
	private static class Fail extends Exception {
		private static final long serialVersionUID = 1L;

		Fail(String message) {
			super(message);
		}
	}

	/** Loads the seed (brands, cities, ads, users, cars); each instance starts from a fresh copy. */
	public BackendStub() throws IOException {
		JSONObject seed = JSON.parseObject(Files.readString(SEED_DIR.resolve("backend-seed.json")),
				Feature.OrderedField);
		addAll(brands, seed.getJSONArray("brands"));
		addAll(cities, seed.getJSONArray("cities"));
		addAll(ads, seed.getJSONArray("ads"));
		addAll(users, seed.getJSONArray("users"));
		addAll(cars, seed.getJSONArray("cars"));
	}

	private static void addAll(List<JSONObject> into, JSONArray from) {
		if (from != null)
			for (int i = 0; i < from.size(); i++)
				into.add(from.getJSONObject(i));
	}

	/** Binds 127.0.0.1 on a free port and answers "http://127.0.0.1:PORT/". */
	public synchronized String start() throws IOException {
		uploadDir = Files.createTempDirectory("backend-stub-images");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend-stub");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(pool);
		server.createContext("/", this::handle);
		server.start();
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		return baseUrl;
	}

	/** Stops the server and deletes the saved uploads. */
	public synchronized void stop() {
		server.stop(0);
		pool.shutdownNow();
		try (Stream<Path> files = Files.walk(uploadDir)) {
			files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		} catch (IOException ignored) {
		}
		server = null;
		baseUrl = null;
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/images/")) {
				serveImage(ex, path.substring("/images/".length()));
				return;
			}
			Object data;
			try {
				data = route(path, ex);
			} catch (Fail f) {
				answer(ex, "fail", f.getMessage());
				return;
			}
			answer(ex, "success", data);
		} finally {
			ex.close();
		}
	}

	private Object route(String path, HttpExchange ex) throws Fail, IOException {
		switch (path) {
		case "/Other/ad.php":
			return listAds();
		case "/Car/car_brand.php":
			return copy(brandsWithLogoUrls());
		case "/Other/city.php":
			return copy(cities);
		case "/User/user_reg.php":
			return register(data(ex));
		case "/User/user_login.php":
			return login(data(ex));
		case "/User/pwd_forget.php":
			return changePassword(data(ex));
		case "/Car/car_sales.php":
			return sellCar(data(ex));
		case "/Car/car_help.php":
			return book(data(ex));
		case "/Car/brand_car_list.php":
			return brandCars(data(ex));
		case "/Car/half_car_list.php":
			return halfPriceCars();
		case "/Car/car_list.php":
			return allCars();
		default:
			throw new Fail("no such endpoint: " + path);
		}
	}

	private static void answer(HttpExchange ex, String statu, Object data) throws IOException {
		Map<String, Object> body = new LinkedHashMap<>();
		body.put("statu", statu);
		body.put("data", data);
		byte[] bytes = JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect)
				.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private void serveImage(HttpExchange ex, String name) throws IOException {
		Path file = uploadDir.resolve(name);
		if (!Files.isRegularFile(file))
			file = SEED_DIR.resolve("images").resolve(name);
		if (!Files.isRegularFile(file)) {
			ex.sendResponseHeaders(404, -1);
			return;
		}
		byte[] bytes = Files.readAllBytes(file);
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The JSON object in form field "data" (form-urlencoded). */
	private static JSONObject data(HttpExchange ex) throws IOException, Fail {
		Map<String, String> form = urlencodedFields(
				new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		JSONObject o = JSON.parseObject(form.get("data"), Feature.OrderedField);
		if (o == null)
			throw new Fail("missing form field data");
		return o;
	}

	private static Map<String, String> urlencodedFields(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
					URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return form;
	}

	// ---------------------------------------------------------------- endpoints

	private synchronized List<JSONObject> listAds() {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject ad : ads) {
			JSONObject o = new JSONObject(true);
			o.put("ad", baseUrl + "images/" + ad.getString("ad"));
			list.add(o);
		}
		return list;
	}

	private synchronized List<JSONObject> brandsWithLogoUrls() {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject brand : brands) {
			JSONObject o = new JSONObject(true);
			o.putAll(brand);
			if (brand.getString("b_logo") != null)
				o.put("b_logo", baseUrl + "images/" + brand.getString("b_logo"));
			list.add(o);
		}
		return list;
	}

	private synchronized JSONObject register(JSONObject in) throws Fail {
		String phone = required(in, "phone", "请输入手机号");
		String pwd = required(in, "pwd", "请输入密码");
		if (findUser(phone) != null)
			throw new Fail("该手机号已注册");
		int uid = 1;
		for (JSONObject u : users)
			uid = Math.max(uid, u.getIntValue("uid") + 1);
		JSONObject user = new JSONObject(true);
		user.put("uid", uid);
		user.put("phone", phone);
		user.put("pwd", pwd);
		users.add(user);
		return copy(user);
	}

	private synchronized JSONObject login(JSONObject in) throws Fail {
		String phone = required(in, "phone", "请输入手机号");
		JSONObject user = findUser(phone);
		if (user == null)
			throw new Fail("用户不存在");
		if (!user.getString("pwd").equals(in.getString("pwd")))
			throw new Fail("密码错误");
		return copy(user);
	}

	private synchronized JSONObject changePassword(JSONObject in) throws Fail {
		String phone = required(in, "phone", "请输入手机号");
		String pwd = required(in, "pwd", "请输入新密码");
		JSONObject user = findUser(phone);
		if (user == null)
			throw new Fail("用户不存在");
		user.put("pwd", pwd);
		return copy(user);
	}

	private synchronized JSONObject sellCar(JSONObject in) throws Fail, IOException {
		String carType = required(in, "car_type", "请先选择车型");
		int cid = 1;
		for (JSONObject c : cars)
			cid = Math.max(cid, c.getIntValue("cid") + 1);

		String images = in.getString("img");
		List<String> names = new ArrayList<>();
		if (images != null) {
			for (String piece : images.split("##")) {
				if (piece.trim().isEmpty())
					continue;
				// Android's Base64.DEFAULT wraps lines with '\n'; a form encoder that leaves '+'
				// bare would turn it into a space on decoding.
				byte[] photo = Base64.getDecoder().decode(piece.replaceAll("[\r\n]", "").replace(' ', '+'));
				String name = "car_" + cid + "_" + (names.size() + 1) + extension(photo);
				Files.write(uploadDir.resolve(name), photo);
				names.add(name);
			}
		}

		JSONObject car = new JSONObject(true);
		car.put("cid", String.valueOf(cid));
		JSONObject brand = brandNamedIn(carType);
		if (brand != null)
			car.put("bid", brand.getString("bid"));
		for (String field : SOLD_CAR_FIELDS)
			if (in.get(field) != null)
				car.put(field, in.getString(field));
		car.put("half", "0");
		car.put("updated", String.valueOf(System.currentTimeMillis() / 1000));
		car.put("car_img", String.join("##", names));
		cars.add(car);
		return copy(car);
	}

	private synchronized JSONObject book(JSONObject in) throws Fail {
		JSONObject booking = new JSONObject(true);
		booking.put("id", bookings.size() + 1);
		booking.put("name", in.getString("name"));
		booking.put("phone", required(in, "phone", "请输入电话"));
		booking.put("car_type", required(in, "car_type", "请先选择车型"));
		booking.put("service_time", in.getString("service_time"));
		bookings.add(booking);
		return copy(booking);
	}

	private synchronized List<JSONObject> brandCars(JSONObject in) throws Fail {
		String bid = required(in, "bid", "请选择品牌");
		boolean known = false;
		for (JSONObject b : brands)
			known |= bid.equals(b.getString("bid"));
		if (!known)
			throw new Fail("品牌不存在");
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject car : newestFirst())
			if (bid.equals(car.getString("bid")))
				list.add(car);
		return copy(list);
	}

	private synchronized List<JSONObject> halfPriceCars() {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject car : cars) {
			String half = car.getString("half");
			if (half != null && !half.isEmpty() && !"0".equals(half))
				list.add(car);
		}
		return copy(list);
	}

	private synchronized List<JSONObject> allCars() {
		return copy(newestFirst());
	}

	// ---------------------------------------------------------------- helpers

	private List<JSONObject> newestFirst() {
		List<JSONObject> list = new ArrayList<>(cars);
		list.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("updated")).reversed());
		return list;
	}

	private JSONObject findUser(String phone) {
		for (JSONObject u : users)
			if (phone.equals(u.getString("phone")))
				return u;
		return null;
	}

	/** The brand whose name starts car_type. */
	private JSONObject brandNamedIn(String carType) {
		for (JSONObject b : brands) {
			String name = b.getString("brand");
			if (name != null && !name.isEmpty() && carType.startsWith(name))
				return b;
		}
		return null;
	}

	private static String required(JSONObject in, String field, String message) throws Fail {
		String v = in.getString(field);
		if (v == null || v.trim().isEmpty())
			throw new Fail(message);
		return v;
	}

	/** ".png" for a PNG file (by its magic bytes), else ".jpg". */
	private static String extension(byte[] b) {
		return b.length > 3 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G' ? ".png" : ".jpg";
	}

	/** A detached copy, so answers never share objects with the stored data. */
	@SuppressWarnings("unchecked")
	private static <T> T copy(T value) {
		return (T) JSON.parse(JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect),
				Feature.OrderedField);
	}
}
