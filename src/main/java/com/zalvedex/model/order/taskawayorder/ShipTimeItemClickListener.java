/*
 * Turns a tap in the ship-time list into the chosen time and closes the dialog. The tapped entry's
 * text goes onto the select check box, which is checked and given the selected background, while
 * the now box is unchecked and reset.
 */
package com.zalvedex.model.order.taskawayorder;

import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.ac.R;

/**
 * A ship time picked in the dialog: it becomes the chosen delivery time.
 */
final class ShipTimeItemClickListener implements AdapterView.OnItemClickListener {

	final TaskAwayCartConfirmFragment fragment;

	ShipTimeItemClickListener(TaskAwayCartConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.timeSelectCheck.setText(fragment.shipTimeAdapter.getItem(position));
		fragment.timeSelectCheck.setChecked(true);
		fragment.timeNowCheck.setChecked(false);
		fragment.timeSelectCheck.setBackgroundResource(R.drawable.cart_confirm_select_fang);
		fragment.timeNowCheck.setBackgroundResource(R.drawable.cart_confirm_unselect);
		fragment.timeDialog.dismiss();
	}
}
