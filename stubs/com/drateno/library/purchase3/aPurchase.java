// Stand-in for the billing library's aPurchase: answers product queries with the ids asked for, and every purchase unpaid.
package com.drateno.library.purchase3;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class aPurchase {
	/** The price every product is listed at. */
	static final String PRICE = "￥6";

	private static aPurchase _instance;
	private aPurchaseDelegate _delegate;

	public static void createInstance() {
		_instance = new aPurchase();
	}

	public static aPurchase getInstance() {
		return _instance;
	}

	public void setDelegate(aPurchaseDelegate delegate) {
		_delegate = delegate;
	}

	// No store connection to open, keep or close here.
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
	public void register() {}
	public void unregister() {}
	public void dispose() {}
	public void start() {}

	/** Answers on the UI thread with an inventory of exactly these ids, in this order. */
	public void requestProducts(String[] productIds) {
		final Inventory inv = new Inventory(productIds.clone(), PRICE);
		post(new Runnable() {
			public void run() { _delegate.productsReceived(inv); }
		});
	}

	/** No payment can be made here: the purchase answers cancelled on the UI thread. */
	public void purchaseProduct(String productId) {
		post(new Runnable() {
			public void run() { _delegate.purchaseCancelled(); }
		});
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
