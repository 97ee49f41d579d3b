/*
 * Hosts the praise list screen: it shows a fullscreen layout, creates the praise fragment, copies
 * the "type" and "friendId" intent extras into that fragment's arguments, and displays it.
 */
package com.zalvedex.model.find.home.mypraise;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

public class FindMyPraiseActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreen);
		FindMyPraiseFragment findMyPraise = FindMyPraiseFragment.newInstance();

		// The fragment reads these two keys in initViews; an extra absent from the intent is
		// stored as null.
		Bundle data = new Bundle();
		data.putString("type", getIntent().getStringExtra("type"));
		data.putString("friendId", getIntent().getStringExtra("friendId"));
		findMyPraise.setArguments(data);
		Navigator.showFragment(this, findMyPraise);
	}
}
