/*
 * Shows service orders in an XListView with pull refresh, a goods-name search and a tap that opens
 * the order's detail screen. setupViews runs once the generated subclass has bound the widgets. It
 * either starts a load or shows the cached orderItems through the adapter. loadOrders builds a
 * fresh DataLoader whose listener receives results, and searches reuse that loader after storing
 * the keyword. newInstance returns the generated OrderServiceListFragment_, which supplies view
 * binding and the adapter.
 */
package com.zalvedex.model.order.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.model.order.result.ReserveOrderSuccessActivity;
import com.zalvedex.ui.XListView;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.vo.OrderListItem;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * ClassName: OrderServiceListFragment-订单列表
 */

@EFragment(R.layout.activity_wait_rececipt)
public class OrderServiceListFragment extends BaseFragment {
	public LayoutInflater inflater;
	@ViewById
	Button searchButton;
	@ViewById
	Button leftButton;
	@ViewById
	TextView titleText;
	@ViewById
	Button rightButton;
	@ViewById
	EditText goodsNameEdit;
	@ViewById
	TextView tipsText;
	@ViewById
	LinearLayout loadingLayout;
	@ViewById
	XListView listView;
	@ViewById
	LinearLayout searchPanel;
	@ViewById
	RelativeLayout volumnMessageLayout;
	@ViewById
	TextView volumnMessageText;
	@ViewById
	ImageView volumnClosedIcon;

	private int currentPage;

	@Bean
	OrderListAdapter adapter;

	/**
	 * Rows shown by the list; onItemClicked indexes into it, and a non-empty list at setupViews is
	 * reused without loading.
	 */
	ArrayList<OrderListItem> orderItems;
	DataLoader dataLoader;
	String searchKeyword = "";

	private static final int PAGE_START = 1;

	@AfterViews
	void setupViews() {
		volumnMessageLayout.setVisibility(View.GONE);
		setupRefresh(); // 设置滚动框(上拉,下拉)
		titleText.setText("服务类订单列表");
		// A null or empty list starts a load; otherwise the cached items go straight to the
		// adapter and the list is made visible.
		if (orderItems == null || orderItems.size() <= 0) { // 一开始是空的
			loadOrders();
		} else
		{
			listView.setVisibility(View.VISIBLE);
			adapter.setItems(orderItems);
			listView.setAdapter(adapter);
		}
	}

	@Click
	void onBackClicked() {
		getActivity().finish();
	}

	@Click
	void onSearchClicked() { // 点击搜索
		searchKeyword = goodsNameEdit.getText().toString();
		// Reloads through the loader built in loadOrders, so dataLoader is null here if loadOrders
		// has not yet run.
		dataLoader.load();
	}

	@ItemClick
	void onItemClicked(int position) { // 点击某项条目
	    Intent intent = new Intent(getActivity(),ReserveOrderSuccessActivity.class);
	    Bundle extras = new Bundle();
	    // The click position is shifted down by one before indexing, so position 1 opens
	    // orderItems index 0.
	    extras.putString("order_id", orderItems.get(position-1).getId());
	    intent.putExtras(extras);
        getActivity().startActivity(intent);
	} 

	private void setupRefresh() {
		// One RefreshListener is shared by the list view and the row action listener, so row
		// actions can reach the same refresh handling as pull gestures.
		RefreshListener refresh = new RefreshListener(this);
		listView.setXListViewListener(refresh);
		adapter.listener = new RowActionListener(this, refresh);
	}
	
	private void loadOrders() {
		// Each call replaces the loader, and the listener is set before load() so the first result
		// is not missed.
		dataLoader = new DataLoader();
		dataLoader.setDataLoadListener(new DataLoadListener(this));
		dataLoader.load();
	}
	
	
	@Override
	public void onResume() {
		// Loads on every resume, in addition to any load setupViews started when the view was
		// first created.
		loadOrders();
		super.onResume();  
	}

	public static OrderServiceListFragment newInstance() {
		return new OrderServiceListFragment_();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the adapter and items when the fragment is destroyed.
		adapter = null;
		orderItems = null;
	}
}
