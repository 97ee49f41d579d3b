/*
 * Starts the message list screen: it creates FindForMessageFragment, copies the launching intent's
 * userId extra into the fragment's arguments, and shows the fragment in the full-screen container.
 */
package com.zalvedex.model.find.home.message;

import android.content.Intent;
import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

public class FindForMessageActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen);
        FindForMessageFragment fragment = FindForMessageFragment.newInstance();
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        // getStringExtra yields null when the extra is absent, as when FindHomeIndexFragment opens
        // this screen, and that null is stored as is.
        bundle.putString("userId", intent.getStringExtra("userId"));
        fragment.setArguments(bundle);
        Navigator.showFragment(this, fragment);
    }

}
