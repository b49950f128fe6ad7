// Stand-in for the game store's billing SDK (a billing service, not rebuilt): a product of its catalogue.
package com.ninegame.payment.sdk;

public class Product {
	private final String id;

	Product(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
