package com.drateno.library.basic;

import android.app.AlertDialog;

/** A UI action queued in aGlobal.getEventList() and run on the UI thread. */
public abstract class aEventData {
	/** Runs the action; false = show the dialog from getAlertDialog(). */
	public abstract boolean controller();

	public AlertDialog.Builder getAlertDialog() { return null; }
}
