/*
 * Shop picker: it loads shops for the community given in the intent on a background thread, and
 * ShopNameHandler fills the list. A text watcher on the search box and an item click listener
 * handle typing and selection.
 */
package com.zalvedex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.vo.Shop;

import java.util.ArrayList;

public class ShopNameActivity extends Activity {

	private EditText searchInput;
	ListView shopList;
	ArrayList<Shop> sourceShops;
	ArrayList<Shop> shops = new ArrayList<Shop>();

	Handler handler = new ShopNameHandler(this);
	
	protected int communityId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_name);

		TextView backButton = (TextView) findViewById(R.id.title_back);
		TextView titleView = (TextView) findViewById(R.id.title_name);

		this.searchInput = (EditText) findViewById(R.id.search_input);
		this.shopList = (ListView) findViewById(R.id.cities);

		Intent intent = this.getIntent();
		// A missing community_id extra yields -1, which replaces the field's default of 0.
		this.communityId = intent.getIntExtra("community_id", -1);

		backButton.setOnClickListener(new ShopNameBackListener(this));
		titleView.setText("选择商店");
		shopList.setOnItemClickListener(new ShopNameItemClickListener(this));

		this.searchInput.addTextChangedListener(new ShopNameSearchWatcher(this));

		// Loading runs off the main thread, and the list has no adapter until ShopNameHandler
		// handles a message.
		new Thread(new ShopNameLoadTask(this)).start();
	}

}
