/*
 * Feedback screen with a text box. One onClick handles both title buttons by view id: the left one
 * closes the screen, and the right one starts a FeedBackSubmitter thread that sends the typed text
 * and reports the outcome. feedBackEdit is package-private so the submitter can read it.
 */
package com.zalvedex.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
	
	private Button backButton;
	private TextView titleView;
	private Button sendButton;
	EditText feedBackEdit;
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bt_left:
				finish();
				break;
			case R.id.bt_right:
				// Each tap starts its own thread, so repeated taps send the text again each time.
				new Thread(new FeedBackSubmitter(this)).start();
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		backButton = (Button) findViewById(R.id.bt_left);
		titleView = (TextView) findViewById(R.id.tv_title);
		sendButton = (Button) findViewById(R.id.bt_right);
		feedBackEdit = (EditText) findViewById(R.id.et_feed_back);
        // The activity itself is the listener, which routes clicks to the id switch in onClick.
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        backButton.setText(getResources().getString(R.string.title_back));
        titleView.setText(getResources().getString(R.string.settings_feed_back));
        sendButton.setText(getResources().getString(R.string.settings_feed_back_send));
	}
}
