// Stand-in for the game store's billing SDK (a billing service, not rebuilt). Init answers type 100 when the
// intent carries a non-empty app_id, an error otherwise; the catalogue lists the products 001 to 006 in the order
// the game indexes them; pay always answers unpaid.
package com.ninegame.payment.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class SDKCore {
	public static void initSDK(Context context, Intent intent, SDKCallbackListener listener) {
		String appId = intent.getStringExtra("app_id");
		if (appId == null || appId.isEmpty()) {
			listener.onErrorResponse(new SDKError("no app_id"));
		} else {
			listener.onSuccessful(0, new Response(100, null));
		}
	}

	public static List<Product> getProductList() {
		List<Product> products = new ArrayList<>();
		for (int i = 1; i <= 6; i++) {
			products.add(new Product(String.format("%03d", i)));
		}
		return products;
	}

	public static void pay(Context context, Intent intent, SDKCallbackListener listener) {
		listener.onErrorResponse(new SDKError("unpaid: the billing stand-in takes no payment"));
	}

	public static void exitSDK(Context context) {
		// nothing runs here to be ended
	}
}
