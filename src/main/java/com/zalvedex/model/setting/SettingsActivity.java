/*
 * Settings screen. onCreate binds the title and buttons of activity_settings, hides four views it
 * does not use, and routes every button click through onClick. Clicks open the password, about or
 * feedback screens, start a version check on a background thread, run the share request, or log
 * out. Logout clears the in-memory user, the saved login flags and the stored users, signs out of
 * the social service and its QQ and Sina authorisations, and then opens the login screen.
 * checkUpdate is a separate update check through UmengUpdateAgent that runs only when the network
 * is up.
 */
package com.zalvedex.model.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.model.user.login.LoginActivity;
import com.zalvedex.model.user.password.ChangePasswordActivity;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.utils.UserSession;
import com.zalvedex.utils.Utils;
import com.zalvedex.vo.ApkUpdateModel;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.update.UmengUpdateAgent;

public class SettingsActivity extends BaseFragmentActivity implements View.OnClickListener  {
	private TextView titleView;
	private Button leftButton, aboutButton,shareButton, feedBackButton, logoutButton,resetPasswordButton,checkUpdateButton;
	
	protected static final int MSG_VERSION_CHECKED = 0X1004;
	protected ApkUpdateModel updateModel;

	
	
	
	UMSocialService socialService  = null;
	/**
	 * The Handler is created with the activity instance, so it binds to the looper of the thread
	 * that constructs the activity.
	 */
	Handler updateHandler = new SettingsUpdateHandler(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		
		leftButton = (Button) findViewById(R.id.bt_left);
		titleView = (TextView)findViewById(R.id.tv_title);
		aboutButton = (Button)findViewById(R.id.bt_about);
		feedBackButton  =  (Button)findViewById(R.id.bt_feed_back);
		shareButton  =  (Button)findViewById(R.id.setting_share_app_bt);
		logoutButton  =  (Button)findViewById(R.id.bt_logout);
		checkUpdateButton = (Button)findViewById(R.id.bt_check_update);
		resetPasswordButton  =  (Button)findViewById(R.id.bt_reset_password);
		// The check boxes, 清除缓存 and 评分 of the shared layout are the old settings screen's.
		findViewById(R.id.cb_new_tehui).setVisibility(View.GONE);
		findViewById(R.id.cb_new_message).setVisibility(View.GONE);
		findViewById(R.id.bt_clear).setVisibility(View.GONE);
		findViewById(R.id.bt_score).setVisibility(View.GONE);
		
		titleView.setText(getResources().getString(R.string.settings));
		
		leftButton.setOnClickListener(this);
		checkUpdateButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		feedBackButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		resetPasswordButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		socialService =
				UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		// A failed version lookup is only logged, and the about button keeps its layout text.
		try {
			aboutButton.setText("关于我们(示例商城"+getVersionName()+")");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void checkUpdate() {
		if(Utils.isNetworkAvailable(this)) {
			// Auto popup is turned off so the update listener decides what to show; the dialog
			// listener is set only after update has been started.
			UmengUpdateAgent.setUpdateAutoPopup(false);

			UmengUpdateAgent.setUpdateListener(new SettingsUpdateListener(this));

			UmengUpdateAgent.update(this);
			UmengUpdateAgent.setDialogListener(new SettingsUpdateDialogListener(this));

		}	
		else{
			showToast("请检查网络！！");
		}
	}


	private void checkLatestVersion() {
		// 检查最新的版本
		try {
			// Reads the installed version code by the fixed package name and hands it to a worker
			// thread; if that package is not found, the error is only logged and no toast appears.
			int versionCode = getPackageManager().getPackageInfo(
					"com.zalvedex.ac", 0).versionCode;
			showToast("正在检查最新版本");
			new Thread(new VersionCheckRunnable(this, versionCode)).start();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.bt_left : 
				// 返回
				finish();
				break;
			case R.id.bt_reset_password:
				// 重置密码
				startActivity(new Intent(this,
						ChangePasswordActivity.class));
				break;
			case R.id.bt_about: 
				// 关于我们
				startActivity(new Intent(this,
						AboutActivity.class));
				break;
			case R.id.bt_feed_back:
				// 意见反馈
				startActivity(new Intent(this,
						FeedBackActivity_.class));
				break;
			case R.id.bt_check_update:
				checkLatestVersion();
				break;
			case R.id.setting_share_app_bt :                   //分享app bt
				share();
				break;
			// Local state is cleared before the social sign-out: session user, logged-in flag,
			// stored users and auto-login flag, so later screens see no logged-in user.
			case R.id.bt_logout :
				// 注销登录状态.跳转到登录页面
				UserSession.user = null;

				PrefsUtils prefsUtil = new PrefsUtils(
						getApplicationContext());
				prefsUtil.setLoggedIn(false);
				UserDao userDao = new UserDao(this);
				userDao.clearUsers();
				prefsUtil.setLoginAuto(false);
				
				//注销社会化组件
				socialService.loginout(this, new SettingsLogoutListener(this));
				SHARE_MEDIA platform = SHARE_MEDIA.QQ ;
				socialService.deleteOauth(this, platform, new QqOauthDeleteListener(this));
				platform =  SHARE_MEDIA.SINA ;
				socialService.deleteOauth(this, platform, new SinaOauthDeleteListener(this));
				// finish only marks the activity to close, so the login screen can still be
				// started from it on the next line.
				finish();
				startActivity(new Intent(this,
						LoginActivity.class));
				break;
		}
	}
	/**
	 * 获取当前版本号
	 */
	private String getVersionName() throws Exception {
		PackageManager pm = this.getPackageManager();
		// Uses this app's own package name, unlike the fixed name in checkLatestVersion.
		PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
		return packageInfo.versionName;
	}
	
/**
 * 分享app
 */
	
	public void share(){
			// The share content comes from an API request whose callback receives this activity.
			ApiRequest request = new ApiRequest(new ShareRequestCallback(this));
			request.execute();
			
	}
}
