/*
 * Signs in a user who is not yet a club member and fills the join form reached from the hub:
 * channel picks, an avatar chosen from the gallery, a birthday from three wheels, a sex and a
 * nickname. The avatar path is read from the form's own preferences and a test picture is moved
 * there before the pick result is delivered, so the form finds a chosen file. The saved member is
 * then read back from the server store and compared with the choices. The second test checks the
 * birthday wheels alone: their starting date and how the day follows a change of month.
 */
package com.zalvedex.model.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvedex.ac.R;
import com.zalvedex.model.find.home.home.FindHomeActivity_;
import com.zalvedex.model.find.home.index.FindHomeIndexActivity;
import com.zalvedex.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.Callable;

import antistatic.spinnerwheel.AbstractWheel;

/** Joining the club from the hub: avatar, nickname, birthday, sex and channels make a member. */
public class FindJoinTest extends FindTestCase {

	@Test
	public void aNewUserJoinsFromTheHubAndAnEmptyNicknameIsRefused() throws Exception {
		// Only signed in, with no find_users row yet, so the hub sends this user to the join form.
		final String uid = logIn("xiaojia");
		FindHomeIndexActivity hub = open(FindHomeIndexActivity.class);
		hub.findViewById(R.id.find_home_index_culb_rl).performClick();
		final FindEnterActivity enter = nextAfterReply(hub);
		final AdapterView<?> types = (AdapterView<?>) enter.findViewById(R.id.find_userinfo_type_isgv);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The form is usable once all eight channel types are listed.
				return types.getAdapter() != null && types.getAdapter().getCount() == 8;
			}
		});
		// Positions 1 and 3 are stored as types "2" and "4", one above the position.
		types.performItemClick(null, 1, 1);
		types.performItemClick(null, 3, 3);

		enter.findViewById(R.id.find_userinfo_avartors_bt).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sheet_dialog_openPhones).performClick();
		Intent pick = shadowOf(enter).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Before starting the pick, the form saved where the picked picture is expected.
		String picked = new PrefsUtils(enter).getString("_find_avator_temp_key");
		new File(picture("avatar")).renameTo(new File(picked));
		shadowOf(enter).receiveResult(pick, Activity.RESULT_OK, null);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The upload runs behind the progress dialog; the form is ready again once it
				// closes.
				return !enter.progressDialog.isShowing();
			}
		});

		enter.findViewById(R.id.find_home_user_birthday_tv).performClick();
		// Year index 90 is 1990, month index 4 is May and day index 7 is the 8th, as the shown
		// text confirms.
		Dialog picker = ShadowDialog.getLatestDialog();
		((AbstractWheel) picker.findViewById(R.id.year)).setCurrentItem(90);
		((AbstractWheel) picker.findViewById(R.id.months)).setCurrentItem(4);
		((AbstractWheel) picker.findViewById(R.id.day)).setCurrentItem(7);
		picker.findViewById(R.id.ok).performClick();
		assertEquals("1990-5-8", text(enter, R.id.find_home_user_birthday_tv));
		TextView sex = (TextView) enter.findViewById(R.id.find_home_user_sex_tv);
		sex.performClick();
		// The sex label toggles on each tap, so at most two taps reach the wanted one.
		if (!sex.getText().toString().equals("美女")) {
			sex.performClick();
		}

		((EditText) enter.findViewById(R.id.find_userinfo_nickname_et)).setText("  ");
		// A nickname of spaces only is refused and no member row is written.
		enter.findViewById(R.id.bt_left).performClick();
		waitForToast("请输入昵称");
		assertNull(server.getStore().find("find_users", "userId", uid));

		((EditText) enter.findViewById(R.id.find_userinfo_nickname_et)).setText("小佳");
		// With a real nickname the form saves, closes and opens the feed.
		enter.findViewById(R.id.bt_left).performClick();
		waitForFinish(enter);
		JsonObject member = server.getStore().find("find_users", "userId", uid);
		assertEquals("小佳", member.get("userName").getAsString());
		// The chosen sex is stored as "2".
		assertEquals("2", member.get("sex").getAsString());
		// The constellation follows from a birthday on the 8th of May.
		assertEquals("金牛座", member.get("constellation").getAsString());
		assertEquals("[\"2\",\"4\"]", member.get("types").toString());
		assertEquals(FindHomeActivity_.class.getName(),
				shadowOf(enter).getNextStartedActivity().getComponent().getClassName());
		// The avatar address from the server is also kept locally for this user.
		assertEquals(member.get("imgUrl").getAsString(), new PrefsUtils(enter).getHeadPortrait(uid));
	}

	@Test
	public void theBirthdayPickerOpensOnTodayAndKeepsTheDayInsideTheMonth() {
		logIn("xiaoyue");
		FindHomeIndexActivity hub = open(FindHomeIndexActivity.class);
		hub.findViewById(R.id.find_home_index_culb_rl).performClick();
		FindEnterActivity enter = nextAfterReply(hub);
		// Read before the picker opens, as the wheels start on the current date.
		Calendar today = Calendar.getInstance();
		enter.findViewById(R.id.find_home_user_birthday_tv).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-"
				+ today.get(Calendar.DAY_OF_MONTH), text(enter, R.id.find_home_user_birthday_tv));

		// The 31st of January becomes the 28th when the month turns to February 1990.
		enter.findViewById(R.id.find_home_user_birthday_tv).performClick();
		// 1990 is not a leap year, so February's day wheel ends at 28 and day index 30 is pulled
		// back to it.
		Dialog picker = ShadowDialog.getLatestDialog();
		((AbstractWheel) picker.findViewById(R.id.year)).setCurrentItem(90);
		((AbstractWheel) picker.findViewById(R.id.months)).setCurrentItem(0);
		((AbstractWheel) picker.findViewById(R.id.day)).setCurrentItem(30);
		((AbstractWheel) picker.findViewById(R.id.months)).setCurrentItem(1);
		picker.findViewById(R.id.ok).performClick();
		assertEquals("1990-2-28", text(enter, R.id.find_home_user_birthday_tv));
	}
}
