/*
 * Turns a loaded response into the channel grid. The list becomes the activity's typeList,
 * selectedTypes is rebuilt from the ids with status "1", and the presenter is given the list and
 * set on the grid.
 */
package com.zalvedex.model.find;

import com.android.volley.Response;
import com.zalvedex.vo.FindUserRegisterInfo;
import com.zalvedex.vo.FindUserRegisterTypeInfo;

import java.util.ArrayList;

/**
 * The channels to choose from fill the grid; those already joined (status "1") start selected.
 */
final class TypeLoadSuccessListener implements Response.Listener<FindUserRegisterInfo> {

	final FindEnterActivity activity;

	TypeLoadSuccessListener(FindEnterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(FindUserRegisterInfo response) {
		// When the response holds no channels, an empty list is used instead, so the grid is still
		// set and shows nothing.
		ArrayList<FindUserRegisterTypeInfo> types = response.getTypeInfo() == null
				? new ArrayList<FindUserRegisterTypeInfo>() : response.getTypeInfo();
		activity.typeList = types;
		// Cleared first so that ids from an earlier load do not stay selected.
		activity.selectedTypes.clear();
		for (FindUserRegisterTypeInfo type : types) {
			if ("1".equals(type.getStatus())) {
				activity.selectedTypes.add(type.getId());
			}
		}
		activity.presenter.setTypes(types);
		activity.typeGrid.setAdapter(activity.presenter);
	}
}
