/*
 * Handles the second step of a sign-up: it receives the phone, username, password and an
 * already-sent code through intent extras, shows the phone and asks the user to type the code.
 * submitCode compares the typed code with the expected one; register then sends the registration
 * and, on code "0", login signs in, saves the user and credentials through UserDao and finishes. A
 * 60-second timer locks the resend button, and resendCode restarts it and fetches a new code that
 * replaces the expected one. initViews must run after the views are bound, since it starts the
 * timer that updates gainCodeButton.
 */
package com.zalvedex.model.user.register;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.BaseObjRequest;
import com.zalvedex.ac.http.BaseObjResponse;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.api.BalanceRecordApi;
import com.zalvedex.model.user.bean.LoginResult;
import com.zalvedex.model.user.bean.Register;
import com.zalvedex.mtools.dao.UserDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_register)
public class RegisterCheckingActivity extends BaseFragmentActivity {

  @ViewById Button gainCodeButton;
  @ViewById TextView phoneText;
  @ViewById EditText codeEdit;
  @ViewById Button okButton;
  @ViewById Button backButton;

  private ZalveDexRequestQueque requestQueue;

  /**
   * 60 seconds in 1-second ticks; cancelled in onDestroy.
   */
  private CodeCountDownTimer countDownTimer = new CodeCountDownTimer(60000, 1000);

  private String phone, username, password;
  /**
   * The code the user must type; it starts as the "code" extra and is replaced by each successful
   * resend.
   */
  String verifyCode;

  UserDao userDao;
  /**
   * Set by submitCode and sent by register, so register must only run after submitCode has
   * validated it.
   */
  private String inputCode;
  ProgressDialog progressDialog;

  /**
   * Reads all four extras here, and a missing extra leaves its field null; the timer starts at
   * once, so the resend button is locked for the first minute.
   */
  @AfterViews void initViews() {
    requestQueue = new ZalveDexRequestQueque(this);

    phone = getIntent().getStringExtra("phone");
    username = getIntent().getStringExtra("et_username_string");
    password = getIntent().getStringExtra("et_password_string");
    verifyCode = getIntent().getStringExtra("code");
    userDao = new UserDao(this);
    showPhone();
    countDownTimer.start();
  }

  @Click void goBack() {
    finish();
  }

  /**
   * Starts the timer before the request, so the button locks even if the request fails; on success
   * requestCode starts it again.
   */
  @Click void resendCode() {
    countDownTimer.start();
    requestCode();
  }

  /**
   * An empty input and a wrong code get different messages; only an exact match after trimming
   * goes on to register.
   */
  @Click void submitCode() {
    inputCode = codeEdit.getText().toString().trim();
    if (inputCode.length() == 0) {

      showToast("请输入验证码！");
      return;
    }
    if (!inputCode.equals(verifyCode)) {

      showToast("您输入的验证码不正确！");
      return;
    }
    register();
  }

  private void showPhone() {

    phoneText.setText(phone);
  }

  private void requestCode() {
    // Unlike the fragment's version, no progress dialog is shown while the code is requested.
    BaseObjRequest iRequestVerifyCodeReq = BalanceRecordApi.getVerifyCode(phone,

        new Response.Listener<BaseObjResponse<String>>() {
          @Override
          public void onResponse(BaseObjResponse<String> response) {
            if (response != null) {
              if (response.code.equals("0")) {
                verifyCode = response.data;
                countDownTimer.start();

              } else {
                showToast(response.msg);
              }
            }
          }

        }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError arg0) {

            showToast("获取失败!");
          }
        });
    requestQueue.add(iRequestVerifyCodeReq);
  }

  private void register() {

    showProgress("正在提交注册! 请稍候。");
    // Passes null for the contact phone and sends the typed code, with the same fixed value 2 and
    // empty first argument as NewRegisterFragment.
    BaseObjRequest iRegisterReq = BalanceRecordApi.registerWithCode("", null, phone, password, username,
        2, inputCode, new Response.Listener<BaseObjResponse<Register>>() {

          @Override
          public void onResponse(BaseObjResponse<Register> response) {

            if (progressDialog != null) {
              progressDialog.dismiss();
            }
            // A null response gets the generic failure toast instead of a server message.
            if ((response != null) && response.code.toString().equals("0")) {
              login();
            } else if (response != null) {
              showToast(response.msg);
            } else {
              showToast("注册失败!");
            }
          }
        }, new Response.ErrorListener() {

          @Override
          public void onErrorResponse(VolleyError error) {
            if (progressDialog != null) {
              progressDialog.dismiss();
            }

            showToast("注册失败!");
          }
        });
    requestQueue.add(iRegisterReq);
  }

  /**
   * On code "0" stores the returned user, the username and the password, then finishes; any other
   * code leaves the screen open with the server's message.
   */
  final void login() {

    showProgress("正在登录!请稍候。");

    BaseObjRequest request = BalanceRecordApi.login(
        username, password, new Response.Listener<BaseObjResponse<LoginResult>>() {

          @Override
          public void onResponse(BaseObjResponse<LoginResult> response) {

            if (progressDialog != null) {
              progressDialog.dismiss();
            }
            if (response != null) {
              if (response.code.equals("0")) {
                LoginResult myInfo = response.data;
                userDao.saveUser(myInfo);
                userDao.saveLoginAccount(username);
                userDao.saveLoginPassword(password);
                showToast("登录成功!");

                finish();

              } else {
                showToast(response.msg);
              }

            }

          }
        }, new Response.ErrorListener() {

          @Override
          public void onErrorResponse(VolleyError arg0) {
            if (progressDialog != null) {
              progressDialog.dismiss();
            }

            showToast("登录失败，请稍后重试！");
          }
        });
    requestQueue.add(request);
  }

  /**
   * Reuses one dialog for every call and updates only its message; cancelling it dismisses it.
   */
  private void showProgress(String message) {
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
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

  @Override protected void onDestroy() {
    // Stops the timer so no tick updates a button of a destroyed activity.
    countDownTimer.cancel();
    super.onDestroy();
  }

  /**
   * Behaves like NewRegisterFragment's timer: each tick disables and greys the button and shows
   * the whole seconds left, and the end restores label, background and colour.
   */
  class CodeCountDownTimer extends CountDownTimer {

    public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);

    }

    @Override
    public void onFinish() {
      gainCodeButton.setText("获取验证码");
      gainCodeButton.setBackgroundResource(R.drawable.user_invite_bt_contacts);
      gainCodeButton.setTextColor(Color.parseColor("#333333"));
      gainCodeButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      gainCodeButton.setEnabled(false);
      gainCodeButton.setBackgroundColor(Color.parseColor("#cccccc"));
      gainCodeButton.setTextColor(Color.parseColor("#aaaaaa"));
      gainCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")");
    }
  }
}
