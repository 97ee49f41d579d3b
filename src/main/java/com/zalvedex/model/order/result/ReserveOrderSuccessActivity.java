/*
 * Hosts a ReserveOrderSuccessFragment in the shared fragment container and passes on only the
 * order_id extra as its argument.
 */
package com.zalvedex.model.order.result;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;

public class ReserveOrderSuccessActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
        setContentView(R.layout.activity_public_fragment);
        ReserveOrderSuccessFragment fragment = ReserveOrderSuccessFragment.newInstance();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        Bundle args = new Bundle();
        // A missing order_id extra reaches the fragment as a null argument.
        String orderId = bundle.getString("order_id");
        args.putString("order_id", orderId);
        fragment.setArguments(args);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Set before replace so that these animations apply to this transaction.
        ft.setCustomAnimations(R.anim.slide_out_left, R.anim.slide_in_left);
        // Replaces whatever the container holds, and this runs on every onCreate.
        ft.replace(R.id.activity_main_content, fragment, null);
        ft.commit();
	}
}
