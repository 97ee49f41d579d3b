package com.zalvedex.model.find;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The channels could not be loaded: the grid stays empty.
 */
final class TypeLoadErrorListener implements Response.ErrorListener {

	final FindEnterActivity activity;

	TypeLoadErrorListener(FindEnterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.showToast("获取频道失败，请稍后再试");
	}
}
