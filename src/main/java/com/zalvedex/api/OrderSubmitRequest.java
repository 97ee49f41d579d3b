/*
 * Builds the order-submit request from the shops of the confirm step. Only each shop's delivery
 * choice and memo are sent per shop, in list order. Payment, ship time, coupon, order type,
 * address and balance apply to the whole submission. The reply is typed as a plain String.
 */
package com.zalvedex.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvedex.ac.http.BaseObjRequest;
import com.zalvedex.vo.ShopOrderConfirmCart;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 提交订单：服务器以最近一次结算（OrderConfirmRequest）的商品为每个店铺下一个订单。
 */
public final class OrderSubmitRequest {

	private OrderSubmitRequest() {
	}

	/**
	 * carts 为结算页的店铺，按结算时的顺序以 shop_data [{"delivery_admin_id":..,"memo":..}] 发送；
	 * paymentId 21 为货到付款、18 为在线支付；orderType "1" 为商品订单；userMoney 为使用的余额。
	 * 值为 null 的字段不发送。回复为文本 {return, info, order_ids}。
	 */
	public static Request<String> create(String uid, ArrayList<ShopOrderConfirmCart> carts, int paymentId,
			String shipTime, String couponId, String orderType, String addressId, String userMoney,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		JsonArray shopData = new JsonArray();
		for (ShopOrderConfirmCart cart : carts) {
			JsonObject shop = new JsonObject();
			shop.addProperty("delivery_admin_id", cart.getDelivery_admin_id());
			// A null memo is stored as JSON null in that shop's object instead of being dropped
			// from the array.
			shop.addProperty("memo", cart.getMemo());
			shopData.add(shop);
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("shop_data", shopData.toString());
		// paymentId is the only primitive argument. It is always turned into text, so unlike the
		// String fields below it is never null.
		params.put("payment_id", String.valueOf(paymentId));
		params.put("ship_time", shipTime);
		params.put("coupon_id", couponId);
		params.put("order_type", orderType);
		params.put("address_id", addressId);
		params.put("user_money", userMoney);
		return new BaseObjRequest<String>("order_submit", params, String.class, listener, errorListener);
	}
}
