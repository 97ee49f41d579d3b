/*
 * Loads and shows a single post by contentId in a content view that can only be pulled down to
 * reload. onCreate reads contentId and makes a request queue. initViews makes this fragment the
 * view's ContentHost and starts the first load, and each reload shows the loading state again.
 */
package com.zalvedex.model.find.home.home;

import android.content.Context;
import android.os.Bundle;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.api.FindRequests;
import com.zalvedex.library.widget.PullToRefreshBase;
import com.zalvedex.utils.UserSession;

import java.io.File;

import org.androidannotations.annotations.AfterViews;

@org.androidannotations.annotations.EFragment(R.layout.findhome_detail_layout)
public class FindHomeContentDetailFragment extends BaseFragment implements
		FindContentWithNoTakePickView.ContentHost {
	@org.androidannotations.annotations.ViewById
	FindContentWithNoTakePickView contentView;
	private String contentId;
	ZalveDexRequestQueque requestQueue;

	protected static final int REQUEST_IMAGE_CAPTURE = 18;
	protected static final int REQUEST_PICK_IMAGE = 19;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File file = new File(UserSession.imageDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		// Needs arguments that include contentId. newInstance sets none; the detail activity
		// supplies them.
		contentId = getArguments().getString("contentId");
		requestQueue = new ZalveDexRequestQueque(getActivity());
	}

	public static FindHomeContentDetailFragment newInstance() {
		return new FindHomeContentDetailFragment_();
	}

	@AfterViews
	void initViews() {
		contentView.setHost(this);
		// PULL_FROM_START allows only pull-down refresh, so unlike the list fragments this screen
		// has no load-more.
		contentView.getGridView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		contentView.getGridView().setOnRefreshListener(
				new ContentDetailRefreshListener(this));
		loadData();
	}

	protected void onRefreshData() {
		loadData();
	}

	void loadData() {
		// The loading state is shown on every load, including pull-to-refresh.
		contentView.showLoading();
		requestQueue.add(FindRequests.getFindContent(contentId,
				new ContentDetailResponseListener(this),
				new ContentDetailErrorListener(this)));
	}

	@Override
	public ZalveDexRequestQueque getRequestQueue() {
		return requestQueue;
	}

	@Override
	public Context getHostContext() {
		return getActivity();
	}

	@Override
	public void onBeforeLoad() {
		getActivity().finish();
	}

	@Override
	public void onAfterLoad() {
	}

}
