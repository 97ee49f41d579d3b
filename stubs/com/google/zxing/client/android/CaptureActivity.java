// Stand-in for the ZXing barcode scanner's CaptureActivity: a plain stand-in with no camera and
// no scanning. It finishes at once with RESULT_CANCELED; screens may extend it. handleDecode is where a scan
// would hand over its code: the stand-in never calls it.
package com.google.zxing.client.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.Result;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}

	/** A code was scanned. */
	public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
	}
}
