/*
 * Opens the following list for one user. It sets the fullscreen layout, builds the fragment
 * through newInstance, copies the intent's "userId" extra into the fragment's arguments and hands
 * the fragment to Navigator. If the extra is missing, null is stored.
 */
package com.zalvedex.model.find.home.fansorattention;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

public class FindForAttentionActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreen);

		FindForAttentionFragment fragment = FindForAttentionFragment
				.newInstance();
		Bundle data = new Bundle();
		data.putString("userId", getIntent().getStringExtra("userId"));
		fragment.setArguments(data);
		Navigator.showFragment(this, fragment);
	}
}
