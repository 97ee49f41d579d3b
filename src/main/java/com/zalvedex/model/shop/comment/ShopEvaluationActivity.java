/*
 * Hosts the shop evaluation screen: onCreate copies the launching intent's extras into the
 * arguments of a new ShopEvaluationFragment, which reads shopname and storeId from them, and
 * places it in the slidingmenumain container.
 */
package com.zalvedex.model.shop.comment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;

public class ShopEvaluationActivity extends BaseFragmentActivity {
	private FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sliding_menu_main);

		Bundle extras = getIntent().getExtras();
		fragmentManager = getSupportFragmentManager();
		ShopEvaluationFragment fg = ShopEvaluationFragment.newInstance();
		// The intent must carry extras, because the fragment calls getArguments and reads its
		// values without a null check.
		fg.setArguments(extras);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.slidingmenumain, fg);
		transaction.commit();

	}
}
