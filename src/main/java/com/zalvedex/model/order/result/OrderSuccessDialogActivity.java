/*
 * Shows the text from the message extra in a window with no title and a transparent background, so
 * only the layout's own content is visible; OkClickListener handles the OK button.
 */
package com.zalvedex.model.order.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;

public class OrderSuccessDialogActivity  extends BaseFragmentActivity{
    
	private int unusedCode;
	private String message;
	private Button okButton;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.order_is_success);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		Intent it = this.getIntent();
		message = it.getStringExtra("message");
		TextView messageText = (TextView) findViewById(R.id.message);
		messageText.setText(message);
		okButton = (Button) findViewById(R.id.address_dialog_ok_button);
		okButton.setOnClickListener(new OkClickListener(this));
    }
 
}
