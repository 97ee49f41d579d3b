/*
 * Lists consumer orders under three tabs (all, used, not used), with a back button and a button
 * that opens UploadConsumerOrderActivity. Each load method starts a new thread running its own
 * runnable. The handler field is a ConsumerOrderHandler built with this activity, and orders,
 * orderList and tabIndex are package-visible. When no user is logged in, loadAllOrders opens
 * LoginActivity with request code 4097. onCreate loads the all tab, and each later resume reloads
 * the tab that tabIndex names.
 */
package com.zalvedex.ac.convert;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;
import com.zalvedex.ac.user.LoginActivity;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.ConsumerOrder;

import java.util.ArrayList;

public class ConsumerOrderActivity extends BaseActivity implements View.OnClickListener {
	private Button backButton;
	private TextView titleView;
	private Button uploadButton;
	private Button allButton;
	private Button usedButton;
	private Button notUsedButton;
	ListView orderList;
	ArrayList<ConsumerOrder> orders;
	/**
	 * Current tab: 0 all, 1 used, 2 not used. These are the indexes given to the TabClickListeners
	 * in onCreate, and onResume switches on this value.
	 */
	int tabIndex = 0;
	ArrayList<Button> tabButtons = new ArrayList<Button>();
	private boolean firstResume = true;

	Handler handler = new ConsumerOrderHandler(this);

	/**
	 * 加载全部订单
	 */
	final void loadAllOrders() {
		// Without a user, login opens instead of the load; onActivityResult calls this method
		// again when login returns 8194.
		if (UserSession.user == null) {
			startActivityForResult(new Intent(this, LoginActivity.class), 4097);
		} else {
			new Thread(new LoadShopsRunnable(this)).start();
		}
	}

	/**
	 * 加载未使用完的订单
	 */
	final void loadNotUsedOrders() {
		new Thread(new LoadShopListRunnable(this)).start();
	}

	/**
	 * 加载已使用订单信息
	 */
	final void loadUsedOrders() {
		new Thread(new LoadNearbyShopsRunnable(this)).start();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
		super.onActivityResult(requestCode, resultCode, resultData);
		// Only result 8194 for request 4097 retries the load; any other result leaves the list as
		// it was.
		if (requestCode == 4097) {
			switch (resultCode) {
			case 8194:
				loadAllOrders();
				break;
			}
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_left:
			// 返回
			finish();
			break;
		case R.id.bt_right:
			// 上传消费单
			Intent intent = new Intent(this, UploadConsumerOrderActivity.class);
			startActivity(intent);
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consumer_order);

		this.backButton = (Button) findViewById(R.id.bt_left);
		this.titleView = (TextView) findViewById(R.id.tv_title);
		this.uploadButton = (Button) findViewById(R.id.bt_right);
		this.allButton = (Button) findViewById(R.id.bt_all);
		this.usedButton = (Button) findViewById(R.id.bt_used);
		this.notUsedButton = (Button) findViewById(R.id.bt_not_use);
		// Buttons are added in the order all, used, not used, the same as the indexes 0, 1 and 2
		// given to the TabClickListeners below.
		this.tabButtons.add(this.allButton);
		this.tabButtons.add(this.usedButton);
		this.tabButtons.add(this.notUsedButton);
		this.orderList = (ListView) findViewById(R.id.lv_order);

		this.backButton.setText(getResources().getString(R.string.title_back));
		this.titleView.setText(getResources().getString(R.string.consumer_order));
		this.uploadButton.setText(getResources().getString(R.string.consumer_order_upload));

		this.backButton.setOnClickListener(this);
		this.uploadButton.setOnClickListener(this);
		this.allButton.setOnClickListener(new TabClickListener(this, 0));
		this.usedButton.setOnClickListener(new TabClickListener(this, 1));
		this.notUsedButton.setOnClickListener(new TabClickListener(this, 2));

		this.loadAllOrders();
	}

	protected void onResume() {
		super.onResume();
		// Reloads whichever tab is current. On first start the load in onCreate has already run.
		if (firstResume) {
			firstResume = false;
			return;
		}
		switch (tabIndex) {
		case 0:
			loadAllOrders();
			break;
		case 1:
			loadUsedOrders();
			break;
		case 2:
			loadNotUsedOrders();
			break;
		default:
			break;
		}
	}
}
