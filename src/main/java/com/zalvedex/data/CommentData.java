/*
 * Loads the comments for one store. It posts the "storecomment" action with the store id, checks
 * that "return" equals 1, and maps each object in the "item" array to a Comment with Gson.
 */
package com.zalvedex.data;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Comment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentData {

	private final static String COMMENT_OF_SHOP = "storecomment";

	public static ArrayList<Comment> getShopComment(int storeId) {
		// Null for no reply, a failure code or a JSON error; an empty list when "item" is empty.
		ArrayList<Comment> mCommentsList = null;
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("act", COMMENT_OF_SHOP);
		parameter.put("store_id", String.valueOf(storeId));
		JSONObject json = DataProvider.doPost(parameter);
		if (json == null) {
			return null;
		}
		try {
			int ret = json.getInt("return");
			if (ret != 1) {
				return null;
			}
			JSONArray array = json.getJSONArray("item");
			if (array == null) {
				return null;
			}
			Gson gson = new Gson();
			mCommentsList = new ArrayList<Comment>();
			for (int i = 0; i < array.length(); i++) {
				Comment comment = gson.fromJson(array.getJSONObject(i)
						.toString(), Comment.class);
				mCommentsList.add(comment);

			}
		} catch (JSONException e) {
			e.printStackTrace();
			mCommentsList = null;
		}
		return mCommentsList;
	}

}
