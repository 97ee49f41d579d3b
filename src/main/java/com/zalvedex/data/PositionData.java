/*
 * Fetches location data from the server through DataProvider: provinces, nature areas, cities,
 * districts, communities, and the area matching a coordinate. Each method sets an "act" value,
 * posts the map and turns the JSON into value objects with Gson. The list methods return null, not
 * an empty list, on a null reply or any JSON error. Only getArea checks the reply's "return"
 * field; the list calls go straight to their array key. Lookups narrow by id: getAreas takes a
 * city_id and getCommunities an area_id.
 */
package com.zalvedex.data;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Area;
import com.zalvedex.vo.City;
import com.zalvedex.vo.Community;
import com.zalvedex.vo.NatureArea;
import com.zalvedex.vo.Province;
import com.zalvedex.vo.form.AreaForm;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 位置数据查询
 */
public class PositionData {
	/** 查询所有城市的地址--- 新 */
	private static final String CITY_NEW_LIST = "deal_all_city";
	/** 查询自然城市的地址--- 新 */
	private static final String CITY_Nature_LIST = "delivery_region";
	/** 查询所有城市的地址 */
	private static final String CITY_LIST = "deal_city";
	/** 查询区的地址 */
	private static final String AREA_LIST = "deal_area";
	/** 查询社区地址 */
	private static final String COMMUNITY_LIST = "deal_community";
	/** 根据经纬度获取区域信息 */
	private static final String LOCATION = "userxypoint";

	/**
	 * 获取区域信息
	 */
	public static AreaForm getArea(double latitude, double longitude, int uid){
		// Stays null for a null reply, a "return" other than 1, or a JSON error.
		AreaForm af = null;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", LOCATION);
		// Coordinates go as Java's decimal text, so 31.5 becomes "31.5".
		params.put("latitude", String.valueOf(latitude));
		params.put("longitude", String.valueOf(longitude));
		params.put("uid", String.valueOf(uid));
		JSONObject resultObj = DataProvider.doPost(params);
		if (resultObj == null)
			return af;
		try {
			int res = resultObj.getInt("return");
			if (res != 1)
				return af;
			Gson gson = new Gson();
			// The whole reply, including its "return" field, is mapped onto AreaForm, so
			// AreaForm's fields line up with the top-level keys of the response.
			af = gson.fromJson(resultObj.toString(), AreaForm.class);
			return af;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return af;
	}

	/**
	 * 查询所有城市地址 --- 新
	 */
	public static ArrayList<Province> getNewCities() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", CITY_NEW_LIST);
		// r_type is fixed at "2" here and in getNatureCities.
		params.put("r_type", "2");
		JSONObject resultObj = DataProvider.doPost(params);
		if (resultObj == null)
			return null;
		try {
			// Reads "list", not "item" as getCities does; a reply without this key throws, and the
			// method returns null.
			JSONArray jarr = resultObj.getJSONArray("list");
			if (jarr == null)
				return null;
			ArrayList<Province> cities = new ArrayList<Province>();
			Gson gson = new Gson();
			for (int i = 0; i < jarr.length(); i++) {
				JSONObject resultSub = jarr.getJSONObject(i);
				// Each element becomes a Province even though the result list is named cities.
				Province city = gson.fromJson(resultSub.toString(),
						Province.class);
				cities.add(city);
			}
			return cities;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 查询自然城市
	 */
	public static ArrayList<NatureArea> getNatureCities() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", CITY_Nature_LIST);
		params.put("r_type", "2");
		JSONObject resultObj = DataProvider.doPost(params);
		if (resultObj == null)
			return null;
		try {
			// Uses the same "list" key and r_type as getNewCities, but maps each element to
			// NatureArea.
			JSONArray jarr = resultObj.getJSONArray("list");
			if (jarr == null)
				return null;
			ArrayList<NatureArea> cities = new ArrayList<NatureArea>();
			Gson gson = new Gson();
			for (int i = 0; i < jarr.length(); i++) {
				JSONObject resultSub = jarr.getJSONObject(i);
				NatureArea city = gson.fromJson(resultSub.toString(),
						NatureArea.class);
				cities.add(city);
			}
			return cities;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 查询所有城市地址 --- 所有
	 */
	public static ArrayList<City> getCities() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", CITY_LIST);
		// No parameter beyond "act" is sent.
		JSONObject resultObj = DataProvider.doPost(params);
		if (resultObj == null)
			return null;
		try {
			// "return" is not read here; only the array under "item" decides the result.
			JSONArray jarr = resultObj.getJSONArray("item");
			if (jarr == null)
				return null;
			ArrayList<City> cities = new ArrayList<City>();
			Gson gson = new Gson();
			for (int i = 0; i < jarr.length(); i++) {
				JSONObject resultSub = jarr.getJSONObject(i);
				City city = gson.fromJson(resultSub.toString(), City.class);
				cities.add(city);
			}
			return cities;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 查询所有区地址
	 */
	public static ArrayList<Area> getAreas(int city_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", AREA_LIST);
		// city_id is the only filter sent with this request.
		params.put("city_id", String.valueOf(city_id));
		JSONObject resultObj = DataProvider.doPost(params);
		if (resultObj == null)
			return null;
		try {
			JSONArray jarr = resultObj.getJSONArray("item");
			if (jarr == null)
				return null;
			ArrayList<Area> areas = new ArrayList<Area>();
			Gson gson = new Gson();
			for (int i = 0; i < jarr.length(); i++) {
				JSONObject resultSub = jarr.getJSONObject(i);
				Area area = gson.fromJson(resultSub.toString(), Area.class);
				areas.add(area);
			}
			return areas;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 查询所有社区地址
	 */
	public static ArrayList<Community> getCommunities(int area_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", COMMUNITY_LIST);
		// area_id alone selects the communities returned.
		params.put("area_id", String.valueOf(area_id));
		JSONObject resultObj = DataProvider.doPost(params);
		if (resultObj == null)
			return null;
		try {
			JSONArray jarr = resultObj.getJSONArray("item");
			if (jarr == null)
				return null;
			ArrayList<Community> communities = new ArrayList<Community>();
			Gson gson = new Gson();
			for (int i = 0; i < jarr.length(); i++) {
				JSONObject resultSub = jarr.getJSONObject(i);
				Community community = gson.fromJson(resultSub.toString(),
						Community.class);
				communities.add(community);
			}
			return communities;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
