/*
 * Opens one message by taking the "id" from the "bundle" extra that MessageCenterFragment puts on
 * the intent and passing it to a new MessageCenterDetailFragment as its arguments.
 */
package com.zalvedex.model.user.message;

import android.content.Intent;
import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

public class MessageCenterDetailActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreen);
		MessageCenterDetailFragment fragment = MessageCenterDetailFragment.newInstance();
		Intent intent = getIntent();
		// The starting intent must carry a "bundle" extra, because getBundleExtra returns null
		// without it and the next line then reads from null.
		Bundle bundle = intent.getBundleExtra("bundle");
		Bundle args = new Bundle();
		args.putString("id", bundle.getString("id"));
		fragment.setArguments(args);
		Navigator.showFragment(this, fragment);
	}
}
