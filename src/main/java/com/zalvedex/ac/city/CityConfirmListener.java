/*
 * Handles the popup's title back button. When UserSession holds no city, or a city with id 0, it
 * shows a long toast asking the user to choose one, and in every case it dismisses the popup.
 */
package com.zalvedex.ac.city;

import android.view.View;
import android.widget.Toast;

import com.zalvedex.utils.UserSession;

final class CityConfirmListener implements View.OnClickListener {
	 final CityPopup popup;

	CityConfirmListener(CityPopup popup) {
		this.popup = popup;
	}

	public final void onClick(View view) {
		if(UserSession.city == null || UserSession.city.getId() == 0)
			Toast.makeText(popup.context, "亲！请您选择好您所在区域和城市！以便我们能更好的为您服务！", Toast.LENGTH_LONG).show();
		popup.popupWindow.dismiss();
	}
}
