/*
 * Shows a three-wheel popup for picking a province, a city and a community from the list cached in
 * CacheData, and reports the pick through OnFinishSelected. The constructor inflates the layout
 * and fills the province wheel at once. Each province-wheel change refills the city wheel, and
 * each city-wheel change refills the community wheel. The lists behind the wheels are kept in
 * fields, so the OK handler can map each wheel's current index back to its object. Call
 * setOnFinishSelected before the user presses OK, or the choice is dropped without notice.
 */
package com.zalvedex.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zalvedex.ac.R;
import com.zalvedex.utils.cache.CacheData;
import com.zalvedex.vo.CityDist;
import com.zalvedex.vo.CommentIdInSelect;
import com.zalvedex.vo.Province;

import java.util.List;

import kankan.wheel.widget.ArrayWheelAdapter;
import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelAdapter;
import kankan.wheel.widget.WheelView;

/**
 * Not a view itself: it owns a PopupWindow and exposes show, dismiss and listener setters that
 * forward to it.
 */
public class IListPopupWindow {
	
	private Context ctx;
	private OnFinishSelected onFinishSelected;
	private PopupWindow popupWindow;
	private Button btOk;
	private WheelView provice;
	private WheelView city;
	private WheelView community;
	/**
	 * Cities of the province chosen last; replaced on every province change and read by the city
	 * listener and the OK handler.
	 */
	protected List<CityDist> cityDist;
	/**
	 * Communities of the city chosen last. Null until the city wheel has changed at least once
	 * since the latest province change, and while it is null OK shows the not-ready toast.
	 */
	private List<CommentIdInSelect> communityArray;
	private List<Province> provincesArrayList;
	/**
	 * Kept so the next province change can detach it before attaching a fresh one; otherwise one
	 * more city listener would pile up on each province change.
	 */
	private OnWheelChangedListener cityListener;
	public IListPopupWindow(Context context){
		this.ctx = context;
		setView();
	}
	public void setView(){
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = inflater.inflate(R.layout.ilistviewpopupwindow, null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		provice = (WheelView) view.findViewById(R.id.provice);
		city = (WheelView) view.findViewById(R.id.city);
		community = (WheelView) view.findViewById(R.id.community);
		
		btOk = (Button) view.findViewById(R.id.bt_ok);
		btOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Dismisses first, so the popup closes whether or not the selection is complete.
				popupWindow.dismiss();
				if(communityArray != null && community.getCurrentItem() < communityArray.size() && community.getCurrentItem() >= 0){
					Province p = provincesArrayList.get(provice.getCurrentItem());
					CityDist c= cityDist.get(city.getCurrentItem());
					CommentIdInSelect a = communityArray.get(community.getCurrentItem());
					
					if(onFinishSelected != null){
						// The label puts a space between province and city and appends the
						// community name directly, e.g. province "A", city "B" and community "C"
						// give "A BC".
						onFinishSelected.finishSelected(p.getName()+" "+c.getName()+a.getName(), a);
					}
				}else{
					Toast.makeText(ctx, "亲，您还没选好哦！", Toast.LENGTH_SHORT).show();
				}
				
				
			
			}
		});
		
		// A background together with outside-touchable lets a tap outside the popup close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// Must run after the wheels are looked up above, because it sets their adapters.
		setData();
	}
	private void setData() {
		provincesArrayList = CacheData.getInstance().getNewCities();
		// A missing or empty cache leaves every wheel without an adapter and only shows a toast.
		if (provincesArrayList != null && provincesArrayList.size() > 0) {
			String[] proviceNames = new String[provincesArrayList.size()];
			for (int i = 0; i < proviceNames.length; i++) {
				Province province = provincesArrayList.get(i);
				proviceNames[i] = province.getName();
			}
			ArrayWheelAdapter<String> aWheelAdapter = new ArrayWheelAdapter<String>(proviceNames);
			provice.setAdapter(aWheelAdapter);
			provice.addChangingListener(new OnWheelChangedListener() {
				
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					
					// Cleared first, so OK cannot pair a community list from the old province with
					// the new province's cities.
					communityArray = null;
					cityDist = provincesArrayList.get(newValue).getChild();
					Log.d("xxxxxxx", String.valueOf(newValue));
					if (cityDist != null && cityDist.size() > 0) {
						String[] cityNames = new String[cityDist.size()];
						for (int i = 0; i < cityNames.length; i++) {
							CityDist cityData = cityDist.get(i);
							cityNames[i] = cityData.getName();
						}
						ArrayWheelAdapter<String> aWheelAdapter = new ArrayWheelAdapter<String>(cityNames);
						city.setAdapter(aWheelAdapter);
						// Starts the city wheel in the middle, e.g. 5 cities give index 2. The new
						// listener is attached only after this call, so the community list is not
						// refilled until the user turns the city wheel.
						city.setCurrentItem(cityNames.length/2);
						city.removeChangingListener(cityListener);
						cityListener = new OnWheelChangedListener() {
							
							@Override
							public void onChanged(WheelView wheel, int oldValue, int newValue) {
								
								communityArray = cityDist.get(newValue).getChild();
								if (communityArray != null && communityArray.size() > 0) {
									 String[] communityNames = new String[communityArray.size()];
									 for(int i = 0;i < communityNames.length;i++){
										 CommentIdInSelect communityData = communityArray.get(i);
										 communityNames[i] = communityData.getName();
									 }
									 ArrayWheelAdapter<String> aWheelAdapter = new ArrayWheelAdapter<String>(communityNames);	 
									 community.setAdapter(aWheelAdapter);
									 community.setCurrentItem(communityNames.length/2);
								}else{
									// An empty adapter clears the wheel so no stale community
									// names remain; communityArray is then null or empty, so OK
									// shows the toast.
									community.setAdapter(new WheelAdapter() {
							            @Override
							            public int getItemsCount() {
							                return 0;
							            }
							            
							            @Override
							            public String getItem(int index) {
							                return null;
							            }

										@Override
										public int getMaximumLength() {
											return 0;
										}
							        });
								}
								
							}
						};
						city.addChangingListener(cityListener);
					} else {
						Toast.makeText(ctx, "没有子分类。", 1000).show();
						// The same empty adapter clears the city wheel when the province has no
						// cities. communityArray was already set to null above, so OK shows the
						// toast.
						city.setAdapter(new WheelAdapter() {
				            @Override
				            public int getItemsCount() {
				                return 0;
				            }
				            
				            @Override
				            public String getItem(int index) {
				                return null;
				            }

							@Override
							public int getMaximumLength() {
								return 0;
							}
				        });
					}

				}
			});
		} else {
			Toast.makeText(ctx, "亲，网络出状况了。", 1000).show();

		}

	}
	
	public void showAsDropDown(View anchor, int xoff, int yoff){
		// Places the popup at the centre of the anchor's window, not below the anchor.
		popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}
	
	public void setOnFinishSelected(OnFinishSelected onFinishSelected) {
		this.onFinishSelected = onFinishSelected;
	}
	
	
	public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
		popupWindow.setOnDismissListener(onDismissListener);
	}
	public void dismiss() {
		// The isShowing check makes a call on a closed popup do nothing.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
	public interface OnFinishSelected{
		void finishSelected(String str, CommentIdInSelect cidCommentIdInSelect);
	}
}
