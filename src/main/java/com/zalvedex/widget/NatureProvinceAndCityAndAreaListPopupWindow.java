/*
 * Builds a province, city and area picker and hands the three chosen NatureArea objects to
 * OnFinishSelected. The data comes once from CacheData.getNatureCities(). A province-wheel change
 * refills the city wheel, attaches a fresh city listener and runs it at once, so the area wheel
 * fills without the user touching the city wheel. The lists behind the wheels are kept in fields,
 * and the OK handler maps each wheel's current index back into them. The constructor does all the
 * setup, so the instance is ready to show once it is built.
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
import com.zalvedex.vo.NatureArea;

import java.util.List;

import kankan.wheel.widget.ArrayWheelAdapter;
import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelAdapter;
import kankan.wheel.widget.WheelView;

/**
 * 省/市/区三级联动选择的 popupwindow
 * 布局文件重用了ilistviewpopupwindow.xml
 */
public class NatureProvinceAndCityAndAreaListPopupWindow {
	
	private Context ctx;
	private OnFinishSelected onFinishSelected;
	private PopupWindow popupWindow;
	private Button btOk;
	private WheelView provice;
	private WheelView city;
	private WheelView area;
	protected List<NatureArea> areaArrayList;
	private List<NatureArea> cityArrayList;
	private List<NatureArea> provincesArrayList;
	/**
	 * Kept so the next province change can detach it before attaching a fresh one, leaving only
	 * one city listener on the wheel.
	 */
	private OnWheelChangedListener cityListener;
	public NatureProvinceAndCityAndAreaListPopupWindow(Context context){
		this.ctx = context;
		setView();
	}
	public void setView(){
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = inflater.inflate(R.layout.ilistviewpopupwindow, null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		provice = (WheelView) view.findViewById(R.id.provice);
		city = (WheelView) view.findViewById(R.id.city);
		// The area wheel is the layout's community wheel.
		area = (WheelView) view.findViewById(R.id.community);
		
		btOk = (Button) view.findViewById(R.id.bt_ok);
		btOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
				// areaArrayList stays null until the province wheel has changed once, and is null
				// again for a province without cities. Then confirming ends in the toast.
				if(areaArrayList != null && area.getCurrentItem() < areaArrayList.size() && area.getCurrentItem() >= 0){
					NatureArea p = provincesArrayList.get(provice.getCurrentItem());
					NatureArea c= cityArrayList.get(city.getCurrentItem());
					NatureArea a = areaArrayList.get(area.getCurrentItem());
					
					if(onFinishSelected != null){
						// Passes the objects rather than a label, so the caller builds any text it
						// needs.
						onFinishSelected.finishSelected(p, c, a);
					}
				}else{
					Toast.makeText(ctx, "亲，您还没选好哦！", Toast.LENGTH_SHORT).show();
				}
				
				
			
			}
		});
		
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// Must run after the wheels are looked up above, because it sets their adapters.
		setData();
	}
	private void setData() {
		provincesArrayList = CacheData.getInstance().getNatureCities();
		// A missing or empty cache leaves every wheel without an adapter and only shows a toast.
		if (provincesArrayList != null && provincesArrayList.size() > 0) {
			String[] proviceNames = new String[provincesArrayList.size()];
			for (int i = 0; i < proviceNames.length; i++) {
				NatureArea province = provincesArrayList.get(i);
				proviceNames[i] = province.getName();
			}
			ArrayWheelAdapter<String> aWheelAdapter = new ArrayWheelAdapter<String>(proviceNames);
			provice.setAdapter(aWheelAdapter);
			provice.addChangingListener(new OnWheelChangedListener() {
				
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					
					// Replaced by the new province's children, which may be null or empty; the
					// branch below handles that case.
					cityArrayList = provincesArrayList.get(newValue).getChild();
					Log.d("xxxxxxx", String.valueOf(newValue));
					if (cityArrayList != null && cityArrayList.size() > 0) {
						String[] cityNames = new String[cityArrayList.size()];
						for (int i = 0; i < cityNames.length; i++) {
							NatureArea cityData = cityArrayList.get(i);
							cityNames[i] = cityData.getName();
						}
						ArrayWheelAdapter<String> aWheelAdapter = new ArrayWheelAdapter<String>(cityNames);
						city.setAdapter(aWheelAdapter);
						// Starts the city wheel in the middle, e.g. 7 cities give index 3.
						city.setCurrentItem(cityNames.length/2);
						city.removeChangingListener(cityListener);
						cityListener = new OnWheelChangedListener() {
							
							@Override
							public void onChanged(WheelView wheel, int oldValue, int newValue) {
								
								// Reads the field rather than a captured list, so it always
								// indexes the cities of the latest province.
								areaArrayList = cityArrayList.get(newValue).getChild();
								if (areaArrayList != null && areaArrayList.size() > 0) {
									 String[] areaNames = new String[areaArrayList.size()];
									 for(int i = 0;i < areaNames.length;i++){
										 NatureArea areaData = areaArrayList.get(i);
										 areaNames[i] = areaData.getName();
									 }
									 ArrayWheelAdapter<String> aWheelAdapter = new ArrayWheelAdapter<String>(areaNames);	 
									 area.setAdapter(aWheelAdapter);
									 area.setCurrentItem(areaNames.length/2);
								}else{
									// An empty adapter clears the wheel; areaArrayList is then
									// null or empty, so OK shows the toast.
									area.setAdapter(new WheelAdapter() {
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
						// Run once by hand, with old and new both set to the middle index, because
						// the setCurrentItem call above happened before this listener was
						// attached. Without it, areaArrayList and the area wheel would still hold
						// the previous city's areas.
						cityListener.onChanged(city, city.getCurrentItem(), city.getCurrentItem());
					} else {
						Toast.makeText(ctx, "没有子分类。", 1000).show();
						// Cleared so OK cannot report an area left over from the previous province
						// while the city wheel is empty.
						areaArrayList = null;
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
		void finishSelected(NatureArea province, NatureArea city, NatureArea area);
	}
}
