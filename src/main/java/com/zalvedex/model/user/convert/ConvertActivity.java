/*
 * Lists the user's conversion orders in a pull-to-refresh list with three tab buttons, using
 * AndroidAnnotations for view binding and click handling. The annotated fields are filled in by a
 * subclass before afterViews runs. afterViews builds the tab list and pull sounds, attaches the
 * refresh and item listeners, then creates the ApiRequest and asks for page 1 of all orders. Each
 * tab click reuses that same ApiRequest, so loadOrders must run before any tab is pressed.
 */
package com.zalvedex.model.user.convert;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.api.ApiParamsBuilder;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.library.widget.PullToRefreshBase;
import com.zalvedex.library.widget.PullToRefreshListView;
import com.zalvedex.library.widget.extras.SoundPullEventListener;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.OrderConvert;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_convert)
public class ConvertActivity extends BaseFragmentActivity {
	/**
	 * These values are sent as the tab parameter to the API. The button indices in
	 * TabClickListener map onto them in a different order: 0 is all, 1 is used and 2 is not used.
	 */
	protected static final int TAB_ALL = 0;
	protected static final int TAB_NOT_USE = 1;
	protected static final int TAB_USED = 2;
	@ViewById(R.id.title_back)
	TextView backButton;
	@ViewById(R.id.title_name)
	TextView titleText;
	@ViewById
	Button allButton;
	@ViewById
	Button usedButton;
	@ViewById
	Button notUseButton;
	@Bean
	ConvertDataBean dataBean;
	@ViewById
	Button rightButton;
	@ViewById
	LinearLayout loadingLayout;
	@ViewById
	TextView tipsText;
	@ViewById(R.id.lv_order)
	PullToRefreshListView ordersListView;
	/**
	 * The ListView inside ordersListView; set in initViews and given the item click listener in
	 * bindListView.
	 */
	ListView listView;
	ArrayList<OrderConvert> orders;
	/**
	 * Created once in loadOrders and reused by every tab click.
	 */
	ApiRequest requestLoader;
	private int selectedTab = 0;
	private ArrayList<Button> tabButtons = new ArrayList<Button>();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		orders = null;
		dataBean = null;
		tabButtons = null;
	}

	/**
	 * Only calls super; view setup happens in afterViews once the views are bound.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@AfterViews
	void afterViews() {
		initViews();
		bindListView();
		loadOrders();
	}

	/**
	 * This add order makes index 0 all, 1 used and 2 not used, matching the indices the click
	 * handlers pass.
	 */
	private void initViews() {
		tabButtons.add(allButton);
		tabButtons.add(usedButton);
		tabButtons.add(notUseButton);
		rightButton.setVisibility(View.INVISIBLE);
		listView = ordersListView.getRefreshableView();
		// Plays a raw sound on the pull-to-refresh, reset and refreshing state changes.
		SoundPullEventListener<ListView> soundListener = new SoundPullEventListener<ListView>(this);
		soundListener.setSoundResource(PullToRefreshBase.State.PULL_TO_REFRESH, R.raw.pull_event);
		soundListener.setSoundResource(PullToRefreshBase.State.RESET, R.raw.reset_sound);
		soundListener.setSoundResource(PullToRefreshBase.State.REFRESHING, R.raw.refreshing_sound);
		ordersListView.setOnPullEventListener(soundListener);
		titleText.setText(getResources().getString(R.string.evaluation));
	}

	/** 第一次加载获取订单数据 */
	final void loadOrders() {
		// Always asks for page 1 of the all tab for the uid of UserSession.user; the response goes
		// to ResponseCallback.
		requestLoader = new ApiRequest();
		requestLoader.setCallback(new ResponseCallback(this));
		requestLoader.request(ApiParamsBuilder.buildConvertOrderParams(UserSession.user.getUid(), 1, TAB_ALL),
				DataProvider.getUrl(), this);
	}

	void bindListView() {
		ordersListView.setOnRefreshListener(new ListRefreshListener(this));
		listView.setOnItemClickListener(new ListItemClickListener(this));
	}

	/**
	 * Each tab handler below builds a one-off TabClickListener with its button index and runs it
	 * directly.
	 */
	@Click
	void onBackClicked() {
		finish();
	}

	@Click
	void onAllTabClick(View view) {
		new TabClickListener(0).onClick(view);
	}

	@Click
	void onUsedTabClick(View view) {
		new TabClickListener(1).onClick(view);
	}

	@Click
	void onNotUseTabClick(View view) {
		new TabClickListener(2).onClick(view);
	}

	/***************** Tab Click Listener ***********************/
	private class TabClickListener implements View.OnClickListener {
		private int tabIndex = 0;

		public TabClickListener(int tabIndex) {
			this.tabIndex = tabIndex;
		}

		@Override
		public void onClick(View v) {
			// Re-enabling the old tab before disabling the new one leaves only the selected button
			// disabled.
			tabButtons.get(selectedTab).setEnabled(true);
			tabButtons.get(tabIndex).setEnabled(false);
			selectedTab = tabIndex;
			// Maps the button index to the API tab value. Example: pressing the used button gives
			// selectedTab 1, which sends TAB_USED (2); the not-used button, index 2, sends
			// TAB_NOT_USE (1).
			int tab = 0;
			switch (selectedTab) {
			case 0:
				tab = TAB_ALL;
				break;
			case 1:
				tab = TAB_USED;
				break;
			case 2:
				tab = TAB_NOT_USE;
				break;
			default:
				break;
			}
			// Always requests page 1 for the newly chosen tab.
			requestLoader.request(ApiParamsBuilder.buildConvertOrderParams(UserSession.user.getUid(), 1, tab),
					DataProvider.getUrl(), ConvertActivity.this);
		}
	}
}
