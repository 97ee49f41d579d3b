/*
 * Shows the prefilled invite text and the recipient passed in by UserSendInviteActivity, and sends
 * the text by SMS. The text can be edited first. Sending splits it into SMS-sized parts and sends
 * each part with one shared sent-status PendingIntent. The first sent-status broadcast decides the
 * outcome: success returns result code 200 and closes the screen, which makes the caller record
 * the invite, while anything else hides the loading panel and shows a toast.
 */
package com.zalvedex.model.user.sendinvite;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.user_send_sms_activity)
public class UserSendSMSActivity extends BaseFragmentActivity {

	@ViewById(R.id.user_send_sms_back_bt)
	Button backButton;

	@ViewById(R.id.user_send_sms_sending_bt)
	Button sendButton;

	@ViewById(R.id.user_send_sms_phone_num_tv)
	TextView phoneNumText;

	@ViewById(R.id.user_send_sms_message_et)
	EditText messageEdit;

	@ViewById(R.id.user_send_sms_loading)
	LinearLayout loadingPanel;

	private String message;
	private String userName;
	String phoneNumber;

	@AfterViews
	void init() {
		message = this.getIntent().getStringExtra("message");
		userName = this.getIntent().getStringExtra("userName");
		phoneNumber = this.getIntent().getStringExtra("phoneNum");
		messageEdit.setText(message);
		// With no picked contact userName is "", so the line reads "<13800000000>".
		phoneNumText.setText(userName + "<" + phoneNumber + ">");
	}

	@Click(R.id.user_send_sms_back_bt)
	void goBack() {
		this.finish();
	}

	@Click(R.id.user_send_sms_sending_bt)
	void sendSms() {
		// The loading panel stays visible until a sent-status broadcast arrives.
		loadingPanel.setVisibility(View.VISIBLE);
		String SENT_SMS_ACTION = "com.send";
		Intent sentIntent = new Intent(SENT_SMS_ACTION);
		PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, sentIntent, 0);
		// 该 BroadcastReceiver 用来处理短信发送发送状态
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context _context, Intent _intent) {
				// The receiver unregisters on its first broadcast, so only the first part's status
				// is acted on. Each tap on send registers a fresh receiver.
				unregisterReceiver(this);
				switch (getResultCode()) {
					case Activity.RESULT_OK:
						// 200 is the exact code that UserSendInviteActivity.onActivityResult waits
						// for before recording the invite.
						UserSendSMSActivity.this.setResult(200);
						finish();
						break;
					default:
						loadingPanel.setVisibility(View.INVISIBLE);
						showToast("您的验证码已超过最大限制!");
						break;
				}
			}
		}, new IntentFilter(SENT_SMS_ACTION));

		String DELIVERED_SMS_ACTION = "com.delivery";

		Intent deliveryIntent = new Intent(DELIVERED_SMS_ACTION);
		PendingIntent.getBroadcast(this, 0, deliveryIntent, 0);
		// The delivery receiver stays registered and does nothing with the broadcasts it gets.
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context _context, Intent _intent) {
			}
		}, new IntentFilter(DELIVERED_SMS_ACTION));

		SmsManager smsManager = SmsManager.getDefault();
		// divideMessage splits long text into parts that each fit one SMS. A short text yields one
		// part, and so one sendTextMessage call.
		ArrayList<String> messages = smsManager.divideMessage(messageEdit.getText().toString());
		for (String msg : messages) {
			smsManager.sendTextMessage(phoneNumber, null, msg, sentPI, null);
		}
	}
}
