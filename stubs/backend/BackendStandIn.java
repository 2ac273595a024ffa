/*
 * Stand-in for the platform's backend (a game's server, not rebuilt here), on this machine's
 * loopback. It checks each form's sign with the app's key, keeps every form it received for the
 * caller to read, and answers as the platform would: auth gives back the openid, the platform
 * login a user with its token and game URL, an order a new order_sn for the money asked, the
 * verification state 1 for an order it issued, and the role and server reports state 1.
 * answer(path, body) makes it give that body to a path instead ("" for an empty answer).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendStandIn {
	private final String appKey;
	private final HttpServer server;
	private final List<String> paths = new ArrayList<String>();
	private final List<Map<String, String>> forms = new ArrayList<Map<String, String>>();
	private final Map<String, String> answers = new ConcurrentHashMap<String, String>();
	private final Map<String, String> orders = new ConcurrentHashMap<String, String>();
	private final Map<String, String> users = new ConcurrentHashMap<String, String>();
	private String baseUrl;

	public BackendStandIn(String appKey) throws IOException {
		this.appKey = appKey;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
	}

	/** Starts serving and returns the base URL to set as the SDK's backend. */
	public String start() {
		server.start();
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
		return baseUrl;
	}

	public void stop() {
		server.stop(0);
	}

	/** The forms received on path, in order, decoded. */
	public synchronized List<Map<String, String>> received(String path) {
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
		for (int i = 0; i < paths.size(); i++) {
			if (paths.get(i).equals(path)) {
				result.add(forms.get(i));
			}
		}
		return result;
	}

	public synchronized int receivedCount() {
		return forms.size();
	}

	/** From now on path answers body; null goes back to the platform's own answer. */
	public void answer(String path, String body) {
		if (body == null) {
			answers.remove(path);
		} else {
			answers.put(path, body);
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
		synchronized (this) {
			paths.add(path);
			forms.add(form);
		}
		String body;
		try {
			body = answers.containsKey(path) ? answers.get(path) : platformAnswer(path, form);
		} catch (JSONException | NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
		byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private String platformAnswer(String path, Map<String, String> form)
			throws JSONException, NoSuchAlgorithmException, IOException {
		if (!signOf(form).equals(form.get("sign"))) {
			return refuse("sign error");
		}
		String openid = form.get("openid");
		switch (path) {
			case "/api/auth":
				return success(new JSONObject().put("openid", openid));
			case "/api/other_platform_login":
				String userId = users.get(openid);
				if (userId == null) {
					userId = String.valueOf(10000 + users.size() + 1);
					users.put(openid, userId);
				}
				return success(new JSONObject().put("code", "0").put("token", newId()).put("user_id", userId)
						.put("username", "yyb_" + userId).put("auth_type", form.get("channel"))
						.put("h5_game_url", baseUrl + "/game.html?user_id=" + userId)
						.put("o", ""));
			case "/api/yyb_order":
				String orderSn = newId();
				orders.put(orderSn, form.get("money"));
				return success(new JSONObject().put("order_sn", orderSn).put("balance", "0").put("amount", form.get("money")));
			case "/api/yyb_w":
				return orders.containsKey(form.get("order_sn")) ? success(new JSONObject()) : refuse("order not found");
			case "/api/create_role":
			case "/api/role_online":
			case "/api/role_level":
			case "/api/server_login":
				return success(new JSONObject());
			default:
				return null;
		}
	}

	private static String success(JSONObject data) throws JSONException {
		return new JSONObject().put("state", "1").put("data", data.toString()).toString();
	}

	private static String refuse(String msg) throws JSONException {
		return new JSONObject().put("state", "0").put("msg", msg).toString();
	}

	/** MD5 of the form's other fields, key=value sorted by key and joined by '&', then the app's key. */
	private String signOf(Map<String, String> form) throws NoSuchAlgorithmException, IOException {
		StringBuilder signParams = new StringBuilder();
		for (Map.Entry<String, String> field : form.entrySet()) {
			if (!field.getKey().equals("sign")) {
				signParams.append(signParams.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
			}
		}
		byte[] digest = MessageDigest.getInstance("MD5").digest((signParams + appKey).getBytes("UTF-8"));
		return String.format("%032x", new BigInteger(1, digest));
	}

	private static Map<String, String> parseForm(String body) throws IOException {
		Map<String, String> form = new TreeMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int length;
		while ((length = in.read(buffer)) > -1) {
			out.write(buffer, 0, length);
		}
		return new String(out.toByteArray(), "UTF-8");
	}

	private static String newId() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
