/*
 * getParams names the category request, onPreRun shows the activity's loading layout, and
 * onPostRun or onFailure hides it again. onPostRun parses the whole response into a new local list
 * and only then stores it and sets a new CategoryAdapter, so a parse error leaves the shown list
 * as it was.
 */
package com.zalvedex.model.goods.catgory;

import android.view.View;

import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ApiRequest.ApiRequestListener;
import com.zalvedex.vo.SuperMartCatgory;
import com.zalvedex.vo.SuperMartCatgoryChild;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the goods categories (top level with the level below) and lists them.
 */
final class CategoryResponseListener extends ApiRequestListener {

	final SuperMartCatgoryActivity activity;

	CategoryResponseListener(SuperMartCatgoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public HashMap<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "cate_list");
		params.put("cate_type", "1");
		return params;
	}

	@Override
	public void onPreRun(String action, String url) {
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPostRun(String action, String response, ApiRequest rObj) {
		// The layout is hidden before parsing so that it is also gone on the error return below.
		activity.loadingLayout.setVisibility(View.GONE);
		ArrayList<SuperMartCatgory> categories = new ArrayList<SuperMartCatgory>();
		try {
			// A missing "item", or any entry without "id", "name" or a "child" array, throws and
			// ends in the failure toast; an empty "item" array gives an empty list.
			JSONArray items = new JSONObject(response).getJSONArray("item");
			for (int i = 0; i < items.length(); i++) {
				SuperMartCatgory category = new SuperMartCatgory();
				category.setId(items.getJSONObject(i).getString("id"));
				category.setName(items.getJSONObject(i).getString("name"));
				category.setChilds(new ArrayList<SuperMartCatgoryChild>());
				JSONArray children = items.getJSONObject(i).getJSONArray("child");
				for (int j = 0; j < children.length(); j++) {
					SuperMartCatgoryChild child = new SuperMartCatgoryChild();
					child.setId(children.getJSONObject(j).getString("id"));
					child.setName(children.getJSONObject(j).getString("name"));
					category.getChilds().add(child);
				}
				categories.add(category);
			}
		} catch (JSONException e) {
			activity.showToast("加载失败");
			return;
		}
		activity.categories = categories;
		activity.catListView.setAdapter(activity.new CategoryAdapter(categories));
	}

	@Override
	public void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
		// A failure hides the loading layout just as a success does, and keeps the current list.
		activity.loadingLayout.setVisibility(View.GONE);
		activity.showToast("网络不给力，请稍后再试");
	}
}
