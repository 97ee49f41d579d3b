/*
 * Runs a one-screen sign-up: the user enters a phone number, username, password and an optional
 * contact phone, asks the server for a verification code, then submits. requestVerifyCode stores
 * the server's code in verifyCode and starts a 60-second timer that locks the code button.
 * register checks every field locally, compares the typed code with verifyCode and sends the
 * registration. On a response code of "0" it chains into login, which reuses the account and
 * password fields that register just set, saves the result through UserDao and closes the screen
 * with RESULT_OK; a picked contact's first phone number fills the contact field.
 */
package com.zalvedex.model.user.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvedex.ac.BaseNoLoginFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.BaseObjRequest;
import com.zalvedex.ac.http.BaseObjResponse;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.api.BalanceRecordApi;
import com.zalvedex.model.user.bean.LoginResult;
import com.zalvedex.model.user.bean.Register;
import com.zalvedex.model.webview.GeneralWebViewActivity;
import com.zalvedex.mtools.dao.UserDao;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * A simple {@link Fragment} subclass. Use the {@link NewRegisterFragment#newInstance} factory method to create
 * an instance of this fragment.
 * 
 */
@EFragment(R.layout.user_new_register_layout)
public class NewRegisterFragment extends BaseNoLoginFragment {
  @ViewById TextView tipsText;
  @ViewById TextView agreementText;
  @ViewById CheckBox agreeCheckBox;
  @ViewById EditText contactPhoneEdit;
  @ViewById Button contactButton;
  @ViewById EditText phoneEdit;
  @ViewById EditText usernameEdit;
  @ViewById EditText passwordEdit;
  @ViewById EditText codeEdit;
  @ViewById Button gainCodeButton;
  @ViewById Button okButton;
  UserDao userDao;
  /**
   * Counts down 60000 ms in 1000 ms steps, so after each successful code request the code button
   * is relabelled about once a second for one minute.
   */
  CodeCountDownTimer countDownTimer = new CodeCountDownTimer(60000, 1000);
  /**
   * Created in onCreate; every request this fragment makes goes through it.
   */
  private ZalveDexRequestQueque requestQueue;

  /**
   * Set by register before login is called; login sends and stores these exact values, so login
   * must not run before register has filled them.
   */
  private String account, password;
  /**
   * Shared by all three requests; each new request overwrites it, and each callback dismisses
   * whichever dialog it holds at that moment.
   */
  ProgressDialog progressDialog;

  /**
   * Use this factory method to create a new instance of this fragment.
   * 
   * @return A new instance of fragment NewRegisterFragment.
   */
  public static NewRegisterFragment newInstance() {
    // Returns the annotated subclass rather than this class, because only that subclass assigns
    // the view fields and click handlers.
    NewRegisterFragment_ fragment = new NewRegisterFragment_();
    return fragment;
  }

  @Click void goBack() {
    handleBack();
  }

  /**
   * Runs once the views are bound, since agreementText is null before that; setFlags replaces the
   * paint's whole flag set with the underline flag alone.
   */
  @AfterViews void underlineAgreement() {
    agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
  }

  @Click void pickContact() {
    // Request code 0 is what routes the picker's result to onContactPicked.
    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);

  }

  @OnActivityResult(0)
  void onContactPicked(final int resultCode, final Intent intent) {

    // Any result other than RESULT_OK, such as a cancelled pick, leaves the contact field
    // unchanged.
    if (resultCode == Activity.RESULT_OK) {

      final ContentResolver contentResolver = getActivity().getContentResolver();
      final Cursor cursor;
      String contactId = null;
      Cursor phones;

      // The picked URI names a single contact, so its first row supplies the _ID used to look up
      // phone numbers.
      cursor = getActivity().managedQuery(intent.getData(), null, null, null, null);
      cursor.moveToFirst();
      String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
      contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

      // Selects every phone row whose CONTACT_ID equals the picked id; only the first row's number
      // is copied, so for a contact with several numbers the provider's first row wins.
      phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
          null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
      // a contact may have no phone number
      if (phones.moveToFirst()) {
        String number = phones.getString(phones
            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        contactPhoneEdit.setText(number);
      }
      // Closed here because it comes from a plain query rather than a managed one.
      phones.close();

    }

  }

  /**
   * Builds the request queue and UserDao before any view exists, so every click handler can use
   * them.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestQueue = new ZalveDexRequestQueque(getActivity());
    userDao = new UserDao(getActivity());
  }

  /**
   * Null until a code request succeeds; register refuses to submit while it is null and otherwise
   * demands the trimmed typed code equal it exactly.
   */
  protected String verifyCode;

  /**
   * Validates in a fixed order and stops at the first failure with a toast: phone, username
   * emptiness, username characters, username byte length, password characters, password length,
   * then the code.
   */
  @Click void register() {
    String contactPhoneStr = contactPhoneEdit.getText().toString().trim();
    final String phoneNumber = phoneEdit.getText().toString().trim();
    // Accepts exactly 11 digits starting with 1 and a second digit from 3 to 8: 13812345678
    // passes, while 12812345678 or a 10-digit number fails.
    final boolean isPhoneMatched = Pattern.compile("^((1[3-8]))\\d{9}$")
        .matcher(phoneNumber).matches();

    if (!isPhoneMatched) {

      showToast("请填入真实的手机号码！");
      return;
    }
    // 用户名
    account = usernameEdit.getText().toString().trim();
    // The trimmed username must be non-empty and made only of ideographs U+4E00 to U+9FFF, ASCII
    // letters, digits, spaces and underscores.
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
        // Length is counted in UTF-8 bytes, not characters: each allowed ideograph takes 3 bytes,
        // so two ideographs (6 bytes) pass, one (3 bytes) fails and seven (21 bytes) fail, while
        // ASCII names need 4 to 20 characters.
        if (account.getBytes("utf-8").length < 4
            || account.getBytes("utf-8").length > 20) {

          showToast("用户名请输入4-20个字符");

          return;
        }
      } catch (UnsupportedEncodingException e) {
        // UTF-8 is always available on Android; if this catch ever ran, the length check would
        // simply be skipped.
        e.printStackTrace();
      }
    }
    // 密码
    password = passwordEdit.getText().toString();

    // 密码格式限制
    if (!Pattern.compile("[^?!@#$%\\^ &*()',=]+").matcher(password)
        .matches()) {

      // Reached when any character is in the excluded set, or when the password is empty, since
      // the pattern needs at least one character; the password is not trimmed, so spaces also end
      // up here.
      showToast("密码终不能有特殊字符或空格");

      return;
    }
    // 密码长度限制
    else if (password.length() < 6 || password.length() > 20) {

      // Length counts characters, 6 to 20 inclusive.
      showToast(getResources().getString(R.string.user_verify_password));
      return;
    } else {

      // Checked only after all field rules pass; a missing or mismatched code never reaches the
      // network.
      if (verifyCode == null) {

        showToast("请先获取验证码");
        return;
      }

      else if (!codeEdit.getText().toString().trim().equals(verifyCode)) {
        showToast("请填写正确的验证码");
        return;
      }

      progressDialog = ProgressDialog.show(getActivity(), null, "注册中...", true, true);
      // Sends the contact phone, the registration phone, password, username, the fixed value 2 and
      // the stored code, with an empty string as the first argument.
      BaseObjRequest iRegisterReq = BalanceRecordApi.registerWithCode("", contactPhoneStr, phoneNumber, password,
          account, 2, verifyCode, new Response.Listener<BaseObjResponse<Register>>() {

            @Override
            public void onResponse(BaseObjResponse<Register> response) {

              if (progressDialog != null) {
                progressDialog.dismiss();
              }
              // Only a response code of "0" counts as success and moves on to login; any other
              // code shows the server's message.
              if ((response != null) && response.code.toString().equals("0")) {

                login();
              } else {

                showToast(response.msg);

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
      // The dialog shown above stays up until one of the two callbacks dismisses it.
      requestQueue.add(iRegisterReq);
    }

  

  }

  @Click void openAgreement() {
    // Opens the agreement page in GeneralWebViewActivity, passing its address and title in a
    // Bundle stored under the "bundle" extra.
    Bundle argBundle = new Bundle();
    argBundle.putString("url", "http://html5.shop.example/html5/register.html");
    argBundle.putString("name", "示例商城用户协议");
    Intent intent = new Intent(getActivity(), GeneralWebViewActivity.class);
    intent.putExtra("bundle", argBundle);
    startActivity(intent);
  }

  /**
   * Logs in with the credentials just registered; on code "0" it stores the returned user, the
   * account and the password, reports RESULT_OK to the host activity and leaves the screen.
   */
  void login() {
    progressDialog = ProgressDialog.show(getActivity(), null, "正在登录!请稍候。", true, true);
    BaseObjRequest request = BalanceRecordApi.login(
        account, password, new Response.Listener<BaseObjResponse<LoginResult>>() {

          @Override
          public void onResponse(BaseObjResponse<LoginResult> response) {
            if (progressDialog != null) {
              progressDialog.dismiss();
            }
            if (response != null) {
              if (response.code.equals("0")) {
                LoginResult myInfo = response.data;

                userDao.saveUser(myInfo);
                userDao.saveLoginAccount(account);
                userDao.saveLoginPassword(password);

                showToast("登录成功!");
                // Set before handleBack so a caller that started this screen for a result sees
                // success.
                getActivity().setResult(Activity.RESULT_OK);
                handleBack();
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
   * Checks the phone with the same pattern register uses, then asks the server to send a code;
   * each success replaces verifyCode, so only the latest code is accepted.
   */
  @Click void requestVerifyCode() {

    String phoneNumber = phoneEdit.getText().toString().trim();
    final boolean isPhoneMatched = Pattern.compile("^((1[3-8]))\\d{9}$")
        .matcher(phoneNumber).matches();
    if (!isPhoneMatched) {

      showToast("请填入真实的手机号码！");

      return;
    }

    progressDialog = ProgressDialog.show(getActivity(), null, "获取验证码中。。。", true, true);
    // 请求获取验证码
    final BaseObjRequest iRequestVerifyCodeReq = BalanceRecordApi.getVerifyCode(phoneNumber,

    new Response.Listener<BaseObjResponse<String>>() {
      @Override
      public void onResponse(BaseObjResponse<String> response) {
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
        if ((response != null) && response.code.equals("0")) {

          verifyCode = response.data;
          // Started only on success, so a failed request leaves the button enabled for another
          // try.
          countDownTimer.start();

        } else {

          showToast(response.msg);

          return;
        }
      }

    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        if (progressDialog != null) {
          progressDialog.dismiss();
        }

        showToast("获取失败!");
      }
    });
    requestQueue.add(iRequestVerifyCodeReq);
  }

  /**
   * Disables and greys the code button on every tick and restores its label, background and colour
   * at the end; it touches gainCodeButton, so it must not start before the views are bound.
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
      // Integer division truncates: with 59500 ms left, the label shows 59.
      gainCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")");
    }
  }
}
