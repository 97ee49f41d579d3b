package com.zalvedex.model.home;

import com.google.zxing.client.android.CaptureActivity;

/**
 * 扫一扫：商品条码的扫描页，由分类页的扫描按钮打开。扫描本身由 CaptureActivity 做。
 */
public class MipcaCaptureActivity extends CaptureActivity {
}
