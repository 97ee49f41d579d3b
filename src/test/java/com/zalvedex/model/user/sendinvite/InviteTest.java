/*
 * Follows the invite flow from the me tab across three screens: invite friends, phone number and
 * SMS, each built as its underscore subclass. Each text is captured by the shadow SmsManager, and
 * the test fires the captured sent PendingIntent itself with a result code. Only a RESULT_OK send
 * finishes the SMS screen, and only then does the invitation reach the server. The phone screen
 * checks the number first: a short one is refused there, and one already registered never starts
 * the SMS screen.
 */
package com.zalvedex.model.user.sendinvite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;

import com.zalvedex.ac.R;
import com.zalvedex.api.UserApi;
import com.zalvedex.model.user.AccountCase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Inviting a friend by SMS from the me tab: the text goes to the number typed, the server keeps the invitation. */
// A sandbox of its own: the framework's default SmsManager, made once per sandbox, then carries this shadow.
@Config(shadows = InviteTest.OneSmsManager.class, instrumentedPackages = "com.zalvedex.model.user.sendinvite")
public class InviteTest extends AccountCase {

	/** The SMS stand-in, which Robolectric lacks the splitting of a text for: a text goes as one part. */
	@Implements(SmsManager.class)
	public static class OneSmsManager extends ShadowSmsManager {
		@Implementation
		protected ArrayList<String> divideMessage(String text) {
			// Arrays.asList returns a fixed-size list that is not a java.util.ArrayList, so it is
			// copied into one to match the return type.
			return new ArrayList<String>(Arrays.asList(text));
		}
	}

	@Test
	public void friendIsInvitedBySmsAndTheInvitationKept() throws Exception {
		String uid = logIn("xiaoliang", "13800000111");
		UserSendInviteFriendsActivity friends = fromMeTab(R.id.main_person_invite_friends_rl,
				UserSendInviteFriendsActivity_.class);
		// The invite button is clicked only after the friends screen has loaded its inviteInfo.
		waitFor(() -> friends.inviteInfo != null);
		click(friends, R.id.user_invite_friends_invite_friends_tv);
		UserSendInviteActivity invite = next(friends, UserSendInviteActivity_.class);
		type(invite, R.id.user_send_invite_phone_edit_bt, "1380000");
		click(invite, R.id.user_send_invite_send_sms_bt);
		assertTrue(toasts().contains("请输入正确的手机号！"));
		type(invite, R.id.user_send_invite_phone_edit_bt, "13800000112");
		click(invite, R.id.user_send_invite_send_sms_bt);
		waitFor(() -> shadowOf(invite).peekNextStartedActivity() != null);
		UserSendSMSActivity sms = next(invite, UserSendSMSActivity_.class);
		// The prefilled text carries the inviting user's own mobile.
		assertTrue(text(sms, R.id.user_send_sms_message_et).contains("13800000111"));
		// A failed send is told once, and the text goes as the user edited it.
		click(sms, R.id.user_send_sms_sending_bt);
		// The generic-failure code is what a failed radio send reports; firing it leaves the SMS
		// screen open.
		shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent()
				.send(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		idle();
		type(sms, R.id.user_send_sms_message_et, "快来一起买菜");
		click(sms, R.id.user_send_sms_sending_bt);
		ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		sent.getSentIntent().send(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		idle();
		// Two failed sends must give exactly two copies of the failure toast.
		assertEquals(2, Collections.frequency(toasts(), "您的验证码已超过最大限制!"));
		assertEquals("快来一起买菜", sent.getText());
		assertEquals("13800000112", sent.getDestinationAddress());
		click(sms, R.id.user_send_sms_sending_bt);
		sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		// The RESULT_OK send closes the SMS screen, and its result code is passed on to the invite
		// screen by hand.
		sent.getSentIntent().send(Activity.RESULT_OK);
		idle();
		assertTrue(sms.isFinishing());
		shadowOf(invite).receiveResult(sms.getIntent(), shadowOf(sms).getResultCode(), null);
		toast("短信发送成功");
		// The server records the invitation asynchronously, so the test waits for it before
		// checking its mobile.
		waitFor(() -> server.getStore().find("invites", "uid", uid) != null);
		assertEquals("13800000112", server.getStore().find("invites", "uid", uid).get("mobile").getAsString());
	}

	@Test
	public void aNumberAlreadyRegisteredIsNotInvited() {
		logIn("xiaoqi", "13800000113");
		UserApi.register("xiaoba@example.com", "13800000114", "secret1", "xiaoba");
		UserSendInviteFriendsActivity friends = fromMeTab(R.id.main_person_invite_friends_rl,
				UserSendInviteFriendsActivity_.class);
		waitFor(() -> friends.inviteInfo != null);
		click(friends, R.id.user_invite_friends_invite_friends_tv);
		UserSendInviteActivity invite = next(friends, UserSendInviteActivity_.class);
		type(invite, R.id.user_send_invite_phone_edit_bt, "13800000114");
		click(invite, R.id.user_send_invite_send_sms_bt);
		toast("该用户已注册！");
		// Nothing was started, so no SMS screen opens for a number that is already registered.
		assertNull(shadowOf(invite).getNextStartedActivity());
	}
}
