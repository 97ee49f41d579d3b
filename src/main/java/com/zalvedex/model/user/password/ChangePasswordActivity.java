/*
 * Changes the logged-in user's password. onClick checks the old, new and confirm fields in a fixed
 * order and stops at the first rule that fails, with a toast. When all checks pass,
 * RunnableVerifyCode calls AppApi on a background thread with the uid and cached token. It packs
 * the outcome into a URL-encoded json= string and posts it to handler in every case, and handler
 * decodes it on the UI thread and shows the server's message.
 */
package com.zalvedex.model.user.password;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.AppApi;
import com.zalvedex.utils.CacheUtil;
import com.zalvedex.utils.UserSession;
import com.zalvedex.utils.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.regex.Pattern;

public class ChangePasswordActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	public static final int REQUEST_TYPE_FIRST = 1;
	public static final int REQUEST_TYPE_SECOND = 2;

	private TextView titleView;
	private TextView backView;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private EditText oldPasswordEdit;
	private Button resetButton;
	private Button rightButton;

	public static final int INPUT_TYPE_DECIMAL = 0x00002002;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepassword);
		initViews();
		initListeners();
	}

	private void initViews() {
		backView = (TextView) findViewById(R.id.title_back);
		titleView = (TextView) findViewById(R.id.title_name);
		rightButton = (Button) findViewById(R.id.rightbutton);
		rightButton.setVisibility(View.INVISIBLE);
		newPasswordEdit = (EditText) findViewById(R.id.et_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_re_password);
		oldPasswordEdit = (EditText)findViewById(R.id.et_old_password);
		resetButton = (Button) findViewById(R.id.bt_reset);
		titleView.setText("重置密码");
	}

	private void initListeners() {
		backView.setOnClickListener(this);
		resetButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.bt_reset:
			String oldPassword = oldPasswordEdit.getText().toString().trim();
			if(oldPassword.length() == 0){
				showToast("请输入旧密码！");
				break;
			}
			String newPassword = newPasswordEdit.getText().toString();
			//长度不能为空
			if(newPassword.length() == 0){
				showToast("新密码不能为空！");
				break;
			}
			//密码不能包含符号
			String pattern = "[^?!@#$%\\ ^&*()',=]+"; 
			if(!Pattern.compile(pattern).matcher(newPassword).matches()){
				showToast("新密码格式不对");
				break;
			}
			//长度不能少于6位
			if(newPassword.length() < 6){
				showToast("密码不能少于六位");
				break;
			}
			//长度不能大于20位
			if(newPassword.length() > 20){
				showToast("密码不能超出20位");
				break;
			}
			//不能使用单字符组合
			String digitsOnly = "[0-9]+";
			String lettersOnly = "[a-zA-Z]+";
			if(newPassword.matches(digitsOnly) || newPassword.matches(lettersOnly)){//数字 或 字母
				showToast("密码不能使用纯数字或纯字母");
				break;
			}
			//不能和旧密码相同
			if(newPassword.equals(oldPassword)){
				showToast("新旧密码不能相同!");
				break;
			}
			String confirmPassword = confirmPasswordEdit.getText().toString();
			if (confirmPassword.length() == 0) {
				showToast("请再次输入新密码！");
				break;
			}
			if(!confirmPassword.equals(newPassword)){
				showToast("两次密码输入不一致！");
				break;
			}
			showToast("亲正在为您重置密码！");
			new Thread(new RunnableVerifyCode(oldPassword, newPassword, confirmPassword)).start();
			break;
		default:
			break;
		}
	}

	class RunnableVerifyCode implements Runnable {
		String oldPassword = "", password = "", confirmPassword = "";// 旧密码  新密码 再次输入

		public RunnableVerifyCode(String oldPassword, String password, String confirmPassword) {
			this.oldPassword = oldPassword;
			this.password = password;
			this.confirmPassword = confirmPassword; 
		}

		@Override
		public void run() {
			String data = "", jsonString = "";
			HashMap<String, String> result = null;
			try {
				String resultString;
				// A null reply leaves result null, which the else branch turns into return 0 with
				// an empty mark and message.
				if ((resultString = AppApi.getChangePasswordResult(oldPassword, password, UserSession.user.getUid(), CacheUtil.getUserToken(getApplicationContext()))) != null) {
					result = AppApi.getResult(resultString);
				}
				// The reply is rebuilt as a single-quoted json= template, and only return, mark
				// and message carry over from it.
				data = "json={'return':'%s', 'mark':'%s', 'message':'%s'}";
				if (result != null && result.get("return").equals("1")) {
					data = String.format(data, "1", result.get("mark"), result.get("message"));
				} else {
					data = String.format(data, "0", "", result != null ? result.get("message") : "");
				}
				try {
					// If encoding fails, the unencoded template is sent instead.
					jsonString = URLEncoder.encode(data, "UTF-8");
				} catch (Exception e) {
					jsonString = data;
				}
			} catch (Exception e) {
				// Any exception produces a fixed failure string with no message field, and this
				// string is not URL-encoded.
				jsonString = "json={'return':'0', 'mark':''}";
				e.printStackTrace();
			} finally {
				// The finally block posts one message per attempt, so the UI gets an answer
				// whether the attempt succeeds or not.
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("data", jsonString);
				msg.setData(bundle);
				msg.what = REQUEST_TYPE_SECOND;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * The handler is created with the activity on the UI thread, so handleMessage can show toasts;
	 * the worker thread only posts to it.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_TYPE_FIRST:
				showToast("验证成功！");
				break;
			case REQUEST_TYPE_SECOND:
				Bundle bundle = msg.getData();
				String data = bundle.getString("data").toString();
				HashMap<String, String> result = null;
				// The mark stays "-2" when the decoded string can't be parsed, and that value is
				// then shown as the toast text.
				String mark = "-2";
				// This first parse, on the still-encoded string, only decides whether the string
				// is decoded and parsed again.
				if (data != null && !data.equals("")) {
					result = AppApi.getResult(data);
				}
				if (result != null) {
					try {
						data = URLDecoder.decode(data, "utf-8");
					} catch (UnsupportedEncodingException e) {
					}
					result = AppApi.getResult(data);
					if(result != null){
						mark = result.get("mark");
						showToast(result.get("message"));
					}else{
						showToast(mark);
					}
					// Mark "0" means success; its toast follows the toast with the server's own
					// message.
					if(mark.equals("0")){
						showToast("密码重置成功");
					}
				}
				break;
			}
		}
	};
}
