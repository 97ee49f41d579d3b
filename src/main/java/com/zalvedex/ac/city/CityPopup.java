/*
 * Builds a PopupWindow for choosing a city and wires helper classes that share its package-visible
 * fields. The constructor starts a CityLoader thread that fills cities; CityHandler then copies
 * them into filteredCities and attaches a CityAdapter, while CitySearchWatcher rebuilds
 * filteredCities from the typed text. Tapping a row goes through CityItemClickListener to the
 * CitySelectListener and closes the window, and the title back button closes it through
 * CityConfirmListener. Callers construct the popup, call setCitySelectListener, then show.
 */
package com.zalvedex.ac.city;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.dao.LocationDao;
import com.zalvedex.utils.WindowUitl;
import com.zalvedex.vo.HuihengduoCity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择城市
 *
 */
public final class CityPopup {

    Context context;
    private View anchorView;
    private LinearLayout layout;
    private EditText searchInput;
    ListView cityList;
    PopupWindow popupWindow;
    private int screenHeight;
    private int statusBarHeight;
    private LocationDao settings;
    /**
     * Location settings read once in the constructor; CityAdapter uses its city_id entry to move
     * the list to the saved city.
     */
    HashMap<String, String> settingsMap;

    CitySelectListener listener;

    ArrayList<HuihengduoCity> cities;
    ArrayList<HuihengduoCity> filteredCities = new ArrayList<HuihengduoCity>();
    /**
     * Created during field initialisation, so it uses the looper of the thread constructing the
     * popup; CityLoader sends to it from its worker thread.
     */
    Handler handler = new CityHandler(this);

    public CityPopup(Context context, View anchorView) {
        this.context = context;

        LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.activity_city, null);
        TextView back = (TextView) layout.findViewById(R.id.title_back);
        TextView name = (TextView) layout.findViewById(R.id.title_name);
        searchInput = (EditText) layout.findViewById(R.id.search_input);
        cityList = (ListView) layout.findViewById(R.id.cities);
        back.setOnClickListener(new CityConfirmListener(this));
        name.setText(R.string.city_title);
        cityList.setOnItemClickListener(new CityItemClickListener(this));
        searchInput.addTextChangedListener(new CitySearchWatcher(this));
        new Thread(new CityLoader(this)).start();//异步请求服务
        this.layout = layout;
        WindowUitl screenMetrics = new WindowUitl(context);
        this.screenHeight = screenMetrics.getScreenHeight();
        this.statusBarHeight = screenMetrics.getStatusBarHeight();
        // The height leaves out the status bar, for example 1920 - 75 = 1845 pixels, so shown at y
        // = statusBarHeight the window fills the rest of the screen.
        popupWindow = new PopupWindow(this.layout, LayoutParams.FILL_PARENT, (this.screenHeight - statusBarHeight));
        this.anchorView = anchorView;

        settings = new LocationDao(context);
        settingsMap = settings.getLocation();
    }


    public void show(int x) {
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(this.anchorView, Gravity.TOP, x, statusBarHeight);
    }

    public void setCitySelectListener(CitySelectListener listener) {
        this.listener = listener;
    }
}
