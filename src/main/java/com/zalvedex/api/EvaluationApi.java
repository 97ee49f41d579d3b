/*
 * Sends one evaluation to the server under the "done_message" action and reports whether the
 * reply's "return" field equals 1. A missing reply or an unreadable status gives false.
 */
package com.zalvedex.api;

import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Evaluation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class EvaluationApi {
	
	/**
	 * 提交评价
	 * @param userId
	 * @param evaluation
	 * @return 是否成功
	 */
	public static boolean submitEvaluation(String userId , Evaluation evaluation){
		boolean result = false;
		HashMap<String, String> map= new HashMap<String, String>();
		map.put("act", "done_message");
		map.put("uid", String.valueOf(userId));
		// The evaluation must be non-null. Its goods id and three scores are sent as text through
		// String.valueOf.
		map.put("goods_id", String.valueOf(evaluation.getGoods_id()));
		map.put("content", evaluation.getContent());
		map.put("score_speed", String.valueOf(evaluation.getScore_speed()));
		map.put("dispatching_speed", String.valueOf(evaluation.getDispatching_speed()));
		map.put("goods_speed", String.valueOf(evaluation.getGoods_speed()));
		// order_id is optional: when it is null the key is left out of the request entirely,
		// rather than sent as an empty value.
		if (evaluation.getOrder_id() != null) {
			map.put("order_id", evaluation.getOrder_id());
		}
		
		JSONObject jsonObject = DataProvider.doPost(map);
		if(jsonObject != null){
			try {
				if(jsonObject.getInt("return") == 1){
					result = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
