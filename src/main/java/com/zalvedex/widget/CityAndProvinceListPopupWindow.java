/*
 * Shows a centered popup with two wheels, provinces on the left and the cities of the shown
 * province on the right. The constructor inflates the layout and fills the province wheel from
 * CacheData. A change listener reloads cityDist and the city wheel whenever the province wheel
 * moves. Pressing OK closes the popup and, when the city index falls inside cityDist, passes the
 * current province and city to the OnFinishSelected listener; otherwise a toast asks the user to
 * finish choosing.
 */
package com.zalvedex.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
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
import com.zalvedex.vo.Province;

import java.util.List;

import kankan.wheel.widget.ArrayWheelAdapter;
import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelAdapter;
import kankan.wheel.widget.WheelView;

public class CityAndProvinceListPopupWindow {
    
    /**
     * 定义一个接口
     */
    public interface OnFinishSelected {
        /**
         * Receives the Province at the province wheel's position and the CityDist at the city
         * wheel's position.
         */
        public void finishSelected(Province mCityComment, CityDist city);
    }
    
    private PopupWindow popupWindow;
    private Context ctx;
    private WheelView provice;
    private WheelView city;
    private WheelView community;
    /**
     * City list of the province last passed to the change listener; the OK handler indexes it with
     * the city wheel's position.
     */
    protected List<CityDist> cityDist;
    private OnFinishSelected onFinishSelected;
    private List<Province> provincesArrayList;
    private Button btOk;
    
    public CityAndProvinceListPopupWindow(Context ctx) {
        this.ctx = ctx;
        setView();
    }
    
    public void setView() {
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(ctx.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.alistviewpopupwindow,
                null);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 加载控件
        provice = (WheelView) layout.findViewById(R.id.provice);
        city = (WheelView) layout.findViewById(R.id.city);
        btOk = (Button) layout.findViewById(R.id.bt_ok);
        btOk.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                // The popup closes before the check, so a rejected choice still dismisses it.
                popupWindow.dismiss();
                
                // cityDist is set for the initial province and on each province wheel change.
                // Without provinces it is null, and OK shows the "not selected" toast. The range
                // checks keep the city index inside cityDist.
                if (cityDist == null
                        || city.getCurrentItem() >= cityDist.size()
                        || city.getCurrentItem() < 0) {
                    Toast.makeText(ctx, "亲，您还没选好哦！", Toast.LENGTH_SHORT).show();
                } else {
                    // Province wheel positions match provincesArrayList indexes because setData
                    // builds the names in list order.
                    Province mCityComment = provincesArrayList.get(provice
                            .getCurrentItem());
                    CityDist cityData = cityDist.get(city.getCurrentItem());
                    if (onFinishSelected != null) {
                        onFinishSelected.finishSelected(mCityComment, cityData);
                    }
                }
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 必须设置此一属性才能点击或返回键消失
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置数据
        setData();
    }
    
    private void setData() {
        provincesArrayList = CacheData.getInstance().getNewCities();
        if (provincesArrayList != null && provincesArrayList.size() > 0) {
            // Parallel to provincesArrayList: wheel item i is the name of province i.
            String proviceName[] = new String[provincesArrayList.size()];
            for (int i = 0; i < proviceName.length; i++) {
                Province mProvice = provincesArrayList.get(i);
                proviceName[i] = mProvice.getName();
            }
            ArrayWheelAdapter<String> aWheelAdapter = new ArrayWheelAdapter<String>(
                    proviceName);
            // The change listener is added after the adapter, so it is also run once below to
            // fill the city wheel for the initially shown province.
            provice.setAdapter(aWheelAdapter);
            /**
             * 为左侧的列表添加一个监听事件
             */
            OnWheelChangedListener proviceListener = new OnWheelChangedListener() {
                
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    
                    // newValue is a province index; cityDist is replaced before the city wheel is
                    // rebuilt, so OK reads the cities of the province now shown.
                    cityDist = provincesArrayList.get(newValue).getChild();
                    if (cityDist == null || cityDist.size() <= 0) {
                        Toast.makeText(ctx, "没有子分类。", 1000).show();
                        // A zero-item adapter empties the city wheel; cityDist stays null or
                        // empty, so on OK any city index fails the range check against size 0 and
                        // the not-selected toast appears.
                        city.setAdapter(new WheelAdapter() {
                            
                            @Override
                            public String getItem(int index) {
                                return null;
                            }
                            
                            @Override
                            public int getItemsCount() {
                                return 0;
                            }
                            
                            @Override
                            public int getMaximumLength() {
                                return 0;
                            }
                        });
                    } else {
                        String cityName[] = new String[cityDist.size()];
                        for (int i = 0; i < cityName.length; i++) {
                            CityDist cityData = cityDist.get(i);
                            cityName[i] = cityData.getName();
                        }
                        ArrayWheelAdapter<String> aWheelAdapter = new ArrayWheelAdapter<String>(
                                cityName);
                        city.setAdapter(aWheelAdapter);
                        // Starts on the middle city: 5 cities give index 2, the third; 4 cities
                        // also give index 2.
                        city.setCurrentItem(cityName.length / 2);
                    }
                }
            };
            provice.addChangingListener(proviceListener);
            // Runs the listener once by hand with the current item as both old and new value, so
            // the city wheel is filled before the user moves anything.
            proviceListener.onChanged(provice, provice.getCurrentItem(),
                    provice.getCurrentItem());
        } else {
            Toast.makeText(ctx, "亲，网络出状况了。", 1000).show();
        }
        
    }
    
    public void showAsDropDown(View anchor, int x, int y) {
        // Despite the name, the popup is centered in the window that holds anchor; x and y are not
        // used.
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
    
    public void setOnFinishSelected(OnFinishSelected onFinishSelected) {
        this.onFinishSelected = onFinishSelected;
    }
    
    public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        popupWindow.setOnDismissListener(dismissListener);
    }
    
    /**
     * 关闭popupwindow
     */
    public void dismiss() {
        // The isShowing check makes dismiss do nothing on a window that is already closed.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    
}
