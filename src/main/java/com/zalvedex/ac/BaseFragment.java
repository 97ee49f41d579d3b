/*
 * Base fragment for screens that need a logged-in user, with shared header, loading, toast and
 * back-stack helpers. onCreate fills the shared static UserSession.user from UserDao when it is
 * empty. If it is still empty, onCreate opens LoginActivity for request 50000, and a cancelled
 * login then finishes the host activity. onStart and onResume restore the saved location through
 * UserCookie. Subclasses must call initHeaderView and bindLoadingView with their inflated root
 * before using the header fields or the loading helpers.
 */
package com.zalvedex.ac;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.model.user.login.LoginActivity;
import com.zalvedex.mtools.dao.UserCookie;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.UserSession;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {
	private LinearLayout loadingLayout;
	/**
	 * Header views stay null until initHeaderView runs; leftButton is public so code outside the
	 * fragment can attach handlers.
	 */
	protected TextView titleName;
	/** 返回键 */
	public Button leftButton;
	/** 第二个按键 */
	protected Button rightButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// UserSession.user is static and shared by every screen, so the database is read only when
		// nothing is cached yet.
		if (UserSession.user == null) {
			UserDao userDao = new UserDao(getActivity());
			UserSession.user = userDao.getUser();
		}

		if (UserSession.user == null) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 50000 is matched in onActivityResult below; it fits in the 16 bits that
			// support-library fragments allow for request codes.
			startActivityForResult(intent, 50000);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled login drops the host activity from the app's activity cache and finishes it
		// with the same cancel code, so whatever started that activity sees the cancellation too.
		if (requestCode == 50000 && resultCode == UserSession.resultCanceled) {
			ZalveDexApplication application = (ZalveDexApplication) getActivity().getApplication();
			application.getAppCache().removeActivity(getActivity());
			getActivity().setResult(UserSession.resultCanceled);
			getActivity().finish();
		}
	}

	/**
	 * The root must contain R.id.loading; until this runs, showLoading and hideLoading do nothing.
	 */
	public void bindLoadingView(ViewGroup viewGroup) {
		loadingLayout = (LinearLayout) viewGroup.findViewById(R.id.loading);
	}

	public void showLoading() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.VISIBLE);
		}
	}

	public void hideLoading() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	    if(getActivity() != null) {
	      UserCookie userCookie = new UserCookie(getActivity());
	      userCookie.restoreLocation();
	    }
	}

	public void showToast(final String message) {
		// When the fragment is detached, getActivity() is null and there is no inflater or
		// context, so the toast is silently skipped.
		if (getActivity() != null) {
			View toastView = getActivity().getLayoutInflater().inflate(R.layout.toast_layout, null);

			Toast toast = new Toast(getActivity());
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setView(toastView);

			TextView textViewInfo = (TextView) toastView.findViewById(R.id.TextViewInfo);
			textViewInfo.setText(message);
			toast.show();
		}
	}
	
	protected void showScoreToast(final String x_point) {
	    if(getActivity() != null) {
	      View toastView = getActivity().getLayoutInflater().inflate(R.layout.toast_score_layout, null);

	      Toast toast = new Toast(getActivity());
	      toast.setGravity(Gravity.CENTER, 0, 0);
	      toast.setView(toastView);

	      TextView textViewXPoint =  (TextView)toastView.findViewById(R.id.toast_score_score_num_tv);
	      textViewXPoint.setText(x_point);
	     toast.show();
	    }
	  }

	@Override
	public void onPause() {
		super.onPause();
		if(getActivity() != null) {
			MobclickAgent.onPause(getActivity());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void onRefresh() {

	}

	/* 
	 * 针对是否登录的设计 
	 *
	 * @see android.support.v4.app.Fragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(getActivity() != null) {
			MobclickAgent.onResume(getActivity());
			UserCookie userCookie = new UserCookie(getActivity());
			userCookie.restoreLocation();
			// onResume reloads the user if it was cleared, but it does not reopen login; only
			// onCreate does that.
			if (UserSession.user == null) {
				UserDao userDao = new UserDao(getActivity());
				UserSession.user = userDao.getUser();
			}
		}
	}

	public void initHeaderView(View root) {
		leftButton = (Button) root.findViewById(R.id.left_button);
		titleName = (TextView) root.findViewById(R.id.title_name);
		rightButton = (Button) root.findViewById(R.id.right_button);
	}

	/**
	 * fragment 返回处理
	 * 
	 */
	public boolean handleBack() {
		FragmentManager fm = getFragmentManager();

		// With entries on the back stack, the top one is popped; with none, the host activity is
		// finished. Either way the method returns false.
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
		} else {
			if (getActivity() != null) {
				getActivity().finish();
			}
		}
		return false;
	}

	public boolean popToPagerFragment() {
		FragmentManager fm = getFragmentManager();
		// Before the last entry is popped, the activity's R.id.pager view is made visible and
		// raised so it shows once the fragment is gone. Deeper stacks are just popped. The method
		// always returns false.
		if (fm.getBackStackEntryCount() == 1) {
			if (getActivity() != null && getActivity().findViewById(R.id.pager) != null) {
				getActivity().findViewById(R.id.pager).setVisibility(View.VISIBLE);
				getActivity().findViewById(R.id.pager).bringToFront();
			}
			fm.popBackStack();
		} else {
			fm.popBackStack();
		}
		return false;
	}
}
