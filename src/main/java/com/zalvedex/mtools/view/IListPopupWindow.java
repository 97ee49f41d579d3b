/*
 * Shows a full-screen popup with three linked wheels for picking an area, a city in that area and
 * a community in that city, and stores the choice on the application singleton. The constructor
 * inflates the view and starts a background thread that loads the areas. That thread posts message
 * 1 to the Handler, which fills the area wheel, selects the user's own area and loads its cities.
 * Scrolling the area wheel reloads cities and communities, and scrolling the city wheel reloads
 * communities. OK copies the three selected items into the application before telling the
 * listener; the wheels and the areas, cities and communities lists are shared by all these
 * callbacks.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zalvedex.ac.HuihengduoApplication;
import com.zalvedex.ac.R;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import com.zalvedex.service.HuihengduoService;
import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoCity;
import com.zalvedex.vo.HuihengduoComunity;

import java.util.List;

public class IListPopupWindow {

	WheelView provinceWheel, cityWheel, communityWheel;
	private Button okButton, cancelButton;
	Context context;
	PopupWindow popupWindow;
	CommunityPickListener listener;
	/**
	 * These lists back the three wheels, and each wheel's current index is used directly as an
	 * index into its list, so each list must match the adapter its wheel is showing.
	 */
	protected List<HuihengduoArea> areas;
	List<HuihengduoCity> cities;
	List<HuihengduoComunity> communities;
	/**
	 * Set once the city wheel's scroll listener is attached, so repeated area scrolls do not stack
	 * more listeners on it.
	 */
	private boolean cityListenerAdded;

	/**
	 * Builds the popup and starts the area load at once, so the Context must already be able to
	 * inflate views and show Toasts.
	 */
	public IListPopupWindow(Context context) {
		super();
		this.context = context;
		initView();
	}

	public void initView() {
		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(R.layout.ilistviewpopupwindow,
				null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		provinceWheel = (WheelView) view.findViewById(R.id.provice);
		cityWheel = (WheelView) view.findViewById(R.id.city);
		communityWheel = (WheelView) view.findViewById(R.id.community);
		okButton = (Button) view.findViewById(R.id.bt_ok);
		cancelButton = (Button) view.findViewById(R.id.bt_cance);
		// Cancel closes the popup without touching the stored selection.
		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();

			}
		});
		okButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Nothing is saved when communities is null or empty, or when the stored current
				// community equals the selected one's id; in those cases OK only dismisses.
				// communities is assigned only in the area and city scroll handlers, so before the
				// first scroll OK saves nothing.
				if (communities != null && !communities.isEmpty()
						&& HuihengduoApplication.getInstance().getCurrentCommunity() != communities
						.get(communityWheel.getCurrentItem()).id) {
					HuihengduoApplication.getInstance().setCurrentCommunity(
							communities.get(communityWheel.getCurrentItem()));
					// Area and city are read from their wheels' current positions, so all three
					// are stored together as one selection.
					HuihengduoApplication
							.getInstance()
							.setCurrentDistrict(areas.get(provinceWheel.getCurrentItem()));
					HuihengduoApplication.getInstance().setCurrentCity(
							cities.get(cityWheel.getCurrentItem()));
					if (listener != null)
						listener.onCommunityPicked(communities.get(communityWheel.getCurrentItem()).name,
								communities.get(communityWheel.getCurrentItem()));
				}
				dismiss();

			}
		});
		// A background is set so that, with outside touches enabled, a touch outside the popup
		// closes it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// Runs last, after every view has been found, because the Handler it triggers writes to
		// the wheels.
		loadCities();

	}

	private void loadCities() {
		Toast.makeText(context, "亲。正在加载城市...",1000).show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Loads off the calling thread; the result reaches the wheels only through the
				// Handler message, so the views are touched only on the Handler's thread.
				areas = (List<HuihengduoArea>) HuihengduoService
						.getService(context).loadAreas();
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	/**
	 * Created without a Looper argument, so messages run on the thread that constructed this
	 * object.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// With no areas, no wheel is filled and no scroll listener is attached.
				if (areas.size() > 0) {
					String[] strings = new String[areas.size()];
					for (int i = 0; i < areas.size(); i++) {
						strings[i] = areas.get(i).name.toString();
					}
					ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(
							context, strings);
					provinceWheel.setViewAdapter(adapter);
					provinceWheel
							.addScrollingListener(new OnWheelScrollListener() {
								@Override
								public void onScrollingStarted(WheelView wheel) {
								}

								@Override
								public void onScrollingFinished(WheelView wheel) {
									int position = provinceWheel
											.getCurrentItem();

									// Cities for the area now centred on the wheel are loaded
									// synchronously inside this callback.
									cities = HuihengduoService.getService(
											context).findCitiesByArea(
											areas.get(position).id);

									// When the area has no cities, the city and community wheels
									// keep their previous adapters.
									if (cities.size() > 0) {
										String[] citiesNames = new String[cities
												.size()];
										for (int i = 0; i < cities.size(); i++) {
											citiesNames[i] = cities.get(i).name
													.toString();
										}
										ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(
												context, citiesNames);
										cityWheel.setViewAdapter(adapter);
										if (!cityListenerAdded) {
										cityListenerAdded = true;
										cityWheel
												.addScrollingListener(new OnWheelScrollListener() {
													@Override
													public void onScrollingStarted(
															WheelView wheel) {
													}

													@Override
													public void onScrollingFinished(
															WheelView wheel) {
														int position = cityWheel
																.getCurrentItem();
														// Loads the communities of the city now centred on
														// the city wheel.
														communities = HuihengduoService.getService(
																		context)
																.findCommunitiesByCity(cities.get(position).id);

														if (communities.size() > 0) {
															String[] commList = new String[communities
																	.size()];
															for (int i = 0; i < communities
																	.size(); i++) {
																commList[i] = communities
																		.get(i).name
																		.toString();
															}
															ArrayWheelAdapter<String> communityAdapter = new ArrayWheelAdapter<String>(
																	context,
																	commList);
															communityWheel
																	.setViewAdapter(communityAdapter);
															// Resets to the first community so the index fits
															// the new list.
															communityWheel
																	.setCurrentItem(0);

														} else {
															// An empty result shows a single placeholder entry;
															// communities stays empty, so OK saves nothing.
															String[] commList = new String[1];
															commList[0] = "正在加载中...";
															ArrayWheelAdapter<String> communityAdapter = new ArrayWheelAdapter<String>(
																	context,
																	commList);
															communityWheel
																	.setViewAdapter(communityAdapter);
														}
													}
												});
										}
										// Moving to city 0 keeps the index within the new,
										// possibly shorter list before it is used just below.
										cityWheel.setCurrentItem(0);
										synchronized (cityWheel.getAdapter()) {
											cityWheel.getAdapter().notifyAll();
										}
										// Loads communities for the first city now, so the
										// community wheel matches the new city without waiting for
										// a city scroll.
										communities = HuihengduoService.getService(
												context).findCommunitiesByCity(cities.get(cityWheel.getCurrentItem()).id);

										if (communities.size() > 0) {
											String[] commList = new String[communities
													.size()];
											for (int i = 0; i < communities
													.size(); i++) {
												commList[i] = communities.get(i).name
														.toString();
											}
											ArrayWheelAdapter<String> communityAdapter = new ArrayWheelAdapter<String>(
													IListPopupWindow.this.context,
													commList);
											communityWheel
													.setViewAdapter(communityAdapter);
											communityWheel.setCurrentItem(0);

										} else {
											String[] commList = new String[1];
											commList[0] = "正在加载中...";
											ArrayWheelAdapter<String> communityAdapter = new ArrayWheelAdapter<String>(
													IListPopupWindow.this.context,
													commList);
											communityWheel
													.setViewAdapter(communityAdapter);
										}
									}
								}
							});
					// The local areas below shadows the field. The fields read by OK are set by
					// the background load, the initial city load and the scroll listeners.
					HuihengduoService service = HuihengduoService
							.getService(context);
					// The initial area comes from the user's address. If no area id matches, index
					// 0 is selected and cities are loaded for the selected area.
					int currentAresId = HuihengduoApplication.getInstance().user.address.communityId.district.id;
					List<HuihengduoArea> areas = service.loadAreas();
					int areaIndex = 0;
					// Stops at the first match; for example, ids 4, 7, 9 with user area 7 give
					// areaIndex 1.
					for (int i = 0; i < areas.size(); i++) {
						if (areas.get(i).id == currentAresId) {
							areaIndex = i;
							break;
						}
					}
					provinceWheel.setCurrentItem(areaIndex);
					// Cities come from the field list at the chosen index. No community list is
					// loaded here, so communities stays null until a wheel is scrolled.
					cities = service
							.findCitiesByArea(IListPopupWindow.this.areas.get(areaIndex).id);
					String[] cityStrings = new String[cities.size()];
					for (int i = 0; i < cityStrings.length; i++) {
						cityStrings[i] = cities.get(i).name;
					}
					cityWheel
							.setViewAdapter(new ArrayWheelAdapter<String>(
									context, cityStrings));
					// This listener does nothing; the community choice is read only when OK is
					// pressed.
					communityWheel.addScrollingListener(new OnWheelScrollListener() {
					@Override
					public void onScrollingStarted(
							WheelView wheel) {
					}

					@Override
					public void onScrollingFinished(
							WheelView wheel) {
					}
				});
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Anchors the popup directly below v.
	 */
	public void show2(View v, int x, int y) {
		popupWindow.showAsDropDown(v);
	}

	/**
	 * May be null; OK checks for null before calling it.
	 */
	public void setListener(CommunityPickListener listener) {
		this.listener = listener;
	}


	public void setOnDismissListener(
			android.widget.PopupWindow.OnDismissListener onDismissListener) {
		popupWindow.setOnDismissListener(onDismissListener);
	}

	/**
	 * Only calls dismiss while the popup is showing, so repeated calls do nothing.
	 */
	public void dismiss() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Called with the chosen community and its name after it has been stored on the application.
	 */
	public static interface CommunityPickListener {
		void onCommunityPicked(String communityName, HuihengduoComunity community);
	}
	

}
