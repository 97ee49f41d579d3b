/*
 * Shows one post's detail. onCreate places a detail fragment carrying the intent's contentId into
 * the content container, and the title bar offers back and message buttons.
 */
package com.zalvedex.model.find.home.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.model.find.home.message.FindForMessageActivity;

import org.androidannotations.annotations.AfterViews;

@org.androidannotations.annotations.EActivity(R.layout.find_home_acitivity_layout)
public class FindHomeContentDetailActivity extends BaseFragmentActivity {
	@org.androidannotations.annotations.ViewById
	TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// contentId is passed through unchanged. It is null if the intent has no such extra.
		String contentId = getIntent().getStringExtra("contentId");
		FindHomeContentDetailFragment fragment = FindHomeContentDetailFragment
				.newInstance();
		Bundle bundle = new Bundle();
		bundle.putString("contentId", contentId);
		fragment.setArguments(bundle);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// replace puts the fragment into R.id.content and removes any fragment already held there,
		// including one restored after recreation.
		transaction.replace(R.id.content, fragment, null);
		transaction.commit();
	}

	@AfterViews
	void initTitle() {
		titleView.setText("详情");
	}

	@org.androidannotations.annotations.Click
	void openMessage() {
		startActivity(new Intent(this, FindForMessageActivity.class));
	}

	@org.androidannotations.annotations.Click
	void onBackClick() {
		finish();
	}
}
