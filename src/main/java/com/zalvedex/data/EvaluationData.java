/*
 * Posts a user's evaluation of one goods item to the server and reports whether it was accepted;
 * the request carries the goods id, the text and three scores read from the Evaluation.
 */
package com.zalvedex.data;

import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Evaluation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationData {

	/**
	 * 提交评价
	 */
	private static final String DONE_EVALUATION = "done_message";

	public static boolean submitEvaluation(int uid, Evaluation eva) {
		boolean success = false;
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("act", DONE_EVALUATION);
		hashMap.put("uid", String.valueOf(uid));
		hashMap.put("goods_id", String.valueOf(eva.getGoods_id()));
		hashMap.put("content", eva.getContent());
		hashMap.put("score_speed", String.valueOf(eva.getScore_speed()));
		hashMap.put("dispatching_speed",
				String.valueOf(eva.getDispatching_speed()));
		hashMap.put("goods_speed", String.valueOf(eva.getGoods_speed()));
		JSONObject obj = DataProvider.doPost(hashMap);
		if (obj != null) {
			try {
				// A null reply, a missing or non-integer "return" field, or any code other than 1
				// all leave success false.
				int returnCode = obj.getInt("return");
				if (returnCode == 1) {
					success = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return success;
	}
}
