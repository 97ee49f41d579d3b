/*
 * Hosts the comment list full screen. It copies the "contentId" intent extra into the fragment's
 * arguments and hands the fragment to Navigator.showFragment.
 */
package com.zalvedex.model.find.home.comment;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

/**
 * 发现评论
 */

public class FindForCommentActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreen);
		FindForCommentFragment findForCommentFragment = FindForCommentFragment.newInstance();
		Bundle args = new Bundle();
		args.putString("contentId", getIntent().getStringExtra("contentId"));
		// Arguments have to be set before the fragment is shown, because its init reads
		// "contentId" from them.
		findForCommentFragment.setArguments(args);
		Navigator.showFragment(this, findForCommentFragment);
	}
}
