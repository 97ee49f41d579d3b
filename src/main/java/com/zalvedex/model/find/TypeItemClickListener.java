package com.zalvedex.model.find;

import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.vo.FindUserRegisterTypeInfo;

/**
 * A tap on a channel ticks it (status "1", its id among the selected types) or unticks it.
 */
final class TypeItemClickListener implements AdapterView.OnItemClickListener {

	final FindEnterActivity activity;

	TypeItemClickListener(FindEnterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FindUserRegisterTypeInfo type = activity.typeList.get(position);
		if ("1".equals(type.getStatus())) {
			type.setStatus("0");
			activity.selectedTypes.remove(type.getId());
		} else {
			type.setStatus("1");
			activity.selectedTypes.add(type.getId());
		}
		activity.presenter.notifyDataSetChanged();
	}
}
