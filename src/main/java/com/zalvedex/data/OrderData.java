/*
 * Wraps the order endpoints behind static methods. Each one builds a string parameter map whose
 * "act" entry picks the server action, posts it through DataProvider and reads the JSON reply. The
 * submit, fee-upload and receipt-confirm calls report success only when the reply's "return" field
 * is 1, and give false on a null reply, another value or a missing field. The list and detail
 * calls map each "item" element to an Order with Gson, then attach its "orderGoods" entries as
 * Cart objects that point back to that order. No state is shared between calls.
 */
package com.zalvedex.data;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Address;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.Order;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单数据查询
 */
public class OrderData {
	
	/**
	 * Each action name below is sent as the "act" parameter to select what the server does.
	 */
	private static final String GET_ORDER_LIST = "my_order_list";
	
	private static final String GET_ORDER_DETAIL = "my_order_detail";
	
	private static final String DONE_ORDER = "done_order";
	
	/**
	 * Public, unlike the other action names; uploadConsumerOrder writes it into the caller's map.
	 */
	public static final String DONE_ORDER_FEE = "done_fee_order";
	
	private static final String CONFIRM_RECEIPT = "confrim_order_delivery";
	
	/**
	 * 订单查询 --- 待收货
	 */
	public static final int WAIT_FOR_RECEIPT = 2;
	/**
	 * 订单查询 --- 已完成
	 */
	public static final int HAS_BEEN_COMPLETED = 3;
	
	/**
	 * 订单查询 --- 待付款
	 */
	public static final int WAIT_FOR_OBLIGATION = 4;
	
	/**
	 * 交易类型--货到付款
	 */
	public static final int DONE_ORDER_delivery_mode_cash = 1;
	/**
	 * 交易类型--在线支付
	 */
	public static final int DONE_ORDER_delivery_mode_online = 2;
	/**
	 * 默认
	 */
	public static final String DONE_ORDER_delivery_time_now = "";

	/**
	 * 格式01:00-09:00 或者 01:00-23:00
	 */
	public static final String DONE_ORDER_delivery_time_select = "01:00-23:55";
	
