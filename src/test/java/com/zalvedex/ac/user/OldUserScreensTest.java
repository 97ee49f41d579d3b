package com.zalvedex.ac.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.zalvedex.ServerTestCase;
import com.zalvedex.activity.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The older version's registration: the phone is checked by a texted code before the account form. */
public class OldUserScreensTest extends ServerTestCase {

	@Test
	public void theAccountFormGetsTheNumberThatTheCodeWasTextedTo() {
		final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		TextView phone = (TextView) register.findViewById(R.id.et_phone);
		phone.setText("13800000061");
		register.findViewById(R.id.bt_enter).performClick();
		waitFor(() -> register.verifyCode != null);
		// A digit is lost while the number is corrected: that number gets no code.
		phone.setText("1380000006");
		register.findViewById(R.id.bt_enter).performClick();
		((TextView) register.findViewById(R.id.et_code)).setText(
				server.getStore().find("sms_codes", "mobile", "13800000061").get("code").getAsString());
		register.findViewById(R.id.bt_ok).performClick();
		assertEquals("13800000061", shadowOf(register).getNextStartedActivity().getStringExtra("phone"));
	}
}
