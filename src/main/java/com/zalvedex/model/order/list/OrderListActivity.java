/*
 * Picks the order list screen to show from the intent's int "type" extra. Type 5 shows
 * OrderServiceListFragment with no arguments. Any other value shows OrderListFragment with "type"
 * passed in its arguments. Both use the same slide animations in activity_main_content.
 */
package com.zalvedex.model.order.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;

public class OrderListActivity extends BaseFragmentActivity {
	 private Intent intent;

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_public_fragment_with_bottom);
	        intent = getIntent();
	        final Bundle bundle = new Bundle();
	        // A missing extra gives 0, which OrderListFragment treats as the all-orders list.
	        int type = intent.getIntExtra("type", 0);
	        if(type == 5){
	        	 OrderServiceListFragment fragment = OrderServiceListFragment.newInstance();
	        	 FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		        	 ft.setCustomAnimations(R.anim.slide_out_left,R.anim.slide_in_left);
				        ft.replace(R.id.activity_main_content, fragment, null);
				        ft.commit();
	        }else{
	        	 OrderListFragment fragment = OrderListFragment.newInstance();
	 	        // Only this branch passes the type, because OrderListFragment reads it in
	 	        // applyOrderType.
	 	        bundle.putInt("type",type);
	 	        fragment.setArguments(bundle);
	 	        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		        	 ft.setCustomAnimations(R.anim.slide_out_left,R.anim.slide_in_left);
				        ft.replace(R.id.activity_main_content, fragment, null);
				        ft.commit();
	        }
	       
	       
	    }
}
