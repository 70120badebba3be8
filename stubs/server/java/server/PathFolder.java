package server;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The stand-in's http port. The app builds some paths with a double slash (`//api/audit/...`), which
 * the JDK's HTTP server refuses with 400 before any handler sees them; a web server folds them. This
 * relay takes each connection, folds the slashes of the request line's path, asks for the connection
 * to close after the reply (so every request passes here) and pipes the rest to the HTTP server.
 */
class PathFolder {

	static void relay(final int port, final int target) throws Exception {
		final ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		daemon(() -> {
			while (true) {
				final Socket client = server.accept();
				daemon(() -> {
					try (Socket c = client; Socket up = new Socket("127.0.0.1", target)) {
						InputStream in = c.getInputStream();
						ByteArrayOutputStream line = new ByteArrayOutputStream();
						for (int b; (b = in.read()) != -1 && b != '\n'; ) {
							line.write(b);
						}
						String[] parts = line.toString("ISO-8859-1").trim().split(" ", 3);
						if (parts.length == 3) {
							int q = parts[1].indexOf('?');
							String path = q < 0 ? parts[1] : parts[1].substring(0, q);
							parts[1] = path.replaceAll("/{2,}", "/") + (q < 0 ? "" : parts[1].substring(q));
						}
						OutputStream upOut = up.getOutputStream();
						upOut.write((String.join(" ", parts) + "\r\nConnection: close\r\n").getBytes("ISO-8859-1"));
						daemon(() -> {
							pipe(up.getInputStream(), c.getOutputStream());
							c.close();
						});
						pipe(in, upOut);
					}
				});
			}
		});
	}

	interface Work {
		void run() throws Exception;
	}

	static Thread daemon(final Work w) {
		Thread t = new Thread(() -> {
			try {
				w.run();
			} catch (Exception ignored) {
			}
		});
		t.setDaemon(true);
		t.start();
		return t;
	}

	static void pipe(InputStream in, OutputStream out) throws Exception {
		byte[] buf = new byte[8192];
		try {
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
				out.flush();
			}
		} catch (Exception ignored) {
		}
	}
}
