/*
 * Wraps the server's address-book actions for one user: listing, adding, updating and deleting
 * delivery addresses. Each method puts its arguments into a string map whose "act" key names the
 * action and posts it through DataProvider.doPost. It then reads the integer "return" field of the
 * JSON reply, where 1 means success. A missing reply or a JSON error becomes null or false instead
 * of an exception.
 */
package com.zalvedex.data;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Address;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressData {

	// &act=del_addr&uid=&id=
	private final static String ADDRESS_DEL = "del_addr";

	// &act=add_addr&uid=
	// &consignee=&region_lv1=&region_lv2=&region_lv3=&region_lv4=
	// &delivery_detail=&phone=&postcode=
	private static final String ADDRESS_ADD = "add_addr";

	// &act=user_addr_list&uid=
	private static final String ADDRESS_LIST = "user_addr_list";

	/**
	 * 
	 * @param uid
	 *            用户id
	 * @return
	 */
	public static ArrayList<Address> getAddrs(int uid) {
		// Stays null unless the whole reply parses; a JSONException part-way through resets it to
		// null, so callers never receive a partial list.
		ArrayList<Address> mAddressenList = null;
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("act", ADDRESS_LIST);
		parameter.put("uid", String.valueOf(uid));
		JSONObject json = DataProvider.doPost(parameter);
		if (json == null)
			return null;
		try {
			// getInt throws JSONException when "return" is absent or not numeric, and that lands
			// in the catch below.
			if (json.getInt("return") != 1)
				return null;
			// An empty "item" array yields an empty list rather than null; a missing "item" key
			// throws and yields null.
			JSONArray array = json.getJSONArray("item");
			if (array == null)
				return null;
			Gson gson = new Gson();
			mAddressenList = new ArrayList<Address>();
			for (int i = 0; i < array.length(); i++) {
				// Each element is turned back into a string so that Gson can map its fields onto
				// Address.
				Address address = gson.fromJson(array.getJSONObject(i)
						.toString(), Address.class);
				mAddressenList.add(address);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mAddressenList = null;
		}
		return mAddressenList;
	}

	public static boolean addAddrs(int uid, String consignee, int region_lv1,
			int region_lv2, int region_lv3, int region_lv4,
			String delivery_detail, String phone, String postcode) {
		// Only a reply whose "return" equals 1 sets this; a null reply, any other code or a parse
		// error all give false.
		boolean success = false;
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("act", ADDRESS_ADD);
		parameter.put("uid", String.valueOf(uid));
		parameter.put("consignee", consignee);
		parameter.put("region_lv1", String.valueOf(region_lv1));
		parameter.put("region_lv2", String.valueOf(region_lv2));
		parameter.put("region_lv3", String.valueOf(region_lv3));
		parameter.put("region_lv4", String.valueOf(region_lv4));
		parameter.put("delivery_detail", delivery_detail);
		parameter.put("phone", phone);
		parameter.put("postcode", postcode);
		JSONObject json = DataProvider.doPost(parameter);
		if (json == null)
			return false;
		try {
			if (json.getInt("return") == 1)
				success = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return success;
	}
	
	/**
	 * Posts the same "add_addr" action as addAddrs; the only difference in the request is the
	 * extra "id" parameter naming the address being changed.
	 */
	public static boolean updateAddrs(int uid,int id, String consignee, int region_lv1,
			int region_lv2, int region_lv3, int region_lv4,
			String delivery_detail, String phone, String postcode) {
		boolean success = false;
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("act", ADDRESS_ADD);
		parameter.put("uid", String.valueOf(uid));
		parameter.put("id", String.valueOf(id));
		parameter.put("consignee", consignee);
		parameter.put("region_lv1", String.valueOf(region_lv1));
		parameter.put("region_lv2", String.valueOf(region_lv2));
		parameter.put("region_lv3", String.valueOf(region_lv3));
		parameter.put("region_lv4", String.valueOf(region_lv4));
		parameter.put("delivery_detail", delivery_detail);
		parameter.put("phone", phone);
		parameter.put("postcode", postcode);
		JSONObject json = DataProvider.doPost(parameter);
		if (json == null)
			return false;
		try {
			if (json.getInt("return") == 1)
				success = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return success;
	}
	
/**
 * 
 * @param uid 用户id
 * @param id 地址Id
 * @return
 */
	public static boolean delAddrs(int uid, int id) {
		boolean success = false;
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("act", ADDRESS_DEL);
		parameter.put("uid", String.valueOf(uid));
		parameter.put("id", String.valueOf(id));
		JSONObject json = DataProvider.doPost(parameter);
		if (json == null)
			return false;
		try {
			// Handled like addAddrs: true only when the server answers 1, false for no reply,
			// another code or a parse error.
			int ret = json.getInt("return");
			if (ret == 1)
				success = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return success;
	}
}
