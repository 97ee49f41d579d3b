/*
 * A search screen with a goods tab and a shop tab, a text input and a list of earlier keywords.
 * onCreateView reads the mode and wires the input, tabs and buttons to listener objects that
 * receive this fragment. It then loads stored history for the mode through SearchDao and starts a
 * remote history request. search saves a non-empty keyword for the mode and opens the shop list or
 * the goods list with it. SearchKeyAdapter draws each history map with either a hot marker or a
 * delete button.
 */
package com.zalvedex.model.goods.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.model.goods.list.GoodsListActivity;
import com.zalvedex.model.shop.ShopListActivity;
import com.zalvedex.mtools.dao.SearchDao;
import com.zalvedex.utils.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchGoodsFragment extends BaseFragment {

	private View rootView;
	EditText searchInput;
	Button goodsTab;
	Button shopTab;
	Button searchButton;
	Button clearHistoryButton;
	ImageButton clearSearchButton;
	private ListView listView;
	ArrayList<HashMap<String, String>> history;
	private LayoutInflater inflater;
	private SearchDao searchDao;
	protected int searchMode = 0;
	SearchKeyAdapter adapter;
	/**
	 * Static, so every instance shares it. Both showKeyboard and onCreateView overwrite it.
	 */
	static InputMethodManager inputMethodManager;

	public static void showKeyboard(Context context, View view) {
		inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the current keyboard state, so it hides a keyboard that is already
		// visible rather than only showing one.
		inputMethodManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
		inputMethodManager.restartInput(view);
	}

	public static SearchGoodsFragment newInstance() {
		SearchGoodsFragment fragment = new SearchGoodsFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Mode 0 means goods search, and any other value follows the shop branches below. This
		// requires the arguments to be set, as SearchGoodsActivity does.
		searchMode = getArguments().getInt("curSearchMode", 0);
		rootView = inflater.inflate(R.layout.search_view, null);
		this.inflater = inflater;
		searchDao = new SearchDao(this.getActivity());

		clearSearchButton = (ImageButton) rootView
				.findViewById(R.id.clearSearch);
		clearSearchButton.setOnClickListener(new ClearSearchClickListener(this));
		searchInput = (EditText) rootView.findViewById(R.id.search_input_bt);
		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		searchInput.clearFocus();
		searchInput.setOnTouchListener(new SearchInputTouchListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput
				.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchButton = (Button) rootView.findViewById(R.id.right_button);
		goodsTab = (Button) rootView.findViewById(R.id.goods_item);
		shopTab = (Button) rootView.findViewById(R.id.shop_item);
		goodsTab.setOnClickListener(new GoodsTabClickListener(this));
		shopTab.setOnClickListener(new ShopTabClickListener(this));
		clearHistoryButton = (Button) rootView
				.findViewById(R.id.search_clear_bt);
		clearHistoryButton
				.setOnClickListener(new ClearHistoryClickListener(this));
		listView = (ListView) rootView.findViewById(R.id.listview);
		searchButton.setOnClickListener(new SearchClickListener(this));
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
		resetTabs();
		goodsTab.setSelected(true);
		adapter = new SearchKeyAdapter();
		listView.setAdapter(adapter);
		// The tab for the current mode is disabled and the other enabled, so only the other tab
		// can be tapped. resetTabs clears both selected states first.
		if (searchMode == 0) {
			resetTabs();
			goodsTab.setEnabled(false);
			shopTab.setEnabled(true);
			// Local history is shown first, then a remote request is started with "goods". The
			// shop branch uses "supplier".
			refreshHistory();
			fetchHistory("goods");
		} else {
			resetTabs();
			shopTab.setEnabled(false);
			goodsTab.setEnabled(true);
			refreshHistory();
			fetchHistory("supplier");
		}
		return rootView;

	}

	public void fetchHistory(String keyword) {
		new ApiRequest(new HistoryCallback(this, keyword)).execute();
	}

	public void fetchSuggestions(String keyword) {
		new ApiRequest(new SuggestionsCallback(this, keyword)).execute();
	}

	public void refreshHistory() {
		// Passes searchMode straight to the DAO, then shows the clear button only for a non-empty
		// list and tells the adapter to redraw.
		history = searchDao.queryAll(searchMode);
		if (history.size() != 0) {
			clearHistoryButton.setVisibility(View.VISIBLE);
		} else {
			clearHistoryButton.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	final void search(String keyword) {
		// An empty keyword is neither saved nor searched.
		if (keyword.length() > 0) {
			// History is stored under type 0 in goods mode and under 1 in every other mode.
			if (searchMode == 0) {
				searchDao.addSearch(keyword, 0);
			} else {
				searchDao.addSearch(keyword, 1);
			}
			// The shop list gets the keyword nested in a Bundle under "bundle", while the goods
			// list gets it as a direct "keyword" extra.
			if (searchMode == 1) {
				Intent intent = new Intent(getActivity(),
						ShopListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("keyword", keyword);
				intent.putExtra("bundle", bundle);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(),
						GoodsListActivity.class);
				intent.putExtra("keyword", keyword);
				startActivity(intent);
			}
		}
	}

	protected void resetTabs() {
		goodsTab.setSelected(false);
		shopTab.setSelected(false);
	}

	class SearchKeyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Counts zero once onDestroy has cleared history.
			return history == null ? 0 : history.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on every call and ignores convertView.
			LinearLayout item = (LinearLayout) inflater.inflate(
					R.layout.item_search_key, null);
			TextView keyName = (TextView) item.findViewById(R.id.key_name);
			Button deleteButton = (Button) item.findViewById(R.id.clear_bt);
			Button hotButton = (Button) item.findViewById(R.id.hot_bt);
			if (history != null && history.get(position) != null) {
				final HashMap<String, String> entry = history.get(position);
				keyName.setText(entry.get("search_name"));
				deleteButton
						.setOnClickListener(new HistoryDeleteClickListener(
								SearchGoodsFragment.this, entry, position));
				// A non-null "type" value marks a hot entry, which shows the hot button and hides
				// delete. Plain stored entries show only the delete button.
				if (entry.get("type") != null) {
					hotButton.setVisibility(View.VISIBLE);
					deleteButton.setVisibility(View.GONE);
				} else {
					hotButton.setVisibility(View.GONE);
					deleteButton.setVisibility(View.VISIBLE);
				}
			}

			return item;
		}
	}

	/**
	 * Queries a newly created SearchDao, mapping mode 0 to 0 and any other mode to 1. It updates
	 * the clear button but does not notify the adapter, so the list changes only after the caller
	 * does so.
	 */
	private void reloadHistory() {
		SearchDao searchDao = new SearchDao(this.getActivity());
		if (searchMode == 0) {
			history = searchDao.queryAll(0);
		} else {
			history = searchDao.queryAll(1);
		}
		if (history.size() != 0) {
			clearHistoryButton.setVisibility(View.VISIBLE);
		} else {
			clearHistoryButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// With history cleared, the adapter reports zero rows if it is asked after destroy.
		history = null;
		adapter = null;
	}
}
