/*
 * Login screen for account login and for QQ and Weibo OAuth. init runs after views are bound. It
 * creates the request queue, social service, UserDao and PrefsUtils, then sets the title and fills
 * in the last username. doLogin queues a BalanceRecordApi login whose success and error callbacks
 * are given this fragment. onLoginSuccess saves the user to UserSession, the DAO and preferences,
 * sets the JPush alias and finishes the activity with RESULT_OK. onLoginResponse enables the login
 * button again and shows the server's message, or a network-failure message if the user is null.
 */
package com.zalvedex.model.user.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zalvedex.api.BalanceRecordApi;
import com.zalvedex.ac.BaseNoLoginFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.library.text.AliasFormatter;
import com.zalvedex.library.bean.ProviderBean;
import com.zalvedex.model.user.password.VerifyPhoneToFoundPasswordFragment;
import com.zalvedex.model.user.register.NewRegisterFragment;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.form.User;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMQQSsoHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.activity_login)
public class LoginFragment extends BaseNoLoginFragment {

	public static final int TYPE_PASSWORD_LOGIN = 1;
	public static final int TYPE_SMS_LOGIN = 2;

	@ViewById
	LinearLayout weiboLoginLayout;

	@ViewById
	LinearLayout qqLoginLayout;

	@ViewById
	TextView findPasswordView;

	// 账号登陆
	@ViewById(R.id.et_username)
	EditText usernameInput;

	@StringRes(R.string.login_verify_username)
	String verifyUsernameHint;

	@ViewById(R.id.et_password)
	EditText passwordInput;

	@StringRes(R.string.login_verify_password)
	String verifyPasswordHint;

	@StringRes(R.string.login)
	String loginLabel;

	@ViewById(R.id.bt_login)
	Button loginButton;

	@ViewById(R.id.cb_save)
	CheckBox saveCheckBox;

	@ViewById(R.id.rightbutton)
	Button registerButton;

	@ViewById(R.id.title_back)
	TextView titleBack;

	@ViewById(R.id.title_name)
	TextView titleText;

	/**
	 * The subclass sets this in onCreate via ProviderFactory.getInstance_, before any views exist,
	 * so it is ready when the login button is clicked.
	 */
	@Bean
	ProviderBean provider;

	/**
	 * Created in init; restoreUsername and onLoginSuccess both need it, so neither may run before
	 * init.
	 */
	private PrefsUtils prefs;

	ProgressDialog progressDialog;

	private UserDao userDao;

	private ZalveDexRequestQueque requestQueue;

	UMSocialService socialService;

	@AfterViews
	void init() {
		requestQueue = new ZalveDexRequestQueque(getActivity());

		// qq
		socialService = UMServiceFactory.getUMSocialService(
				"com.umeng.login", RequestType.SOCIAL);
		// Turns off the social SDK's own toasts so only this fragment's messages appear.
		socialService.getConfig().closeToast();
		userDao = new UserDao(getActivity());
		prefs = new PrefsUtils(getActivity());

		// Runs after prefs is created two lines above, because it reads the saved username from
		// it.
		restoreUsername();

	}

	void onLoginSuccess(User user) {
		// The server message is shown only when present; the login goes ahead either way.
		if (user.getInfo() != null) {
			showToast(user.getInfo());
		}
		UserSession.user = user;
		// clearUsers is called before insertUser, so the clear cannot remove the user being
		// inserted.
		userDao.clearUsers();
		userDao.insertUser(user);
		prefs.setLoggedIn(true);
		prefs.setLoginAuto(true);
		prefs.setRememberUser(true);
		// restoreUsername reads this same key to fill in the username field next time.
		prefs.putString("cookie_username", user.getUser_name());
		// 设置别名
		Logger.debug("alias", AliasFormatter.format(UserSession.user.getUid()));
		// The alias comes from the user's uid through AliasFormatter and is the same value logged
		// just above.
		JPushInterface.setAlias(getActivity(),
				AliasFormatter.format(UserSession.user.getUid()), new JPushAliasCallback(this));
		// RESULT_OK is what UserLoginAndRegisterSwitchFragment.onLoginResult checks for before it
		// clears its first-login flag and closes its own activity.
		getActivity().setResult(Activity.RESULT_OK);
		getActivity().finish();
	}

	void onLoginResponse(User user) {
		// The button is enabled again whether or not a user came back, so the user can retry.
		loginButton.setEnabled(true);
		if (user != null) {
			showToast(user.getInfo());
		} else {
			showToast("登录失败，请检查网络！");
		}
	}

	private void showProgressDialog() {
		// The dialog is built only on the first call and then reused; it can be cancelled, and
		// cancelling goes to ProgressCancelListener.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("正在登录!请稍候");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(new ProgressCancelListener(this));
		}
		progressDialog.show();
	}

	/**
	 * 返回LoginFragment实例化对象
	 * 
	 * @return LoginFragment对象
	 */
	public static LoginFragment newInstance() {
		// Returns the LoginFragment_ subclass, because only that subclass binds the views and
		// calls init.
		LoginFragment fragment = new LoginFragment_();
		return fragment;

	}

	private void restoreUsername() {
		titleText.setText(loginLabel);
		String username = prefs.getString("cookie_username");
		usernameInput.setText(username);

	}

	@Click
	void onFindPasswordClick() {
		Navigator.pushFragment(getActivity(), VerifyPhoneToFoundPasswordFragment.newInstance());
	}

	@Click(R.id.bt_login)
	void onLoginClick() {
		// The input fields are not read here; the login request is handed to the provider with a
		// LoginResultCallback that holds this fragment.
		provider.request(new LoginResultCallback(this));
	}

	@Click(R.id.rl_no_login)
	void onNotLoggedInTip() {
		showToast("您还没有登陆了！别点了!");
	}

	@Click(R.id.rl_register)
	void onRegisterClick() {
		Navigator.pushFragment(getActivity(), NewRegisterFragment.newInstance());
	}

	@Click
	void onQqLoginClick() {
		// The QQ SSO handler is added to the SDK only if QQ is not yet configured, so repeated
		// clicks do not register it twice.
		if (!socialService.getConfig().isConfigedInSDK(SHARE_MEDIA.QQ)) {
			UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(getActivity(),
					UserSession.QQ_APP_ID, UserSession.QQ_APP_KEY);
			qqSsoHandler.addToSocialSDK();
		}
		socialService.doOauthVerify(getActivity(), SHARE_MEDIA.QQ,
				new QqOauthCallback(this));
	}

	void fetchQqUserInfo() {
		// Asks the same social service for the QQ profile, with the result going to
		// QqInfoCallback.
		socialService.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ,
				new QqInfoCallback(this));
	}

	@Click
	void onWeiboLoginClick() {
		// Weibo goes straight to OAuth with no handler registration step.
		socialService.doOauthVerify(getActivity(), SHARE_MEDIA.SINA,
				new WeiboOauthCallback(this));
	}

	final void doLogin(String account, String password, String nickname,
			String profile) {

		// Account and password go both to the API call and to LoginSuccessCallback, together with
		// nickname and profile.
		requestQueue.add(BalanceRecordApi
				.login(account, password, new LoginSuccessCallback(this,account, password,
						nickname, profile), new LoginErrorCallback(this)));
	}

}
