package com.drateno.library.basic;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drateno.library.basic.io.aPackFile;

import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

/**
 * Static helpers and UI services. The UI services may be called from any thread: each queues an
 * aEventData that runs on the UI thread when the activity drains aGlobal's event list.
 */
public class aUtilityBase {
	public static aUtilityBase _util;
	// local pages name their images and styles relative to the assets
	static final String BASE_URL = "file:///android_asset/";

	aJSInterfaceBase _js;
	aUtilityListener _listener;
	ProgressDialog _indicator;
	LinearLayout _browser;
	WebView _web;

	public static aUtilityBase getInstance() { return _util; }

	static Context context() { return aGlobal._global.getContext(); }

	static void post(aEventData e) { aGlobal._global.getEventList().add(e); }

	/** The string resource named by the key ('.' and other non-identifier characters read as '_'), else the key. */
	public static String localize(String key) {
		try {
			int id = aResourceManager._rm.getString(key.replaceAll("[^A-Za-z0-9_]", "_"));
			if (id != -1) return context().getResources().getString(id);
		} catch (Exception e) {
		}
		return key;
	}

	static byte[] digest(byte[] b) {
		try {
			return MessageDigest.getInstance("MD5").digest(b);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Lower-case hex MD5 of the UTF-8 bytes. */
	public static String md5(String s) {
		StringBuilder b = new StringBuilder();
		for (byte x : digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x & 0xff));
		return b.toString();
	}

	/** Hidden texts stay hidden: s is handed back unchanged. */
	public static String decrypt(String key, String s) { return s; }

	public static byte[] encrypt2(String key, byte[] data) { return cipher2(key, data); }

	public static byte[] decrypt2(String key, byte[] data) { return cipher2(key, data); }

	/** XOR with the key stream MD5(key), MD5(MD5(key)), ...: the same call encodes and decodes. */
	static byte[] cipher2(String key, byte[] data) {
		if (data == null) return null;
		byte[] out = new byte[data.length];
		byte[] block = key.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < data.length; i++) {
			if (i % 16 == 0) block = digest(block);
			out[i] = (byte) (data[i] ^ block[i % 16]);
		}
		return out;
	}

	/** Unix time in seconds. */
	public static double getTimeStamp() { return System.currentTimeMillis() / 1000.0; }

