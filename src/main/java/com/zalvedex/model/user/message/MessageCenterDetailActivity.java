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
		Bundle bundle1 = intent.getBundleExtra("bundle");
		Bundle arg = new Bundle();
		arg.putString("id", bundle1.getString("id"));
		fragment.setArguments(arg);
		Navigator.showFragment(this, fragment);
	}
}
