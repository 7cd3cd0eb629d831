// Stand-in for the game's servers (version check and resource CDN): a small HTTP server on 127.0.0.1,
// and an HTTPS one for the CDN behind a CONNECT tunnel, with a certificate made for this run. The
// code's fixed addresses reach them when the JVM's http(s).proxyHost/proxyPort point at port() and
// tunnelPort(), and the JVM's HTTPS connections trust ssl().
package com.drateno.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * GET /checkVersion/index?version=V : {"code":"1","msg":..,"data":{"URL":..,"version":latest}} when V is below
 * latest, the URL naming update_<latest>.zip on the CDN below; else {"code":"0","msg":..}.
 * GET https://downloads.example/cdn-static-resource/android/<name>.zip : the file <name>.zip from the
 * folder, 404 when absent.
 * GET /siteURL/index?key=K : the site address of K in the folder's siteURL.properties, 404 when absent.
 */
public class StubServer {
	private static SSLContext sSsl;
	private final HttpServer _server;
	private final HttpsServer _cdn;
	private final ServerSocket _tunnel;
	private final File _dir;
	private final int _latest;

	/** port 0 takes a free port; dir holds the zips; latest is the version the check answers with. */
	public StubServer(int port, File dir, int latest) throws IOException {
		_dir = dir;
		_latest = latest;
		_server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		_server.createContext("/checkVersion/index", this::checkVersion);
		_server.createContext("/siteURL/index", this::siteURL);
		_cdn = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		_cdn.setHttpsConfigurator(new HttpsConfigurator(ssl()));
		_cdn.createContext("/cdn-static-resource/android/", this::zip);
		_tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
	}

	public void start() {
		_server.start();
		_cdn.start();
		new Thread(this::tunnel).start();
	}

	public int port() {
		return _server.getAddress().getPort();
	}

	public int tunnelPort() {
		return _tunnel.getLocalPort();
	}

	public void stop() {
		_server.stop(0);
		_cdn.stop(0);
		try {
			_tunnel.close();
		} catch (IOException e) {
		}
	}

	/** The TLS context of every StubServer in this JVM: its key, and trust in its certificate alone. */
	public static synchronized SSLContext ssl() throws IOException {
		if (sSsl != null) return sSsl;
		File file = File.createTempFile("stubserver", ".p12");
		char[] pass = "stubserver".toCharArray();
		try {
			file.delete();
			Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
					"-keystore", file.getPath(), "-storetype", "PKCS12", "-storepass", new String(pass), "-alias", "cdn",
					"-keyalg", "RSA", "-dname", "CN=downloads.example", "-ext", "SAN=dns:downloads.example",
					"-validity", "2").inheritIO().start();
			if (keytool.waitFor() != 0) throw new IOException("keytool failed");
			KeyStore store = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(file)) {
				store.load(in, pass);
			}
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, pass);
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init(store);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
			return sSsl = ssl;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		} finally {
			file.delete();
		}
	}

	// Each CONNECT is answered at once and joined to the HTTPS server, whatever host it names.
	private void tunnel() {
		while (true) {
			Socket client;
			try {
				client = _tunnel.accept();
			} catch (IOException e) {
				return;
			}
			new Thread(() -> connect(client)).start();
		}
	}

	private void connect(Socket client) {
		try (Socket c = client; Socket cdn = new Socket(InetAddress.getLoopbackAddress(), _cdn.getAddress().getPort())) {
			InputStream in = c.getInputStream();
			for (int last = 0; last != 0x0d0a0d0a; ) {
				int b = in.read();
				if (b < 0) return;
				last = last << 8 | b;
			}
			c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			Thread back = new Thread(() -> pipe(cdn, c));
			back.start();
			pipe(c, cdn);
			back.join();
		} catch (IOException | InterruptedException e) {
		}
	}

	private static void pipe(Socket from, Socket to) {
		try {
			from.getInputStream().transferTo(to.getOutputStream());
			to.shutdownOutput();
		} catch (IOException e) {
		}
	}

	private void checkVersion(HttpExchange ex) throws IOException {
		String q = ex.getRequestURI().getRawQuery();
		int version;
		try {
			version = Integer.parseInt(q != null && q.startsWith("version=") ? q.substring(8) : "");
		} catch (NumberFormatException e) {
			send(ex, 400, new byte[0]);
			return;
		}
		String json = version < _latest
				? "{\"code\":\"1\",\"msg\":\"update\",\"data\":{\"URL\":\"https://downloads.example"
						+ "/cdn-static-resource/android/update_" + _latest + ".zip\",\"version\":\"" + _latest + "\"}}"
				: "{\"code\":\"0\",\"msg\":\"latest\"}";
		send(ex, 200, json.getBytes(StandardCharsets.UTF_8));
	}

	private void zip(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		File f = new File(_dir, path.substring(path.lastIndexOf('/') + 1));
		if (path.endsWith(".zip") && f.isFile()) send(ex, 200, Files.readAllBytes(f.toPath()));
		else send(ex, 404, new byte[0]);
	}

	private void siteURL(HttpExchange ex) throws IOException {
		String q = ex.getRequestURI().getQuery();
		File f = new File(_dir, "siteURL.properties");
		Properties sites = new Properties();
		if (f.isFile()) try (Reader r = Files.newBufferedReader(f.toPath())) {
			sites.load(r);
		}
		String url = q != null && q.startsWith("key=") ? sites.getProperty(q.substring(4)) : null;
		if (url != null) send(ex, 200, url.getBytes(StandardCharsets.UTF_8));
		else send(ex, 404, new byte[0]);
	}

	private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
