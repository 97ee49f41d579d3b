/*
 * Wraps four server actions for a user's delivery addresses. Each method puts the action name
 * under "act" in a string map of form parameters and sends it through DataProvider.doPost. A reply
 * counts as success only when its integer "return" field equals 1. The list call then binds each
 * element of the "item" array to an Address with Gson, and the three write calls turn that check
 * into a boolean. A missing reply or a JSONException gives null or false instead of an exception,
 * so callers must handle both.
 */
package com.zalvedex.api;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Address;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddressApi {

	
	/**
	 * Returns null when there is no reply, when "return" is not 1, or on any JSON error. It
	 * returns an empty list only when "item" is present but empty.
	 */
	public static ArrayList<Address> getAddressList(String uid) {
		ArrayList<Address> addresses = null;

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "user_addr_list");
		// With a String argument this resolves to valueOf(Object), so a null uid is sent as the
		// text "null" and not rejected.
		params.put("uid", String.valueOf(uid));
		JSONObject jsonObject = DataProvider.doPost(params);
		if (jsonObject == null)
			return addresses;

		try {
			// getInt throws JSONException when "return" is missing or not numeric, and that case
			// ends in the catch below.
			if (jsonObject.getInt("return") == 1) {
				// org.json's getJSONArray throws for a missing or non-array "item", so that case
				// also ends as null through the catch.
				JSONArray jsonArray = jsonObject.getJSONArray("item");
				if (jsonArray != null) {
					Gson gson = new Gson();
					addresses = new ArrayList<Address>();
					for (int i = 0; i < jsonArray.length(); i++) {
						// Each element is turned back into a string so that Gson can bind it to
						// Address by matching field names.
						addresses.add(gson.fromJson(jsonArray.getJSONObject(i)
								.toString(), Address.class));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Drops any partly filled list, so a parse error halfway through never hands back a
			// truncated result.
			addresses = null;
		}
		return addresses;
	}

	/**
	 * True only for a reply with return 1. No reply, any other code or a malformed body gives
	 * false.
	 */
	public static boolean deleteAddress(String uid,int user_addr_id) {
		boolean response = false;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "del_addr");
		params.put("uid",String.valueOf(uid));
		params.put("id", String.valueOf(user_addr_id));
		JSONObject jsonObject = DataProvider.doPost(params);
		if (jsonObject == null)
			return response;

		try {
			if ( jsonObject.getInt("return")==1){
				response=true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * Sends the same "add_addr" request as addAddress and adds only an "id" parameter carrying
	 * user_addr_id.
	 */
	public static boolean addAddressWithId(String uid,int user_addr_id,String consignee,int region_lv2,int region_lv3,int region_lv4,String delivery_detail,String phone,String postcode) {
		boolean response = false;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "add_addr");
		params.put("uid",String.valueOf(uid));
		params.put("id", String.valueOf(user_addr_id));
		params.put("consignee", consignee);
		// region_lv1 is always fixed at 1, and only levels 2 to 4 come from the caller.
		params.put("region_lv1", String.valueOf(1));
		params.put("region_lv2", String.valueOf(region_lv2));
		params.put("region_lv3", String.valueOf(region_lv3));
		params.put("region_lv4", String.valueOf(region_lv4));
		params.put("delivery_detail", delivery_detail);
		params.put("phone", phone);
		params.put("postcode", postcode);
		JSONObject jsonObject = DataProvider.doPost(params);
		if (jsonObject == null)
			return response;

		try {
			if ( jsonObject.getInt("return")==1){
				response=true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

    /**
     * Like addAddressWithId but without an "id" parameter. It returns false for no reply, a JSON
     * error or a return value other than 1.
     */
    public static boolean addAddress(String uid,String consignee,int region_lv2,int region_lv3,int region_lv4,String delivery_detail,String phone,String postcode) {
        boolean response = false;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("act", "add_addr");
        params.put("uid",String.valueOf(uid));
        params.put("consignee", consignee);
        params.put("region_lv1", String.valueOf(1));
        params.put("region_lv2", String.valueOf(region_lv2));
        params.put("region_lv3", String.valueOf(region_lv3));
        params.put("region_lv4", String.valueOf(region_lv4));
        params.put("delivery_detail", delivery_detail);
        params.put("phone", phone);
        params.put("postcode", postcode);
        JSONObject jsonObject = DataProvider.doPost(params);
        if (jsonObject == null)
            return response;

        try {
            if ( jsonObject.getInt("return")==1){
                response=true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}
