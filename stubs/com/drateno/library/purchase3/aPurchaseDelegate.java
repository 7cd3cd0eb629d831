// Stand-in for the billing library's delegate: the answers aPurchase gives.
package com.drateno.library.purchase3;

public abstract class aPurchaseDelegate {
	public abstract void productsReceived(Inventory inventory);
	public abstract void productsReceiveFailed();
	/** purchase is null for a carrier-style purchase with no order. */
	public abstract void purchaseCompleted(String productId, Purchase purchase);
	public abstract void purchaseFailed();
	public abstract void purchaseCancelled();
}
