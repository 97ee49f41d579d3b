/*
 * Restates Volley's error callback under the app's own type, adding nothing.
 */
package com.zalvedex.ac.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface ErrorListener extends Response.ErrorListener {
	// main thread
	@Override
	void onErrorResponse(VolleyError error);
}
