/*
 * Hosts the order-confirm fragment: it copies the int extra "stroeId" from the launching intent
 * into the fragment's arguments and places the fragment in the activity_main_content container.
 */
package com.zalvedex.model.order.taskawayorder;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;

public class TaskAwayCartConfirmActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_fragment);
		TaskAwayCartConfirmFragment f = TaskAwayCartConfirmFragment.newInstance();
		Bundle bundle = new Bundle();
		// The launching intent must carry extras, and the key keeps the "stroeId" spelling because
		// loadCartData reads the argument under that same key.
		bundle.putInt("stroeId", getIntent().getExtras().getInt("stroeId"));
		f.setArguments(bundle);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.activity_main_content, f, null);
		ft.commit();
	}
}
