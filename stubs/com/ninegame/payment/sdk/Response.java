// Stand-in for the game store's billing SDK (a billing service, not rebuilt): a successful answer, of a type
// (100 init, 101 paid) with its data.
package com.ninegame.payment.sdk;

public class Response {
	private final int type;
	private final String data;
	private String message;

	public Response(int type, String data) {
		this.type = type;
		this.data = data;
	}

	public int getType() {
		return type;
	}

	public String getData() {
		return data;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
