/*
 * Opens ShopNameActivity with the form's community id and waits for the chosen shop under
 * REQUEST_CODE_SHOP.
 */
package com.zalvedex.model.user.convert;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvedex.activity.ShopNameActivity;

/**
 * Picks the shop among the community's shops; the choice comes back under REQUEST_CODE_SHOP.
 */
final class ShopClickListener implements View.OnClickListener {
	final UploadConsumerOrderActivity activity;

	ShopClickListener(UploadConsumerOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// community is set only by the location click; until then a toast asks for the address and
		// no picker opens.
		if (activity.community == null) {
			Toast.makeText(activity, "亲！请先选择地址！", Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(activity, ShopNameActivity.class);
		intent.putExtra("community_id", activity.community.getId());
		activity.startActivityForResult(intent, UploadConsumerOrderActivity.REQUEST_CODE_SHOP);
	}
}
