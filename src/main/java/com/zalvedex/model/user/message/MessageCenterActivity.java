/*
 * Hosts the message list: it sets the fullscreen layout and then shows a new MessageCenterFragment
 * through Navigator, so the layout must be in place before the fragment is shown.
 */
package com.zalvedex.model.user.message;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseFragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreen);
		Navigator.showFragment(this, MessageCenterFragment.newInstance());
	}
	
}
