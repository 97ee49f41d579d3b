/*
 * Hosts the balance record screen: it sets the full-screen layout, then has Navigator show a new
 * BalanceRecordFragment created through its newInstance factory.
 */
package com.zalvedex.model.user.balance;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

/** 
 * 余额记录明细界面
 */
public class BalanceRecordActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreen);
		Navigator.showFragment(this,BalanceRecordFragment.newInstance());
	}
}
