/*
 * Lets the user enter or pick a mobile number and invite it as a friend (action type "1") or as a
 * shop (action type "2"). The starting mode comes from the "action_id" extra, and the two mode
 * buttons can switch it. Sending first asks the server whether the number is already registered.
 * An unregistered number, or any request error, opens UserSendSMSActivity_. When that screen
 * returns result code 200, the invite is recorded with the server using the number kept in
 * phoneNumber. The contact picker fills both phoneNumber and userName, and the SMS screen shows
 * both.
 */
package com.zalvedex.model.user.sendinvite;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.api.BalanceRecordApi;
import com.zalvedex.mtools.view.ZalveDexDialog;
import com.zalvedex.utils.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.user_send_invite_activity)
public class UserSendInviteActivity extends BaseFragmentActivity {

	@ViewById(R.id.user_send_invite_phone_delete_bt)
	Button phoneDeleteButton;

	@ViewById(R.id.user_send_invite_back_bt)
	Button backButton;

	@ViewById(R.id.user_send_invite_invite_shops_bt)
	Button inviteShopsButton;

	@ViewById(R.id.user_send_invite_find_to_phonebook_bt)
	Button findPhonebookButton;

	@ViewById(R.id.user_send_invite_invite_friends_bt)
	Button inviteFriendsButton;

	@ViewById(R.id.user_send_invite_send_sms_bt)
	Button sendSmsButton;

	@ViewById(R.id.user_send_invite_phone_edit_bt)
	EditText phoneEditText;

	private ZalveDexRequestQueque requestQueue;

	/**
	 * Holds "1" or "2". It goes with both server calls, and the mode buttons change it.
	 */
	private String actionType;

	/**
	 * The raw "action_id" extra. It is sent unchanged with the invite record, even after a mode
	 * button has changed actionType.
	 */
	String actionId;

	/**
	 * Prefilled SMS text, handed on to the SMS screen.
	 */
	private String actionNotice;

	ZalveDexDialog dialog;

	@AfterViews
	void init() {
		requestQueue = new ZalveDexRequestQueque(this);
		dialog = new ZalveDexDialog(this);
		actionId = getIntent().getStringExtra("action_id");
		actionNotice = getIntent().getStringExtra("action_notice");
		// Only the exact string "1" selects friend mode; any other id starts in shop mode. The
		// button of the active mode is disabled so that it reads as the current choice.
		if (actionId.equals("1")) {
			actionType = "1";
			inviteFriendsButton.setEnabled(false);
			inviteShopsButton.setEnabled(true);
			phoneEditText.setHint("请输入好友手机号");
		} else {
			actionType = "2";
			inviteFriendsButton.setEnabled(true);
			inviteShopsButton.setEnabled(false);
			phoneEditText.setHint("请输入商家手机号");
		}
		// The delete button is shown only while the field holds text, so every setText("") below
		// hides it as well.
		phoneEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() < 1) {
					phoneDeleteButton.setVisibility(View.INVISIBLE);
				} else {
					phoneDeleteButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Click(R.id.user_send_invite_back_bt)
	void goBack() {
		this.finish();
	}

	@Click(R.id.user_send_invite_invite_friends_bt)
	void selectFriendMode() {
		actionType = "1";
		inviteFriendsButton.setEnabled(false);
		inviteShopsButton.setEnabled(true);
		// Switching mode clears the number so that a number typed for one mode is not sent under
		// the other.
		phoneEditText.setText("");
		phoneEditText.setHint("请输入好友手机号");
	}

	@Click(R.id.user_send_invite_invite_shops_bt)
	void selectShopMode() {
		actionType = "2";
		inviteFriendsButton.setEnabled(true);
		inviteShopsButton.setEnabled(false);
		phoneEditText.setText("");
		phoneEditText.setHint("请输入商家手机号");
	}

	@Click(R.id.user_send_invite_find_to_phonebook_bt)
	void pickContact() {
		// Request code 0 is never checked; onActivityResult tells the picker apart from the SMS
		// screen by resultCode alone.
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, 0);
	}

