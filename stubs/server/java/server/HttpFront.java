package server;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The front of the stand-in's http port. The JDK's HTTP server refuses every request target that begins
 * with "//", and the app sends some (help/comm_help?file_name=rule, the audit uploads, the live task
 * detail); this front folds the leading slashes and hands each request on to that server, one request
 * per connection.
 */
class HttpFront {

	static void start(int port, final int backend) throws Exception {
		final ServerSocket ss = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(() -> {
			while (true) {
				try {
					final Socket c = ss.accept();
					daemon(() -> relay(c, backend));
				} catch (Exception e) {
					return;
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}

	private static void relay(final Socket c, int backend) {
		try (Socket b = new Socket(InetAddress.getByName("127.0.0.1"), backend)) {
			final InputStream in = c.getInputStream();
			String[] request = head(in);
			if (request.length == 0 || request[0].isEmpty()) {
				return;
			}
			request[0] = request[0].replaceFirst("^(\\S+ )/+", "$1/");
			final OutputStream up = b.getOutputStream();
			send(request, up);
			daemon(() -> pipe(in, up));
			InputStream down = b.getInputStream();
			send(head(down), c.getOutputStream());
			pipe(down, c.getOutputStream());
		} catch (Exception ignored) {
		} finally {
			try {
				c.close();
			} catch (Exception ignored) {
			}
		}
	}

	/** Reads a message head up to its empty line. */
	private static String[] head(InputStream in) throws Exception {
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		for (int n; (n = in.read()) != -1; ) {
			head.write(n);
			byte[] h = head.toByteArray();
			int l = h.length;
			if (l >= 4 && h[l - 4] == '\r' && h[l - 3] == '\n' && h[l - 2] == '\r' && h[l - 1] == '\n') {
				break;
			}
		}
		return head.toString("ISO-8859-1").split("\r\n");
	}

	/** Writes a head on, with "Connection: close" so that each side sends one message. */
	private static void send(String[] lines, OutputStream to) throws Exception {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < lines.length; i++) {
			if (i == 0 || !lines[i].toLowerCase().startsWith("connection:")) {
				out.append(lines[i]).append("\r\n");
			}
		}
		out.append("Connection: close\r\n\r\n");
		to.write(out.toString().getBytes("ISO-8859-1"));
		to.flush();
	}

	private static void pipe(InputStream from, OutputStream to) {
		byte[] buf = new byte[8192];
		try {
			for (int n; (n = from.read(buf)) > 0; ) {
				to.write(buf, 0, n);
				to.flush();
			}
		} catch (Exception ignored) {
		}
	}
}
