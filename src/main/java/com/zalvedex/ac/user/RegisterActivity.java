/*
 * First registration step. It checks for an 11-character phone number, requests an SMS code on a
 * background thread through FetchVerifyCodeTask, and compares the typed code with the returned one
 * before opening RegisterSecondActivity with the phone. A failed code request comes back through
 * RegisterResultHandler as 4099.
 */
package com.zalvedex.ac.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	// 顶部导航栏相关组件
	private TextView titleBack, titleName;
	// 电话输入框
	private EditText phoneInput;
	// 验证码输入框
	private EditText codeInput;
	// 确定按钮
	private Button okButton;
	// 获取验证码按钮
	private Button sendCodeButton;
	/**
	 * Set by FetchVerifyCodeTask and null until a request succeeds, so OK is rejected before any
	 * code arrives.
	 */
	String verifyCode;
	// 注册的手机号
	String phone;
	Handler handler = new RegisterResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// 初始化页面组件
		titleBack = (TextView) findViewById(R.id.title_back);
		titleName = (TextView) findViewById(R.id.title_name);
		phoneInput = (EditText) findViewById(R.id.et_phone);
		codeInput = (EditText) findViewById(R.id.et_code);
		sendCodeButton = (Button) findViewById(R.id.bt_enter);
		okButton = (Button) findViewById(R.id.bt_ok);
		// 设置顶部导航栏标题
		titleName.setText(R.string.login_register);
		// 设置监听器
		titleBack.setOnClickListener(this);
		okButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		// 返回按钮
		case R.id.title_back:
			finish();
			break;
		// 确定按钮
		case R.id.bt_ok:
			String code = codeInput.getText().toString();
			// A missing code and a wrong code show the same toast; for example, any code typed
			// before the request returns is rejected here.
			if (verifyCode == null) {
				showToast(getResources().getString(
						R.string.login_verify_phone_failed));
				return;
			}
			if (!code.equals(verifyCode)) {
				showToast(getResources().getString(
						R.string.login_verify_phone_failed));
				return;
			}
			showToast(getResources().getString(
					R.string.login_verify_phone_success));
			Intent intent = new Intent(this, RegisterSecondActivity.class);
			intent.putExtra("phone", phone);
			startActivity(intent);
			break;
		// 获取验证码按钮
		case R.id.bt_enter:
			String input = phoneInput.getText().toString();
			// Only the length is checked, so any 11 characters pass.
			if (input.length() != 11) {
				showToast(getResources().getString(R.string.login_verify_phone));
				return;
			}
			// phone changes only here, so the number sent to the next step is the one the code was
			// requested for, even if the field is edited afterwards.
			phone = input;
			showToast(getResources().getString(R.string.login_verify_gaincode));
			new Thread(new FetchVerifyCodeTask(this)).start();
			break;
		}
	}
}
