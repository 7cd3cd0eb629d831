// Stand-in for the billing library's Inventory: the products a query found.
package com.drateno.library.purchase3;

public class Inventory {
	private final String[] _skus;
	private final String _price;

	Inventory(String[] skus, String price) {
		_skus = skus;
		_price = price;
	}

	public String[] getSkus() {
		return _skus;
	}

	/** Details of sku, null when the query did not find it. */
	public SkuDetails getSkuDetails(String sku) {
		for (String s : _skus) {
			if (s.equals(sku)) return new SkuDetails(s, _price);
		}
		return null;
	}
}
