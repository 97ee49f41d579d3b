/*
 * Loads the invite settings from the server once the views are bound and keeps them in inviteInfo.
 * The friend and shop icons each open UserSendInviteActivity_ with the matching action id and SMS
 * notice from that reply. Until the reply arrives, the icons do nothing. A failed request leaves
 * inviteInfo null, so both icons stay inert for the rest of the screen's life.
 */
package com.zalvedex.model.user.sendinvite;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.api.BalanceRecordApi;
import com.zalvedex.vo.NewInviteFriend;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.user_invite_friends_activity)
public class UserSendInviteFriendsActivity extends BaseFragmentActivity {

	/**
	 * Null until getInviteInfo succeeds; the two click handlers check it before use.
	 */
	NewInviteFriend inviteInfo;

	@ViewById(R.id.user_invite_friends_invite_back_bt)
	Button backButton;

	@ViewById(R.id.user_invite_friends_invite_shops_tv)
	ImageView inviteShopsIcon;

	@ViewById(R.id.user_invite_friends_invite_friends_tv)
	ImageView inviteFriendsIcon;

	@ViewById(R.id.user_invite_friends_invite_activitys_tv)
	TextView inviteActivitiesText;

	private ZalveDexRequestQueque requestQueue;

	@AfterViews
	void init() {
		requestQueue = new ZalveDexRequestQueque(this);
		// Must run after the queue is created, because loadInviteInfo adds its request to it.
		loadInviteInfo();
	}

	@Click(R.id.user_invite_friends_invite_back_bt)
	void goBack() {
		this.finish();
	}

	@Click(R.id.user_invite_friends_invite_friends_tv)
	void inviteFriends() {
		if (inviteInfo == null) {
			return;
		}
		Intent intent = new Intent();
		// UserSendInviteActivity treats only "1" as friend mode, so the mode it opens in depends
		// on the user action id sent here.
		intent.putExtra("action_id", inviteInfo.getInvitation_user_action_id());
		intent.putExtra("action_notice", inviteInfo.getInvitation_user_notice());
		intent.setClass(this, UserSendInviteActivity_.class);
		this.startActivity(intent);
	}

	@Click(R.id.user_invite_friends_invite_shops_tv)
	void inviteShops() {
		if (inviteInfo == null) {
			return;
		}
		Intent intent = new Intent();
		// Same launch as inviteFriends, but with the shop action id and the shop notice.
		intent.putExtra("action_id", inviteInfo.getInvitation_shop_action_id());
		intent.putExtra("action_notice", inviteInfo.getInvitation_shop_notice());
		intent.setClass(this, UserSendInviteActivity_.class);
		this.startActivity(intent);
	}

	private void loadInviteInfo() {
		requestQueue.add(BalanceRecordApi.getInviteInfo(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Gson gson = new Gson();
				// Gson maps the reply fields onto NewInviteFriend; this response is the only place
				// inviteInfo is assigned.
				inviteInfo = gson.fromJson(response, NewInviteFriend.class);
			}
		}, new Response.ErrorListener() {
			// Errors are dropped, with no retry and no message, leaving inviteInfo null.
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}));
	}
}
