// Stand-in for the game store's billing SDK (a billing service, not rebuilt): the listener of its answers.
package com.ninegame.payment.sdk;

public interface SDKCallbackListener {
	void onSuccessful(int operateCode, Response content);

	void onErrorResponse(SDKError error);
}