	/**
	 * 购物车
	 * 提交订单
	 */
	public static boolean doneOrder(int uid,Address addr,ArrayList<Cart> carts,int delivery_mode,String delivery_time){
		// Stays false unless the reply carries "return" equal to 1; a null reply, another value or
		// a JSON error all end at the final return.
		boolean result = false;
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("act", DONE_ORDER);
		params.put("uid", String.valueOf(uid));
		// addr must be non-null; its four region levels, detail, phone, postcode and consignee go
		// across as separate fields.
		params.put("region_lv1", addr.getRegion_lv1());
		params.put("region_lv2", addr.getRegion_lv2());
		params.put("region_lv3", addr.getRegion_lv3());
		params.put("region_lv4", addr.getRegion_lv4());
		params.put("delivery_detail", addr.getDelivery_detail());
		params.put("phone", addr.getPhone());
		params.put("postcode", addr.getPostcode());
		params.put("consignee", addr.getConsignee());
		
		// All cart lines travel inside one string parameter as a JSON array; a cart with num 3
		// adds an object with goods_id, num 3 and attr_value, the attr_value key taking
		// getAttr_id.
		JSONArray cartdata = new JSONArray();
		for(Cart c:carts){
			JSONObject jobj = new JSONObject();
			
			try {
				jobj.put("goods_id", c.getGoods_id());
				jobj.put("num", c.getNum());
				jobj.put("attr_value", c.getAttr_id());
				cartdata.put(jobj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		params.put("cartdata", cartdata.toString());
	
		// delivery_mode is sent under the key delivery_id, so DONE_ORDER_delivery_mode_online
		// becomes "2".
		params.put("delivery_id", String.valueOf(delivery_mode));
		// The class offers DONE_ORDER_delivery_time_now and DONE_ORDER_delivery_time_select as
		// values for this field.
		params.put("delivery_time", delivery_time);
		JSONObject resultObj = DataProvider.doPost(params);
		if(resultObj == null)
			return result;
		try {
			int res = resultObj.getInt("return");
			if(res == 1)
				return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 买单提交
	 */
	public static boolean uploadConsumerOrder(HashMap<String,String> params,File file){
		boolean result = false;
		// Writes "act" into the caller's map, so the map is changed by this call and any existing
		// "act" entry is replaced.
		params.put("act", DONE_ORDER_FEE);
		// The file is posted together with the fields; the reply check that follows works the same
		// way as in doneOrder.
		JSONObject resultObj = DataProvider.doPostWithFile(params,file);
		if(resultObj == null)
			return result;
		try {
			int res = resultObj.getInt("return");
			if(res == 1)
				return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 确认收货
	 */
	public static boolean confirmReceipt(int uid,int delivery_notice_id){
		boolean result = false;
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("act", CONFIRM_RECEIPT);
		params.put("uid", String.valueOf(uid));
		// Only uid and this id are sent; nothing about the goods themselves.
		params.put("delivery_notice_id", String.valueOf(delivery_notice_id));
		JSONObject resultObj = DataProvider.doPost(params);
		if(resultObj == null)
			return result;
		try {
			int res = resultObj.getInt("return");
			if(res == 1)
				return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 订单列表
	 */
	public static ArrayList<Order> getOrderList(int uid, int type) {
		// Unlike the paged overload, no page or pageSize is sent.
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("act", GET_ORDER_LIST);
		params.put("uid", String.valueOf(uid));
		params.put("type", String.valueOf(type));
		JSONObject resultObj = DataProvider.doPost(params);
		if(resultObj == null)
			return null;
		try {
			int res = resultObj.getInt("return");
			// Any reply other than 1 gives null rather than an empty list, so callers must check
			// for null.
			if(res != 1)
				return null;
			JSONArray jarr = resultObj.getJSONArray("item");
			if(jarr == null)
				return null;
			Gson gson = new Gson();
			ArrayList<Order> orders = new ArrayList<Order>();
			for (int i = 0; i < jarr.length(); i++) {
				JSONObject resultSub = jarr.getJSONObject(i);
				// Gson fills the Order from the whole element; the orderGoods array is then walked
				// separately so each Cart can refer back to its Order.
				Order item = gson.fromJson(resultSub.toString(),Order.class);
				// getJSONArray throws when "orderGoods" is absent, which jumps to the catch below
				// and returns null for the whole list, not just for this order.
				JSONArray orderGoodsArray = resultSub.getJSONArray("orderGoods");
				if(orderGoodsArray != null && orderGoodsArray.length() > 0){
					for(int j = 0;j < orderGoodsArray.length();j++){
						Cart cart = gson.fromJson(orderGoodsArray.getJSONObject(j).toString(),Cart.class);
						// The link goes both ways: the cart refers to its order and the order
						// collects the cart.
						cart.setOrder(item);
						item.addCart(cart);
					}
				}
				orders.add(item);
			}
			return orders;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 订单列表 --- 分页
	 */
	public static ArrayList<Order> getOrderList(int uid,int page,int pageSize, int type) {
		// Parsing matches the unpaged overload; only page and pageSize are added, so page 2 and
		// pageSize 10 are sent as "2" and "10".
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("act", GET_ORDER_LIST);
		params.put("uid", String.valueOf(uid));
		params.put("page", String.valueOf(page));
		params.put("pageSize", String.valueOf(pageSize));
		params.put("type", String.valueOf(type));
		JSONObject resultObj = DataProvider.doPost(params);
		if(resultObj == null)
			return null;
		try {
			int res = resultObj.getInt("return");
			if(res != 1)
				return null;
			JSONArray jarr = resultObj.getJSONArray("item");
			if(jarr == null)
				return null;
			Gson gson = new Gson();
			ArrayList<Order> orders = new ArrayList<Order>();
			for (int i = 0; i < jarr.length(); i++) {
				JSONObject resultSub = jarr.getJSONObject(i);
				Order item = gson.fromJson(resultSub.toString(),Order.class);
				JSONArray orderGoodsArray = resultSub.getJSONArray("orderGoods");
				if(orderGoodsArray != null && orderGoodsArray.length() > 0){
					for(int j = 0;j < orderGoodsArray.length();j++){
						Cart cart = gson.fromJson(orderGoodsArray.getJSONObject(j).toString(),Cart.class);
						cart.setOrder(item);
						item.addCart(cart);
					}
				}
				orders.add(item);
			}
			return orders;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns a list even for one order id because the reply's "item" is an array; the id goes
	 * under the key "id", and parsing matches getOrderList.
	 */
	public static ArrayList<Order> getOrderDetail(int uid,int order_id){
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("act", GET_ORDER_DETAIL);
		params.put("uid", String.valueOf(uid));
		params.put("id", String.valueOf(order_id));
		JSONObject resultObj = DataProvider.doPost(params);
		if(resultObj == null)
			return null;
		try {
			int res = resultObj.getInt("return");
			if(res != 1)
				return null;
			JSONArray jarr = resultObj.getJSONArray("item");
			if(jarr == null)
				return null;
			Gson gson = new Gson();
			ArrayList<Order> orders = new ArrayList<Order>();
			for (int i = 0; i < jarr.length(); i++) {
				JSONObject resultSub = jarr.getJSONObject(i);
				Order item = gson.fromJson(resultSub.toString(),Order.class);
				JSONArray orderGoodsArray = resultSub.getJSONArray("orderGoods");
				if(orderGoodsArray != null && orderGoodsArray.length() > 0){
					for(int j = 0;j < orderGoodsArray.length();j++){
						JSONObject orderGoodsJson = orderGoodsArray.getJSONObject(j);
						Cart cart = gson.fromJson(orderGoodsJson.toString(),Cart.class);
						cart.setOrder(item);
						item.addCart(cart);
					}
				}
				orders.add(item);
			}
			return orders;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
