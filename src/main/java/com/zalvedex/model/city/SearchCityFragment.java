/*
 * Lets the user search for a place by text and pick one result as the current location. onCreate
 * makes the request queue, and setupViews wires the back button, the editor action and the letter
 * list. Each editor action sends the typed text to search, which shows the loading view and queues
 * a request whose listeners receive this fragment. Letter gestures ask the presenter for a
 * position: selecting scrolls the list, clicking passes the matching entry of results to
 * selectResult, which fills the static UserSession fields, saves them through UserCookie and
 * restarts HomeActivity.
 */
package com.zalvedex.model.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.zalvedex.api.ApiRequests;
import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.HomeActivity;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.mtools.dao.UserCookie;
import com.zalvedex.mtools.view.wheel.AlphabetListView;
import com.zalvedex.mtools.view.wheel.AlphabetListView.OnLetterSelectListener;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.AreaSearchItem;
import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoCity;
import com.zalvedex.vo.HuihengduoComunity;

import java.util.ArrayList;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;

@org.androidannotations.annotations.EFragment(R.layout.search_city_layout)
public class SearchCityFragment extends BaseFragment {

	@ViewById
	EditText searchInput;
	
	@ViewById
	LinearLayout loadingLayout;
	

	@ViewById
	Button backButton;

	@ViewById
	Button titleRightButton;
	

	@ViewById
	AlphabetListView letterList;

	@ViewById
	TextView titleText;
	
	@ViewById 
	TextView searchFailedText;

    /**
     * Read by position in the letter listener, so its order must match the positions the presenter
     * returns.
     */
    protected ArrayList<AreaSearchItem> results;


	@org.androidannotations.annotations.Bean
	SearchCityPresenter presenter;
	

	private ZalveDexRequestQueque requestQueue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate, before the views exist, so that search can queue a request from the
		// very first editor action.
		requestQueue = new ZalveDexRequestQueque(getActivity());
	}

	@AfterViews
	void setupViews() {
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		titleText.setText("搜索所在地");
		titleRightButton.setVisibility(View.GONE);
		searchInput.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				search(v.getText().toString());
				// Returning false leaves the event to default handling. search runs on every
				// editor action, including one with an empty query.
				return false;
			}
		});
		letterList.setOnLetterSelectListener(new OnLetterSelectListener() {

			@Override
			public void onSelect(String letter) {

				int position = presenter.getPosition(letter);
				// -1 is the presenter's no-match value; the list does not move.
				if (position != -1) {
					letterList.setSelection(position);
				}
			}

			@Override
			public void onLetterClicked(String letter) {

				int position = presenter.getPosition(letter);
				if (position != -1) {
					// Clicking commits the result at once and leaves this screen.
					selectResult(results.get(position));
				}

			}
		});
	}


	/**
	 * All three levels come from the single search item, so, unlike the community screen, no
	 * earlier city or area choice is needed.
	 */
	void selectResult(AreaSearchItem item) {
		HuihengduoCity city = new HuihengduoCity();
		city.setId(Integer.valueOf(item.getCity_id()));
		city.setName(item.getCity_name());
		UserSession.city = city;
		HuihengduoArea area = new HuihengduoArea();
		area.setName(item.getArea_name());
		area.setId(Integer.valueOf(item.getArea_id()));
		UserSession.area = area;
		UserSession.community = new HuihengduoComunity();
		UserSession.community.setId(Integer.valueOf(item.getId()));
		UserSession.community.setName(item.getName());
		UserSession.community.setQuan_id(item.getQuan_id());
		UserSession.community.setQuan_name(item.getQuan_name());
		UserCookie uc = new UserCookie(getActivity());

		// Saved first as the current location, then saved again as history, with the same eight
		// values.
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
		Intent it  = new Intent(getActivity(), HomeActivity.class);
		// NEW_TASK with CLEAR_TASK clears the existing task before HomeActivity starts, and this
		// activity is then finished too.
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		startActivity(it);
		getActivity().finish();
	}

	void search(String query) {
		// The loading view is shown and the failure text hidden before the request is queued;
		// nothing in this method hides the loading view again.
		loadingLayout.setVisibility(View.VISIBLE);
		searchFailedText.setVisibility(View.GONE);
		requestQueue.add(ApiRequests.searchAreas(
				query, new SearchResponseListener(this),
				new SearchErrorListener(this)));
	}

	public static SearchCityFragment newInstance() {
		return new SearchCityFragment_();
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
				selectResult(results.get(position));
			} 
		}

	};
}
