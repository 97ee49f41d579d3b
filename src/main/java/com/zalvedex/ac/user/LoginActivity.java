/*
 * Login screen. It checks that the username and password are not empty, runs LoginTask on a new
 * thread, and lets LoginResultHandler apply the result. The handler uses userDao and
 * rememberCheckBox, so both fields are package-visible and set in onCreate before any click can
 * start a login. The register button opens RegisterActivity.
 */
package com.zalvedex.ac.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;
import com.zalvedex.mtools.dao.UserDao;

/**
 * 用户登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	// 顶部导航栏相关组件
	private TextView titleBack, titleName;
	// 用户名和密码输入框
	private EditText usernameInput, passwordInput;
	// 登录和注册按钮
	private Button loginButton, registerButton;
	CheckBox rememberCheckBox;
	/**
	 * Created along with the activity, the handler is bound to the UI thread's looper, so
	 * LoginTask's messages are handled on that thread.
	 */
	Handler handler = new LoginResultHandler(this);
	UserDao userDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// 初始化数据库
		userDao = new UserDao(getApplicationContext());
		// 初始化页面组件
		titleBack = (TextView) findViewById(R.id.title_back);
		titleName = (TextView) findViewById(R.id.title_name);
		usernameInput = (EditText) findViewById(R.id.et_username);
		passwordInput = (EditText) findViewById(R.id.et_password);
		loginButton = (Button) findViewById(R.id.bt_login);
		registerButton = (Button) findViewById(R.id.bt_register);
		rememberCheckBox = (CheckBox) findViewById(R.id.cb_save);
		titleName.setText(R.string.login);
		// 设置监听器
		titleBack.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		// 返回按钮
		case R.id.title_back:
			finish();
			break;
		// 登录按钮
		case R.id.bt_login:
			String username = usernameInput.getText().toString();
			// Only an empty field is rejected; whitespace-only input passes this check.
			if (username.length() == 0) {
				showToast(getResources()
						.getString(R.string.login_verify_username));
				return;
			}
			String password = passwordInput.getText().toString();
			if (password.length() == 0) {
				showToast(getResources()
						.getString(R.string.login_verify_password));
				return;
			}
			// The network call runs off the UI thread; each tap that passes the checks starts
			// another thread.
			new Thread(new LoginTask(this, username, password)).start();
			break;
		// 注册按钮
		case R.id.bt_register:
			startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
			break;
		}
	}
}
