/*
 * Starts NearPeopleZoneActivity from the tapped view's own context with the item's userId in the
 * userId extra; NearPeopleAdapter sets a new one on each bind, so it is the row's current person.
 */
package com.zalvedex.model.find.home.nearpeople;

import android.content.Intent;
import android.view.View;

import com.zalvedex.model.find.home.nearpeople.zone.NearPeopleZoneActivity;
import com.zalvedex.vo.FindNearpeopleItem;

/** Opens the zone of the person tapped in the list. */
final class PersonClickListener implements View.OnClickListener {
	final FindNearpeopleItem item;

	PersonClickListener(FindNearpeopleItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), NearPeopleZoneActivity.class);
		intent.putExtra("userId", item.getUserId());
		v.getContext().startActivity(intent);
	}
}
