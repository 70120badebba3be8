package server;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static server.Routes.fail;
import static server.Routes.ok;

/**
 * Stand-in for Qiniu, whose hosts can't be had: the upload tokens the app asks its backend for
 * (api/qiniu/clienttoken), the upload host (the SDK's form upload, a multipart POST of token, key and
 * file to port 8888 of the host the app's qiniu.up.host setting names), and the stored files at the
 * URLS.QN_DOMAIN / QN_DOMAIN_USER hosts (files-task.* holds bucket "task", files-user.* bucket "user";
 * Qiniu's ?imageMogr2/... query is ignored, the file comes as stored).
 */
public class QiniuRoutes {

	static final String ACCESS_KEY = "standin-ak";
	private static final byte[] SECRET = new byte[20];

	static {
		new SecureRandom().nextBytes(SECRET);
	}

	static void register(final TaskServer s) {
		final Store st = s.store;

		// Both tokens in one reply, read without a result check (AppContext.getQiniuToken/getQiniuTokenUser).
		s.route("api/qiniu/clienttoken", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			if (u == null) {
				return fail("用户不存在");
			}
			JSONObject o = ok("");
			o.put("qn_uptoken_task", issue(st, u.getString("id"), "task"));
			o.put("qn_uptoken_user", issue(st, u.getString("id"), "user"));
			return o;
		});

		listen(s, 8888);

