// Stand-in for the game store's billing SDK (a billing service, not rebuilt): an error answer.
package com.ninegame.payment.sdk;

public class SDKError extends Exception {
	public SDKError(String message) {
		super(message);
	}
}
