/*
 * Static helpers that send order requests to the server and turn the JSON replies into results.
 * Most methods build a parameter map keyed by an "act" name and post it through DataProvider. They
 * then read the integer "return" field, where 1 means success; a missing reply or an unreadable
 * field gives false or null. submitOperation instead only builds a Volley request for the caller
 * to queue. getOrderList rebuilds orders with their goods linked back to them.
 */
package com.zalvedex.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.zalvedex.ac.http.BaseObjRequest;
import com.zalvedex.vo.Address;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.Order;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import com.zalvedex.utils.DataProvider;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderApi {

	/** 支付订单：回复为文本 {return, info, money}，money 为还需支付的金额。 */
	public static Request<String> submitOperation(String uid, String orderId, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("order_id", orderId);
		// The request is only built here, with no "act" entry; sending it is left to the caller,
		// and the reply text reaches the listener as a String.
		return new BaseObjRequest<String>("order_pay", params, String.class, listener, errorListener);
	}
	
	public static boolean confirmDelivery(String uid, int delivery_notice_id) {
		boolean result = false;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "confrim_order_delivery");
		params.put("uid", String.valueOf(uid));
		params.put("delivery_notice_id", String.valueOf(delivery_notice_id));
		JSONObject jo = DataProvider.doPost(params);
		if (null != jo) {
			try {
				// Only a reply whose "return" is exactly 1 counts as confirmed; any other code, a
				// missing field or a null reply leaves false.
				result = (jo.getInt("return") == 1)? true : false;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	public static boolean submitOrder(String uid, Address address, ArrayList<Cart> cartItems, int delivery_id, String delivery_time) {
		boolean result = false;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "done_order");
		params.put("uid", String.valueOf(uid));
		params.put("region_lv1", address.getRegion_lv1());
		params.put("region_lv2", address.getRegion_lv2());
		params.put("region_lv3", address.getRegion_lv3());
		params.put("region_lv4", address.getRegion_lv4());
		params.put("delivery_detail", address.getDelivery_detail());
		params.put("phone", address.getPhone());
		params.put("postcode", address.getPostcode());
		params.put("consignee", address.getConsignee());
		
		// Each cart line becomes {goods_id, num, attr_value}, with attr_value filled from the
		// cart's attribute id, and the whole array is sent as one JSON string under "cartdata".
		JSONArray jsonArray = new JSONArray();
		for(Cart cart : cartItems) {
			JSONObject jo = new JSONObject();
			try {
			jo.put("goods_id", cart.getGoods_id());
			jo.put("num", cart.getNum());
			jo.put("attr_value", cart.getAttr_id());
			jsonArray.put(jo);
			} catch(JSONException e) {
				e.printStackTrace();
			}
		}
		params.put("cartdata", jsonArray.toString());
		params.put("delivery_id", String.valueOf(delivery_id));
		params.put("delivery_time", delivery_time);
		JSONObject jo = DataProvider.doPost(params);
		if (null != jo) {
			try {
				result = (jo.getInt("return") == 1)? true : false;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	public static boolean payFeeOrder(HashMap<String, String> params, File pay_img_lrg) {
		boolean result = false;
		// The caller's map is changed in place: "act" is added, or overwritten, before the map is
		// sent with the image file.
		params.put("act", "done_fee_order");
		JSONObject jo = DataProvider.doPostWithFile(params, pay_img_lrg);
		if (null != jo) {
			try {
				result = (jo.getInt("return") == 1)? true : false;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}

	public static ArrayList<Order> getOrderList(String uid, int order_status) {
		ArrayList<Order> result = null;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "my_order_list");
		params.put("uid", String.valueOf(uid));
		params.put("type", String.valueOf(order_status));
		JSONObject jo = DataProvider.doPost(params); 
		if (null != jo) {
			try {
				// A return other than 1 leaves null, the same as no reply, so callers cannot tell
				// a refused request from a failed one; an empty "item" array gives an empty list.
				if (jo.getInt("return") == 1) {
					JSONArray jsonArray = jo.getJSONArray("item");
					if (jsonArray != null) {
						Gson gson = new Gson();
						result = new ArrayList<Order>();
						for (int i=0; i < jsonArray.length(); i++) 
						{
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							Order order = gson
									.fromJson(jsonObject.toString(), Order.class);
							// Each order object must carry an "orderGoods" array; org.json throws
							// when it is absent, and the catch then turns the whole result into
							// null.
							JSONArray orderGoodsArray = jsonObject.getJSONArray("orderGoods");
							if (orderGoodsArray != null && orderGoodsArray.length() > 0) {
								for (int j=0; j < orderGoodsArray.length(); j++) {
									JSONObject orderGoodsJson = orderGoodsArray.getJSONObject(j);
									Cart orderGoods = gson.fromJson(orderGoodsJson.toString(), Cart.class);
									// Each goods entry points back to its order and is added to
									// it, so the two are linked both ways.
									orderGoods.setOrder(order);
									order.addCart(orderGoods);
								}
							}
							result.add(order);
						}
						
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A parse error part way through discards the orders already read rather than
				// returning a partial list.
				result = null;
			}
		}
		return result;
	}
}
