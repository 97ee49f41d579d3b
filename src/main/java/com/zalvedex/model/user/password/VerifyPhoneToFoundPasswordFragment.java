/*
 * First step of password recovery. requestCode checks for an 11-character phone number and starts
 * RunnableVerifyPhone, which asks AppApi for a code and posts the URL-encoded reply to handler.
 * handler parses the reply into the shared result field and shows a toast saying whether the
 * request succeeded. verifyCode then relies on that result: it compares the typed code with the
 * result's "code" and, on a match, passes the whole result map as "info" to
 * FindPasswordByResetFragment. bt_enter must therefore succeed before bt_ok can move on.
 */
package com.zalvedex.model.user.password;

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
import com.zalvedex.ac.R;
import com.zalvedex.utils.AppApi;
import com.zalvedex.utils.JsonUtil;
import com.zalvedex.utils.Navigator;

import java.net.URLEncoder;
import java.util.HashMap;

public class VerifyPhoneToFoundPasswordFragment extends BaseNoLoginFragment implements View.OnClickListener {
	
	public static final int REQUEST_TYPE_FIRST = 2;
	protected static final int REQUEST_TYPE_SECOND = 4099;
	private TextView backView;
	private Button nextButton;
	private TextView titleView;
	private EditText phoneEdit;
	private EditText codeEdit;
	private Button okButton;
	private Button rightButton;

	private View rootView;
	/**
	 * Set only by handler: it is null until a code request returns and is replaced by each later
	 * reply.
	 */
	HashMap<String, String> result;
	/**
	 * requestCode writes this before the thread starts, and the thread reads it.
	 */
	String phone;
	
	public static final int INPUT_TYPE_DECIMAL = 0x00001002;
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_TYPE_SECOND:
				showToast(getResources().getString(R.string.login_request_code));
				break;
			case REQUEST_TYPE_FIRST:
				// 获取验证码返回的json并解析
				Bundle bundle = msg.getData();
				String data = bundle.getString("data").toString();
				// Each reply replaces result, whether it succeeded or not, so verifyCode always
				// checks against the latest request.
				result = AppApi.getResult(data);
				if (result != null && result.get("return").equals("1")) {
					showToast(getResources().getString(R.string.login_request_code_return));
				} else {
					showToast(getResources().getString(R.string.login_request_code_notreturn));
				}
				break;
			}
		}
	};
	
	class RunnableVerifyPhone implements Runnable {
		
		public RunnableVerifyPhone() {
		}
		
		@Override
		public void run() {
			String data = "", jsonString = "";
			HashMap<String, String> result = null;
			
			try {
				String resultString = AppApi.getRequestResult(phone);
				// A null reply leaves result null and falls through to the failure template.
				if(resultString!=null){
					result = AppApi.getResult(resultString);
				}
				data = "json={'return':'%s','mark':'%s'}";
				if (result != null && result.get("return").equals("1")) {
					// Handed on whole: verifyCode reads its code, the reset step its name.
					data = resultString;
				} else {
					data = String.format(data, "0", "");
				}
				jsonString = URLEncoder.encode(data, "UTF-8");
			} catch (Exception e) {
				// Any exception still posts a failure reply with return 0, through the finally
				// block.
				jsonString = "json={'return':'0','mark':''}";
			} finally {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("data", jsonString);
				msg.setData(bundle);
				msg.what = REQUEST_TYPE_FIRST;
				handler.sendMessage(msg);
			}
		}
	}
	
	public static VerifyPhoneToFoundPasswordFragment newInstance() {
		return new VerifyPhoneToFoundPasswordFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_resetpassword_first, null);
		rightButton = (Button)rootView.findViewById(R.id.rightbutton);
		rightButton.setVisibility(View.INVISIBLE);
		initViews();
		initListeners();
		return rootView;
	}

	private void initViews() {
		backView = (TextView) rootView.findViewById(R.id.title_back);
		titleView = (TextView) rootView.findViewById(R.id.title_name);
		phoneEdit = (EditText) rootView.findViewById(R.id.et_phone);
		codeEdit = (EditText) rootView.findViewById(R.id.et_code);
		nextButton = (Button) rootView.findViewById(R.id.bt_enter);
		okButton = (Button) rootView.findViewById(R.id.bt_ok);
		titleView.setText("找回密码");
		
	}

	private void initListeners() {
		backView.setOnClickListener(this);
		okButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			popToPagerFragment();
			break;
		case R.id.bt_ok:
			verifyCode();
			break;
		case R.id.bt_enter:
			requestCode();
			break;
		default:
			break;
		}
	}
	
	private void verifyCode() {
		String verifyCode = codeEdit.getText().toString().trim();
		// 未返回数据或者没有找到
		if (result == null || !result.get("return").equals("1")) {
			showToast(getResources().getString(R.string.login_verify_phone));
			return;
		}
		// 验证码不相同
		if (!verifyCode.equals(result.get("code"))) {
			showToast(getResources().getString(R.string.login_verify_phone_failed));
			return;
		}
		// 跳转到下一个界面
		showToast(getResources().getString(R.string.login_verify_phone_success));
		FindPasswordByResetFragment fragment = FindPasswordByResetFragment.newInstance();
		Bundle args = new Bundle();
		// The whole map goes on with every reply field; FindPasswordByResetFragment reads "name"
		// and "code" from it.
		args.putSerializable("info", result);
		fragment.setArguments(args);
		Navigator.showFragment(getActivity(), fragment);
	
	}
	/**
	 * 检查手机号码是否正确，然后获取验证码
	 */
	private void requestCode() {
		phone = phoneEdit.getText().toString().trim();
		// 手机号码不是11位
		if (phone.length() != 11) {
			showToast(getResources().getString(R.string.login_verify_phone));
			return;
		}
		showToast(getResources().getString(R.string.login_verify_gaincode));
		// Each tap starts a new thread, and the last reply that handler processes sets result.
		new Thread(new RunnableVerifyPhone()).start();
	}
}
