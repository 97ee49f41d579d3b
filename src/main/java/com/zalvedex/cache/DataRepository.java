/*
 * Caches server lists: cities, top-level, second-level and all categories, delivery regions and
 * the user's addresses. A list is fetched only while its cached copy is null or empty. Cities are
 * parsed here from a raw POST response, and the other lists come from the api classes. Four caches
 * are static; the other two belong to the single instance returned by getInstance().
 */
package com.zalvedex.cache;

import com.google.gson.Gson;
import com.zalvedex.api.AddressApi;
import com.zalvedex.api.MallApi;
import com.zalvedex.api.RegionApi;
import com.zalvedex.api.ShopApi;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Address;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.HuihengduoCity;
import com.zalvedex.vo.NatureArea;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DataRepository {
	
	private static DataRepository instance = new DataRepository();
	
	private static ArrayList<HuihengduoCity> cities;
	private static ArrayList<Category> topCategories;
	private static ArrayList<Category> allCategories;
	private static ArrayList<Address> addresses;
	
	private ArrayList<Category> secondCategories;
	private ArrayList<NatureArea> natureAreas;
	
	private DataRepository() {
	}
	
	public static DataRepository getInstance() {
		return instance;
	}
	
	/**
	 * Posts act=deal_all_city with r_type=2 and uses Gson to turn each element of the response's
	 * "list" array into a HuihengduoCity. A null response or an empty list leaves cities null, so
	 * the next call tries again. A missing "list" key throws JSONException to the caller.
	 */
	public static ArrayList<HuihengduoCity> getCities() throws JSONException {
		if (cities == null || cities.size() <= 0) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("act", "deal_all_city");
			params.put("r_type", "2");
			JSONObject object = DataProvider.doPost(params);
			if (object == null) {
				cities = null;
			} else {
				JSONArray array = object.getJSONArray("list");
				if (array != null) {
					cities = new ArrayList<HuihengduoCity>();
					Gson gson = new Gson();
					for (int i = 0; i < array.length(); i++) {
						cities.add(gson.fromJson(array.getJSONObject(i).toString(), HuihengduoCity.class));
					}
					if (cities.size() <= 0) {
						cities = null;
					}
				} else {
					cities = null;
				}
			}
		}
		return cities;
	}
	
	public static ArrayList<Category> getTopCategories() {
		if (topCategories == null || topCategories.size() <= 0) {
			// This is the same ShopApi call as getSecondCategories, but with argument 0; the two
			// results are cached separately.
			topCategories = ShopApi.getCategories(0);
		}
		return topCategories;
	}
	
	public static ArrayList<Category> getAllCategories() {
		if (allCategories == null || allCategories.size() <= 0) {
			allCategories = MallApi.getCategories();
		}
		return allCategories;
	}
	
	public static ArrayList<Address> getAddresses() {
		if (addresses == null || addresses.size() <= 0) {
			// Needs UserSession.user to be set. The cached list is not keyed by uid; clearing
			// it makes the next call fetch for the current user.
			addresses = AddressApi.getAddressList(UserSession.user.getUid());
		}
		return addresses;
	}
	
	/**
	 * Empties the list in place, so the size check in getAddresses treats it as absent and fetches
	 * again.
	 */
	public static void clearAddresses() {
		addresses.clear();
	}
	
	/**
	 * Instance cache; callers reach it through getInstance().
	 */
	public final ArrayList<Category> getSecondCategories() {
		if (secondCategories == null || secondCategories.size() <= 0) {
			secondCategories = ShopApi.getCategories(1);
		}
		return secondCategories;
	}
	
	public final ArrayList<NatureArea> getNatureAreas() {
		if (natureAreas == null || natureAreas.size() <= 0) {
			natureAreas = RegionApi.getDeliveryRegions();
		}
		return natureAreas;
	}
}
