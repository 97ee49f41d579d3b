/*
 * Shows the shops matching a ShopSearchParam passed in the "ssparam" extra. onCreate starts a
 * ListShopLoader on its own thread, with ListShopHandler as the activity's handler. Tapping a row
 * opens ShopActivity with that shop's id.
 */
package com.zalvedex.ac.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;
import com.zalvedex.vo.Shop;
import com.zalvedex.vo.ShopSearchParam;

import java.util.ArrayList;

/**
 * 商家列表Activity
 * 
 */
public class ListShopActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	/** 视图组件 */
	private Button backButton;
	private TextView titleView;
	
	ListView shopList;
	
	/** 数据组件 */
	ArrayList<Shop> shops;
	ShopSearchParam searchParam;

	Handler	handler	= new ListShopHandler(this);
	/**
	 * 构造及初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_list);

		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras; if "ssparam" is absent, searchParam stays null.
		searchParam = (ShopSearchParam) extras.get("ssparam");
		// Views
		backButton = (Button) this.findViewById(R.id.bt_left);
		titleView = (TextView) this.findViewById(R.id.tv_title);
		shopList = (ListView) this.findViewById(R.id.lv_shop);
		
		backButton.setText(getResources().getString(R.string.title_back));
		titleView.setText(getResources().getString(R.string.shop_list));
		

		// Listeners
		backButton.setOnClickListener(this);
		shopList.setOnItemClickListener(this);

		// onItemClick reads shops, which this activity never sets itself, so rows depend on shops
		// being filled before they can be tapped.
		new Thread(new ListShopLoader(this)).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Unlike CommunityShopActivity, positions map straight to shops with no offset.
		Shop shop = shops.get(position);
		Intent intent = new Intent(this, ShopActivity.class);
		intent.putExtra("storeId", shop.getId());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_left:
			this.finish();
			break;
		default:
			break;
		}
	}

}
