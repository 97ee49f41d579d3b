/*
 * Lists shops for the session's city, area and community and the chosen category, with
 * pull-to-refresh and load-more paging. reloadShops builds a fresh searchParam from those filters
 * and submits a CommunityShopLoader to a thread pool. loadShops fetches one page and hands it to
 * CommunityShopHandler, which keeps it only if its filters still equal searchParam and it is the
 * page right after pageCount. Kept pages are appended to shops and shown through
 * CommunityShopAdapter.
 */
package com.zalvedex.ac.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;
import com.zalvedex.utils.Constant;
import com.zalvedex.utils.UserSession;
import com.zalvedex.api.ShopApi;
import com.zalvedex.ui.XListView;
import com.zalvedex.ui.XListViewListener;
import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoComunity;
import com.zalvedex.vo.Shop;
import com.zalvedex.vo.ShopSearchParam;
import com.zalvedex.widget.AreaSelectPopup;
import com.zalvedex.widget.CategoryPopupAlt;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 社区商家Activity
 * 
 */
public class CommunityShopActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener{

	/** 视图组件 */
	private Button backButton;
	private TextView titleView;
	XListView shopList;
	Button classifyButton;
	Button locationButton;
	Button communityButton;
	
	/** 数据组件 */
	protected CommunityShopAdapter adapter;
	protected HuihengduoArea area;
	protected HuihengduoComunity community;
	ArrayList<Shop> shops;
	ShopSearchParam searchParam;

	/** 多线程处理相关 */
	private ExecutorService executor;
	/** 机器的内核数量 */
	private int processorCount;
	
	/** 分页请求 */
	protected int pageCount = 0;
	/**
	 * When nextPage is 1, reloadShops clears the shown rows. The handler sets nextPage back to
	 * pageCount after each page it keeps.
	 */
	protected int nextPage = 1;
	
	/** 消息处理器Handler */
	Handler	handler	= new CommunityShopHandler(this);
	
	/**
	 * 构造及初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_nearby);
		
		// Views
		backButton = (Button) this.findViewById(R.id.bt_left);
		titleView = (TextView) this.findViewById(R.id.tv_title);
		shopList = (XListView) this.findViewById(R.id.lv_shop);
		shopList.setXListViewListener(this);
		backButton.setText(getResources().getString(R.string.title_back));
		titleView.setText(getResources().getString(R.string.channel_community_shop));
		
		classifyButton = (Button) this.findViewById(R.id.bt_classify);
		locationButton = (Button) this.findViewById(R.id.bt_location);
		communityButton = (Button) this.findViewById(R.id.bt_community);
		locationButton.setOnClickListener(this);
		communityButton.setOnClickListener(this);
		classifyButton.setOnClickListener(this);
		
		if (UserSession.area != null) {
			locationButton.setText(UserSession.area.getName());
		}
		if (UserSession.community != null) {
			communityButton.setText(UserSession.community.getName());
		}
		area = UserSession.area;
		community = UserSession.community;
		
		/** 初始化线程池 */
		processorCount = Runtime.getRuntime().availableProcessors();
		// The pool has one thread more than the processor count, and onDestroy shuts it down.
		executor = Executors.newFixedThreadPool(processorCount + 1);

		// Listeners
		backButton.setOnClickListener(this);
		shopList.setOnItemClickListener(this);

		reloadShops();
	}

	/** 请求一页商家数据，成功后交给Handler处理 */
	static void loadShops(CommunityShopActivity activity, int page, ShopSearchParam param) {
		// Only a null result counts as a failure; an empty list is still sent and counted as a
		// page.
		ArrayList<Shop> list = ShopApi.searchStores(param, page);
		if (list != null) {
			// The filters and page number travel with the result, so the handler can drop pages
			// that belong to an earlier search.
			Bundle bundle = new Bundle();
			bundle.putInt("area_id", param.getArea_id());
			bundle.putInt("community_id", param.getCommunity_id());
			bundle.putString("cate_name", param.getCate_name());
			bundle.putInt("page", page);
			Message message = new Message();
			message.obj = list;
			message.what = 2;
			message.setData(bundle);
			// The handler was created while the activity was being constructed, so its
			// handleMessage runs on that thread's looper, not on this worker thread.
			activity.handler.sendMessage(message);
		} else {
			// A page that fails only ends its refresh or load-more.
			activity.handler.post(new Runnable() {
				@Override
				public void run() {
					if (page == 1) {
						activity.shopList.stopRefresh();
					} else {
						activity.shopList.stopLoadMore();
					}
				}
			});
		}
	}
	
	private void showLocationPopup(){
		AreaSelectPopup locationPicker = new AreaSelectPopup(this);
		locationPicker.setSelectListener(new CommunityAreaPickListener(this, locationPicker));
		// Both the location and community buttons open this popup, anchored under the category
		// button.
		locationPicker.showAsDropDown(classifyButton);
	}
	
	/**
	 * A new searchParam is built on every call, so the handler always compares against the latest
	 * filters. A missing city, area or community becomes 0, and a missing category becomes an
	 * empty name.
	 */
	final void reloadShops(){
		searchParam = new ShopSearchParam();
		if (UserSession.city != null) {
			searchParam.setCity_id(UserSession.city.getId());
		} else {
			searchParam.setCity_id(0);
		}
		if (area != null) {
			searchParam.setArea_id(area.getId());
		} else {
			searchParam.setArea_id(0);
		}
		if (community != null) {
			searchParam.setCommunity_id(community.getId());
		} else {
			searchParam.setCommunity_id(0);
		}
		if (Constant.shopCategory != null) {
			searchParam.setCate_name(Constant.shopCategory.getName());
		} else {
			searchParam.setCate_name("");
		}
		searchParam.setKeyword("");
		// shops stays null until the first page is shown, so there is nothing to clear before
		// that.
		if (nextPage == 1 && shops != null) {
			shops.clear();
			adapter.notifyDataSetChanged();
		}
		executor.submit(new CommunityShopLoader(this));
	}

	@Override
	public final void onRefresh() {
		// With pageCount at 0, the handler will accept only page 1 next.
		pageCount = 0;
		nextPage = 1;
		reloadShops();
	}

	@Override
	public final void onLoadMore() {
		// Asks for the page after the last accepted one. For example, after page 2 is accepted
		// pageCount is 2, so this requests page 3.
		nextPage = pageCount + 1;
		reloadShops();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions are shifted by one. With 5 shops, positions 1 to 5 open shops 0 to 4, while
		// positions 0 and 6 do nothing.
		if (position == 0 || position - 1 == shops.size()) {
			return;
		}
		Shop shop = shops.get(position - 1);
		Intent intent = new Intent(this, ShopActivity.class);
		// ShopActivity reads this storeId extra in its onCreate.
		intent.putExtra("storeId", shop.getId());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_classify:
			CategoryPopupAlt categoryPicker = new CategoryPopupAlt(this);
			categoryPicker.setListener(new CommunityCategoryPickListener(this, categoryPicker));
			categoryPicker.showAsDropDown(classifyButton);
			break;
		case R.id.bt_location:
			showLocationPopup();
			break;
		case R.id.bt_community:
			showLocationPopup();
			break;
		case R.id.bt_left:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Tasks already submitted still run after shutdown and may still post to the handler.
		executor.shutdown();
		super.onDestroy();
	}

}
