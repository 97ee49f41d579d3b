/*
 * Hosts a single goods page chosen by intent extras: a "go" value of 1 shows the web-view
 * description fragment and 2 shows the comment fragment, each for the "goodsId" extra and with
 * slide animations.
 */
package com.zalvedex.model.goods.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;

public class GoodsDetailGoToActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_fragment);
		Intent intent = getIntent();
		// Missing extras fall back to goods id 0 and a go value of -1. Any go value other than 1
		// or 2 leaves the content container empty.
		int goodsId = intent.getIntExtra("goodsId", 0);
		int go = intent.getIntExtra("go", -1);
		//简介
		if (go == 1) {
			GoodsDetailWebViewButtonFragment fragment = GoodsDetailWebViewButtonFragment
					.newInstance(goodsId);
			FragmentTransaction transaction = this
					.getSupportFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.slide_out_left,
					R.anim.slide_in_left); // 动画
			transaction.replace(R.id.activity_main_content, fragment, null);
			transaction.commit();
		}
		//评论
		if (go == 2) {
			GoodsCommentFragment fragment = GoodsCommentFragment
					.newInstance(goodsId);
			FragmentTransaction transaction = this
					.getSupportFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.slide_out_left,
					R.anim.slide_in_left); // 动画
			transaction.replace(R.id.activity_main_content, fragment, null);
			transaction.commit();
		}
	}
}
