/*
 * Settings screen. onCreate binds the views, sets the titles and registers the activity as click
 * listener for every control. onClick switches on view id to clear ImageStore, open AboutActivity,
 * FeedBackActivity or ScoreActivity, log out, or go back; logout and back both finish the
 * activity.
 */
package com.zalvedex.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;
import com.zalvedex.util.ImageStore;
import com.zalvedex.utils.UserSession;

import java.io.File;

/**
 * 设置页
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {
	
	private Button backButton;
	private TextView titleView;
	private CheckBox newTehuiBox;
	private CheckBox newMessageBox;
	private TextView receiveTimeView;
	private Button clearButton;
	private Button aboutButton;
	private Button feedBackButton;
	private Button scoreButton;
	private Button logoutButton;
	
	/**
	 * SettingsHandler matches no message codes.
	 */
	private Handler handler = new SettingsHandler(this);
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bt_clear:
				// The cast selects the ImageStore.clear overload that takes a File when passing
				// null.
				ImageStore.clear((File) null);
				break;
			case R.id.bt_about:
				startActivity(new Intent(this, AboutActivity.class));
				break;
			case R.id.bt_feed_back:
				startActivity(new Intent(this, FeedBackActivity.class));
				break;
			case R.id.bt_score:
				startActivity(new Intent(this, ScoreActivity.class));
				break;
			case R.id.bt_logout:
				// Logout only nulls the session. The DataRepository lists, addresses included,
				// stay cached, and later reads of UserSession.user must cope with null.
				UserSession.user = null;
				finish();
				break;
			case R.id.bt_left:
				finish();
				break;
			// Clicks on the two check boxes and the receive-time view end up here and do nothing
			// in this method.
			default:
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		backButton = (Button) findViewById(R.id.bt_left);
		titleView = (TextView) findViewById(R.id.tv_title);
		newTehuiBox = (CheckBox) findViewById(R.id.cb_new_tehui);
		newMessageBox = (CheckBox) findViewById(R.id.cb_new_message);
		receiveTimeView = (TextView) findViewById(R.id.cb_receive_time);
		clearButton = (Button) findViewById(R.id.bt_clear);
		aboutButton = (Button) findViewById(R.id.bt_about);
		feedBackButton = (Button) findViewById(R.id.bt_feed_back);
		scoreButton = (Button) findViewById(R.id.bt_score);
		logoutButton = (Button) findViewById(R.id.bt_logout);
		backButton.setText(getResources().getString(R.string.title_back));
		titleView.setText(getResources().getString(R.string.settings));
		/* 设置监听器 */
		backButton.setOnClickListener(this);
		newTehuiBox.setOnClickListener(this);
		newMessageBox.setOnClickListener(this);
		receiveTimeView.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		feedBackButton.setOnClickListener(this);
		scoreButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}
}
