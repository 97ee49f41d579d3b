/*
 * Hosts one fragment in the activity_main_content container, chosen from the launch extras. With
 * no serialized comment list it shows the shop detail fragment for the given storeId; otherwise it
 * shows the comment list fragment. The choice is made once in onCreate, after the layout that
 * holds the container has been set.
 */
package com.zalvedex.model.shop.restaurant.shopview;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.ac.shop.detail.EatShopDetailCommentFragment;
import com.zalvedex.vo.ShopComment;

import java.util.ArrayList;

public class ShopOperableDetailActivity extends BaseFragmentActivity {

	protected static final int REQUEST_CODE_ROUTE_SEARCH = 5;
	protected static final int REQUEST_CODE_MAP_DETAIL = 6;
	protected static final int REQUEST_CODE_CALL = 7;
	protected static final int REQUEST_CODE_LOGIN = 8;


	public FragmentTransaction transaction;


	private int storeId;

	private ArrayList<ShopComment> commentList;
	
    public   int mode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		setContentView(R.layout.activity_shop_not_verify);
		// The launching intent must carry extras with an int under storeId, and a missing key
		// reads as 0. commentList is optional, and whether it is present decides which fragment
		// appears.
		Bundle bundle = getIntent().getExtras();
		this.storeId = bundle.getInt("storeId");
		this.commentList = (ArrayList<ShopComment>) bundle
				.getSerializable("commentList");
		showContentFragment();
		
		 
		 
		
		initEmptyState();
	}

	private void initEmptyState() {

	}

	/**
	 * 根据是否传入评论列表显示对应的 Fragment
	 */
	private void showContentFragment( ) {
		if (commentList == null) {
			ShopOperableDetailFragment fragment = ShopOperableDetailFragment .newInstance(this,
					storeId);
			// Both branches use replace rather than add, so anything already in the container is
			// swapped out and only one fragment is shown.
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.activity_main_content, fragment);
			transaction.commit();
		} else {
			// 点击评论之后
			EatShopDetailCommentFragment fragment = EatShopDetailCommentFragment
					.newInstance(this, commentList);
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.activity_main_content, fragment);
			transaction.commit();

		}

	}

	 
}
