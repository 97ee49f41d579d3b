// Stand-in for the app's backend: a small working replacement written for this project on the JDK's own
// HTTP server. Every request is a form POST (multipart where a file goes up) to one address, with `act`
// naming the operation; GET ?img=... answers a plain placeholder image, GET /desc/id a goods' description
// page, GET /apk/... a placeholder update package. The store lives in memory, seeded from seed.json beside
// this file. Start it with `main` (see README) or in-process with `start(port)`.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer implements HttpHandler {

	/** One operation: reads the request and the store, answers the reply body. */
	public interface Op {
		Object run(Request request, Store store);
	}

	/** A request's fields (query string and body together) and uploaded files. */
	public static final class Request {
		public final Map<String, String> params = new HashMap<String, String>();
		public final Map<String, byte[]> files = new HashMap<String, byte[]>();
		/** The host and port the request was sent to, for addresses handed back to the app. */
		public String host;

		public String get(String name) {
			return params.get(name);
		}

		public String get(String name, String fallback) {
			String value = params.get(name);
			return value == null || value.length() == 0 ? fallback : value;
		}

		public int getInt(String name, int fallback) {
			try {
				return Integer.parseInt(params.get(name).trim());
			} catch (RuntimeException e) {
				return fallback;
			}
		}
	}

	private static final Map<String, Op> OPS = new HashMap<String, Op>();

	static {
		Ops.register(OPS);
	}

	private final HttpServer http;
	private final Store store;

	private StubServer(HttpServer http, Store store) {
		this.http = http;
		this.store = store;
	}

	/** Starts a server with a fresh store on 127.0.0.1; port 0 picks a free one. */
	public static StubServer start(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		StubServer server = new StubServer(http, Store.seeded());
		http.createContext("/", server);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		return server;
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** The API address the app is pointed at (its `zalvedex.api.url` setting). */
	public String getApiUrl() {
		return "http://127.0.0.1:" + getPort() + "/mmapi/index.php?appkey=YOUR_APP_KEY&system_id=android0001";
	}

	/** The image address (the app's `zalvedex.image.url` setting). */
	public String getImageUrl() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	public Store getStore() {
		return store;
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		StubServer server = start(port);
		System.out.println("stand-in server: " + server.getApiUrl());
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			Request request = new Request();
			request.host = exchange.getRequestHeaders().getFirst("Host");
			parseForm(exchange.getRequestURI().getRawQuery(), request);
			byte[] body = readAll(exchange.getRequestBody());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				Multipart.parse(body, type, request);
			} else {
				parseForm(new String(body, StandardCharsets.UTF_8), request);
			}
			if (request.get("img") != null) {
				send(exchange, 200, "image/png", Placeholder.png());
				return;
			}
			if (exchange.getRequestURI().getPath().startsWith("/desc/")) {
				String page = Ops.text(GoodsOps.find(store, exchange.getRequestURI().getPath().substring(6)), "goods_desc");
				send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (exchange.getRequestURI().getPath().startsWith("/apk/")) {
				send(exchange, 200, "application/vnd.android.package-archive", Placeholder.apk());
				return;
			}
			Op op = OPS.get(request.get("act", ""));
			if (op == null) {
				JsonObject reply = new JsonObject();
				reply.addProperty("return", 0);
				reply.addProperty("info", "unknown act: " + request.get("act"));
				send(exchange, 404, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
				return;
			}
			Object reply;
			synchronized (store) {
				reply = op.run(request, store);
			}
			send(exchange, 200, "application/json; charset=utf-8",
					String.valueOf(reply).getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void parseForm(String form, Request request) throws IOException {
		if (form == null || form.length() == 0) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			request.params.put(name, value);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
