/*
 * Lets the user pick a party size on a 1–12 wheel and a reservation slot from one of three day
 * tabs, then opens the next screen for that slot. setupViews reads the store, hours and cart from
 * the arguments, sets up the wheel and starts loading business times. Each tab click flips the tab
 * layouts' selected flags, restyles them and shows only that day's grid. A slot click records its
 * date and time and calls startNextPage, which picks the destination by whether a cart list was
 * passed in.
 */
package com.zalvedex.model.shop.restaurant.subcribe;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Logger;
import com.zalvedex.model.order.reservorder.ReserveOrderConfirmActivity;
import com.zalvedex.model.shop.restaurant.EatShopActvity;
import com.zalvedex.mtools.view.NoScrollGridView;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.BusinessTime;
import com.zalvedex.vo.Cart;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 预定
 */
@EFragment(R.layout.activity_eat_shop_subscribe)
public class EatShopDetailSubscribeFragment extends BaseFragment{
	
	@ViewById
	AbstractWheel peopleNumWheel;
	
	@ViewById
	TextView arrowLeft,arrowRight,todayUpText,todayDownText,tomorrowUpText,tomorrowDownText,afterDayUpText,afterDayDownText,noDataText;
	
	@ViewById
	LinearLayout todayLayout,tomorrowLayout,afterDayLayout,loadingLayout,noDataLayout,allNoDataLayout;
	
	@ViewById
	NoScrollGridView todayGrid,tomorrowGrid,afterDayGrid;
	
	@ViewById
	Button rightButton;
	
	
	/**
	 * Day records whose getDate() supplies the reservation date. They, the three time lists and
	 * the three adapters must be non-null before any tab or slot click, because the handlers use
	 * them without checks.
	 */
	BusinessTime today,tomorrow,afterDay;
	
	/**
	 * Selected slot index per day, or -1 for none. Each item click sets one index and resets the
	 * other two, so at most one day has a highlighted slot.
	 */
	private int todaySelected=-1;
	private int tomorrowSelected=-1;
	private int afterDaySelected=-1;
	
	/**
	 * Starts at 1 to match the wheel's lowest value and is forwarded as peopleNum by
	 * startNextPage.
	 */
	int peopleNum=1;
	int storeId;
	/**
	 * payDate and payTime stay null until a slot is clicked, and each item click sets both just
	 * before startNextPage reads them.
	 */
	private String openTime,closeTime,payDate,payTime;
	
	ArrayList<BusinessTime> businessTimes;
	ArrayList<String> todayTimes,tomorrowTimes,afterDayTimes;
	
	TodayAdapter todayAdapter;
	TomorrowAdapter tomorrowAdapter;
	AfterDayAdapter afterDayAdapter;
	
	private DataLoader businessTimeLoader;
	
	/**
	 * Null sends the user on to the store screen; non-null goes straight to order confirmation.
	 */
	private ArrayList<Cart> carts=null;
	
	/**
	 * Returns the annotation subclass, which binds the views and then calls setupViews; a plain
	 * instance of this class would leave every view field unbound.
	 */
	public static EatShopDetailSubscribeFragment newInstance() {
		return new EatShopDetailSubscribeFragment_();
	}
	
	@AfterViews
	void setupViews() {
		// getArguments() must be non-null here. A missing storeId reads as 0 and missing strings
		// as null.
		storeId=getArguments().getInt("storeId");
		Logger.log("test", "storeIdwwww222"+storeId);
		
		openTime=getArguments().getString("openTime");
		closeTime=getArguments().getString("closeTime");
		
		// Unchecked cast: the stored value must be an ArrayList of Cart or null.
		carts = (ArrayList<Cart>) getArguments().getSerializable("carts");
		
		arrowLeft.setVisibility(View.GONE);
		
		// Wheel items run from 1 to 12 with two-digit labels, so 1 shows as "01".
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(getActivity(), 1, 12, "%02d");

		peopleNumWheel.setSoundEffectsEnabled(true); 
		numericWheelAdapter.setItemResource(R.layout.wheel_text_centered);
		numericWheelAdapter.setItemTextResource(R.id.text);
		peopleNumWheel.setViewAdapter(numericWheelAdapter);
		 
		peopleNumWheel.addChangingListener(new PeopleNumWheelListener(this));
	   	
	   	loadBusinessTimes();
	   	
	   	// Setting today selected before updateTabStyles makes the first tab render red with white
	   	// text and the others white with black.
	   	todayLayout.setSelected(true);
	   	
	   	updateTabStyles();

	}
	
	/**
	 * Every tab handler sets exactly one tab layout selected, restyles the tabs, shows only that
	 * day's grid and refreshes its adapter so the current selected index is redrawn.
	 */
	@Click
	void onTodayClicked() {
		todayLayout.setSelected(true);
		tomorrowLayout.setSelected(false);
		afterDayLayout.setSelected(false);
		
		updateTabStyles();
		
		todayGrid.setVisibility(View.VISIBLE);
		tomorrowGrid.setVisibility(View.GONE);
		afterDayGrid.setVisibility(View.GONE);
		
		todayAdapter.notifyDataSetChanged();
		 
	}
	
