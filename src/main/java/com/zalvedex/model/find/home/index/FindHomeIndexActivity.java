/*
 * Hosts the find home screen: it sets the full-screen container layout and shows a fresh
 * FindHomeIndexFragment in it through Navigator.
 */
package com.zalvedex.model.find.home.index;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

public class FindHomeIndexActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen);
        Navigator.showFragment(this, FindHomeIndexFragment.newInstance());
    }
    
}
