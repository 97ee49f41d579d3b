package com.zalvedex.model.find;

import com.zalvedex.mtools.view.ZalveDexDatePicker;

/**
 * The picked date (e.g. "1990-5-8") becomes the birthday text that the sign-up sends.
 */
final class BirthdayPickedListener implements ZalveDexDatePicker.OnDateSelectedListener {

	final FindEnterActivity activity;

	BirthdayPickedListener(FindEnterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSelected(String datetime) {
		activity.birthdayText.setText(datetime);
	}
}
