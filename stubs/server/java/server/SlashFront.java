package server;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The http port's front: some of the app's paths begin with "//" (e.g. //api/audit/uploadAuditScreen),
 * which the JDK's HTTP server refuses (400) before any handler runs. The front folds the slashes at
 * the start of each request line's path and passes the connection on to the JDK server behind it.
 */
class SlashFront {

	static void start(int port, final int behind) throws Exception {
		final ServerSocket front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(() -> {
			while (true) {
				try {
					final Socket in = front.accept();
					new Thread(() -> pass(in, behind)).start();
				} catch (Exception e) {
					return;
				}
			}
		}, "slash-front");
		t.setDaemon(true);
		t.start();
	}

	private static void pass(Socket in, int behind) {
		try (Socket out = new Socket("127.0.0.1", behind)) {
			final InputStream fromApp = in.getInputStream();
			final OutputStream toServer = out.getOutputStream();
			Thread up = new Thread(() -> {
				try {
					// Each request on a kept-alive connection starts with its request line.
					while (true) {
						String line = readLine(fromApp);
						if (line == null) {
							break;
						}
						toServer.write(line.replaceFirst("^(\\S+ )/+", "$1/").getBytes("ISO-8859-1"));
						copyRequestRest(fromApp, toServer);
					}
				} catch (Exception ignored) {
				} finally {
					try {
						out.shutdownOutput();
					} catch (Exception ignored) {
					}
				}
			});
			up.setDaemon(true);
			up.start();
			copy(out.getInputStream(), in.getOutputStream());
		} catch (Exception ignored) {
		} finally {
			try {
				in.close();
			} catch (Exception ignored) {
			}
		}
	}

	/** The headers, then as many body bytes as Content-Length says (or all that follows a chunked one). */
	private static void copyRequestRest(InputStream from, OutputStream to) throws Exception {
		long length = 0;
		boolean chunked = false;
		String line;
		do {
			line = readLine(from);
			if (line == null) {
				return;
			}
			to.write(line.getBytes("ISO-8859-1"));
			if (line.toLowerCase().startsWith("content-length:")) {
				length = Long.parseLong(line.substring(15).trim());
			}
			chunked |= line.toLowerCase().matches("transfer-encoding:.*chunked\\s*");
		} while (!line.equals("\r\n") && !line.equals("\n"));
		if (chunked) {
			// No request line can be told apart any more: the rest of the connection passes as it is.
			copy(from, to);
			return;
		}
		byte[] buf = new byte[8192];
		while (length > 0) {
			int n = from.read(buf, 0, (int) Math.min(buf.length, length));
			if (n < 0) {
				return;
			}
			to.write(buf, 0, n);
			length -= n;
		}
		to.flush();
	}

	private static String readLine(InputStream from) throws Exception {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		while ((c = from.read()) >= 0) {
			line.write(c);
			if (c == '\n') {
				break;
			}
		}
		return line.size() == 0 ? null : line.toString("ISO-8859-1");
	}

	private static void copy(InputStream from, OutputStream to) throws Exception {
		byte[] buf = new byte[8192];
		for (int n; (n = from.read(buf)) > 0; ) {
			to.write(buf, 0, n);
			to.flush();
		}
	}
}
