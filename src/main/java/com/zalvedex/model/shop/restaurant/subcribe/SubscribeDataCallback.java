/*
 * Loads a store's bookable days and time slots and spreads them over the fragment's three day
 * tabs. onLoadComplete always builds exactly three date entries and three slot lists, filling any
 * missing day with an empty date and no slots. It then sets the date labels, puts fresh adapters
 * on the grids, hides the loading layout, and shows the no-data layout only when no day has a
 * slot.
 */
package com.zalvedex.model.shop.restaurant.subcribe;

import android.view.View;

import com.zalvedex.utils.DataLoader;
import com.zalvedex.vo.BusinessTime;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the days a table can be booked (today, tomorrow, the day after) with their free times,
 * and shows them in the three tabs; with no time on any day, says there is none.
 */
final class SubscribeDataCallback extends DataLoader.DataLoadListener {

	final EatShopDetailSubscribeFragment fragment;

	SubscribeDataCallback(EatShopDetailSubscribeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> getParams(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "store_business_time");
		params.put("store_id", String.valueOf(fragment.storeId));
		return params;
	}

	@Override
	public void onLoadComplete(JSONObject data) {
		JSONArray days = data.optJSONArray("item");
		fragment.businessTimes = new ArrayList<BusinessTime>();
		ArrayList<ArrayList<String>> times = new ArrayList<ArrayList<String>>();
		int count = 0;
		// Fixed at three days. A fourth day in the reply is ignored, and a missing day becomes an
		// empty entry, so get(0) to get(2) below cannot go out of range.
		for (int i = 0; i < 3; i++) {
			JSONObject day = days == null ? null : days.optJSONObject(i);
			BusinessTime time = new BusinessTime();
			time.setDate(day == null ? "" : day.optString("date"));
			fragment.businessTimes.add(time);
			ArrayList<String> slots = new ArrayList<String>();
			JSONArray list = day == null ? null : day.optJSONArray("times");
			// The null check sits in the loop condition, so a day without a times array gets an
			// empty slot list.
			for (int j = 0; list != null && j < list.length(); j++) {
				slots.add(list.optString(j));
			}
			// Adds up the slots of all three days. For example, days with 2, 0 and no entry give a
			// count of 2, so the no-data layout stays hidden.
			count += slots.size();
			times.add(slots);
		}
		fragment.today = fragment.businessTimes.get(0);
		fragment.tomorrow = fragment.businessTimes.get(1);
		fragment.afterDay = fragment.businessTimes.get(2);
		fragment.todayTimes = times.get(0);
		fragment.tomorrowTimes = times.get(1);
		fragment.afterDayTimes = times.get(2);
		fragment.todayDownText.setText(fragment.today.getDate());
		fragment.tomorrowDownText.setText(fragment.tomorrow.getDate());
		fragment.afterDayDownText.setText(fragment.afterDay.getDate());
		// New adapters are made on each load and replace the old ones on the grids.
		fragment.todayAdapter = fragment.new TodayAdapter();
		fragment.tomorrowAdapter = fragment.new TomorrowAdapter();
		fragment.afterDayAdapter = fragment.new AfterDayAdapter();
		fragment.todayGrid.setAdapter(fragment.todayAdapter);
		fragment.tomorrowGrid.setAdapter(fragment.tomorrowAdapter);
		fragment.afterDayGrid.setAdapter(fragment.afterDayAdapter);
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.allNoDataLayout.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onLoadFailed(JSONObject data) {
		fragment.loadingLayout.setVisibility(View.GONE);
		// With no reply body the fixed network message is shown; otherwise the reply's info text
		// is shown.
		fragment.showToast(data == null ? "网络不给力，请稍后再试" : data.optString("info"));
	}
}
