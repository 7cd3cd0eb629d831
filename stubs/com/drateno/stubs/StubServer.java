// Stand-in for the game's servers (version check and resource CDN): a small HTTP server on 127.0.0.1.
// The code's fixed addresses reach it when the JVM's http.proxyHost/http.proxyPort point at it.
package com.drateno.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/**
 * GET /checkVersion/index?version=V : {"code":"1","msg":..,"data":{"URL":..,"version":latest}} when V is below
 * latest, the URL naming update_<latest>.zip here; else {"code":"0","msg":..}.
 * GET /cdn-static-resource/android/<name>.zip : the file <name>.zip from the folder, 404 when absent.
 * GET /siteURL/index?key=K : the site address of K in the folder's siteURL.properties, 404 when absent.
 */
public class StubServer {
	private final HttpServer _server;
	private final File _dir;
	private final int _latest;

	/** port 0 takes a free port; dir holds the zips; latest is the version the check answers with. */
	public StubServer(int port, File dir, int latest) throws IOException {
		_dir = dir;
		_latest = latest;
		_server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		_server.createContext("/checkVersion/index", this::checkVersion);
		_server.createContext("/cdn-static-resource/android/", this::zip);
		_server.createContext("/siteURL/index", this::siteURL);
	}

	public void start() {
		_server.start();
	}

	public int port() {
		return _server.getAddress().getPort();
	}

	public void stop() {
		_server.stop(0);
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
				? "{\"code\":\"1\",\"msg\":\"update\",\"data\":{\"URL\":\"http://127.0.0.1:" + port()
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
