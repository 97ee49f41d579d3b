/*
 * Full-screen activity that hosts CityFragment in R.id.activity_main_content, passing along the
 * "inapp" extra. One second after creation it runs PagerDelayTask on the main thread.
 * checkFirstLogin reloads the user and, when needed, opens UserSwithcActivity for request 50000; a
 * cancelled result from that request finishes this activity. The back key pops fragments, or
 * finishes the activity when the stack is empty.
 */
package com.zalvedex.ac;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.zalvedex.model.city.CityFragment;
import com.zalvedex.model.user.login.UserSwithcActivity;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.UserSession;

public class CityActivity extends NoLoginfBaseFragmentActivity {
  private static final String FIRST_LOGIN_PREF_NAME = "first_login_pref";  
  private String inAppFlag;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fullscreen);
    
    inAppFlag = getIntent().getStringExtra("inapp");
    // A missing extra becomes "0", so CityFragment always receives a non-null flag.
    if(inAppFlag == null) {
      inAppFlag = "0";
    }

    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    ft.replace(R.id.activity_main_content, CityFragment.newInstance(inAppFlag));
    ft.commit();

    Handler handler = new Handler();  
    // The Handler belongs to the main thread's looper, so the task runs there after 1000 ms.
    handler.postDelayed(new PagerDelayTask(this), 1000L);  
  }
 
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Logger.log("%s===============", "CityActivity==========================================");
    if(requestCode == 50000 && resultCode == UserSession.resultCanceled) {
      Logger.log("%s===============", "CityActivity====RESULT_CANCELED======================================");
      finish();
    }
  }
  
  
  @Override
  public void onBackPressed() {
    // overridePendingTransition must follow finish() for the push_down/pull_down transition to
    // apply to this exit.
    finish();
    overridePendingTransition(R.anim.push_down, R.anim.pull_down);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    boolean result = false;

    int keyCode = event.getKeyCode();

    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // Back is consumed on both down and up, but only the down event acts. With an empty back
        // stack the activity finishes; otherwise the top fragment is popped. Other keys go to the
        // default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
          FragmentManager fm = getSupportFragmentManager();
          if (fm.getBackStackEntryCount() == 0) {
            finish();
          } else {
            fm.popBackStack();
          }
        }
        result = true;
        break;
      default:
        result = super.dispatchKeyEvent(event);
        break;
    }
    return result;
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
  
  @Override
  protected void onPause() {
    super.onPause();
  }
  

  public void checkFirstLogin() {
    UserDao userDao = new UserDao(this);
    UserSession.user = userDao.getUser();
    
    SharedPreferences settings = this.getSharedPreferences(FIRST_LOGIN_PREF_NAME,
    Context.MODE_PRIVATE);
    // The flag defaults to true and nothing here writes it, so while the preference is unset,
    // every call with no stored user opens the switch screen.
    boolean bisFirstLoginIn = settings.getBoolean("bisFirstLoginIn", true);
    Logger.log("%s === %s ", bisFirstLoginIn, UserSession.user);
    if(bisFirstLoginIn && UserSession.user == null) {
      Intent intent = new Intent(CityActivity.this, UserSwithcActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivityForResult(intent, 50000);
        overridePendingTransition(R.anim.push_down, R.anim.pull_down);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
