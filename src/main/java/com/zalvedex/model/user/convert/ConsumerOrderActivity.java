/*
 * Lists the user's consumption orders in a refreshable list with three tab buttons and an upload
 * button. onCreate sets the layout, finds the views, attaches listeners, then creates the
 * DataLoader and starts the first load at once, with results delivered to
 * ConsumerOrderLoadCallback. Each tab press moves the disabled state to the pressed button,
 * records its index in selectedTab and reloads. OrderAdapter reads the activity's orders field
 * directly, so rows show whatever list that field holds when the adapter is asked.
 */
package com.zalvedex.model.user.convert;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.ui.XListView;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.FormatUtils;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.vo.ConsumerOrder;

import java.util.ArrayList;

public class ConsumerOrderActivity extends BaseFragmentActivity implements View.OnClickListener {
	private Button backButton;
	private TextView titleText;
	private Button rightButton;
	private Button allButton;
	private Button usedButton;
	private Button notUseButton;
	XListView listView;
	protected OrderAdapter orderAdapter;
	ArrayList<ConsumerOrder> orders;
	DataLoader loader;
	TextView tipsText;
	LinearLayout loadingLayout;
	/**
	 * Index into tabButtons: 0 is all, 1 is used, 2 is not used, following the order the buttons
	 * are added in initViews.
	 */
	int selectedTab = 0;
	private ArrayList<Button> tabButtons = new ArrayList<Button>();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loader = null;
		tabButtons = null;
		orders = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consumer_order);
		initViews();
		bindListeners();
		initLoader();
	}

	/**
	 * The load starts as soon as the loader exists, so it must run after initViews and
	 * bindListeners, which is where onCreate calls it.
	 */
	private void initLoader() {
		loader = new DataLoader();
		loader.setDataLoadListener(new ConsumerOrderLoadCallback(this));
		loader.load();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_left:
			finish();
			break;
		case R.id.bt_right:
			startActivity(new Intent(this, UploadConsumerOrderActivity.class));
			break;
		}
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.bt_left);
		titleText = (TextView) findViewById(R.id.tv_title);
		rightButton = (Button) findViewById(R.id.bt_right);
		allButton = (Button) findViewById(R.id.bt_all);
		usedButton = (Button) findViewById(R.id.bt_used);
		notUseButton = (Button) findViewById(R.id.bt_not_use);
		// This add order fixes the indices that bindListeners passes to each TabClickListener.
		tabButtons.add(allButton);
		tabButtons.add(usedButton);
		tabButtons.add(notUseButton);
		listView = (XListView) findViewById(R.id.lv_order);
		titleText.setText(getResources().getString(R.string.consumer_order));
		// The right button shows only the upload icon as its background, with its text cleared.
		rightButton.setText("");
		rightButton.setBackgroundResource(R.drawable.icon_upload);
		tipsText = (TextView) findViewById(R.id.tips);
		loadingLayout = (LinearLayout) findViewById(R.id.loading);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		allButton.setOnClickListener(new TabClickListener(0));
		usedButton.setOnClickListener(new TabClickListener(1));
		notUseButton.setOnClickListener(new TabClickListener(2));
		listView.setXListViewListener(new ConsumerOrderRefreshListener(this));
	}

	class OrderAdapter extends BaseAdapter {
		/**
		 * Built from the activity, so rows inflate with the activity's context.
		 */
		LayoutInflater inflater = LayoutInflater.from(ConsumerOrderActivity.this);

		@Override
		public int getCount() {
			return orders.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the order.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ConsumerOrder order = orders.get(position);
			OrderViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_consumer_order, null);
				holder = new OrderViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
				holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
				holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
				holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
				holder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
				convertView.setTag(holder);
			} else {
				holder = (OrderViewHolder) convertView.getTag();
			}
			// Tags the image view with the image URL before the load.
			holder.imageView.setTag(order.getConsume_image());
			// A NullPointerException while building or loading the image is swallowed, so the rest
			// of the row is still filled in.
			try {
				int size = (int) getResources().getDimension(R.dimen.height_80);
				ImageLoader
						.displayImage(ImageUtils.getSizedImageUrl(ConsumerOrderActivity.this, order.getConsume_image(),
								ImageUtils.getImageSize(ConsumerOrderActivity.this, size),
								ImageUtils.getImageSize(ConsumerOrderActivity.this, size)),
								holder.imageView, ConsumerOrderActivity.this);
			} catch (NullPointerException e) {
				// Ignore missing image data.
			}
			holder.nameText.setText(order.getLocation_name());
			holder.priceText.setText("￥ " + order.getTotal_price());
			// The creation time goes through Long.valueOf before it is formatted as a date.
			holder.timeText.setText(FormatUtils.formatDate(Long.valueOf(order.getCreate_time())));
			// Status 0 shows the unaudited label; any other value shows the audited label.
			if (order.getStatus() == 0) {
				holder.statusText.setText(getResources().getString(R.string.consumer_order_unaudited));
			} else {
				holder.statusText.setText(getResources().getString(R.string.consumer_order_audited));
			}
			holder.addressText.setText(order.getLocation_address());
			return convertView;
		}

		private class OrderViewHolder {
			/** 订单-图标 */
			ImageView imageView;
			/** 订单-商家名称 */
			TextView nameText;
			/** 订单-消费价格 */
			TextView priceText;
			/** 订单-消费时间 */
			TextView timeText;
			/** 订单-订单状态 */
			TextView statusText;
			/** 订单-商家地址 */
			TextView addressText;
		}
	}

	private class TabClickListener implements View.OnClickListener {
		private int tabIndex = 0;

		public TabClickListener(int tabIndex) {
			this.tabIndex = tabIndex;
		}

		@Override
		public void onClick(View v) {
			// The previous tab is re-enabled before the pressed one is disabled, so exactly the
			// selected button stays disabled. Example: with selectedTab 0, pressing used (1)
			// enables all, disables used and sets selectedTab to 1 before reloading.
			tabButtons.get(selectedTab).setEnabled(true);
			tabButtons.get(tabIndex).setEnabled(false);
			selectedTab = tabIndex;
			loader.load();
		}
	}
}
