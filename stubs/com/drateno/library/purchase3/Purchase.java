// Stand-in for the billing library's Purchase: a paid order. The stand-in aPurchase never makes one; only tests do.
package com.drateno.library.purchase3;

public class Purchase {
	private final String _orderId;

	public Purchase(String orderId) {
		_orderId = orderId;
	}

	public String getOrderId() {
		return _orderId;
	}
}
