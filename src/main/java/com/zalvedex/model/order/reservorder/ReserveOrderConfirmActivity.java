/*
 * Hosts ReserveOrderConfirmFragment: it copies store, opening-time, entrance, payment-time,
 * people-count and cart extras from the launching intent into a new argument bundle, then replaces
 * the content frame with the fragment.
 */
package com.zalvedex.model.order.reservorder;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;

public class ReserveOrderConfirmActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_fragment);// 设置布局
		ReserveOrderConfirmFragment reserveOrderConfirmFragment = ReserveOrderConfirmFragment.newInstance();
		Bundle bundle = new Bundle();
		// The launching intent must carry extras; getExtras returns null otherwise and the next
		// line would throw.
		Bundle extras = this.getIntent().getExtras();
		// Missing int keys are read as 0 and missing strings as null; the fragment turns a null
		// payTime or payDate into a single space.
		bundle.putInt("storeId", extras.getInt("storeId"));
		bundle.putString("openTime", extras.getString("openTime"));
		bundle.putString("closeTime", extras.getString("closeTime"));
		bundle.putInt("isEntrance", extras.getInt("isEntrance"));
		bundle.putString("payTime", extras.getString("payTime"));
		bundle.putString("payDate", extras.getString("payDate"));
		bundle.putInt("peopleNum", extras.getInt("peopleNum"));
		bundle.putSerializable("carts", extras.getSerializable("carts"));
		reserveOrderConfirmFragment.setArguments(bundle);
		FragmentTransaction fragmentTransaction = this.getSupportFragmentManager()
				.beginTransaction();
		// The first animation plays for the entering fragment and the second for the one being
		// replaced.
		fragmentTransaction.setCustomAnimations(R.anim.slide_out_left,
				R.anim.slide_in_left);// 平移动画
		fragmentTransaction.replace(R.id.activity_main_content,
				reserveOrderConfirmFragment, null);
		fragmentTransaction.commit();
	}

}
