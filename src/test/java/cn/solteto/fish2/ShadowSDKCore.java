/*
 * A Robolectric shadow over SDKCore's static calls. Tests set its static fields before launching
 * the activity. Each call then answers from those fields, or, when they are null, passes through
 * the reflector to SDKCore's own code. The fields outlive a single test, so fish2Test resets them
 * before each one.
 */
package cn.solteto.fish2;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.Intent;

import com.ninegame.payment.sdk.Response;
import com.ninegame.payment.sdk.SDKCallbackListener;
import com.ninegame.payment.sdk.SDKCore;
import com.ninegame.payment.sdk.SDKError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/** Test-only: lets a test make the billing stand-in's init fail or a payment paid, and sees what it is given. */
@Implements(SDKCore.class)
public class ShadowSDKCore {
	/**
	 * When this is not null, initSDK reports it as an SDKError and SDKCore.initSDK never runs.
	 */
	static String initError;
	/**
	 * When this is not null, pay reports it as a success with operate code 0.
	 */
	static Response paid;
	/**
	 * Recorded before either answer, so it is set even on failure; it stays null if pay was never
	 * called.
	 */
	static Intent payIntent;
	/**
	 * Counts exitSDK calls; no SDKCore code runs for them.
	 */
	static int exits;

	@Implementation
	protected static void initSDK(Context context, Intent intent, SDKCallbackListener listener) {
		if (initError != null) {
			listener.onErrorResponse(new SDKError(initError));
		} else {
			reflector(Core.class).initSDK(context, intent, listener);
		}
	}

	@Implementation
	protected static void pay(Context context, Intent intent, SDKCallbackListener listener) {
		payIntent = intent;
		if (paid != null) {
			listener.onSuccessful(0, paid);
		} else {
			reflector(Core.class).pay(context, intent, listener);
		}
	}

	@Implementation
	protected static void exitSDK(Context context) {
		exits++;
	}

	@ForType(SDKCore.class)
	interface Core {
		@Static @Direct
		void initSDK(Context context, Intent intent, SDKCallbackListener listener);

		@Static @Direct
		void pay(Context context, Intent intent, SDKCallbackListener listener);
	}
}