	public static boolean isNetworkAvailable() {
		NetworkInfo n = ((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return n != null && n.isConnected();
	}

	public static boolean isiPad() { return false; }

	/** Window pixels to logical drawable coordinates. */
	public static int transCoordWindowToGLViewX(int x) {
		aGlobal g = aGlobal._global;
		return (x - g._view_x) * g._drawable_w / g._view_w;
	}

	public static int transCoordWindowToGLViewY(int y) {
		aGlobal g = aGlobal._global;
		return (y - g._view_y) * g._drawable_h / g._view_h;
	}

	public static String urlencode(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

	public void setListener(aUtilityListener l) { _listener = l; }

	/** Exposed to the browser's pages as the JS object "ponos". */
	public void setJSInterface(aJSInterfaceBase js) { _js = js; }

	public void showAlertView(String msg) { showAlertView(msg, null, 0, null); }

	/**
	 * A message box; button i (0..2: positive, negative, neutral) calls state.setSelectedIndex(i).
	 * The state reads -1 until then. Without buttons it has one OK button.
	 */
	public void showAlertView(final String msg, final String[] buttons, final int count, final aState state) {
		if (state != null) state.setSelectedIndex(-1);
		post(new aEventData() {
			public boolean controller() { return false; }

			public AlertDialog.Builder getAlertDialog() {
				AlertDialog.Builder b = new AlertDialog.Builder(context()).setMessage(msg).setCancelable(false);
				DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						if (state != null) state.setSelectedIndex(DialogInterface.BUTTON_POSITIVE - which);
					}
				};
				if (count < 1) b.setPositiveButton(android.R.string.ok, l);
				if (count > 0) b.setPositiveButton(buttons[0], l);
				if (count > 1) b.setNegativeButton(buttons[1], l);
				if (count > 2) b.setNeutralButton(buttons[2], l);
				return b;
			}
		});
	}

	public void showIndicatorView() { showIndicatorView(""); }

	/** A modal spinner with a message, until hideIndicatorView. */
	public void showIndicatorView(final String msg) {
		post(new aEventData() {
			public boolean controller() {
				if (_indicator == null) _indicator = ProgressDialog.show(context(), null, msg, true, false);
				else _indicator.setMessage(msg);
				return true;
			}
		});
	}

	public void hideIndicatorView() {
		post(new aEventData() {
			public boolean controller() {
				if (_indicator != null) _indicator.dismiss();
				_indicator = null;
				return true;
			}
		});
	}

	/** Opens the browser on an HTML text, with the option's bar above it. */
	public void showHtml(final String html, final aBrowserOption opt) {
		post(new aEventData() {
			public boolean controller() {
				open(opt).loadDataWithBaseURL(BASE_URL, html, "text/html", "utf-8", null);
				return true;
			}
		});
	}

	/** Opens the browser on a URL, or on a text that is not one. */
	public void showMiniBrowser(final String url) {
		post(new aEventData() {
			public boolean controller() {
				if (url.startsWith("http://") || url.startsWith("https://")) {
					WebView w = open(null);
					w.removeJavascriptInterface("ponos");
					w.loadUrl(url);
				}
				else open(null).loadDataWithBaseURL(BASE_URL, url, "text/html", "utf-8", null);
				return true;
			}
		});
	}

	/** Shows a local page in the open browser (nothing when it is closed). */
	public void setURL(final String name) {
		post(new aEventData() {
			public boolean controller() {
				if (_web != null) _web.loadDataWithBaseURL(BASE_URL, page(name), "text/html", "utf-8", null);
				return true;
			}
		});
	}

	/** A local page: from the packs, else the assets, else the external files dir. */
	static String page(String name) {
		byte[] d = aPackFile.getInstance().getData(name);
		if (d == null) {
			try {
				InputStream in = context().getAssets().open(name);
				d = in.readAllBytes();
				in.close();
			} catch (Exception e) {
				try {
					d = Files.readAllBytes(new File(context().getExternalFilesDir(null), name).toPath());
				} catch (Exception e2) {
					d = new byte[0];
				}
			}
		}
		return new String(d, StandardCharsets.UTF_8);
	}

	public void browserClose() {
		post(new aEventData() {
			public boolean controller() {
				close();
				return true;
			}
		});
	}

	static int drawable(String name) {
		if (name == null) return -1;
		int dot = name.lastIndexOf('.');
		return aResourceManager._rm.getDrawable(dot < 0 ? name : name.substring(0, dot));
	}

	/** UI thread: lays a new browser over the game view; it holds the back key until closed. */
	WebView open(aBrowserOption opt) {
		close();
		Context c = context();
		_browser = new LinearLayout(c);
		_browser.setOrientation(LinearLayout.VERTICAL);
		if (opt != null) {
			FrameLayout bar = new FrameLayout(c);
			int id = drawable(opt._background);
			if (id != -1) bar.setBackgroundResource(id);
			for (String image : opt._buttons) {
				ImageView b = new ImageView(c);
				id = drawable(image);
				if (id != -1) b.setImageResource(id);
				b.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) { close(); }
				});
				bar.addView(b);
			}
			_browser.addView(bar, new LinearLayout.LayoutParams(-1, -2));
		}
		_web = new WebView(c);
		_web.getSettings().setJavaScriptEnabled(true);
		if (_js != null) _web.addJavascriptInterface(_js, "ponos");
		_web.setWebViewClient(new WebViewClient());
		_browser.addView(_web, new LinearLayout.LayoutParams(-1, 0, 1));
		aGlobal._global._layout.addView(_browser, new FrameLayout.LayoutParams(-1, -1));
		aGlobal._global._back = new aBackKeyController() {
			public boolean onKeyDown() {
				close();
				return true;
			}
		};
		return _web;
	}

	/** UI thread. */
	void close() {
		if (_browser == null) return;
		aGlobal._global._layout.removeView(_browser);
		_web.destroy();
		_browser = null;
		_web = null;
		aGlobal._global._back = null;
		if (_listener != null) _listener.browserClosed();
	}

	/** Opens the URL in another app (browser, LINE ...). */
	public void openURL(final String url) {
		post(new aEventData() {
			public boolean controller() {
				try {
					context().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
				}
				return true;
			}
		});
	}

	public void setClipBoard(final String s) {
		post(new aEventData() {
			public boolean controller() {
				((ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, s));
				return true;
			}
		});
	}

	/**
	 * Asks the game's server for the site address of the key and opens it: state reads -1 until
	 * the answer, then 0 when opened, 1 when the request failed.
	 */
	public void requestSiteURL(String key, final aState state) {
		state.setSelectedIndex(-1);
		new aHttpRequest().connect("http://203.0.113.10:8806/siteURL/index?key=" + urlencode(key), new aRequestListener() {
			public void receivedData(aHttpRequest sender) {
				openURL(sender.getString().trim());
				state.setSelectedIndex(0);
			}

			public void failed(aHttpRequest sender) {
				state.setSelectedIndex(1);
			}
		});
	}
}
