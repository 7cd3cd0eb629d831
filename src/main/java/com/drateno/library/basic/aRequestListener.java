package com.drateno.library.basic;

/** Callbacks of aHttpRequest, called on the UI thread. */
public class aRequestListener {
	public void receivedData(aHttpRequest sender) {}

	public void failed(aHttpRequest sender) {}
}
