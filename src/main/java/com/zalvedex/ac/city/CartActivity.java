/*
 * Shows the cart screen that CartView builds: onCreate installs its root layout, loads the cart
 * and hooks bt_left to close the screen, and onResume loads the cart again each time the screen
 * comes back.
 */
package com.zalvedex.ac.city;

import android.os.Bundle;
import android.widget.Button;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;
import com.zalvedex.ac.order.CartView;

public class CartActivity extends BaseActivity {
	
	private CartView cartController;
	private Button backButton;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.cartController = new CartView(this);        
        setContentView(cartController.rootLayout);
        cartController.loadCart();
        
        // bt_left is looked up inside CartView's root layout, which is the content view set above.
        this.backButton = (Button) cartController.rootLayout.findViewById(R.id.bt_left);
        this.backButton.setOnClickListener(new CartBackListener(this));
        cartController.showBackButton();
    }
    
    protected void onResume() {
    	super.onResume();
        cartController.loadCart();    
    }
}
