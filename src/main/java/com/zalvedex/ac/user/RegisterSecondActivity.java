/*
 * Second registration step. It reads the phone passed by RegisterActivity and checks that the
 * username and password each have at least 6 characters and that the repeated password matches. It
 * then runs RegisterTask on a new thread, and RegisterSecondResultHandler shows the outcome.
 */
package com.zalvedex.ac.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;

public class RegisterSecondActivity extends BaseActivity implements
		View.OnClickListener {
	// 顶部导航栏相关组件
	private TextView titleBack, titleName;
	// 用户名输入框
	private EditText usernameInput;
	// 密码输入框
	private EditText passwordInput;
	private EditText passwordRepeatInput;
	// 确定按钮
	private Button okButton;
	Handler handler = new RegisterSecondResultHandler(this);
	String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_second);
		// 初始化页面组件
		titleBack = (TextView) findViewById(R.id.title_back);
		titleName = (TextView) findViewById(R.id.title_name);
		// 设置标题内容
		titleName.setText(R.string.login_register);
		usernameInput = (EditText) findViewById(R.id.et_username);
		passwordInput = (EditText) findViewById(R.id.et_password);
		passwordRepeatInput = (EditText) findViewById(R.id.et_password_repeat);
		okButton = (Button) findViewById(R.id.bt_ok);
		// 设置监听器
		titleBack.setOnClickListener(this);
		okButton.setOnClickListener(this);
		// Null if the activity is started without the extra; RegisterTask reads this field.
		phone = getIntent().getStringExtra("phone");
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
			String username = usernameInput.getText().toString();
			// For example, "abcde" (5 characters) is rejected and "abcdef" passes.
			if (username.length() < 6) {
				showToast(getResources()
						.getString(R.string.usser_verify_username));
				return;
			}
			String password = passwordInput.getText().toString();
			if (password.length() < 6) {
				showToast(getResources()
						.getString(R.string.usser_verify_password));
				return;
			}
			String passwordRepeat = passwordRepeatInput.getText().toString();
			// The comparison runs only after both length checks pass.
			if (!passwordRepeat.equals(password)) {
				showToast(getResources().getString(
						R.string.usser_verify_password_password));
				return;
			}
			// The password comes before the username here, matching RegisterTask's constructor;
			// swapping them would send the two values crossed.
			new Thread(new RegisterTask(this, password, username)).start();
			break;
		}
	}
}
