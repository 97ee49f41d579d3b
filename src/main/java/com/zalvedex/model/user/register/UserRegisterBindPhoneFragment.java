/*
 * Lets a user who signed in through a third-party account bind a mobile number to it. The
 * account's type id, open id, name and icon come from the fragment arguments. The typed phone is
 * validated before a verification code is requested. On confirm, the bind request is sent along
 * with an optional contact phone. Requests go through requestQueue with listener objects built
 * around this fragment. onBindResult re-enables the OK button and shows a message. onLoginSuccess
 * stores the user in UserSession, the local user table and preferences, registers a push alias,
 * and closes the hosting activity with RESULT_OK.
 */
package com.zalvedex.model.user.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zalvedex.api.BalanceRecordApi;
import com.zalvedex.ac.BaseNoLoginFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.library.text.AliasFormatter;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.form.User;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * Views are bound and click methods wired by the UserRegisterBindPhoneFragment_ subclass, which is
 * why newInstance builds that subclass rather than this class.
 */
@EFragment(R.layout.user_bind_phone_layout)
public class UserRegisterBindPhoneFragment extends BaseNoLoginFragment {
    @ViewById
    EditText contactPhoneEdit;
    @ViewById
    EditText codeEdit;
    @ViewById
    EditText phoneEdit;
    @ViewById
    Button sendCodeButton;
    @ViewById
    Button okButton;
    @ViewById
    TextView tipsView;

    /**
     * Holds the code the user must type; while it stays null, bindPhone refuses to submit.
     */
    protected String sentCode;

    private ZalveDexRequestQueque requestQueue;
    private UserDao userDao;
    private UMSocialService shareService;
    private PrefsUtils prefs;

    ProgressDialog progressDialog;
    /**
     * Third-party account values copied from the arguments in readArguments and passed unchanged
     * to the bind request.
     */
    private String typeId;
    private String openId;
    private String userName;
    private String userIcon;
    private Bundle argsBundle;

