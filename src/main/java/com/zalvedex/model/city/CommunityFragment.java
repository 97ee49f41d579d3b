/*
 * Shows the communities of one area in an alphabetic list and saves the user's pick as the current
 * location. Once views are bound, setupViews wires the buttons and the letter list and starts
 * loadCommunities, which shows the loading state and queues a request for the area's id; both
 * response listeners receive this fragment. Letter gestures ask the presenter to turn a letter
 * into a list position: selecting scrolls the list, clicking picks the entry. selectCommunity
 * copies city, area and community into the static UserSession fields, stores them through
 * UserCookie as current location and as history, and restarts HomeActivity.
 */
package com.zalvedex.model.city;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.api.ApiRequests;
import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.HomeActivity;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.mtools.dao.UserCookie;
import com.zalvedex.mtools.view.wheel.AlphabetListView;
import com.zalvedex.mtools.view.wheel.AlphabetListView.OnLetterSelectListener;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoCity;
import com.zalvedex.vo.HuihengduoComunity;
import com.zalvedex.vo.NewArea;
import com.zalvedex.vo.NewCommunity;

import java.util.ArrayList;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;

@org.androidannotations.annotations.EFragment(R.layout.area_layout)
public class CommunityFragment extends BaseFragment {
	/**
	 * Both city and area must be set before the views are bound. setupViews reads area's name and
	 * loadCommunities its id at once, and selectCommunity reads both objects.
	 */
	protected NewArea city;
	NewArea area;

	@ViewById
	Button backButton;

	@ViewById
	Button titleRightButton;

	@org.androidannotations.annotations.Bean
	CommunityPresenter presenter;

	@ViewById
	AlphabetListView letterList;

	@ViewById
	TextView titleText;

	@ViewById
	LinearLayout loadingLayout;

	@ViewById
	TextView tipsText;

	@ViewById
	Button refreshButton;

	/**
	 * Read by the positions the presenter returns, so its order must match the presenter's letter
	 * lookup.
	 */
	protected ArrayList<NewCommunity> communities;

	private ZalveDexRequestQueque requestQueue;

	@AfterViews
	void setupViews() {
		// Must exist before loadCommunities at the end of this method, which adds a request to it.
		requestQueue = new ZalveDexRequestQueque(getActivity());
		titleText.setText(area.getName());
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		titleRightButton.setVisibility(View.GONE);
		refreshButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				loadCommunities();
			}
		});
		letterList.setOnLetterSelectListener(new OnLetterSelectListener() {

			@Override
			public void onSelect(String letter) {

				int position = presenter.getPosition(letter);
				// -1 means the presenter found no entry for the letter; the list then stays where
				// it is.
				if (position != -1) {
					letterList.setSelection(position);
				}
			}

			@Override
			public void onLetterClicked(String letter) {

				int position = presenter.getPosition(letter);
				// Clicking a letter commits the community at that position and leaves the screen,
				// not just scrolls to it.
				if (position != -1) {
					selectCommunity(position);
				}

			}
		});
		loadCommunities();
	}

	/**
	 * showList, showError and showLoading each set all four of the loading layout, list, tip text
	 * and refresh button, so the screen never mixes two states whatever was shown before.
	 */
	protected void showList() {
		loadingLayout.setVisibility(View.GONE);
		letterList.setVisibility(View.VISIBLE);
		tipsText.setVisibility(View.GONE);
		refreshButton.setVisibility(View.GONE);
	}

	void showError() {
		tipsText.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		letterList.setVisibility(View.GONE);
		refreshButton.setVisibility(View.VISIBLE);
	}

	public void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		tipsText.setVisibility(View.GONE);
		letterList.setVisibility(View.GONE);
		refreshButton.setVisibility(View.GONE);
	}

	AlphabetListView.OnLetterSelectListener letterListener = new OnLetterSelectListener() {

		@Override
		public void onSelect(String letter) {
			int position = presenter.getPosition(letter);
			if (position != -1) {
				letterList.setSelection(position);
			}
		}

		@Override
		public void onLetterClicked(String letter) {
			int position = presenter.getPosition(letter);
			if (position != -1) {
				selectCommunity(position);
			}
		}

	};



	/**
	 * Called during setup and again from the refresh button; the loading state is shown before the
	 * request is queued.
	 */
	void loadCommunities() {
		showLoading();
		requestQueue.add(ApiRequests.getCommunityList(area.getId(), new CommunityListResponseListener(this),
				new CommunityListErrorListener(this)));
	}

	public static CommunityFragment newInstance() {
		return new CommunityFragment_();
	}

	/**
	 * position must be a valid index into communities, or get throws.
	 */
	void selectCommunity(int position) {
		NewCommunity community = communities.get(position);
		// UserSession fields are static, so the new choice replaces any earlier one for the whole
		// app.
		UserSession.community = new HuihengduoComunity();
		UserSession.community.setId(Integer.valueOf(community.getId()));
		UserSession.community.setArea_id(Integer.valueOf(area.getId()));
		UserSession.community.setName(community.getName());
		UserSession.community.setQuan_id(community.getQuan_id());
		UserSession.community.setQuan_name(community.getQuan_name());

		UserCookie uc = new UserCookie(getActivity());

		UserSession.city = new HuihengduoCity();
		UserSession.city.setId(Integer.valueOf(city.getId()));
		UserSession.city.setName(city.getName());

		UserSession.area = new HuihengduoArea();
		UserSession.area.setId(Integer.valueOf(area.getId()));
		UserSession.area.setName(area.getName());

		// The same eight values are written twice, first as the current location and then as a
		// history entry.
		uc.saveCookieLocation(String.valueOf(UserSession.city.getId()),
				UserSession.city.getName(),
				String.valueOf(UserSession.area.getId()),
				UserSession.area.getName(),
				String.valueOf(UserSession.community.getId()),
				UserSession.community.getName(),
				UserSession.community.getQuan_id(),
				UserSession.community.getQuan_name());

		uc.saveHistoryLocation(String.valueOf(UserSession.city.getId()),
				UserSession.city.getName(),
				String.valueOf(UserSession.area.getId()),
				UserSession.area.getName(),
				String.valueOf(UserSession.community.getId()),
				UserSession.community.getName(),
				UserSession.community.getQuan_id(),
				UserSession.community.getQuan_name());

		UserSession.quanId = UserSession.community.getQuan_id();
		UserSession.quanName = UserSession.community.getQuan_name();
		goHome();
	}

	private void goHome() {
		Intent it = new Intent(getActivity(), HomeActivity.class);
		// NEW_TASK together with CLEAR_TASK clears the existing task before HomeActivity starts,
		// and the current activity is finished as well.
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(it);
		getActivity().finish();
	}
}
