/*
 * Stands in for the two servers the app talks to, which can't be had: the content server
 * (catalog.example:8080, reached through ActivityApi: activities, the scratch card list, prizes and
 * prize claims) and the audio search server (203.0.113.10, POST /audiodnasearch/nrt/search). It
 * listens on 127.0.0.1 only and answers from a data folder:
 *
 *   config.json      {"appKey": ...}: the key ActivityApi encrypts its parameters with
 *   activities.json  activity id -> {"activity": {...}, "contentList": {...}}
 *   cards.json       {"serverTime": seconds, "guaqu": [prize ids]}: the scratch card list
 *   prizes.json      prize id -> the prize ({"isWin": 1, "giftInfo": {...}} for a win)
 *   audio.json       DNA string (e.g. "f440") -> activity id
 *   files/           plain files served under /files/ (images, pages, a video)
 *
 * "{base}" in the data and in served .html files becomes this server's http://127.0.0.1:port.
 *
 * POST /guagua/api  form fields method and parameter = Base64(UTF-8(xor(json, md5(appKey)))),
 *                   as com.syridex.guagua.util.ApiRequest sends them; answers a JSON object with
 *                   returnCode 100, or another code with a message.
 *   getActivityById {id}        -> activity, contentList, serverTime (now)
 *   getCmsGuaQu                 -> guaqu, serverTime (from cards.json)
 *   getPrizeById {id}           -> prize
 *   submitPrizeWinnerInfo {giftNum, ...} -> recorded (getClaims) when a prize has that gift
 *                                  number, else returnCode 105
 * POST /audiodnasearch/nrt/search  form fields param (the DNA) and session: the plain body is the
 *                   activity id audio.json maps that DNA to (exact key), else -1.
 * GET /files/...    the file under files/.
 *
 * Usage: java -cp <classes>:<org.json> stubserver.ContentServer port dataDir
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentServer {

	private final int port;
	private final File dataDir;
	private final List<String> claims = Collections.synchronizedList(new ArrayList<String>());
	private HttpServer server;

	public ContentServer(int port, File dataDir) {
		this.port = port;
		this.dataDir = dataDir;
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/guagua/api", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answerApi(exchange);
			}
		});
		server.createContext("/audiodnasearch/nrt/search", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answerAudioSearch(exchange);
			}
		});
		server.createContext("/files/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answerFile(exchange);
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The port listened on (the one chosen by the system when 0 was given). */
	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The parameters of each accepted prize claim, as JSON text. */
	public List<String> getClaims() {
		return claims;
	}

	private void answerApi(HttpExchange exchange) throws IOException {
		String answer;
		try {
			answer = answer(readForm(exchange)).toString();
		} catch (JSONException e) {
			answer = "{\"returnCode\":102,\"message\":" + JSONObject.quote("bad request: " + e) + "}";
		} catch (IllegalArgumentException e) {
			answer = "{\"returnCode\":102,\"message\":" + JSONObject.quote("bad request: " + e) + "}";
		}
		send(exchange, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
	}

	private JSONObject answer(Map<String, String> form) throws JSONException {
		String method = form.get("method");
		JSONObject params = decodeParameter(form.get("parameter"));
		System.out.println("ContentServer: " + method + " " + params);
		JSONObject answer = new JSONObject();
		if ("getActivityById".equals(method)) {
			JSONObject activity = readJson("activities.json").optJSONObject(params.optString("id"));
			if (activity == null) {
				answer.put("returnCode", 104).put("message", "no such activity");
			} else {
				answer.put("returnCode", 100)
						.put("serverTime", String.valueOf(System.currentTimeMillis() / 1000))
						.put("activity", activity.get("activity"))
						.put("contentList", activity.get("contentList"));
			}
		} else if ("getCmsGuaQu".equals(method)) {
			JSONObject cards = readJson("cards.json");
			answer.put("returnCode", 100).put("serverTime", cards.getString("serverTime"))
					.put("guaqu", cards.getJSONArray("guaqu"));
		} else if ("getPrizeById".equals(method)) {
			JSONObject prize = readJson("prizes.json").optJSONObject(params.optString("id"));
			if (prize == null) {
				answer.put("returnCode", 104).put("message", "no such prize");
			} else {
				answer.put("returnCode", 100).put("prize", prize);
			}
		} else if ("submitPrizeWinnerInfo".equals(method)) {
			if (hasGift(params.optString("giftNum"))) {
				claims.add(params.toString());
				answer.put("returnCode", 100).put("message", "claim recorded");
			} else {
				answer.put("returnCode", 105).put("message", "unknown gift number");
			}
		} else {
			answer.put("returnCode", 101).put("message", "unknown method " + method);
		}
		return answer;
	}

	private boolean hasGift(String giftNum) throws JSONException {
		JSONObject prizes = readJson("prizes.json");
		Iterator<String> ids = prizes.keys();
		while (ids.hasNext()) {
			JSONObject gift = prizes.getJSONObject(ids.next()).optJSONObject("giftInfo");
			if (gift != null && giftNum.equals(gift.optString("giftNum"))) {
				return true;
			}
		}
		return false;
	}

	private void answerAudioSearch(HttpExchange exchange) throws IOException {
		Map<String, String> form = readForm(exchange);
		String dna = form.get("param");
		String id;
		try {
			id = readJson("audio.json").optString(dna == null ? "" : dna, "-1");
		} catch (JSONException e) {
			throw new IOException(e);
		}
		System.out.println("ContentServer: audio search " + dna + " (session " + form.get("session")
				+ ") -> " + id);
		send(exchange, 200, "text/plain; charset=utf-8", id.getBytes(StandardCharsets.UTF_8));
	}

	private void answerFile(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/files/".length());
		File file = new File(new File(dataDir, "files"), path);
		if (!file.isFile()) {
			send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String name = file.getName();
		if (name.endsWith(".html")) {
			send(exchange, 200, "text/html; charset=utf-8", withBase(new String(
					Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
		} else {
			String type = name.endsWith(".png") ? "image/png"
					: name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
			send(exchange, 200, type, Files.readAllBytes(file.toPath()));
		}
	}

	// Undoes ApiRequest.encryptParameters: Base64, then xor with the md5 hex of the app key.
	private JSONObject decodeParameter(String parameter) throws JSONException {
		String text = new String(Base64.getMimeDecoder().decode(parameter), StandardCharsets.UTF_8);
		String key = md5(readJson("config.json").getString("appKey"));
		StringBuilder json = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			json.append((char) (text.charAt(i) ^ key.charAt(i % key.length())));
		}
		return new JSONObject(json.toString());
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private JSONObject readJson(String name) throws JSONException {
		try {
			return new JSONObject(withBase(new String(Files.readAllBytes(new File(dataDir, name).toPath()),
					StandardCharsets.UTF_8)));
		} catch (IOException e) {
			throw new IllegalStateException("can't read " + name, e);
		}
	}

	private String withBase(String text) {
		return text.replace("{base}", "http://127.0.0.1:" + getPort());
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			body.write(buffer, 0, n);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(body.toByteArray(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body)
			throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		ContentServer server = new ContentServer(Integer.parseInt(args[0]), new File(args[1]));
		server.start();
		System.out.println("ContentServer on http://127.0.0.1:" + server.getPort() + " serving "
				+ args[1]);
	}
}
