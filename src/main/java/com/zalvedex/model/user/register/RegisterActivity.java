/*
 * Full-screen host that shows NewRegisterFragment and handles the back key itself: it pops the
 * fragment back stack while that has entries and finishes the activity when it is empty.
 */
package com.zalvedex.model.user.register;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

public class RegisterActivity extends FragmentActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fullscreen);
    Navigator.showFragment(this, NewRegisterFragment.newInstance());
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {

    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      if (event.getAction() == KeyEvent.ACTION_DOWN) {

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() == 0) {

          finish();
        } else {

          fragmentManager.popBackStack();
        }
      }

      // Returns true for both press and release, so the back key never reaches the default
      // handling; acting only on ACTION_DOWN keeps one press from popping twice.
      return true;
    }
    return super.dispatchKeyEvent(event);
  }
}
