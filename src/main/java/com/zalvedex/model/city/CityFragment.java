/*
 * Lets the user pick a city, then an area, and switches between the two levels with the city
 * argument. onCreate reads the arguments and makes the request queue. onCreateView wires the
 * views, loads the list over Volley and, on the city level only, adds the history and location
 * header and starts locating. Tapping a city pushes a new CityFragment for that city onto the back
 * stack, and tapping an area opens CommunityFragment. Choosing a history row or the located
 * community calls select, which writes UserSession and UserCookie and restarts HomeActivity in a
 * cleared task.
 */
package com.zalvedex.model.city;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvedex.ac.BaseNoLoginFragment;
import com.zalvedex.ac.HomeActivity;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.api.ApiRequests;
import com.zalvedex.mtools.dao.UserCookie;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.AreaSearchItem;
import com.zalvedex.vo.AreaSearchListHttpResult;
import com.zalvedex.vo.CityAreaHttpResult;
import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoCity;
import com.zalvedex.vo.HuihengduoComunity;
import com.zalvedex.vo.NewArea;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择城市和城区。城市一级的列表头是定位到的小区和历史记录，点一项直接选定；点城市后在新的一级
 * （放入返回栈）列出它的城区，点城区进入 CommunityFragment 选小区。
 */
public class CityFragment extends BaseNoLoginFragment {

	/**
	 * Argument key for the flag that says whether the user can go back from this screen.
	 */
	private static final String ARG_IN_APP = "inapp";
	/**
	 * Argument key for the serialized city; a null value here means the fragment lists cities.
	 */
	private static final String ARG_CITY = "city";

	/** "1" 从首页进入，可以返回；"0" 首次启动 */
	String inAppFlag;
	/** null 时列出城市，否则列出这个城市的城区 */
	NewArea city;
	/**
	 * Replaced as a whole on each successful load. The adapter reads this field on every call, so
	 * notifyDataSetChanged after reassigning is enough.
	 */
	ArrayList<NewArea> items = new ArrayList<NewArea>();
	/** 定位到的小区，定位成功前为 null */
	AreaSearchItem located;

	ListView listView;
	TextView tipsText;
	Button refreshButton;
	CityViewHistoryAndGpsLocateGroupView header;

	private ZalveDexRequestQueque requestQueue;

	/**
	 * The public entry point always opens the city level.
	 */
	public static CityFragment newInstance(String inAppFlag) {
		return newInstance(inAppFlag, null);
	}

