// Stand-in for the publisher SDK's SMS payment listener interface.
package com.drateno.sdk.game;

public interface Drateno4GameSmsPayListener {
	void onSuccess();
	void onFailed();
	void onCanceled();
}