		s.route("files", req -> {
			String bucket = req.host.substring("files-".length(), req.host.indexOf('.') < 0 ? req.host.length() : req.host.indexOf('.'));
			JSONObject f = st.one("qn_files", "bucket", bucket, "key", req.path);
			if (f == null) {
				return error(404, "Document not found");
			}
			return new TaskServer.Raw(200, f.getString("mimeType"), (byte[]) f.get("data"));
		});
	}

	/** An upload token as Qiniu makes it: access key, signature and the encoded put policy. */
	static String issue(Store st, String userid, String bucket) throws Exception {
		JSONObject policy = new JSONObject(true);
		policy.put("scope", bucket);
		policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
		String encoded = base64(policy.toJSONString().getBytes("UTF-8"));
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
		String token = ACCESS_KEY + ":" + base64(mac.doFinal(encoded.getBytes("UTF-8"))) + ":" + encoded;
		JSONObject row = new JSONObject(true);
		row.put("token", token);
		row.put("userid", userid);
		row.put("bucket", bucket);
		row.put("deadline", policy.getLongValue("deadline"));
		st.add("qn_tokens", row);
		return token;
	}

	/** The SDK's form upload: stores the file under its key in the token's bucket, answers key and hash. */
	static TaskServer.Raw upload(Store st, TaskServer.Req req) throws Exception {
		if (req.contentType == null || !req.contentType.startsWith("multipart/form-data")) {
			return error(400, "invalid multipart format");
		}
		Map<String, byte[]> parts = parts(req.body, req.contentType);
		String token = parts.containsKey("token") ? new String(parts.get("token"), "UTF-8") : "";
		if (token.isEmpty()) {
			return error(401, "token not specified");
		}
		JSONObject issued = st.one("qn_tokens", "token", token);
		if (issued == null) {
			return error(401, "bad token");
		}
		if (issued.getLongValue("deadline") < System.currentTimeMillis() / 1000) {
			return error(401, "expired token");
		}
		byte[] data = parts.get("file");
		if (data == null) {
			return error(400, "file is empty");
		}
		String key = parts.containsKey("key") ? new String(parts.get("key"), "UTF-8") : etag(data);
		String bucket = issued.getString("bucket");
		// An upload to a key that already exists overwrites the stored file here. Qiniu differs: a
		// token scoped to the bucket alone only adds files, so sending other content under a taken
		// key fails with status 614.
		JSONObject f = st.one("qn_files", "bucket", bucket, "key", key);
		if (f == null) {
			f = new JSONObject(true);
			f.put("bucket", bucket);
			f.put("key", key);
			st.add("qn_files", f);
		}
		f.put("hash", etag(data));
		f.put("fsize", data.length);
		f.put("mimeType", mime(data));
		f.put("name", parts.containsKey("x:name") ? new String(parts.get("x:name"), "UTF-8") : "");
		f.put("userid", issued.getString("userid"));
		f.put("data", data);
		JSONObject o = new JSONObject(true);
		o.put("hash", f.getString("hash"));
		o.put("key", key);
		return raw(200, o);
	}

	/** Qiniu's error reply: the status and {"error": ...}. */
	static TaskServer.Raw error(int status, String error) throws Exception {
		JSONObject o = new JSONObject(true);
		o.put("error", error);
		return raw(status, o);
	}

	static TaskServer.Raw raw(int status, JSONObject o) throws Exception {
		return new TaskServer.Raw(status, "application/json", o.toJSONString().getBytes("UTF-8"));
	}

	/**
	 * The upload host: plain HTTP on 127.0.0.1, one request a connection. Not the JDK's server, which
	 * writes header names as "X-reqid", while the SDK takes a reply as Qiniu's only with "X-Reqid".
	 */
	static void listen(final TaskServer s, int port) {
		final ServerSocket server;
		try {
			server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		} catch (Exception e) {
			throw new IllegalStateException("Qiniu upload host did not start on port " + port, e);
		}
		final ExecutorService pool = Executors.newCachedThreadPool();
		Thread t = new Thread(() -> {
			while (true) {
				try {
					final Socket c = server.accept();
					pool.execute(() -> answer(s, c));
				} catch (Exception e) {
					return;
				}
			}
		}, "qiniu-upload-host");
		t.setDaemon(true);
		t.start();
	}

	static void answer(TaskServer s, Socket c) {
		try (Socket socket = c) {
			InputStream in = new BufferedInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			String requestLine = line(in);
			Map<String, String> headers = new HashMap<>();
			for (String h; !(h = line(in)).isEmpty(); ) {
				int colon = h.indexOf(':');
				if (colon > 0) {
					headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
				}
			}
			if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
				out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes("ISO-8859-1"));
				out.flush();
			}
			byte[] body = new byte[Routes.parse(headers.get("content-length"), 0)];
			for (int n = 0, r; n < body.length && (r = in.read(body, n, body.length - n)) > 0; n += r) {
			}
			TaskServer.Req req = new TaskServer.Req("", new HashMap<String, String>(), body,
					headers.get("content-type"), headers.get("host"));
			s.log.add(req.path);
			TaskServer.Raw reply;
			synchronized (s.store) {
				reply = requestLine.startsWith("POST ") ? upload(s.store, req) : error(405, "only POST is allowed");
			}
			out.write(("HTTP/1.1 " + reply.status + " " + (reply.status == 200 ? "OK" : "Error") + "\r\n"
					+ "Content-Type: " + reply.type + "\r\n"
					+ "Content-Length: " + reply.body.length + "\r\n"
					+ "X-Reqid: " + Long.toHexString(System.nanoTime()) + "\r\n"
					+ "Connection: close\r\n\r\n").getBytes("ISO-8859-1"));
			out.write(reply.body);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static String line(InputStream in) throws Exception {
		StringBuilder b = new StringBuilder();
		for (int ch; (ch = in.read()) >= 0 && ch != '\n'; ) {
			if (ch != '\r') {
				b.append((char) ch);
			}
		}
		return b.toString();
	}

	/** The fields of a multipart/form-data body, by name. */
	static Map<String, byte[]> parts(byte[] body, String contentType) throws Exception {
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
		Map<String, byte[]> out = new HashMap<>();
		if (!b.find()) {
			return out;
		}
		byte[] delim = ("--" + b.group(1)).getBytes("ISO-8859-1");
		byte[] blank = "\r\n\r\n".getBytes("ISO-8859-1");
		Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
		int at = indexOf(body, delim, 0);
		while (at >= 0) {
			int start = at + delim.length + 2;
			int head = indexOf(body, blank, start);
			int next = indexOf(body, delim, start);
			if (head < 0 || next < 0 || head > next) {
				break;
			}
			Matcher m = name.matcher(new String(body, start, head - start, "UTF-8"));
			if (m.find()) {
				out.put(m.group(1), Arrays.copyOfRange(body, head + blank.length, next - 2));
			}
			at = next;
		}
		return out;
	}

	static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** Qiniu's etag of a file below 4 MB: 0x16 and the SHA-1 of the data, URL-safe Base64. */
	static String etag(byte[] data) throws Exception {
		byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(data);
		byte[] tag = new byte[21];
		// Every file is tagged this way here, whatever its size. Qiniu does this only below 4 MB.
		// For larger files its etag starts with 0x96 and hashes the joined SHA-1s of the file's 4
		// MB blocks.
		tag[0] = 0x16;
		System.arraycopy(sha1, 0, tag, 1, 20);
		return base64(tag);
	}

	static String mime(byte[] data) {
		if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P') {
			return "image/png";
		}
		if (data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
			return "image/gif";
		}
		return (data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) ? "image/jpeg" : "application/octet-stream";
	}

	static String base64(byte[] data) {
		return Base64.getUrlEncoder().encodeToString(data);
	}
}
