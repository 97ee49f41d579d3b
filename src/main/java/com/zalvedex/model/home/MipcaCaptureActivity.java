/*
 * Hands each decoded barcode's text to the goods-by-code list as the "sn" extra, then closes the
 * scanner.
 */
package com.zalvedex.model.home;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.android.CaptureActivity;
import com.zalvedex.model.goods.detail.GoodListByCodeActivity;

/**
 * 扫一扫：商品条码的扫描页，由分类页的扫描按钮打开。扫描本身由 CaptureActivity 做；扫到的条码打开它的商品列表。
 */
public class MipcaCaptureActivity extends CaptureActivity {

	@Override
	public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
		startActivity(new Intent(this, GoodListByCodeActivity.class).putExtra("sn", rawResult.getText()));
		// Finishing takes the scanner off the back stack, so back from the list does not return to
		// it.
		finish();
	}
}
