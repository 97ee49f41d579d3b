/*
 * Base activity for screens that need a logged-in user. Each instance registers itself in the
 * application's activity cache on create and removes itself on destroy or after a cancelled login.
 * On create and on every resume it reloads UserSession.user from UserDao. On create it also opens
 * LoginActivity for request 50000 when no user is stored. The activity restores the saved location
 * at create, start, restart and resume, records the device id, reports pause and resume to
 * MobclickAgent, and offers loading, toast and animated back-stack helpers.
 */
package com.zalvedex.ac;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.model.user.login.LoginActivity;
import com.zalvedex.mtools.dao.UserCookie;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.UserSession;
import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends FragmentActivity {

  /**
   * This field is not bound here; subclasses assign it, and the show and hide helpers ignore calls
   * while it is null.
   */
  public LinearLayout loadingLayout;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final ZalveDexApplication application = (ZalveDexApplication) getApplication();
    application.getAppCache().addActivity(this);

    UserCookie userCookie = new UserCookie(this);
    userCookie.restoreLocation();

    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);  
    // TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission; the id is kept in the
    // static UserSession for other code to read.
    UserSession.deviceId = tm.getDeviceId();

    Logger.log("BaseFragmentActivity", getClass()+"+onCreate");
    UserDao userDao = new UserDao(BaseFragmentActivity.this);
    // Unlike the fragments, this replaces the cached user unconditionally.
    UserSession.user = userDao.getUser();
    if (UserSession.user == null) {
        Intent intent = new Intent(BaseFragmentActivity.this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivityForResult(intent, 50000);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled login passes the same cancel code on to this activity's caller and finishes it,
    // so a chain of screens opened for a result unwinds.
    if(requestCode == 50000 && resultCode == UserSession.resultCanceled){
      final ZalveDexApplication application = (ZalveDexApplication) getApplication();
      application.getAppCache().removeActivity(this);
      this.setResult(UserSession.resultCanceled);
      this.finish();
    }
  }

  @Override
  protected void onDestroy() {
    final ZalveDexApplication application = (ZalveDexApplication) getApplication();
    // The activity leaves the cache before super.onDestroy, so the cache does not keep a destroyed
    // instance.
    application.getAppCache().removeActivity((Activity) this);
    super.onDestroy();
  }

  public void showLoading() {
    if(loadingLayout != null) {
      loadingLayout.setVisibility(View.VISIBLE);
    }
  }

  public void hideLoading() {
    if(loadingLayout != null) {
      loadingLayout.setVisibility(View.GONE);
    }
  }

  /**
   * fragment 返回处理
   */
  public boolean popFragmentWithAnimation() {
    FragmentManager fm = getSupportFragmentManager();
    // With one entry left, the main content slides in and the pager, if present, slides out at the
    // same time; the pop itself is handed to SlideAnimListener, which receives the
    // FragmentManager. Deeper stacks are popped at once with no animation. The method always
    // returns false.
    if (fm.getBackStackEntryCount() == 1) {  // 当为root时popFragment的时候，两个都重新显示

      Animation slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
      Animation restoreMainNewsAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);

      slideInAnim.setAnimationListener(new SlideAnimListener(this, fm));
      findViewById(R.id.activity_main_content).startAnimation(slideInAnim);

      if (findViewById(R.id.pager) != null) {
        findViewById(R.id.pager).startAnimation(restoreMainNewsAnimation);
      }
    }
    else {
      // 移除一个Fragment
      fm.popBackStack();
    }
    return false;
  }

  @Override
  public void onStart() {
    super.onStart();
    UserCookie userCookie = new UserCookie(this);
    userCookie.restoreLocation();
    Logger.log("BaseFragmentActivity", "onStart");
    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);  
    UserSession.deviceId = tm.getDeviceId();
  }

  public void showToast(final String message) {
     View toastView = getLayoutInflater().inflate(R.layout.toast_layout, null);

      // The toast is built on the application context, while its view is inflated through this
      // activity's inflater.
      Toast toast = new Toast(getApplicationContext());
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.setView(toastView);

      TextView textViewInfo = (TextView) toastView.findViewById(R.id.TextViewInfo);
      textViewInfo.setText(message);
      toast.show();
  }
  
  @Override
  public void onBackPressed() {
      super.onBackPressed();
  }
  
  @Override
  protected void onPause() {
      super.onPause();
      MobclickAgent.onPause(this);
  }
  
  @Override
  protected void onResume() {
      super.onResume();
      MobclickAgent.onResume(this);
      UserCookie userCookie = new UserCookie(this);
      userCookie.restoreLocation();
      UserDao userDao = new UserDao(this);
      // The user is reloaded on each resume so that a login or logout made on another screen is
      // picked up on return.
      UserSession.user = userDao.getUser();
  }
  
  @Override
  protected void onRestart() {
      super.onRestart();
      UserCookie userCookie = new UserCookie(this);
      userCookie.restoreLocation();
  }
}
