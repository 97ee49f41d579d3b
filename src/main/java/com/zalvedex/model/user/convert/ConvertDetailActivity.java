/*
 * Shows the details of one redeemed order. onCreate reads the OrderConvert passed under the intent
 * extra "singorder" and keeps its first goods item. initViews then fills the title, coupon serial
 * and password, creation time, store name, phone, address and a sized product image, and
 * setListeners wires the back button. Clicking the back view ends the activity, and no other view
 * reacts to clicks.
 */
package com.zalvedex.model.user.convert;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.vo.OrderConvert;
import com.zalvedex.vo.OrderGoodsConvertItem;

import java.util.ArrayList;

/**
 * 单个兑换详情
 */

public class ConvertDetailActivity extends BaseFragmentActivity implements View.OnClickListener{
	
	private TextView backView;
	private TextView titleView;
	private TextView nameView;
	private TextView snView;
	private TextView pwdView;
	private TextView timeView;
	private TextView storeNameView;
	private TextView telView;
	private TextView addressView;
	private ImageView imageView;
	
	
	private OrderConvert convert;
	private ArrayList<OrderGoodsConvertItem> goodsItems;
	/**
	 * First element of goodsItems, or null when that list is null or empty; in that case every
	 * goods-based view keeps its layout default.
	 */
	private OrderGoodsConvertItem goodsItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_convert_detail);
		
		//get order data
		convert=(OrderConvert) getIntent().getExtras().get("singorder");
		// Callers must pass an OrderConvert under "singorder", because convert is dereferenced
		// here before any null check.
		goodsItems=convert.getOrderItemGoods();
		if(goodsItems!=null && goodsItems.size()>0){
			goodsItem=goodsItems.get(0);
		}
		
		// initViews must run before setListeners, which uses the backView that initViews assigns.
		initViews();
		setListeners();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;

		default:
			break;
		}
	}
	
	private void initViews(){
		backView=(TextView) findViewById(R.id.title_back);
		
		titleView=(TextView) findViewById(R.id.title_name);
		titleView.setText("我兑换的商品详情");
		nameView=(TextView) findViewById(R.id.et_title);
		if(goodsItem!=null){
			nameView.setText(goodsItem.getName());
		}
		
		snView=(TextView) findViewById(R.id.order_sn);
		if(convert!=null){
			snView.setText(convert.getCoupon_sn());
		}
		
		pwdView=(TextView) findViewById(R.id.order_pwd);
		if(convert!=null){
			pwdView.setText(convert.getCoupon_pwd());
		}
		
		timeView=(TextView) findViewById(R.id.et_time);
		if(convert!=null){
			timeView.setText(convert.getCreate_time_format());
		}
		
		storeNameView=(TextView) findViewById(R.id.tv_convert_name);
		if(goodsItem!=null){
			storeNameView.setText(goodsItem.getStore_name());
		}
		
		telView=(TextView) findViewById(R.id.et_tel);
		if(goodsItem!=null){
			telView.setText(goodsItem.getStore_tel());
		}
		
		addressView=(TextView) findViewById(R.id.et_address);
		if(goodsItem!=null){
			addressView.setText(goodsItem.getStore_address());
		}
		
		//image
		imageView=(ImageView) findViewById(R.id.iv_image);
		if(goodsItem!=null){
			imageView.setTag(goodsItem.getImage());
			// The height_80 dimension, in pixels, goes through ImageUtils.getImageSize for both
			// width and height, so the requested image is square.
			int size=(int) getResources().getDimension(R.dimen.height_80);
			ImageLoader.displayImage(
					ImageUtils.getSizedImageUrl(this, goodsItem.getImage(), ImageUtils.getImageSize(this, size), ImageUtils.getImageSize(this, size)),
					imageView, ConvertDetailActivity.this);
		}
	}
	
	private void setListeners(){
		backView.setOnClickListener(this);
	}
}
