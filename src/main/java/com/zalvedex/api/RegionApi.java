/*
 * Looks up delivery regions: one call maps a latitude/longitude pair to an area, and the other
 * fetches the list of delivery regions. Each posts an "act" request through DataProvider and maps
 * the JSON reply with Gson, giving null when there is no reply or it cannot be read.
 */
package com.zalvedex.api;

import com.google.gson.Gson;
import com.zalvedex.vo.NatureArea;
import com.zalvedex.vo.form.AreaForm;

import java.util.ArrayList;
import java.util.HashMap;

import com.zalvedex.utils.DataProvider;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RegionApi {

	public static AreaForm getAreaByLocation(double latitude, double longitude) {
		AreaForm areaForm = null;
		HashMap<String, String> params = new HashMap<String,String>();
		params.put("act", "userxypoint");
		params.put("latitude", String.valueOf(latitude));
		params.put("longitude", String.valueOf(longitude));
		// uid is always sent as 0, so the lookup is not tied to a signed-in user.
		params.put("uid", String.valueOf(0));
		JSONObject jo = DataProvider.doPost(params);
		if (null != jo) {
			try {
				if (jo.getInt("return") == 1) {
					// The whole reply object, not a nested field, is mapped onto AreaForm.
					areaForm = new Gson().fromJson(jo.toString(), AreaForm.class);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return areaForm;
	}
	public static ArrayList<NatureArea> getDeliveryRegions() {
		ArrayList<NatureArea> arr = null;
		HashMap<String, String> params = new HashMap<String ,String>();
		params.put("act", "delivery_region");
		params.put("r_type", "2");
		JSONObject jo = DataProvider.doPost(params);
		if (null != jo) {
			try {
				// The "return" code is not checked here; any reply with a "list" array is used,
				// and a reply without one throws and gives null.
				JSONArray jsonArray = jo.getJSONArray("list");
				if (jsonArray != null) {
					arr = new ArrayList<NatureArea>();
					Gson gson = new Gson();
					for (int i = 0 ;i<jsonArray.length();i++) {
						 NatureArea area = gson.fromJson(jsonArray.getJSONObject(i).toString(), NatureArea.class);
						 arr.add(area);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				arr = null;
			}
		}
		return arr;
	}
}
