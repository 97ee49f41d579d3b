/*
 * Opens LoginActivity from the personal page's login button with startActivityForResult and
 * request code 4097. The page's context must be an Activity for the cast to succeed.
 */
package com.zalvedex.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvedex.ac.user.LoginActivity;

final class LoginOpenListener implements View.OnClickListener {
    final PersonalPage page;

    LoginOpenListener(PersonalPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        Intent loginIntent = new Intent(page.context, LoginActivity.class);
        ((Activity) page.context).startActivityForResult(loginIntent, 4097);
    }
}