	@Click(R.id.user_send_invite_send_sms_bt)
	void submitInvite() {
		// Trims, then removes every whitespace run, so "138 0000 0000" becomes "13800000000". The
		// result stays in phoneNumber for the invite record sent after the SMS.
		phoneNumber = phoneEditText.getText().toString().trim().replaceAll("\\s*", "");
		if (phoneNumber.length() <= 0) {
			showToast("请填写手机号！");
			return;
		} else {
			Logger.debug("test", "userPhoneNumber::" + phoneNumber);
			// Accepts exactly 11 digits where the first is 1 and the second is 3 to 8.
			// "13800000000" passes; "12800000000" and the 10-digit "1380000000" fail.
			Pattern phonePattern = Pattern.compile("^((1[3-8]))\\d{9}$");
			Matcher m = phonePattern.matcher(phoneNumber);
			boolean result = m.matches();
			if (!result) {
				showToast("请输入正确的手机号！");
				return;
			} else {
				checkRegistered(phoneNumber);
			}
		}
	}

	/**
	 * Request code 200 is never read back; the SMS screen's result code 200 is what
	 * onActivityResult reacts to. userName is empty unless a contact was picked.
	 */
	private void startSendSms(String phone) {
		Intent intent = new Intent();
		intent.setClass(this, UserSendSMSActivity_.class);
		intent.putExtra("message", actionNotice);
		intent.putExtra("userName", userName);
		intent.putExtra("phoneNum", phone);
		startActivityForResult(intent, 200);
	}

	@Click(R.id.user_send_invite_phone_delete_bt)
	void clearPhone(){
		// Resetting userName keeps a picked contact's name from being shown next to a number typed
		// by hand afterwards.
		phoneEditText.setText("");
		phoneNumber = "";
		userName = "";
	}

	boolean userRegistered = false;

	private void checkRegistered(final String phone) {
		// Only a reply whose "result" field is true stops the flow, with a toast. A false value,
		// unparsable JSON or a network error all lead on to the SMS screen.
		requestQueue.add(BalanceRecordApi.checkUserRegistered(actionType, phone, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject reply = new JSONObject(response);
					if (reply.getBoolean("result")) {
						userRegistered = true;
					} else {
						userRegistered = false;
					}
				} catch (JSONException e) {
					userRegistered = false;
					e.printStackTrace();
				}
				if (userRegistered) {
					showToast("该用户已注册！");
				} else {
					startSendSms(phone);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				userRegistered = false;
				startSendSms(phone);
			}
		}));
	}

	private String userName = "";

	private String phoneNumber = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug("test", "resultCode::" + resultCode);
		// RESULT_OK comes from the contact picker. The first row of the picked contact gives the
		// display name and the id, and the id then selects that contact's phone rows.
		if (resultCode == Activity.RESULT_OK) {
			ContentResolver contentResolver = getContentResolver();
			Uri contactData = data.getData();
			Cursor cursor = managedQuery(contactData, null, null, null, null);
			cursor.moveToFirst();
			userName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
			String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
			// Each phone row overwrites phoneNumber and the field, so for a contact with several
			// numbers the last row wins. With no rows, both keep their old values.
			while (phones.moveToNext()) {
				phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				phoneEditText.setText(phoneNumber);
				Log.d("test", "usernumber+username::" + phoneNumber + "----" + userName);
			}
			phones.close();
		}
		// result code set by UserSendSMSActivity after the SMS was sent
		if(resultCode == 200){
			showToast("短信发送成功");
			// The reply body of a successful record is ignored; only a failure is reported to the
			// user.
			requestQueue.add(BalanceRecordApi.sendInvite(actionId, actionType, phoneNumber, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					showToast("邀请记录提交失败，请重试");
				}
			}));
		}
	}
}
