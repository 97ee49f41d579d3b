/*
 * Sets a new password after a phone code has been verified, then logs the user in. The "info" map
 * in the arguments, built by VerifyPhoneToFoundPasswordFragment, supplies the user name to show
 * and the name and code sent with the reset. onClick validates the two password fields, and
 * RunnableVerifyCode calls AppApi off the UI thread and posts one result message to resetHandler.
 * On mark "0", resetHandler stores the user info, updates UserDao and shows MainFragment.
 */
package com.zalvedex.model.user.password;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvedex.ac.BaseNoLoginFragment;
import com.zalvedex.ac.MainFragment;
import com.zalvedex.ac.R;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.AppApi;
import com.zalvedex.utils.CacheUtil;
import com.zalvedex.utils.JsonUtil;
import com.zalvedex.utils.Navigator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.regex.Pattern;

public class FindPasswordByResetFragment extends BaseNoLoginFragment implements View.OnClickListener {
	
	public static final int REQUEST_TYPE_FIRST = 1;
	public static final int REQUEST_TYPE_SECOND = 2;
	
	private TextView titleView;
	private TextView backView;
	private EditText newPasswordEdit;
	EditText confirmPasswordEdit;
	private Button resetButton;
	private Button rightButton;
	TextView usernameView;
	
	UserDao userDao;
	ProgressDialog progressDialog;
	private View rootView;
	/**
	 * Must hold "name" and "code"; initViews reads it and so does the reset thread.
	 */
	HashMap<String, String> info;
	
	public static final int INPUT_TYPE_DECIMAL = 0x00002002;

