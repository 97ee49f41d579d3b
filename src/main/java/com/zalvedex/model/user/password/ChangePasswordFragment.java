/*
 * Adds no behaviour of its own: both lifecycle overrides only call BaseFragment, so the view is
 * whatever BaseFragment.onCreateView returns, and newInstance can only be called on an existing
 * instance.
 */
package com.zalvedex.model.user.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvedex.ac.BaseFragment;

public class ChangePasswordFragment extends BaseFragment {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public ChangePasswordFragment newInstance() {
		return new ChangePasswordFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
}
