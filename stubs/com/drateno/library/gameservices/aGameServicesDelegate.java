// Stand-in for the sign-in and saved-game service's delegate: the answers aGameServices gives.
package com.drateno.library.gameservices;

public abstract class aGameServicesDelegate {
	public abstract void signedIn();
	/** data is null when there is no saved game or it could not be read. */
	public abstract void loaded(byte[] data);
	public abstract void saved(boolean ok);
}
