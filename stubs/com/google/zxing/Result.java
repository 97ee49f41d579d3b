// Stand-in for ZXing's decoded barcode (com.google.zxing.Result): its text alone.
package com.google.zxing;

public final class Result {

	private final String text;

	public Result(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