    /**
     * 60 000 ms in total with a tick every 1 000 ms, so the send button shows a countdown of about
     * one minute before re-enabling.
     */
    SendCodeTimer countDownTimer = new SendCodeTimer(60 * 1000L, 1000L);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = new ZalveDexRequestQueque(getActivity());
        userDao = new UserDao(getActivity());
        prefs = new PrefsUtils(getActivity());
        // Umeng social service under the login descriptor; closeToast turns off the SDK's own
        // toast messages.
        shareService = UMServiceFactory.getUMSocialService("com.umeng.login", RequestType.SOCIAL);
        shareService.getConfig().closeToast();
    }

    @Click
    void goBack() {
        getFragmentManager().popBackStack();
    }

    /**
     * The keys must match readArguments exactly; the icon key is spelled "_user_iocn" on both
     * sides, so renaming it in one place alone loses the icon.
     */
    public static UserRegisterBindPhoneFragment newInstance(String typeId, String openId, String userName, String userIcon) {
        UserRegisterBindPhoneFragment fragment = new UserRegisterBindPhoneFragment_();
        Bundle args = new Bundle();
        args.putString("_type_id", typeId);
        args.putString("_open_id", openId);
        args.putString("_user_name", userName);
        args.putString("_user_iocn", userIcon);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after the views are bound and needs a non-null argument bundle, which newInstance
     * always sets.
     */
    @AfterViews
    void readArguments() {
        argsBundle = getArguments();
        typeId = argsBundle.getString("_type_id");
        openId = argsBundle.getString("_open_id");
        userName = argsBundle.getString("_user_name");
        userIcon = argsBundle.getString("_user_iocn");
    }

    @Click
    void sendVerificationCode() {
        String phone = phoneEdit.getText().toString().trim();
        // Requires exactly 11 digits, starting with 1 and a second digit from 3 to 8: 13800000000
        // passes, while 12800000000 and the 10-digit 1380000000 fail.
        Pattern p = Pattern.compile("^((1[3-8]))\\d{9}$");
        Matcher m = p.matcher(phone);
        if (!m.matches()) {
            showToast("请填入真实的手机号码！");
            return;
        }
        // Indeterminate, cancelable dialog kept in a field rather than a local, so it stays
        // reachable after this method returns.
        progressDialog = ProgressDialog.show(getActivity(), null, "获取验证码中。。。", true, true);
        requestQueue.add(BalanceRecordApi.requestVerificationCode(phone, new SendCodeSuccessListener(this), new SendCodeErrorListener(this)));
    }

    @Click
    void bindPhone() {
        String phone = phoneEdit.getText().toString().trim();
        Pattern p = Pattern.compile("^((1[3-8]))\\d{9}$");
        Matcher m = p.matcher(phone);
        if (!m.matches()) {
            showToast("请填入真实的手机号码！");
            return;
        }

        // Checks run in order: first a valid phone, then a received code, then a typed code that
        // equals it exactly after trimming.
        if (sentCode == null) {
            showToast("请先获取验证码");
            return;
        }

        String code = codeEdit.getText().toString().trim();
        if (!code.equals(sentCode)) {
            showToast("请填写正确的验证码");
            return;
        }

        // The contact phone is sent as typed and may be empty; only the bound phone was validated.
        progressDialog = ProgressDialog.show(getActivity(), null, "绑定中。。。", true, true);

        requestQueue.add(BalanceRecordApi.bindPhone(contactPhoneEdit.getText().toString().trim(), phone, typeId, openId, userName, userIcon,
                new BindSuccessListener(this), new BindErrorListener(this)));

    }

    @Click
    void pickContact() {
        // Request code 0 is the one routed to onContactPicked.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    @OnActivityResult(value = 0)
    void onContactPicked(int resultCode, Intent data) {

        // A cancelled pick returns without touching the contact field.
        if (resultCode == Activity.RESULT_OK) {
            ContentResolver contentResolver = getActivity().getContentResolver();
            Uri contactData = data.getData();
            // The contact id read here selects that contact's rows in the phone query below.
            Cursor cursor = getActivity().managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { contactId }, null);

            // The picked contact may have no phone number
            if (phones.moveToFirst()) {
                // data1 is the number column of phone rows; when a contact has several numbers,
                // only the first row is used.
                String number = phones.getString(phones.getColumnIndex("data1"));
                contactPhoneEdit.setText(number);
            }
            phones.close();
        }
    }

    /**
     * Clears stored users before inserting this one, so the local table holds a single user. Then
     * sets logged-in, remember and auto-login, and registers a uid-based push alias. Finally it
     * finishes with RESULT_OK so the caller sees a successful login.
     */
    void onLoginSuccess(User user) {
        showToast(user.getInfo());
        UserSession.user = user;
        userDao.clearUsers();
        userDao.insertUser(user);
        prefs.setLoggedIn(true);
        prefs.setRememberUser(true);
        prefs.setLoginAuto(true);
        prefs.putString("cookie_username", user.getUser_name());

        Logger.debug("alias", AliasFormatter.format(UserSession.user.getUid()));
        JPushInterface.setAlias(getActivity(), AliasFormatter.format(UserSession.user.getUid()),
                new JPushAliasCallback(this));
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * A null user means no usable response, so a network failure message is shown; otherwise the
     * server's info text is shown.
     */
    void onBindResult(User user) {
        okButton.setEnabled(true);
        if (user != null) {
            showToast(user.getInfo());
        } else {
            showToast("登录失败，请检查网络！");
        }
    }

    // Counts down until another verification code may be requested
    class SendCodeTimer extends android.os.CountDownTimer {
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button's normal text, background and colour once the countdown ends.
            sendCodeButton.setText("获取验证码");
            sendCodeButton.setBackgroundResource(R.drawable.user_invite_bt_contacts);
            sendCodeButton.setTextColor(Color.parseColor("#333333"));
            sendCodeButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds: 45 300 ms left displays 45.
            sendCodeButton.setEnabled(false);
            sendCodeButton.setBackgroundColor(Color.parseColor("#cccccc"));
            sendCodeButton.setTextColor(Color.parseColor("#aaaaaa"));
            sendCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }
    }
}
