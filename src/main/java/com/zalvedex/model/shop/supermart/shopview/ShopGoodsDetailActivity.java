/*
 * Screen for one goods item. onCreate reads "goods_id", wires the back, buy and cart buttons,
 * shows the cart count and then sends a goodsdesc request; a good reply fills the views and stores
 * the parsed NewGoodsDetail in goods. The buy button acts only after that reply has set goods.
 * addToCart copies the goods and its store into a Cart row, saves it through CartDao and refreshes
 * the count.
 */
package com.zalvedex.model.shop.supermart.shopview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.model.cart.CartActivity;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.NewGoodsDetail;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * A goods of the shop (extra "goods_id"): its picture, name, price and brief; it can be put in the cart,
 * and the cart opened.
 */
public class ShopGoodsDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Taken from the "goods_id" extra; it is 0 when the extra is missing.
	 */
	private int goodsId;
	/**
	 * Null until a goodsdesc reply has been parsed; onClick reads it to decide whether buying is
	 * possible.
	 */
	NewGoodsDetail goods;
	/**
	 * Badge with the number of items in the cart; it is hidden when that number is not above 0.
	 */
	private TextView cartCountView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_goods_detail);
		goodsId = getIntent().getIntExtra("goods_id", 0);
		loadingLayout = (android.widget.LinearLayout) findViewById(R.id.loading);
		((TextView) findViewById(R.id.tv_title)).setText("商品详情");
		cartCountView = (TextView) findViewById(R.id.public_cart_in_number);
		findViewById(R.id.bt_left).setOnClickListener(this);
		findViewById(R.id.bt_purphase).setOnClickListener(this);
		findViewById(R.id.public_cart).setOnClickListener(this);
		// The count is shown before the goods loads, because it comes from the local cart and not
		// from the request.
		showCartCount();
		new ApiRequest(new ApiRequest.ApiRequestListener() {
			@Override
			public HashMap<String, String> getParams() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("act", "goodsdesc");
				params.put("id", String.valueOf(goodsId));
				return params;
			}

			@Override
			public void onPreRun(String action, String url) {
				showLoading();
			}

			@Override
			public void onPostRun(String action, String response, ApiRequest rObj) {
				hideLoading();
				try {
					JSONObject json = new JSONObject(response);
					// A reply whose "return" is not 1, including one without that key (optInt
					// gives 0), shows the reply's "info" text and leaves the views unfilled.
					if (json.optInt("return") != 1) {
						showToast(json.optString("info"));
						return;
					}
					// The whole reply body is parsed as NewGoodsDetail, while the brief is read
					// separately from the raw JSON's "goods_brief".
					goods = new Gson().fromJson(response, NewGoodsDetail.class);
					((TextView) findViewById(R.id.tv_name)).setText(goods.getGoods_name());
					((TextView) findViewById(R.id.tv_price)).setText("\uffe5 " + goods.getCurrent_price());
					((TextView) findViewById(R.id.tv_address)).setText(goods.getStore_name());
					((TextView) findViewById(R.id.tv_content)).setText(json.optString("goods_brief"));
					ImageLoader.displayImage(goods.getGoods_icon(), (ImageView) findViewById(R.id.iv_image),
							ShopGoodsDetailActivity.this);
				} catch (Exception e) {
					// Any exception raised after the reply, in parsing or in filling the views,
					// shows this toast. goods may already be set if the failure came after
					// parsing.
					showToast("商品加载失败");
				}
			}

			@Override
			public void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
				hideLoading();
				showToast("商品加载失败");
			}
		}).execute();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_left:
			finish();
			break;
		case R.id.public_cart:
			startActivity(new Intent(this, CartActivity.class));
			break;
		case R.id.bt_purphase:
			// A tap is ignored until the goods has loaded, since addToCart reads its fields.
			if (goods != null) {
				addToCart();
			}
			break;
		default:
			break;
		}
	}

	private void addToCart() {
		Cart cart = new Cart();
		// goods_id and store_id arrive as strings and are parsed to ints, and the price is parsed
		// with Float.valueOf; a non-numeric value throws at that line.
		cart.setGoods_id(Integer.parseInt(goods.getGoods_id()));
		cart.setName(goods.getGoods_name());
		// Each tap adds one unit; how repeated taps of the same goods combine is up to
		// CartDao.saveCart.
		cart.setNum(1);
		cart.setPrice(Float.valueOf(goods.getCurrent_price()));
		cart.setStore_name(goods.getStore_name());
		cart.setImage(goods.getGoods_icon());
		cart.setAttr_id(",");
		cart.setStore_icon(goods.getStore_icon());
		cart.setAddress(goods.getAddress());
		cart.setOpen_time(goods.getOpen_time());
		cart.setTel(goods.getTelephone());
		cart.setContact(goods.getContact());
		// The session's quanId is stored with the row.
		cart.setQuan_id(UserSession.quanId);
		cart.setStore_id(Integer.parseInt(goods.getStore_id()));
		cart.setIs_delivery(goods.getIs_delivery());
		new CartDao(this).saveCart(cart);
		showToast("已加入购物车");
		// After saving, the badge is read again from the DAO, so it includes the new row.
		showCartCount();
	}

	private void showCartCount() {
		// Reads the "num" entry of CartDao's summary. Float.valueOf also accepts a count such as
		// "1.0", and the badge shows for any value above 0.
		String num = new CartDao(this).getCartSummary().get("num");
		cartCountView.setText(num);
		cartCountView.setVisibility(Float.valueOf(num) > 0 ? View.VISIBLE : View.GONE);
	}
}
