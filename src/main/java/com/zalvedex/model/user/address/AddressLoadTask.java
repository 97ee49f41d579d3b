package com.zalvedex.model.user.address;

import android.view.View;

import com.zalvedex.api.AddressApi;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Address;

import java.util.ArrayList;

/**
 * Loads the user's addresses in the background and shows them, or the empty view when there are
 * none. Without a reply the list shown before stays.
 */
final class AddressLoadTask extends ApiRequest.RequestListener {
	final AddressActivity activity;
	private ArrayList<Address> loaded;

	AddressLoadTask(AddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPreRequest() {
		activity.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onRequest() {
		loaded = AddressApi.getAddressList(UserSession.user.getUid());
	}

	@Override
	public final void onPostRequest() {
		activity.loadingView.setVisibility(View.GONE);
		if (loaded == null) {
			activity.showToast("网络连接失败！");
			return;
		}
		activity.addresses = loaded;
		activity.adapter = activity.new AddressAdapter();
		activity.addressList.setAdapter(activity.adapter);
		activity.emptyView.setVisibility(loaded.isEmpty() ? View.VISIBLE : View.GONE);
		activity.addressList.setVisibility(loaded.isEmpty() ? View.GONE : View.VISIBLE);
	}
}
