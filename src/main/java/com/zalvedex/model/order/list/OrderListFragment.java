/*
 * Lists the user's orders, filtered by the "type" argument, in an XListView with search and a
 * dismissible notice. View binding and click wiring live in the subclass OrderListFragment_, which
 * calls applyOrderType once the views exist. applyOrderType sets the title and empty tip, wires
 * the refresh and row-action listeners, and then either shows cached items or loads. Each
 * loadOrders call replaces orderLoader with a new DataLoader whose results go to
 * OrderListLoadListener.
 */
package com.zalvedex.model.order.list;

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
import com.zalvedex.ui.XListView;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.Navigator;
import com.zalvedex.vo.OrderListItem;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.activity_wait_rececipt)
public class OrderListFragment extends BaseFragment {
	@ViewById
	Button searchButton ;
	@ViewById
	Button leftButton  ;
	@ViewById
	TextView titleTv ;
	@ViewById
	Button rightButton  ;
	@ViewById
	EditText goodsNameEt ;
	@ViewById
	TextView tipsTv ;
	@ViewById
	LinearLayout loadingLayout ;
	@ViewById
	XListView listView ;
	@ViewById
	LinearLayout searchPanel ;
	@ViewById
	RelativeLayout volumnMessageLayout;
	@ViewById
	TextView volumnMessageTv;
	@ViewById
	ImageView volumnClosedImage;
/**
 * Filled in OrderListFragment_.initComponents during onCreate, before any view exists.
 */
@Bean
OrderListAdapter adapter;
ArrayList<OrderListItem> items;
DataLoader orderLoader;
public LayoutInflater inflater;
int orderType;
/**
 * Holds the search box text captured by onSearchClick before the reload.
 */
String keyword = "";
@AfterViews
void applyOrderType(){
	// A missing "type" key gives 0; with no arguments at all, getArguments() would be null here.
	orderType = getArguments().getInt("type");
	switch (orderType) {
	case 0:
		titleTv.setText("全部订单");
		tipsTv.setText("您暂无订单");
		break;
	
	case 1:
		titleTv.setText("待发货订单");
		tipsTv.setText("您暂无待发货的订单");
		break;
	case 2:
		titleTv.setText("待付款订单");
		tipsTv.setText("您还没有待付款的商品");
		break;
	case 3:
		titleTv.setText("待收货 订单");
		tipsTv.setText("您暂无待确认的订单");
		break;
	case 4:
		titleTv.setText("待评价订单");
		tipsTv.setText("您还没有已完成交易的订单");
		break;
	// For a type outside 0 to 4, the title and tip keep the text from the layout.
	default:
		break;
	}
	// Runs before the adapter is attached, so adapter.listener is set before any row binds.
	setupListView();
	if(items!= null&&items.size()>0){
		listView.setVisibility(View.VISIBLE);
		adapter.setItems(items);
		listView.setAdapter(adapter);
	}else{
		
	// Loads only when no items are cached. onResume also calls loadOrders, and each call builds
	// a fresh DataLoader.
	loadOrders();
	}

	
}
@Click
void onBackClick(){
	getActivity().finish();
}
@Click
void onSearchClick(){
	keyword = goodsNameEt.getText().toString();
	// Relies on loadOrders having created orderLoader, which onResume guarantees before any
	// click.
	orderLoader.load();
}
@Click
void onVolumnClosedClick(){
	if(volumnMessageLayout.getVisibility() == View.VISIBLE){
		volumnMessageLayout.setVisibility(View.GONE);
	}
}
@ItemClick
void onItemClick(int pos){
	// position 0 is the list header, the last position the footer
	if(pos != 0&&pos-1 != items.size()){
	OrderListItem item = items.get(pos-1);
	Navigator.openOrderDetail(getActivity(), item.getId());
}
}
	
	
	/**
	 * The same OrderListRefreshListener serves pull-to-refresh and the row actions, so both reload
	 * through it.
	 */
	private void setupListView(){
		OrderListRefreshListener refresh = new OrderListRefreshListener(this);
		listView.setXListViewListener(refresh);
		adapter.listener = new RowActionListener(this, refresh);
	}
	
	private void loadOrders(){
		orderLoader = new DataLoader();
		orderLoader.setDataLoadListener(new OrderListLoadListener(this));
		orderLoader.load();
	}
	
	
	public void onResume(){
		loadOrders();
		super.onResume();
	}
	
	/**
	 * Returns the OrderListFragment_ subclass because that is where the views are bound; it sets
	 * no arguments, so the caller must add "type".
	 */
	public static OrderListFragment newInstance() {
		OrderListFragment fragment = new OrderListFragment_();
		return fragment;
	}
	
	/**
	 * Drops the adapter and cached items once the fragment is destroyed.
	 */
	public void onDestroy(){
		super.onDestroy();
		adapter = null ;
		items = null;
	}
}