	/**
	 * Expects what 2 with obj set to a String[] of a result code followed by user JSON. Code 1
	 * saves the user and pops the back stack; codes -2 and -1 only show a toast.
	 */
	Handler loginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				String[] values = (String[]) msg.obj;
				HashMap<String, String> user = JsonUtil.jsonString2HashMap(values[1]);
				int resultCode = Integer.parseInt(values[0]);
				switch (resultCode) {
				case 1:
					CacheUtil.setUserInfo(getActivity(), user);
					userDao.updateUsers();
					showToast("登录成功!");
					getActivity().getSupportFragmentManager().popBackStack();
					break;
				case -2:
					showToast(getResources().getString(R.string.invalid_argument));
					break;
				case -1:
					showToast(getResources().getString(R.string.unknown_error));
					break;
				}
				// This runs for every code, including 1 after the pop, so the container always
				// ends on a new MainFragment.
				getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out).replace(R.id.container, new MainFragment()).commit();
				break;
			default:
				break;
			}
		}
	};
	
	Handler resetHandler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case REQUEST_TYPE_FIRST:
				showToast("验证成功！");
				break;
			case REQUEST_TYPE_SECOND:
				Bundle bundle = msg.getData();
				// data is the URL-encoded json= string built in run.
				String data = bundle.getString("data").toString();
				HashMap<String,String> result = null;
				String mark = "-2";
				if(data != null && !data.equals("")){
					result = AppApi.getResult(data);
				}
				if(result != null){
					try{
						data = URLDecoder.decode(data,"utf-8");
						result = AppApi.getResult(data);
						if(result != null){
							mark = result.get("mark");
							// The toast text is the server message carried beside data in the
							// bundle, not a field of the parsed json.
							showToast(bundle.getString("message"));
						}else{
							showToast(mark);
						}
						if(mark.equals("0")){//重置成功自动登录
							// The user map is parsed from the same decoded string and stored as
							// the logged-in user before MainFragment is shown.
							HashMap<String, String> user = JsonUtil.jsonString2HashMap(data);
							CacheUtil.setUserInfo(getActivity(), user);
							userDao.updateUsers();
							Navigator.showFragment(getActivity(), MainFragment.newInstance());
						}
					}catch(UnsupportedEncodingException e){
					}
				}else{
					// When the encoded string can't be parsed, the mark becomes -1 and is shown as
					// the toast text.
					mark = "-1";
					showToast(mark);
				}
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * The dialog is created once and reused; back can't dismiss it, so whatever shows it must also
	 * hide it.
	 */
	final void showProgress() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在登录!请稍候。");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	public static FindPasswordByResetFragment newInstance() {
		return new FindPasswordByResetFragment();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_resetpassword, null);
		userDao = new UserDao(getActivity());
		// The arguments must hold a HashMap under "info"; if another type is stored there, the
		// cast fails here.
		info = (HashMap<String, String>) getArguments().get("info");
		initViews();
		initListeners();
		return rootView;
	}

	private void initViews() {
		backView = (TextView) rootView.findViewById(R.id.title_back);
		titleView = (TextView) rootView.findViewById(R.id.title_name);
		usernameView = (TextView) rootView.findViewById(R.id.tv_username);
		rightButton = (Button) rootView.findViewById(R.id.rightbutton);
		rightButton.setVisibility(View.INVISIBLE);
		usernameView.setText(info.get("name"));
		// The ids are reused: et_username holds the new password and et_password the confirmation.
		newPasswordEdit = (EditText) rootView.findViewById(R.id.et_username);
		confirmPasswordEdit = (EditText) rootView.findViewById(R.id.et_password);
		resetButton = (Button) rootView.findViewById(R.id.bt_reset);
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
			popToPagerFragment();
			break;
		case R.id.bt_reset:
			// Unlike the change-password screen, both fields here are trimmed before the length
			// checks; for example, " abc12 " becomes 5 characters and fails the six-character
			// minimum.
			String password = newPasswordEdit.getText().toString().trim();
			if (password.length() == 0) {
				showToast("请输入密码");
				break;
			}
			if(password.length() < 6){
				showToast("密码不能少于六位");
				break;
			}
			if(password.length() > 20){
				showToast("密码不能超出20位");
				break;
			}
			//密码不能包含符号
			String pattern = "[^?!@#$%\\^ &*()',=]+"; 
			if(!Pattern.compile(pattern).matcher(password).matches()){
				showToast("新密码格式不对");
				break;
			}
			//不能使用单字符组合
			String digitsOnly = "[0-9]+";
			String lettersOnly = "[a-zA-Z]+";
			if(password.matches(digitsOnly) || password.matches(lettersOnly)){//数字 或 字母
				showToast("密码不能使用纯数字或纯字母");
				break;
			}
			String confirmPassword = confirmPasswordEdit.getText().toString().trim();
			if(confirmPassword.length() == 0){
				showToast("请再次输入密码！");
				break;
			}
			if(!password.equals(confirmPassword)){
				showToast("两次密码不匹配！");
				break;
			}
			showToast("亲正在为您重置密码！");
			new Thread(new RunnableVerifyCode(password,confirmPassword)).start();
			break;
		default:
			break;
		}
	}
	
	class RunnableVerifyCode implements Runnable {
		String password = "", confirmPassword = "";
		public RunnableVerifyCode(String password,String confirmPassword) {
			this.password = password;
			this.confirmPassword = confirmPassword;
		}
		@Override
		public void run() {
			String data = "", jsonString = "", message = null;
			HashMap<String, String> result = null;
			try {
				String resultString = AppApi.getResetPasswordResult(info.get("name"),info.get("code"),password,confirmPassword);
				if (resultString != null) {
					result = AppApi.getResult(resultString);
					if (result != null) {
						message = result.get("message");
					}
				}
				// Only return and mark go into the json= string; the message travels separately in
				// the bundle.
				data = "json={'return':'%s', 'mark':'%s'}";
				if (result != null && result.get("return").equals("1")) {
					data = String.format(data, "1", result.get("mark"));
				} else {
					data = String.format(data, "0", "");
				}
				try {
					jsonString = URLEncoder.encode(data, "UTF-8");
				} catch (Exception e) {
					jsonString = data;
				}
			} catch (Exception e) {
				// On an exception, message keeps whatever value it had before the throw, possibly
				// null, and is still posted.
				jsonString = "json={'return':'0', 'mark':''}";
				e.printStackTrace();
			} finally {
				android.os.Message msg = new android.os.Message();
				Bundle bundle = new Bundle();
				bundle.putString("data", jsonString);
				bundle.putString("message", message);
				msg.setData(bundle);
				msg.what = REQUEST_TYPE_SECOND;
				resetHandler.sendMessage(msg);
			}
		}
	}
}
