/*
 * Shows a registration form, finding its views by hand and routing clicks through its own onClick.
 * checkAndRegister validates phone, username and password with the same rules as
 * NewRegisterFragment, also requires the password to be typed twice identically, and then sends a
 * registration without a verification code. Only a non-"0" response code or a network error is
 * reported to the user. The request queue and UserDao are created in onCreateView before initViews
 * and bindClicks, so they exist by the time any click arrives.
 */
package com.zalvedex.model.user.register;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.BaseObjRequest;
import com.zalvedex.ac.http.BaseObjResponse;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.api.BalanceRecordApi;
import com.zalvedex.model.user.bean.Register;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class RegisterFragment extends BaseFragment implements OnClickListener {

  public final static int TYPE_REGISTER = 1;
  public final static int TYPE_LOGIN = 2;

  public static final int MSG_SEND_CODE = 0x1002;

  protected static final int MSG_REGISTER = 0x1003;

  protected static final int MSG_LOGIN = 0x1004;

  protected static final int MSG_CHECK_CODE = 0x1005;

  protected static final int MSG_GET_CODE = 0x1006;
  private View rootView;
  private Button okButton;
  String phoneNumber;
  private TextView titleBackView, titleNameView, agreementText;
  EditText usernameEdit, passwordEdit;
  private EditText repeatPasswordEdit;
  UserDao userDao;
  private ZalveDexRequestQueque requestQueue;
  ProgressDialog progressDialog;
  private Button rightButton;
  private EditText phoneEdit;

  ProgressDialog loadingDialog;

  private Handler sendCodeHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {

    }
  };

  private Handler registerHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {

    }

  };

  /**
   * Keeps one dialog for the fragment, creating it on first use and changing only its message
   * afterwards; cancelling it dismisses it.
   */
  final void showProgress(String message) {
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(getActivity());
    }
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setMessage(message);
    progressDialog.setIndeterminate(false);
    progressDialog.setOnCancelListener(new OnCancelListener() {

      @Override
      public void onCancel(DialogInterface dialog) {

        progressDialog.dismiss();
      }
    });
    progressDialog.show();
  }

  /**
   * Returns a plain instance, since this class binds its own views.
   */
  public static RegisterFragment newInstance() {
    return new RegisterFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    userDao = new UserDao(getActivity());
    requestQueue = new ZalveDexRequestQueque(getActivity());

    // Inflated with a null parent, so layout parameters on the root element of the layout are not
    // applied.
    rootView = inflater.inflate(R.layout.activity_register_second, null);
    // initViews must run before bindClicks, which uses the okButton and titleBackView it assigns.
    initViews();
    bindClicks();
    return rootView;
  }

  @Override
  public void onClick(View v) {
    // Dispatches by view id; only the OK button and the back title are registered with this
    // listener.
    switch (v.getId()) {

      case R.id.bt_ok:
        checkAndRegister();
        break;
      case R.id.title_back:
        handleBack();
        break;
      default:
        break;
    }
  }

  private void checkAndRegister() {

    phoneNumber = phoneEdit.getText().toString().trim();
    // For example, 13812345678 passes; anything shorter or longer, or with a second digit of 0, 1,
    // 2 or 9, fails.
    final boolean isPhoneMatched = Pattern.compile("^((1[3-8]))\\d{9}$")
        .matcher(phoneNumber).matches();

    Logger.log("test", "isEmailMatched::::" + isPhoneMatched);

    if (!isPhoneMatched) {

      showToast("请填入真实的手机号码！");
      return;
    }
    // 用户名
    String account = usernameEdit.getText().toString().trim();
    // The trimmed username is checked for emptiness, allowed characters and a UTF-8 length of 4 to
    // 20 bytes, where each ideograph counts 3.
    if (account.length() == 0) {

      showToast("用户名不能为空!");
      // 限制用户名是[汉字，英文，数字，下划线]
      return;
    } else if (!Pattern.compile("^[\u4e00-\u9fffa-zA-Z0-9 _]+$").matcher(account)
        .matches()) {

      showToast("用户名格式不对!");

      return;
    }
    // username长度限制
    else {
      try {
        if (account.getBytes("utf-8").length < 4
            || account.getBytes("utf-8").length > 20) {

          showToast("用户名请输入4-20个字符");

          return;
        }
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
    // 密码
    String password = passwordEdit.getText().toString();

    // 密码格式限制
    if (!Pattern.compile("[^?!@#$%\\^ &*()',=]+").matcher(password)
        .matches()) {

      // Reached when any character is in the excluded set, or for an empty password, which the
      // pattern rejects before the length rule sees it.
      showToast("密码终不能有特殊字符或空格");

      return;
    }
    // 密码长度限制
    else if (password.length() < 6 || password.length() > 20) {

      showToast(getResources().getString(R.string.user_verify_password));
      return;
    }

    // 判断两次输入的密码一致与否
    String repeatPasswordString = repeatPasswordEdit.getText().toString();
    // Compared untrimmed and case-sensitively with the first password, only after both format
    // checks have passed.
    if (!repeatPasswordString.equals(password)) {
      showToast(getResources().getString(
          R.string.user_verify_password_password));
      return;
    }

    // Sends the phone, password, username and the value 2, with an empty first argument and no
    // code.
    BaseObjRequest iRegisterReq = BalanceRecordApi.register("", phoneNumber,
        password, account, 2,
        new Response.Listener<BaseObjResponse<Register>>() {

          @Override
          public void onResponse(BaseObjResponse<Register> response) {

            if (response != null) {
              // A "0" code produces no message here; any other code shows the server's message.
              if (!response.code.toString().equals("0")) {

                showToast(response.msg);
              }

            }
          }
        }, new Response.ErrorListener() {

          @Override
          public void onErrorResponse(VolleyError error) {
            showToast("注册失败，请检查网络后重试！");
          }
        });
    requestQueue.add(iRegisterReq);

  }

  private void initViews() {

    titleBackView = (TextView) rootView.findViewById(R.id.title_back);
    titleNameView = (TextView) rootView.findViewById(R.id.title_name);
    agreementText = (TextView) rootView.findViewById(R.id.register_agreement_tv);
    // setFlags replaces the paint's flags with the underline flag alone.
    agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    rightButton = (Button) rootView.findViewById(R.id.rightbutton);
    // INVISIBLE hides the button but keeps its space in the title bar.
    rightButton.setVisibility(View.INVISIBLE);

    titleNameView.setText(R.string.login_register);

    usernameEdit = (EditText) rootView.findViewById(R.id.et_username);
    phoneEdit = (EditText) rootView.findViewById(R.id.et_phone);
    passwordEdit = (EditText) rootView.findViewById(R.id.et_password);
    repeatPasswordEdit = (EditText) rootView
        .findViewById(R.id.register_repeat_password_et);
    okButton = (Button) rootView.findViewById(R.id.bt_ok);

  }

  /**
   * Only these two views are registered; onClick relies on their ids to tell them apart.
   */
  private void bindClicks() {

    titleBackView.setOnClickListener(this);
    okButton.setOnClickListener(this);
  }

}
