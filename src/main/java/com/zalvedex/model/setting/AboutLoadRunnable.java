package com.zalvedex.model.setting;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.About;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Off the main thread: fetches the about texts (act "about"; the fields stand beside "return") into
 * activity.about, then tells AboutHandler with message 1 whether or not that worked.
 */
final class AboutLoadRunnable implements Runnable {

	final AboutActivity activity;

	AboutLoadRunnable(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "about");
		JSONObject reply = DataProvider.doPost(params);
		if (reply != null && reply.optInt("return") == 1) {
			activity.about = new Gson().fromJson(reply.toString(), About.class);
		}
		activity.handler.sendEmptyMessage(1);
	}
}
