package server;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the task platform's backend, which can't be had: a small working replacement on the
 * JDK's HTTP server, http on 127.0.0.1:80 and https on 127.0.0.1:443 (self-signed certificate in
 * stubs/server/server.p12). Records live in memory ({@link Store}), seeded from stubs/server/data.json;
 * every reply is computed from them and the request. Signatures are not checked (the app's keys are
 * placeholders). Started once per JVM by the tests and the launcher.
 */
public class TaskServer {

	public interface Route {
		Object handle(Req req) throws Exception;
	}

	/** One request: its path (without the leading slash, `//` folded) and its query and form values. */
	public static class Req {
		public final String path;
		public final Map<String, String> params;
		public final byte[] body;
		public final String contentType;
		public final String host;

		Req(String path, Map<String, String> params, byte[] body, String contentType, String host) {
			this.path = path;
			this.params = params;
			this.body = body;
			this.contentType = contentType;
			this.host = host == null ? "" : host;
		}

		public String get(String name) {
			String v = params.get(name);
			return v == null ? "" : v;
		}

		public String userid() {
			return get("userid");
		}
	}

	/** A reply sent as it is, with its own status and type. */
	public static class Raw {
		public final int status;
		public final String type;
		public final byte[] body;

		public Raw(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	private static TaskServer instance;

	public final Store store;
	/** The paths asked for, in order, so a test can tell what the app sent. */
	public final List<String> log = new CopyOnWriteArrayList<String>();
	private final Map<String, Route> routes = new HashMap<>();

	private TaskServer(Store store) {
		this.store = store;
		Routes.register(this);
	}

	public void route(String path, Route route) {
		routes.put(path, route);
	}

	/** The route registered for a path so far, or null. */
	Route route(String path) {
		return routes.get(path);
	}

	/** Starts the stand-in once per JVM and returns it. */
	public static synchronized TaskServer start() {
		if (instance != null) {
			return instance;
		}
		try {
			TaskServer s = new TaskServer(Store.load());
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
			http.createContext("/", s::serve);
			http.setExecutor(Executors.newCachedThreadPool());
			http.start();
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
			https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
			https.createContext("/", s::serve);
			https.setExecutor(Executors.newCachedThreadPool());
			https.start();
			instance = s;
			return s;
		} catch (Exception e) {
			throw new IllegalStateException("server stand-in did not start", e);
		}
	}

	private static SSLContext sslContext() throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = TaskServer.class.getResourceAsStream("/server.p12")) {
			ks.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "changeit".toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	private void serve(HttpExchange ex) {
		try {
			URI uri = ex.getRequestURI();
			String path = uri.getPath().replaceAll("/+", "/").replaceFirst("^/", "");
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			Map<String, String> params = new HashMap<>();
			parse(uri.getRawQuery(), params);
			if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
				parse(new String(body, "UTF-8"), params);
			}
			String host = ex.getRequestHeaders().getFirst("Host");
			Req req = new Req(path, params, body, type, host);
			log.add(path);
			Route route = routes.get(path);
			if (route == null && host != null && host.startsWith("files-")) {
				route = routes.get("files");
			}
			if (route == null) {
				send(ex, 404, "text/plain", ("no such path: " + path).getBytes("UTF-8"));
				return;
			}
			Object reply;
			synchronized (store) {
				reply = route.handle(req);
			}
			if (reply instanceof Raw) {
				send(ex, ((Raw) reply).status, ((Raw) reply).type, ((Raw) reply).body);
			} else if (reply instanceof byte[]) {
				send(ex, 200, "application/octet-stream", (byte[]) reply);
			} else if (reply instanceof String) {
				send(ex, 200, "text/html; charset=utf-8", ((String) reply).getBytes("UTF-8"));
			} else {
				send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(reply).getBytes("UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
			} catch (Exception ignored) {
			}
		}
	}

	private static void parse(String query, Map<String, String> into) throws Exception {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int code, String type, byte[] data) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}
}
