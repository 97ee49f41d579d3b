package com.zalvedex.ac.http;

import com.android.volley.Response;
import com.zalvedex.vo.CommonResponse;

/** A Volley listener of a {result_flag, config_msg, data} reply. */
public interface ResponseListener<T> extends Response.Listener<CommonResponse<T>> {
	// main thread
	@Override
	void onResponse(CommonResponse<T> response);
}
