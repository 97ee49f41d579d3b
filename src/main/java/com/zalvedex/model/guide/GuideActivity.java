/*
 * Shows a four-page guide. Each page is a separate layout inflated once up front and passed,
 * together with this activity, to ViewPagerAdapter, and the activity registers itself for page
 * changes on that pager.
 */
package com.zalvedex.model.guide;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.zalvedex.ac.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
	
	private ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;
	private List<View> views;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		initViews();
	}

	private void initViews(){
		LayoutInflater inflater = LayoutInflater.from(this);
		views = new ArrayList<View>();
		// Pages appear in the order they are added to this list.
		views.add(inflater.inflate(R.layout.what_new_one, null));
		views.add(inflater.inflate(R.layout.what_new_two, null));
		views.add(inflater.inflate(R.layout.what_new_three, null));
		views.add(inflater.inflate(R.layout.what_new_four, null));
		pagerAdapter = new ViewPagerAdapter(views, this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}
	
	/**
	 * All three page-change callbacks are empty, so swiping only changes the visible page.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}
}
