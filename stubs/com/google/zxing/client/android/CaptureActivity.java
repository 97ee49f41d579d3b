// Stand-in for the ZXing barcode scanner's CaptureActivity: a plain stand-in with no camera and
// no scanning. It finishes at once with RESULT_CANCELED; screens may extend it.
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
