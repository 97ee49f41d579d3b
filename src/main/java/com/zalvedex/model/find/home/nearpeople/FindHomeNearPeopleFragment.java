/*
 * Lists nearby users in a pull-to-refresh grid. initViews creates the request queue and filter
 * dialog, reads the stored coordinates, requests page 1 with keyword "0", and sets the title.
 * loadPeople queues a FindRequests.getNearPeople call and passes the result to
 * PeopleSuccessListener, which gets the page number, or to PeopleErrorListener. showLoading,
 * showTips and showGridView switch which of the loading panel, tips text and grid is visible. The
 * filter dialog offers three choices, each with its own listener class that receives this
 * fragment.
 */
package com.zalvedex.model.find.home.nearpeople;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.api.FindRequests;
import com.zalvedex.library.prefs.PreferenceStore;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.model.find.home.index.LocationService;
import com.zalvedex.mtools.view.SheetDialog;
import com.zalvedex.vo.FindNearpeopleItem;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.find_home_goto_nearpeople_activity)
public class FindHomeNearPeopleFragment extends BaseFragment {
	@ViewById
	Button backButton;
	@ViewById
	Button rightButton;
	@ViewById
	TextView titleView;
	@ViewById
	TextView tipsView;
	@ViewById
	TextView noticeView;
	@ViewById
	PullToRefreshGridView gridView;
	@ViewById
	LinearLayout loadingLayout;
	@ViewById
	RelativeLayout noticeLayout;
	@ViewById
	Button noticeCloseButton;

	@Click
	void showFilterDialog() {
		// The dialog's three slots are relabelled as all, handsome men and beautiful women, and
		// the listeners are set again on every open.
		filterDialog.setOpenPhonesText("全部");
		filterDialog.setOpenFirstText("帅哥");
		filterDialog.setOpenCameraText("美女");
		filterDialog.setOpenPhonesListener(new AllItemListener(this));
		filterDialog.setOpenFirstListener(new HandsomeItemListener(this));
		filterDialog.setOpenCameraListener(new BeautyItemListener(this));
		filterDialog.setCancelListener(new CancelFilterListener(this));
		filterDialog.show();
	}

	@Click
	void closeActivity() {
		getActivity().finish();
	}

	@Click
	void hideNotice() {
		noticeLayout.setVisibility(View.GONE);
	}

	public static FindHomeNearPeopleFragment newInstance() {
		return new FindHomeNearPeopleFragment_();
	}

	@AfterViews
	void initViews() {
		// The queue and the coordinates must be ready before loadPeople runs, so this order has to
		// be kept.
		requestQueue = new ZalveDexRequestQueque(getActivity());
		filterDialog = new SheetDialog(getActivity());
		loadLocation();
		loadPeople(page, "0");
		titleView.setText("附近的人");
	}

	private ZalveDexRequestQueque requestQueue;
	private String latitude;
	private String longitude;
	String searchKeyword;

	private ListView listView;

	/**
	 * Not created here; FindHomeNearPeopleFragment_ assigns it in registerForAnnotations during
	 * onCreate.
	 */
	@Bean
	LocationService location;

	SheetDialog filterDialog;

	int page = 1;
	ArrayList<FindNearpeopleItem> nearPeopleItems = new ArrayList<FindNearpeopleItem>();

	private void loadLocation() {
		latitude = PreferenceStore.getString("locationLatitude", getActivity());
		longitude = PreferenceStore.getString("locationLongitude", getActivity());
		// If either stored coordinate is empty, only a failure toast is shown and no refresh or
		// load-more listener is attached; initViews still calls loadPeople afterwards with those
		// empty values.
		if (latitude.equals("") || longitude.equals("")) {
			showToast("获取地址失败！");
		} else {
			gridView.setOnRefreshListener(new RefreshListener(
					this));
			gridView.setOnLoadMoreListener(new LoadMoreListener(
					this));
		}
	}

	/**
	 * Only page 1 switches to the loading panel, so loading a later page leaves the grid on
	 * screen; pageNumber is also passed to the success listener.
	 */
	final void loadPeople(int pageNumber, String keyword) {
		if (pageNumber == 1)
			showLoading();
		requestQueue
				.add(FindRequests.getNearPeople(String
						.valueOf(pageNumber), latitude, longitude, keyword,
						new PeopleSuccessListener(this, pageNumber),
						new PeopleErrorListener(this)));
	}

	/**
	 * Leaves the grid's visibility unchanged; only showGridView makes the grid visible.
	 */
	public void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		tipsView.setVisibility(View.GONE);
	}

	void showTips() {
		tipsView.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
	}

	void showGridView() {
		tipsView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		gridView.setVisibility(View.VISIBLE);
	}
}
