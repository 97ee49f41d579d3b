/*
 * Fetches advertisement lists from the server for two placements: the home page, and a share list
 * filtered by category, city, area and community. Both methods post an "ads" action with a "type"
 * naming the placement and check that "return" equals 1. They then map each entry of the "advs"
 * array to an Ads object through Gson. The share-list variant also reads each entry's nested
 * "data_id" and stores it on the ad.
 */
package com.zalvedex.data;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Ads;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsData {
	private static final String ADS = "ads";

	private static final String ADS_CHANNEL_INDEX = "index";

	private static final String ADS_CHANNEL_SHARELIST = "sharelist";

	/**
	 * 首页
	 * 
	 * @return
	 */
	public static ArrayList<Ads> getIndexAds() {
		// Null on a missing reply, a non-1 code or any JSON error; an empty "advs" array gives an
		// empty list.
		ArrayList<Ads> mAdsList = null;
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("act", ADS);
		parameter.put("type", ADS_CHANNEL_INDEX);
		JSONObject json = DataProvider.doPost(parameter);
		if (json == null)
			return null;
		try {
			if (json.getInt("return") != 1)
				return null;
			JSONArray array = json.getJSONArray("advs");
			if (array == null)
				return null;
			Gson gson = new Gson();
			mAdsList = new ArrayList<Ads>();
			for (int i = 0; i < array.length(); i++) {
				Ads ads = gson.fromJson(array.getJSONObject(i).toString(),
						Ads.class);
				mAdsList.add(ads);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			mAdsList = null;
		}
		return mAdsList;
	}

	/**
	 * 
	 * @param catgoryid
	 *            选择的服务项目id
	 * @param cityid
	 *            选择的市id
	 * @param areaid
	 *            选择的区域id
	 * @param communityid
	 *            选择的小区id
	 * @return
	 */
	public static ArrayList<Ads> getShareListAds(int catgoryid, int cityid,
			int areaid, int communityid) {
		ArrayList<Ads> mAdsList = null;
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("act", ADS);
		parameter.put("community_id", String.valueOf(communityid));
		parameter.put("catgory_id", String.valueOf(catgoryid));
		parameter.put("city_id", String.valueOf(cityid));
		parameter.put("area_id", String.valueOf(areaid));
		parameter.put("type", ADS_CHANNEL_SHARELIST);
		JSONObject json = DataProvider.doPost(parameter);
		if (json == null)
			return null;
		try {
			if (json.getInt("return") != 1)
				return null;
			JSONArray array = json.getJSONArray("advs");
			if (array == null)
				return null;
			Gson gson = new Gson();
			mAdsList = new ArrayList<Ads>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				Ads ads = gson.fromJson(object.toString(), Ads.class);
				// data_id sits inside a nested "data" object, so it is read separately and set on
				// the ad; an entry without "data" or "data_id" throws, and the whole list becomes
				// null.
				JSONObject data = object.getJSONObject("data");
				int dataId = data.getInt("data_id");
				ads.setDataId(dataId);
				mAdsList.add(ads);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Discards the ads already parsed, so one bad entry empties the whole result.
			mAdsList = null;
		}
		return mAdsList;
	}
}
