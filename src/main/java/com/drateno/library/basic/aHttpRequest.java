/*
 * Fetches a URL's body as UTF-8 text on a new thread, then posts the outcome through aGlobal's
 * handler, so that handler must be set before connect is called.
 */
package com.drateno.library.basic;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** An HTTP GET on a background thread; the listener is called on the UI thread. */
public class aHttpRequest {
	String _string;

	public void connect(final String url, final aRequestListener l) {
		new Thread() {
			@Override
			public void run() {
				boolean ok = false;
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
					try {
						c.setConnectTimeout(10000);
						c.setReadTimeout(10000);
						InputStream in = c.getInputStream();
						try {
							_string = new String(in.readAllBytes(), StandardCharsets.UTF_8);
						} finally {
							in.close();
						}
					} finally {
						c.disconnect();
					}
					// Reached only when the body was read and the connection closed without an
					// exception; any failure, including a 10-second connect or read timeout, ends
					// in failed.
					ok = true;
				} catch (Exception e) {
				}
				// The anonymous Runnable can only capture a final local, so ok is copied here.
				final boolean received = ok;
				aGlobal._global.getHandler().post(new Runnable() {
					public void run() {
						if (received) l.receivedData(aHttpRequest.this); else l.failed(aHttpRequest.this);
					}
				});
			}
		}.start();
	}

	/** The response body. */
	public String getString() { return _string; }
}
