package com.zalvedex.api;

import java.util.HashMap;

/**
 * Form fields of requests that the caller posts itself.
 */
public final class ApiParamsBuilder {

	private ApiParamsBuilder() {
	}

	/**
	 * One page of the user's points-exchange orders: {return, info, item}. type 0 asks for all,
	 * 1 for the unused and 2 for the used ones.
	 */
	public static HashMap<String, String> buildConvertOrderParams(String uid, int page, int type) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "my_score_order_list");
		params.put("uid", uid);
		params.put("page", String.valueOf(page));
		if (type != 0) {
			params.put("type", String.valueOf(type));
		}
		return params;
	}
}
