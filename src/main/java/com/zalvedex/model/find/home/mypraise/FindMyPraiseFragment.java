/*
 * Shows a paged grid of content fetched through FindRequests.getFindList. onCreate makes sure the
 * image directory exists and creates the request queue, and initViews runs once the views are
 * bound. initViews reads the arguments, registers this fragment as host of the content view,
 * attaches a refresh listener, and starts the first load. Each load queues one request for the
 * current page, whose result goes to PraiseSuccessListener or PraiseErrorListener, each given this
 * fragment.
 */
package com.zalvedex.model.find.home.mypraise;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.api.FindRequests;
import com.zalvedex.model.find.home.home.FindContentWithNoTakePickView;
import com.zalvedex.utils.UserSession;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.find_home_my_praise)
public class FindMyPraiseFragment extends BaseFragment implements
		FindContentWithNoTakePickView.ContentHost {

	@ViewById
	LinearLayout windowLayout;

	@ViewById
	FindContentWithNoTakePickView contentView;

	@ViewById
	Button leftButton;

	@ViewById
	TextView titleView;

	ZalveDexRequestQueque requestQueue;

	@Click
	void closeActivity() {
		getActivity().finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Creates UserSession.imageDir, with any missing parent directories. An existing directory
		// is left untouched.
		File f = new File(UserSession.imageDir);
		if (!f.exists())// 目录不存在就创建
			f.mkdirs();
		// The queue is created here, before any view exists, so it is ready when initViews calls
		// loadPraises.
		requestQueue = new ZalveDexRequestQueque(getActivity());
	}

	/**
	 * Returns the subclass that binds the annotated views and calls initViews; no arguments are
	 * set here, so the caller must call setArguments before the view is created, or initViews will
	 * fail on getArguments().
	 */
	public static FindMyPraiseFragment newInstance() {
		return new FindMyPraiseFragment_();
	}

	@AfterViews
	void initViews() {
		titleView.setText("赞过的");
		praiseType = getArguments().getString("type");
		friendId = getArguments().getString("friendId");
		contentView.setHost(this);
		contentView.getGridView().setOnRefreshListener(
				new PraiseContentListener(this));
		loadPraises();
	}

	/**
	 * Refresh and load-more send the same request, built from whatever value page holds at the
	 * time.
	 */
	protected void refreshList() {
		loadPraises();
	}

	protected void loadMoreList() {
		loadPraises();
	}

	protected static final int FIRST_REQUEST_CODE = 18;
	protected static final int SECOND_REQUEST_CODE = 19;
	private String praiseType;
	private String friendId;

	/**
	 * Sent to the server as a string, for example page 1 becomes "1".
	 */
	int page = 1;

	void loadPraises() {
		// The loading state shows only for a first-page load into an empty grid, so a refresh over
		// items already on screen does not hide them.
		if (page == 1 && contentView.getItems().size() == 0) {
			contentView.showLoading();
		}
		// The second argument to getFindList is always null here.
		requestQueue.add(FindRequests.getFindList(praiseType,
				null, String.valueOf(page), friendId, new PraiseSuccessListener(this),
				new PraiseErrorListener(this)));
	}

	@Override
	public ZalveDexRequestQueque getRequestQueue() {
		return requestQueue;
	}

	@Override
	public void onBeforeLoad() {
	}

	@Override
	public void onAfterLoad() {
	}

	@Override
	public Context getHostContext() {
		return getActivity();
	}
}
