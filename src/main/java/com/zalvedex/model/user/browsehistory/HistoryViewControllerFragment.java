/*
 * Shows browsing history as two lists, goods and shops, switched by two tab buttons. onCreateView
 * inflates the main_history layout, binds the listeners and starts loading goods. Each load runs
 * GoodsLoadTask or ShopsLoadTask on a new thread, and the task receives this fragment. goodsList
 * and shopsList feed both the adapters and the row click listeners, while editMode, toggled by the
 * edit button, decides whether rows show their delete buttons. Tapping a row opens the goods or
 * shop detail through Navigator, using the numeric id stored in that row's map.
 */
package com.zalvedex.model.user.browsehistory;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.Navigator;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryViewControllerFragment extends BaseFragment implements View.OnClickListener {

	private final static int MSG_LOAD_GOODS = 0x08;
	private final static int MSG_LOAD_SHOPS = 0x09;
	private final static int MSG_REFRESH_GOODS = 0x13;
	private final static int MSG_REFRESH_SHOPS = 0x14;
	
	/**
	 * Each row is a string map: goods rows are read for icon, name, price and goods_id, and shop
	 * rows for icon, name, address and shops_id.
	 */
	protected ArrayList<HashMap<String,String>> goodsList;
	protected ArrayList<HashMap<String,String>> shopsList;
	
	private LayoutInflater inflater;
	/**
	 * Shared by both adapters; a change appears on screen only after notifyDataSetChanged, which
	 * onClick calls for each list that has an adapter.
	 */
	private boolean editMode = false;
	
	private Button backButton;
	private Button editButton;
	public Button goodsTab;
	public Button shopsTab;
	ListView goodsListView;
	ListView shopsListView;
	TextView tipsView;
	public LinearLayout rootLayout;
	
	/**
	 * Application context used for toasts and image loading; it is static, so it is shared by all
	 * instances and reset in each onCreateView.
	 */
	private static Context appContext;
	/**
	 * Built when the fragment is constructed, with a reference to this fragment.
	 */
	Handler handler = new HistoryHandler(this);
	public static HistoryViewControllerFragment newInstance(){
		return new HistoryViewControllerFragment();
	}
	/**
	 * An empty public constructor lets the framework re-create the fragment.
	 */
	public HistoryViewControllerFragment(){
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// Must be set before any adapter binds a row or showToast runs, since both use it.
		appContext = getActivity().getApplicationContext();
		
		initViews();
		bindListeners();
		// In this class only goods load on creation; shops load when their tab is tapped.
		loadGoods();// 载入商品列表
		return rootLayout;
	}

	private void initViews() {
		// The inflated layout becomes rootLayout, which onCreateView returns as the fragment's
		// view.
		LinearLayout subRootLayout = (LinearLayout) inflater.inflate(R.layout.main_history, null);
		
		editButton = (Button) subRootLayout.findViewById(R.id.favorite_edit);
		
		backButton = (Button) subRootLayout.findViewById(R.id.left_button);
		backButton.setOnClickListener(new HistoryBackClickListener(this));
		goodsTab = (Button) subRootLayout.findViewById(R.id.favorite_goods);
		TextView title = (TextView) subRootLayout.findViewById(R.id.title);
		tipsView = (TextView) subRootLayout.findViewById(R.id.tips);
		title.setText("浏览历史");
		
		shopsTab = (Button) subRootLayout.findViewById(R.id.favorite_shops);

		goodsListView = (ListView) subRootLayout.findViewById(R.id.favorite_listview_goods);
		shopsListView = (ListView) subRootLayout.findViewById(R.id.favorite_listview_shops);
		
		rootLayout = subRootLayout;
	}
	
	private void bindListeners() {
		editButton.setOnClickListener(this);
		goodsTab.setOnClickListener(new TabClickListener(0));
		shopsTab.setOnClickListener(new TabClickListener(1));
		
		goodsListView.setOnItemClickListener(new  GoodsItemClickListener());
		shopsListView.setOnItemClickListener(new  ShopItemClickListener());
	}

	/**
	 * 加载商品数据
	 */
	public void loadGoods() {
		// Every call starts a fresh thread, so repeated tab taps can run loads that overlap.
		new Thread(new GoodsLoadTask(this)).start();
	}
	
	/**
	 * 加载商家数据
	 */
	public void loadShops() {
		new Thread(new ShopsLoadTask(this)).start();
	}

	@Override
	public void showToast(String msg) {
		// Uses the stored application context rather than getActivity().
		Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 商品列表适配器
	 */
	class GoodsAdapter extends BaseAdapter{
		
		@Override
		public int getCount() {
			return goodsList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final HashMap<String,String> item = goodsList.get(position);
			final GoodsViewHolder holder;
			if(convertView == null){
				convertView = inflater.inflate(R.layout.item_favorite_goods,null);
				holder = new GoodsViewHolder();
				holder.iconView = (ImageView)convertView.findViewById(R.id.favorite_goods_icon);
				holder.titleView = (TextView)convertView.findViewById(R.id.favorite_goods_title);
				holder.subtitleView = (TextView)convertView.findViewById(R.id.favorite_goods_subtitle);
				holder.deleteButton = (Button)convertView.findViewById(R.id.favorite_goods_delete_confirm);
				convertView.setTag(holder);
			}else{
				holder = (GoodsViewHolder)convertView.getTag();
			}
			// Set on every bind, not just at inflation, so recycled rows follow the current
			// editMode.
			if(!editMode){
				holder.deleteButton.setVisibility(View.GONE);
			}else{
				holder.deleteButton.setVisibility(View.VISIBLE);
			}
			// If the image lookup throws a NullPointerException, the row is still given its title
			// and price.
			try{
			// BEGIN 更换图片为小图
					int dimen = (int) getActivity().getResources().getDimension(R.dimen.height_80);
					ImageLoader.displayImage(ImageUtils.getSizedImageUrl(getActivity(),  item.get("icon"), ImageUtils.getImageSize(getActivity(), dimen), ImageUtils.getImageSize(getActivity(), dimen)), holder.iconView, appContext);
			// END 更换图片为小图
			}catch(NullPointerException e){
				
			}
			holder.titleView.setText(item.get("name"));
			// For example, a price of "12.5" displays as "￥  12.5".
			holder.subtitleView.setText("￥"+"  "+ item.get("price"));
			// A new listener is attached on every bind, so a recycled row deletes the item it
			// currently shows rather than the item it was first inflated for.
			holder.deleteButton.setOnClickListener(new GoodsDeleteListener(HistoryViewControllerFragment.this,item));	
			return convertView;
		}
		//商品列表的单项的UI定义
		private class GoodsViewHolder{
			ImageView iconView;
			TextView titleView;
			TextView subtitleView;
			Button deleteButton;
		}
	}
	
	/**
	 * 商品列表项的点击事件
	 * 				  
	 */
	private class GoodsItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
			HashMap<String,String> item = goodsList.get(position);
			// goods_id is trimmed and parsed; Integer.valueOf throws NumberFormatException on a
			// non-numeric value.
			Navigator.openGoodsDetail(getActivity(),Integer.valueOf(item.get("goods_id").trim()));
		}
	}
	
	/**
	 * 商家列表适配器
	 */
	class ShopsAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return shopsList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are bound the same way as goods rows, except that the subtitle shows the
			// address and the image call is not wrapped in a try block.
			final HashMap<String,String> item = shopsList.get(position);
			final ShopViewHolder holder;
			if(convertView == null){
				convertView = inflater.inflate(R.layout.item_favorite_shops, null);
				holder = new ShopViewHolder();
				holder.iconView = (ImageView)convertView.findViewById(R.id.favorite_shops_icon);
				holder.titleView = (TextView)convertView.findViewById(R.id.favorite_shops_title);
				holder.subtitleView = (TextView)convertView.findViewById(R.id.favorite_shops_subtitle);
				holder.deleteButton = (Button)convertView.findViewById(R.id.favorite_shops_delete_confirm);
				convertView.setTag(holder);
			}else{
				holder = (ShopViewHolder)convertView.getTag();
			}
			if(!editMode){
				holder.deleteButton.setVisibility(View.GONE);
			}else{
				holder.deleteButton.setVisibility(View.VISIBLE);
			}
			int dimen = (int) getActivity().getResources().getDimension(R.dimen.height_80);
			ImageLoader.displayImage(ImageUtils.getSizedImageUrl(getActivity(), item.get("icon"), ImageUtils.getImageSize(getActivity(), dimen),ImageUtils.getImageSize(getActivity(), dimen)), holder.iconView, appContext);
			holder.titleView.setText(item.get("name"));
			holder.subtitleView.setText(item.get("address"));
			holder.deleteButton.setOnClickListener(new ShopDeleteListener(HistoryViewControllerFragment.this,item));
			return convertView;
		}
		
		//商家列表单项的UI定义
		private class ShopViewHolder{
			ImageView iconView;
			TextView titleView;
			TextView subtitleView;
			Button deleteButton;
			
		}
		
	}
	
	/**
	 * 商家列表项点击事件
	 */
	private class ShopItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
			HashMap<String,String> item = shopsList.get(position);
			// shops_id is trimmed and parsed the same way as goods_id.
			Navigator.openShopDetail(getActivity(), Integer.valueOf(item.get("shops_id").trim()));
		}
		
	}

	/**
	 * 点击监听器，切换商品和商家的操作
	 * 				  
	 */
	private class TabClickListener implements View.OnClickListener{

		/**
		 * 0 selects goods and 1 selects shops; any other value makes onClick do nothing.
		 */
		private int tab = 0;
		
		/**
		 * 构建一个类卡的点击事件
		 */
		public TabClickListener(int tab) {
			super();
			this.tab = tab;
		}

		@Override
		public void onClick(View v) {
			switch(tab){
			
			case 0:
				// A disabled button receives no clicks, so the current tab ignores repeat taps
				// until the other tab is chosen.
				goodsTab.setEnabled(false);
				shopsTab.setEnabled(true);
				goodsListView.setVisibility(View.VISIBLE);
				shopsListView.setVisibility(View.GONE);
				// The list is reloaded on every switch, not cached.
				loadGoods();
				break;
			case 1:
				goodsTab.setEnabled(true);
				shopsTab.setEnabled(false);
				goodsListView.setVisibility(View.GONE);
				shopsListView.setVisibility(View.VISIBLE);
				loadShops();
				break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// In this class only the edit button registers this fragment as its click listener.
		switch(v.getId()){
		case R.id.favorite_edit:
			if(!editMode){
				editMode = true;
				// The icon shows the action the next tap performs: confirm while editing, edit
				// otherwise.
				editButton.setBackgroundResource(R.drawable.icon_ok_white);//Edit to Confirm
			}else{
				editMode = false;
				editButton.setBackgroundResource(R.drawable.icon_edit_white);
			}
			// Either list may have no adapter yet, so each is checked for null; the casts expect
			// GoodsAdapter and ShopsAdapter.
			if(goodsListView.getAdapter() != null)
				((GoodsAdapter)goodsListView.getAdapter()).notifyDataSetChanged();
			if(shopsListView.getAdapter() != null)
				((ShopsAdapter)shopsListView.getAdapter()).notifyDataSetChanged();
			break;
		}
	}
}
