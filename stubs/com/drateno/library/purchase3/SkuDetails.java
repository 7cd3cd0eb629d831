// Stand-in for the billing library's SkuDetails: one product's id and price.
package com.drateno.library.purchase3;

public class SkuDetails {
	private final String _sku;
	private final String _price;

	SkuDetails(String sku, String price) {
		_sku = sku;
		_price = price;
	}

	public String getSku() {
		return _sku;
	}

	public String getPrice() {
		return _price;
	}
}
