/*
 * Runs the sign-in info request through ApiRequest and reuses the Volley listeners for its
 * outcome. The raw reply is parsed with Gson into NewUserSiginIn and handed to
 * SignInLoadSuccessListener, and a failure is wrapped in a VolleyError for
 * SignInLoadErrorListener.
 */
package com.zalvedex.model.home.recreation;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zalvedex.api.SignInApi;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.vo.NewUserSiginIn;

import java.util.HashMap;

/**
 * Reloads the sign-in info (after a check-in) and hands it to the same listeners as the first
 * load.
 */
final class RecordLoadListener extends ApiRequest.ApiRequestListener {
	private final HomeSiginInFragment fragment;

	RecordLoadListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> getParams() {
		return SignInApi.signInInfoParams();
	}

	@Override
	public void onPreRun(String action, String url) {
		// Both outcome listeners hide this loading view again.
		fragment.loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPostRun(String action, String response, ApiRequest rObj) {
		// A fresh listener per reply is enough because each one only reads and writes the
		// fragment.
		new SignInLoadSuccessListener(fragment).onResponse(new Gson().fromJson(response, NewUserSiginIn.class));
	}

	@Override
	public void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
		new SignInLoadErrorListener(fragment).onErrorResponse(new VolleyError(error));
	}
}
