package com.zalvedex.model.user.convert;

import android.view.View;
import android.widget.Toast;

import com.zalvedex.utils.UserSession;

/**
 * The order's place is the community chosen in the app (city, area, community); its shops are
 * offered next.
 */
final class LocationClickListener implements View.OnClickListener {
	final UploadConsumerOrderActivity activity;

	LocationClickListener(UploadConsumerOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (UserSession.city == null || UserSession.area == null || UserSession.community == null) {
			Toast.makeText(activity, "亲！请先选择小区！", Toast.LENGTH_LONG).show();
			return;
		}
		activity.community = UserSession.community;
		activity.locationText.setText(UserSession.city.getName() + " " + UserSession.area.getName() + " "
				+ UserSession.community.getName());
	}
}