	/**
	 * Also used by onItemSelected to build the area level for a tapped city, carrying the same
	 * inAppFlag.
	 */
	private static CityFragment newInstance(String inAppFlag, NewArea city) {
		CityFragment fragment = new CityFragment();
		Bundle args = new Bundle();
		args.putString(ARG_IN_APP, inAppFlag);
		args.putSerializable(ARG_CITY, city);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relies on newInstance having set the arguments. A fragment built another way gets null
		// from getArguments, and this line throws.
		inAppFlag = getArguments().getString(ARG_IN_APP);
		city = (NewArea) getArguments().getSerializable(ARG_CITY);
		requestQueue = new ZalveDexRequestQueque(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.city_layout, container, false);
		initHeaderView(root);
		bindLoadingView((ViewGroup) root);
		listView = (ListView) root.findViewById(R.id.city_list);
		tipsText = (TextView) root.findViewById(R.id.tips);
		refreshButton = (Button) root.findViewById(R.id.fresh);

		leftButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handleBack();
			}
		});
		refreshButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retries the same request after a failure. load hides the tips and the button
				// again first.
				load();
			}
		});
		// City level: the title, back visibility, search button and header apply. Area level: the
		// title is the city's name and search is hidden.
		if (city == null) {
			titleName.setText("选择城市");
			// 首次启动时没有可以返回的页面
			leftButton.setVisibility("1".equals(inAppFlag) ? View.VISIBLE : View.GONE);
			rightButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					show(SearchCityFragment.newInstance());
				}
			});
			// Runs before setAdapter below, because older ListViews refuse addHeaderView after an
			// adapter is set. It also makes header non-null before locate() dereferences it.
			addHeader();
		} else {
			titleName.setText(city.getName());
			rightButton.setVisibility(View.GONE);
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions count the header rows. For example, at the city level with one header,
				// position 3 is items.get(2). The header itself is not selectable, so it never
				// reaches this with a negative index.
				onItemSelected(items.get(position - listView.getHeaderViewsCount()));
			}
		});
		load();
		if (city == null) {
			// Only the city level has a header to show the result in.
			locate();
		}
		return root;
	}

	private void addHeader() {
		// The underscore subclass builds the view so that its annotated views and adapter get
		// filled in.
		header = CityViewHistoryAndGpsLocateGroupView_.create(getActivity());
		// The false flag keeps the header out of item clicks, which keeps the offset in the list's
		// click handler valid.
		listView.addHeaderView(header, null, false);
		header.showHistory(new UserCookie(getActivity()).getHistoryList(), new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row uses the keys UserCookie stores history under.
				HashMap<String, String> row = header.adapter.getItem(position);
				select(row.get("city_id"), row.get("city_name"), row.get("area_id"), row.get("area_name"),
						row.get("community_id"), row.get("community_name"), row.get("quan_id"), row.get("quan_name"));
			}
		});
		header.locateView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap before any successful lookup retries locating. After one, it selects the
				// located community.
				if (located == null) {
					locate();
				} else {
					select(located.getCity_id(), located.getCity_name(), located.getArea_id(),
							located.getArea_name(), located.getId(), located.getName(), located.getQuan_id(),
							located.getQuan_name());
				}
			}
		});
	}

	/** Loads the cities, or the areas of city. */
	void load() {
		showLoading();
		// Clears any error left by an earlier failed load.
		tipsText.setVisibility(View.GONE);
		refreshButton.setVisibility(View.GONE);
		Response.Listener<CityAreaHttpResult> listener = new Response.Listener<CityAreaHttpResult>() {

			@Override
			public void onResponse(CityAreaHttpResult result) {
				hideLoading();
				// A response without an item list counts as a failure. An empty list just shows no
				// rows.
				if (result.getItem() == null) {
					showError();
					return;
				}
				items = result.getItem();
				adapter.notifyDataSetChanged();
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				hideLoading();
				showError();
			}
		};
		if (city == null) {
			requestQueue.add(ApiRequests.getCityList(listener, errorListener));
		} else {
			// The area level asks for the areas of the chosen city by its id.
			requestQueue.add(ApiRequests.getAreaList(city.getId(), listener, errorListener));
		}
	}

	private void showError() {
		tipsText.setVisibility(View.VISIBLE);
		refreshButton.setVisibility(View.VISIBLE);
	}

	void onItemSelected(NewArea item) {
		if (city == null) {
			// Back returns to the city list, because show adds this transaction to the back stack.
			show(newInstance(inAppFlag, item));
		} else {
			// CommunityFragment reads both before its views are set up.
			CommunityFragment fragment = CommunityFragment.newInstance();
			fragment.city = city;
			fragment.area = item;
			show(fragment);
		}
	}

	private void show(Fragment fragment) {
		// Swaps the content container, and the back stack entry lets Back undo it.
		getFragmentManager().beginTransaction().replace(R.id.activity_main_content, fragment)
				.addToBackStack(null).commit();
	}

	/** Asks the server for the community nearest to the last known position. */
	void locate() {
		Location location = lastKnownLocation();
		// No enabled provider had a position, or permission is missing, so the header offers a
		// retry instead of asking the server.
		if (location == null) {
			header.showLocation("无法获取当前位置，点击重试");
			return;
		}
		header.showLocation("正在定位...");
		requestQueue.add(ApiRequests.locateCommunity(location.getLatitude(), location.getLongitude(),
				new Response.Listener<AreaSearchListHttpResult>() {

					@Override
					public void onResponse(AreaSearchListHttpResult result) {
						// Leaves located as it was, so a tap on the header retries if nothing was
						// ever found.
						if (result.getItem() == null || result.getItem().isEmpty()) {
							header.showLocation("附近没有开通服务的小区");
							return;
						}
						// Takes the first community in the server's order as the answer.
						located = result.getItem().get(0);
						header.showLocation(located.getCity_name() + ">" + located.getArea_name() + ">"
								+ located.getName());
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						header.showLocation("定位失败，点击重试");
					}
				}));
	}

	private Location lastKnownLocation() {
		LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		try {
			// Only enabled providers are asked. The first one with a cached position wins.
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					return location;
				}
			}
		} catch (SecurityException e) {
			// 没有定位权限
		}
		// Reached when no provider has a position or the location permission was refused.
		return null;
	}

	/** Keeps the place in the session, the cookie and the history, as CommunityFragment does, and goes home. */
	void select(String cityId, String cityName, String areaId, String areaName, String communityId,
			String communityName, String quanId, String quanName) {
		UserSession.city = new HuihengduoCity();
		// Every id must be a decimal integer string; Integer.valueOf throws on anything else,
		// including null.
		UserSession.city.setId(Integer.valueOf(cityId));
		UserSession.city.setName(cityName);
		UserSession.area = new HuihengduoArea();
		UserSession.area.setId(Integer.valueOf(areaId));
		UserSession.area.setName(areaName);
		UserSession.community = new HuihengduoComunity();
		UserSession.community.setId(Integer.valueOf(communityId));
		// The community's area id is taken from the area chosen alongside it.
		UserSession.community.setArea_id(Integer.valueOf(areaId));
		UserSession.community.setName(communityName);
		UserSession.community.setQuan_id(quanId);
		UserSession.community.setQuan_name(quanName);

		UserCookie uc = new UserCookie(getActivity());
		// The cookie keeps the current place, and the history is what showHistory lists the next
		// time the city level opens.
		uc.saveCookieLocation(cityId, cityName, areaId, areaName, communityId, communityName, quanId, quanName);
		uc.saveHistoryLocation(cityId, cityName, areaId, areaName, communityId, communityName, quanId, quanName);

		UserSession.quanId = quanId;
		UserSession.quanName = quanName;

		Intent it = new Intent(getActivity(), HomeActivity.class);
		// Clearing the task leaves HomeActivity alone on the stack, so Back does not return to
		// this picker.
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(it);
		getActivity().finish();
	}

	/** One row per city or area, in item_city with its letter hidden. */
	private final BaseAdapter adapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public NewArea getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as the id, since the list has no stable ids of its own.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = LayoutInflater.from(getActivity()).inflate(R.layout.item_city, parent, false);
				// Hidden once, when the row is inflated. This adapter never shows the letter, so
				// recycled rows keep it hidden.
				view.findViewById(R.id.index_char).setVisibility(View.GONE);
			}
			((TextView) view.findViewById(R.id.name)).setText(items.get(position).getName());
			return view;
		}
	};
}
