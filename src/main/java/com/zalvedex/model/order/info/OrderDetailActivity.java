/*
 * Opens one order's detail screen: it reads the "orderId" extra from the starting intent, passes
 * it in an argument bundle to a new OrderDetailtFragment, and puts that fragment into
 * activity_main_content using slide animations.
 */
package com.zalvedex.model.order.info;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;

public class OrderDetailActivity  extends BaseFragmentActivity{
	 private Intent intent;

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_public_fragment_with_bottom);
	        
	        OrderDetailtFragment fragment = OrderDetailtFragment.newInstance();
	        intent = getIntent();
	        final Bundle bundle = new Bundle();
	        
	        // If the intent has no "orderId" extra, getStringExtra returns null and the fragment
	        // receives a null orderId.
	        bundle.putString("orderId", intent.getStringExtra("orderId"));
	        fragment.setArguments(bundle);
	        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
	        // The animations apply only to operations added after this call, so it must come
	        // before replace.
	        ft.setCustomAnimations(R.anim.slide_out_left,R.anim.slide_in_left);
	        ft.replace(R.id.activity_main_content, fragment, null);
	        ft.commit();
	    }
}
