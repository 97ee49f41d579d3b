/*
 * Fetches advertisement lists from the server with act "ads", told apart by the "type" parameter.
 * getAds sends "index", and getShareAds sends "sharelist" plus category and location ids. Both
 * read the "advs" array and bind each element to Ads with Gson. They return null on no reply, on a
 * return value other than 1, or on a JSON error.
 */
package com.zalvedex.api;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Ads;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告位
 * 
 */
public final class AdsApi {
	/**
	 * Needs no arguments because the request is fixed to the index type. An empty "advs" array
	 * gives an empty list, not null.
	 */
	public static ArrayList<Ads> getAds() {
		ArrayList<Ads> ads = null;

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "ads");
		params.put("type", "index");
		JSONObject jsonObject = DataProvider.doPost(params);
		if (jsonObject == null)
			return ads;

		try {
			if (jsonObject.getInt("return") == 1) {
				JSONArray jsonArray = jsonObject.getJSONArray("advs");
				if (jsonArray != null) {
					Gson gson = new Gson();
					ads = new ArrayList<Ads>();
					for (int i = 0; i < jsonArray.length(); i++) {
						ads.add(gson.fromJson(jsonArray.getJSONObject(i)
								.toString(), Ads.class));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ads = null;
		}
		return ads;
	}

    /**
     * Each int id is sent as its decimal text, for example cityId 12 becomes "12". The keys are
     * sent exactly as written, including "catgory_id".
     */
    public static ArrayList<Ads> getShareAds(int catgory_id,int cityId,int areaId,int comunityId) {
        ArrayList<Ads> ads = null;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("act", "ads");
        params.put("community_id", String.valueOf(comunityId));
        params.put("catgory_id", String.valueOf(catgory_id));
        params.put("city_id", String.valueOf(cityId));
        params.put("area_id", String.valueOf(areaId));
        params.put("type", "sharelist");
        JSONObject jsonObject = DataProvider.doPost(params);
        if (jsonObject == null)
            return ads;

        try {
            if (jsonObject.getInt("return") == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("advs");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    ads = new ArrayList<Ads>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object=  jsonArray.getJSONObject(i) ;
                        Ads ad= gson.fromJson(object
                                .toString(), Ads.class);
                        // Every element must also carry a nested "data" object with an int
                        // "data_id". If any one element lacks it, the throw discards the whole
                        // list, not just that ad.
                        JSONObject dataObject = object.getJSONObject("data");
                        ad.setDataId(dataObject.getInt("data_id"));
                        ads.add(ad);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Resetting to null keeps the ads already parsed before the failing element from
            // reaching the caller.
            ads = null;
        }
        return ads;
    }

}
