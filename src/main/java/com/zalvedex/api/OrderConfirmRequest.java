/*
 * Builds the order-confirm request. Each selected cart line becomes one object in a JSON array,
 * and that array is sent as a single string field next to uid. The class keeps no state, and
 * create is its only entry point.
 */
package com.zalvedex.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvedex.ac.http.BaseObjRequest;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.ShopOrderConfirm;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 结算页：服务器按店铺分组算出所选购物车商品的价格、优惠、运费和配送方式，并给出默认收货地址和用户余额。
 */
public final class OrderConfirmRequest {

	private OrderConfirmRequest() {
	}

	/**
	 * carts 以 cart_data [{"goods_id":..,"num":..,"attr_id":..}] 发送。回复即为 ShopOrderConfirm；
	 * 出错时只有 info，没有 cart_data。
	 */
	public static Request<ShopOrderConfirm> create(String uid, ArrayList<Cart> carts,
			Response.Listener<ShopOrderConfirm> listener, Response.ErrorListener errorListener) {
		// The array keeps the cart order. An empty carts list sends "[]".
		JsonArray cartData = new JsonArray();
		for (Cart cart : carts) {
			JsonObject item = new JsonObject();
			item.addProperty("goods_id", cart.getGoods_id());
			item.addProperty("num", cart.getNum());
			item.addProperty("attr_id", cart.getAttr_id());
			cartData.add(item);
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		// The array is turned into text because params holds only strings. For example, two carts
		// give one value of the form [{"goods_id":..,"num":..,"attr_id":..},{...}].
		params.put("cart_data", cartData.toString());
		return new BaseObjRequest<ShopOrderConfirm>("order_confirm", params, ShopOrderConfirm.class, listener,
				errorListener);
	}
}
