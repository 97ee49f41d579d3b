/*
 * Detail screen for one exchanged order passed in the launching intent under the key "singorder".
 * onCreate fills the coupon number, coupon password and time from the order. It fills the goods
 * name, store name, phone, address and image from the first OrderGoodsConvertItem. Views whose
 * source is missing keep what the layout gives them, and the back title finishes the activity.
 */
package com.zalvedex.ac.convert;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;
import com.zalvedex.utils.LoadingImage;
import com.zalvedex.vo.Order;
import com.zalvedex.vo.OrderGoodsConvertItem;

import java.util.ArrayList;

public class ConvertDetailActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleBack;
	private TextView titleName;
	private TextView goodsNameView;
	private TextView couponSnView;
	private TextView couponPwdView;
	private TextView timeView;
	private TextView storeNameView;
	private TextView storeTelView;
	private TextView storeAddressView;
	private Order order;
	private ArrayList<OrderGoodsConvertItem> items;
	private OrderGoodsConvertItem item;

	private ImageView imageView;

	private Handler handler;

	/**
	 * Created in the constructor, so the handler uses the looper of the thread that constructs the
	 * activity, which Android does on the main thread.
	 */
	public ConvertDetailActivity() {
		handler = new ConvertDetailHandler(this);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			// 返回
			finish();
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convert_detail);
		// The launching intent must carry an Order under "singorder"; the next line calls into it
		// directly.
		order = (Order) getIntent().getExtras().get("singorder");
		items = order.getOrderGoodsConvertItems();
		// Only the first item is shown. With a null or empty list, item stays null and every
		// item-based view is left unset.
		if (items != null && items.size() > 0) {
			item = items.get(0);
		}

		titleBack = (TextView) findViewById(R.id.title_back);
		titleName = (TextView) findViewById(R.id.title_name);
		titleName.setText("我兑换的商品详情");

		goodsNameView = (TextView) findViewById(R.id.et_title);
		if (item != null) {
			goodsNameView.setText(item.getName());
		}
		couponSnView = (TextView) findViewById(R.id.order_sn);
		if (order != null) {
			couponSnView.setText(order.getCoupon_sn());
		}
		couponPwdView = (TextView) findViewById(R.id.order_pwd);
		if (order != null) {
			couponPwdView.setText(order.getCoupon_pwd());
		}
		timeView = (TextView) findViewById(R.id.et_time);
		if (order != null) {
			timeView.setText(order.getCreate_time_format());
		}
		storeNameView = (TextView) findViewById(R.id.tv_name);
		if (item != null) {
			storeNameView.setText(item.getStore_name());
		}
		storeTelView = (TextView) findViewById(R.id.et_tel);
		if (item != null) {
			storeTelView.setText(item.getStore_tel());
		}
		storeAddressView = (TextView) findViewById(R.id.et_address);
		if (item != null) {
			storeAddressView.setText(item.getStore_address());
		}
		imageView = (ImageView) findViewById(R.id.iv_image);
		if (item != null) {
			// The tag is set before execute, so it is already on the view when LoadingImage
			// receives it.
			imageView.setTag(item.getImage());
			new LoadingImage().execute(imageView);
		}
		titleBack.setOnClickListener(this);
	}
}