	@Click
	void onTomorrowClicked() {
		todayLayout.setSelected(false);
		tomorrowLayout.setSelected(true);
		afterDayLayout.setSelected(false);
		
		updateTabStyles();
		
		todayGrid.setVisibility(View.GONE);
		tomorrowGrid.setVisibility(View.VISIBLE);
		afterDayGrid.setVisibility(View.GONE);
		
		tomorrowAdapter.notifyDataSetChanged();
	}
	
	@Click
	void onAfterDayClicked() {
		todayLayout.setSelected(false);
		tomorrowLayout.setSelected(false);
		afterDayLayout.setSelected(true);
		
		updateTabStyles();
		
		todayGrid.setVisibility(View.GONE);
		tomorrowGrid.setVisibility(View.GONE);
		afterDayGrid.setVisibility(View.VISIBLE);
		
		afterDayAdapter.notifyDataSetChanged();
		 
	}
	
	/**
	 * Bound to the right button. It closes the host activity rather than popping the fragment.
	 */
	@Click
	void onBackClicked() {
		getActivity().finish();
	}
	
	/**
	 * Adapter positions map directly to todayTimes indices. The cell whose index equals
	 * todaySelected gets the red box and red text, and every other cell is gray. The tomorrow and
	 * after-day adapters below follow the same scheme, each with its own list and index.
	 */
	class TodayAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
			return todayTimes.size();
		}
 
		@Override
		public Object getItem(int position) {
			return todayTimes.get(position);
		}
 
		@Override
		public long getItemId(int position) {
			return position;
		}
 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TodayViewHolder holder;
			
			String text = todayTimes.get(position);
			
			// Recycled cells carry their holder in the view tag, so findViewById runs only when a
			// cell is first inflated.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_eat_shop_subscribe, null);
				holder = new TodayViewHolder();
				holder.timeText = (TextView) convertView
						.findViewById(R.id.item_eat_shop_subscribe_time_tv);
				convertView.setTag(holder);
				
			} else {
				holder = (TodayViewHolder) convertView.getTag();
			}
			
			// Both branches restyle the cell because a recycled cell may still carry the highlight
			// from its previous position.
			if(todaySelected==position){
				holder.timeText.setBackgroundResource(R.drawable.box_red);
				holder.timeText.setTextColor(Color.RED);
			}else{
				holder.timeText.setBackgroundResource(R.drawable.box_gray);  
				holder.timeText.setTextColor(Color.GRAY);
			}
			holder.timeText.setText(text);
			
			
			return convertView;
	 
		}

		class TodayViewHolder {
			TextView timeText;
		}
	}
	
	
	
	class TomorrowAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
			return tomorrowTimes.size();
		}
 
		@Override
		public Object getItem(int position) {
			return tomorrowTimes.get(position);
		}
 
		@Override
		public long getItemId(int position) {
			return position;
		}
 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TomorrowViewHolder holder;
			
			String text = tomorrowTimes.get(position);
			
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_eat_shop_subscribe, null);
				holder = new TomorrowViewHolder();
				holder.timeText = (TextView) convertView
						.findViewById(R.id.item_eat_shop_subscribe_time_tv);
				convertView.setTag(holder);
				
			} else {
				holder = (TomorrowViewHolder) convertView.getTag();
			}
			
			if(tomorrowSelected==position){
				holder.timeText.setBackgroundResource(R.drawable.box_red);
				holder.timeText.setTextColor(Color.RED);
			}else{
				holder.timeText.setBackgroundResource(R.drawable.box_gray);  
				holder.timeText.setTextColor(Color.GRAY);
			}
			holder.timeText.setText(text);
			
			
			return convertView;
	 
		}

		class TomorrowViewHolder {
			TextView timeText;
		}
	}
	
	
	
	class AfterDayAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
			return afterDayTimes.size();
		}
 
		@Override
		public Object getItem(int position) {
			return afterDayTimes.get(position);
		}
 
		@Override
		public long getItemId(int position) {
			return position;
		}
 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AfterDayViewHolder holder;
			
			String text = afterDayTimes.get(position);
			
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_eat_shop_subscribe, null);
				holder = new AfterDayViewHolder();
				holder.timeText = (TextView) convertView
						.findViewById(R.id.item_eat_shop_subscribe_time_tv);
				convertView.setTag(holder);
				
			} else {
				holder = (AfterDayViewHolder) convertView.getTag();
			}
			
			if(afterDaySelected==position){
				holder.timeText.setBackgroundResource(R.drawable.box_red);
				holder.timeText.setTextColor(Color.RED);
			}else{
				holder.timeText.setBackgroundResource(R.drawable.box_gray);  
				holder.timeText.setTextColor(Color.GRAY);
			}
			holder.timeText.setText(text);
			
			
			return convertView;
	 
		}

		class AfterDayViewHolder {
			TextView timeText;
		}
	}
	
	
	
	/**
	 * Only todayAdapter is refreshed because today's grid is the visible one. The other grids
	 * redraw their cleared indices when their tab handler next notifies them.
	 */
	@ItemClick
    void onTodayItemClicked(int position) {
		todaySelected=position;
		
		tomorrowSelected=-1;
		afterDaySelected=-1;
		
		todayAdapter.notifyDataSetChanged();
		
		// For example, clicking the third cell stores todayTimes.get(2) as payTime and today's
		// date as payDate.
		payDate=today.getDate();
		payTime=todayTimes.get(position);
		
		startNextPage();
	}
	
	
	@ItemClick
    void onTomorrowItemClicked(int position) {
		tomorrowSelected=position;
		
		todaySelected=-1;
		afterDaySelected=-1;
		
		tomorrowAdapter.notifyDataSetChanged();
		
		payDate=tomorrow.getDate();
		payTime=tomorrowTimes.get(position);
		
		startNextPage();
		
	}
	
	
	@ItemClick
    void onAfterDayItemClicked(int position) {
		afterDaySelected=position;
		
		todaySelected=-1;
		tomorrowSelected=-1;
		
		afterDayAdapter.notifyDataSetChanged();
		
		Logger.log("test", "payTime:"+payTime);
		
		payDate=afterDay.getDate();
		payTime=afterDayTimes.get(position);
		
		startNextPage();
				
	}
	
	/**
	 * Without carts, opens the store screen with entrance RESERVATION_STORE. With carts, opens
	 * order confirmation with entrance RESERVATION_ORDER_CONFIRM and the cart list. Both carry the
	 * store ID, the hours, gotoWhere 1, the party size, and the chosen date and time under the
	 * same keys.
	 */
	private void startNextPage(){
		
		if(carts==null){
			Intent intent  = new Intent(getActivity(), EatShopActvity.class);
			intent.putExtra("storeId", storeId);
			intent.putExtra("isEntrance", UserSession.RESERVATION_STORE);
			intent.putExtra("openTime", openTime);
			intent.putExtra("closeTime", closeTime);
			intent.putExtra("gotoWhere",1);
			intent.putExtra("peopleNum",peopleNum);
			Logger.log("test", "payTime:"+payTime);
			intent.putExtra("payDate",payDate);
			intent.putExtra("payTime",payTime);
			
			getActivity().startActivity(intent);
		}else{
			Intent intent = new Intent(getActivity(),ReserveOrderConfirmActivity.class);
			   
		    Bundle bundle = new Bundle();
		   
			bundle.putInt("storeId", storeId);
			bundle.putInt("isEntrance", UserSession.RESERVATION_ORDER_CONFIRM);
			bundle.putString("openTime", openTime);
			bundle.putString("closeTime", closeTime);
			bundle.putInt("gotoWhere",1);
			bundle.putInt("peopleNum",peopleNum);
			
			bundle.putString("payDate",payDate);
			bundle.putString("payTime",payTime);
			
			bundle.putSerializable("carts",carts);
			
			intent.putExtras(bundle);
			
			getActivity().startActivity(intent);
		}
	}
	
	/**
	 * Derives each tab's colors from its isSelected flag alone, so callers must change the flags
	 * first and then call this.
	 */
	private void updateTabStyles(){
		if(todayLayout.isSelected()){
			todayLayout.setBackgroundResource(R.color.red);
			todayUpText.setTextColor(Color.WHITE);
			todayDownText.setTextColor(Color.WHITE);
		}else{
			todayLayout.setBackgroundResource(R.color.white);
			todayUpText.setTextColor(Color.BLACK);
			todayDownText.setTextColor(Color.BLACK);
		}
		
		if(tomorrowLayout.isSelected()){
			tomorrowLayout.setBackgroundResource(R.color.red);
			tomorrowUpText.setTextColor(Color.WHITE);
			tomorrowDownText.setTextColor(Color.WHITE);
		}else{
			tomorrowLayout.setBackgroundResource(R.color.white);
			tomorrowUpText.setTextColor(Color.BLACK);
			tomorrowDownText.setTextColor(Color.BLACK);
		}
		
		if(afterDayLayout.isSelected()){
			afterDayLayout.setBackgroundResource(R.color.red);
			afterDayUpText.setTextColor(Color.WHITE);
			afterDayDownText.setTextColor(Color.WHITE);
		}else{
			afterDayLayout.setBackgroundResource(R.color.white);
			afterDayUpText.setTextColor(Color.BLACK);
			afterDayDownText.setTextColor(Color.BLACK);
		}
	}
	
	
	/**
	 * Each call replaces businessTimeLoader with a new loader whose listener is a
	 * SubscribeDataCallback holding this fragment.
	 */
	private void loadBusinessTimes() {
		
		businessTimeLoader = new DataLoader();
		businessTimeLoader.setDataLoadListener(new SubscribeDataCallback(this));
		businessTimeLoader.load();
	}
	
}
