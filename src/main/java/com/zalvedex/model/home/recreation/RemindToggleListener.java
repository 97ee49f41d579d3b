package com.zalvedex.model.home.recreation;

import android.widget.CompoundButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvedex.api.SignInApi;
import com.zalvedex.vo.NewUserSiginInItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the user's choice of the sign-in reminder on the server; turns the switch back when that
 * fails.
 */
final class RemindToggleListener implements CompoundButton.OnCheckedChangeListener {
	private final HomeSiginInFragment fragment;

	RemindToggleListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
		final NewUserSiginInItem info = fragment.signInInfo;
		// Showing the loaded state fires this too: only a change from that state is sent.
		if (info == null || "1".equals(info.getIsRemind()) == isChecked) {
			return;
		}
		info.setIsRemind(isChecked ? "1" : "0");
		fragment.requestQueue.add(SignInApi.setRemind(isChecked, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				boolean saved;
				try {
					saved = new JSONObject(response).getInt("return") == 1;
				} catch (JSONException e) {
					saved = false;
				}
				if (saved) {
					fragment.showToast(isChecked ? "已开启签到提醒" : "已关闭签到提醒");
				} else {
					undo();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				undo();
			}
		}));
	}

	private void undo() {
		boolean remind = !"1".equals(fragment.signInInfo.getIsRemind());
		fragment.signInInfo.setIsRemind(remind ? "1" : "0");
		fragment.remindSwitch.setChecked(remind);
		fragment.showToast("设置失败，请稍后再试");
	}
}
