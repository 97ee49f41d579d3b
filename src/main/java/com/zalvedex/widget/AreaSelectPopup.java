/*
 * The constructor inflates the two-list layout and wires the header. It then calls loadData, which
 * finds the city matching UserSession.city in DataRepository's cities, fills the first list with
 * its areas and preselects the saved area. loadData also shows that area's communities and
 * attaches AreaItemClickListener and CommunityItemClickListener. Those listeners, and
 * CommunityAdapter, read and replace areas, communities, selectedArea, secondAdapter and
 * savedParams through package access. showAsDropDown gives a header-less drop-down, and
 * showAtLocation gives a near full-screen window.
 */
package com.zalvedex.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.activity.R;
import com.zalvedex.dao.LocationDao;
import com.zalvedex.utils.WindowUitl;
import com.zalvedex.utils.UserSession;
import com.zalvedex.cache.DataRepository;
import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoCity;
import com.zalvedex.vo.HuihengduoComunity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Full-screen picker: the first list shows the areas of UserSession.city, the second the
 * communities of the chosen area. A community tap goes to selectListener.
 */
public final class AreaSelectPopup
{

    public AreaSelectPopup(Context context)
    {
        this.context = context;
        // Loaded before loadData, because loadData reads its area_id key and
        // CommunityAdapter.getView reads its community_id key.
        savedParams = (new LocationDao(context)).getLocation();
        contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.arealistviewpopupwindow, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        firstListView = (ListView)contentView.findViewById(R.id.main_home_listview_categories_first);
        secondListView = (ListView)contentView.findViewById(R.id.main_home_listview_categories_second);
        popupWindow.setFocusable(true);
        headerLayout = (LinearLayout)contentView.findViewById(R.id.header);
        ((TextView)contentView.findViewById(R.id.title_name)).setText("\u8BF7\u9009\u62E9\u533A\u57DF");
        ((TextView)contentView.findViewById(R.id.title_back)).setOnClickListener(new BackClickListener(this));
        // Runs last, after both list views are found, because it sets their adapters and click
        // listeners.
        loadData();
    }

    private void loadData()
    {
        try
        {
            DataRepository.getInstance();
            // A JSONException is only printed; cities then stays null and the last toast below is
            // shown.
            cities = DataRepository.getCities();
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        if (cities != null && cities.size() > 0)
        {
            if (UserSession.city != null)
            {
                selectedCityId = UserSession.city.getId();
                // The loop does not stop at a match, so if two cities shared an id, the last one's
                // areas would be used; with no match, areas stays null.
                for (int i = 0; i < cities.size(); i++)
                {
                    HuihengduoCity huihengduocity = cities.get(i);
                    if (huihengduocity.getId() == selectedCityId)
                        areas = huihengduocity.getChild();
                }
                // No matching city, or a matching city with a null child list, shows a long toast
                // and leaves both lists without adapters or click listeners.
                if (areas == null)
                {
                    Toast.makeText(context, "\u4EB2\uff0c\u5B9A\u4F4D\u57CE\u5E02\u5931\u8D25\uff0c\u8BF7\u5728\u9996\u9875\u9009\u62E9\u57CE\u5E02\uff01", Toast.LENGTH_LONG).show();
                    return;
                }
                // Preselect the area stored with the saved location, if any
                int selectedIndex = 0;
                // Example: saved area_id "12" and areas with ids 5, 12 and 30 give selectedIndex
                // 1, and a missing saved id keeps index 0. Integer.valueOf throws
                // NumberFormatException for a non-numeric saved id.
                for (int k = 0; k < areas.size(); k++)
                {
                    String savedAreaId = savedParams.get("area_id");
                    if (savedAreaId != null && Integer.valueOf(savedAreaId).intValue() == areas.get(k).getId())
                        selectedIndex = k;
                }

                firstListView.setAdapter(new AreaAdapter(this, context, areas));
                firstListView.setSelection(selectedIndex);
                selectedArea = areas.get(selectedIndex);
                // With no community list, the second list gets no adapter and communities stays
                // null, so AreaItemClickListener skips clearing it for a later childless area.
                if (selectedArea.getChild() != null)
                {
                    communities = selectedArea.getChild();
                    secondAdapter = new CommunityAdapter(this, context, communities);
                    secondListView.setAdapter(secondAdapter);
                }
                firstListView.setOnItemClickListener(new AreaItemClickListener(this));
                secondListView.setOnItemClickListener(new CommunityItemClickListener(this));
                return;
            }
            // Reached when UserSession.city is null; shows the same toast as the no-match case.
            Toast.makeText(context, "\u4EB2\uff0c\u5B9A\u4F4D\u57CE\u5E02\u5931\u8D25\uff0c\u8BF7\u5728\u9996\u9875\u9009\u62E9\u57CE\u5E02\uff01", Toast.LENGTH_LONG).show();
        } else
        {
            Toast.makeText(context, "\u4EB2\uff0c\u7F51\u7EDC\u51FA\u72B6\u51B5\u4E86\u3002", 1000).show();
        }
    }

    public final void dismiss()
    {
        // Guarded so that calling dismiss on a hidden popup does nothing.
        if (popupWindow.isShowing())
            popupWindow.dismiss();
    }

    public final void showAsDropDown(View view)
    {
        // Drop-down mode hides the header and, when a background is set, makes it fully
        // transparent; outside touches are enabled.
        headerLayout.setVisibility(View.GONE);
        if (contentView.getBackground() != null)
            contentView.getBackground().setAlpha(0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view, 0, 0);
    }

    public final void showAtLocation(View view, int i)
    {
        // The height is the screen height minus the status bar, e.g. 1920 − 75 = 1845 pixels. The
        // window is centered and shifted by i horizontally and by statusBarHeight vertically, and
        // outside touches are not enabled.
        WindowUitl screenmetrics = new WindowUitl(context);
        popupHeight = screenmetrics.getScreenHeight();
        popupWindow.setOutsideTouchable(false);
        statusBarHeight = screenmetrics.getStatusBarHeight();
        popupWindow.setHeight(popupHeight - statusBarHeight);
        popupWindow.showAtLocation(view, Gravity.CENTER, i, statusBarHeight);
    }

    /**
     * The listener is read only when a community is tapped; with none set, taps in the second list
     * store nothing and notify no one.
     */
    public final void setSelectListener(AreaSelectListener areaselectlistener)
    {
        selectListener = areaselectlistener;
    }

    private ArrayList<HuihengduoCity> cities;
    AreaSelectListener selectListener;
    private View contentView;
    Context context;
    List<HuihengduoArea> areas;
    protected List<HuihengduoComunity> communities;
    private ListView firstListView;
    private LinearLayout headerLayout;
    ListView secondListView;
    protected CommunityAdapter secondAdapter;
    private int popupHeight;
    PopupWindow popupWindow;
    HashMap<String, String> savedParams;
    protected HuihengduoArea selectedArea;
    private int selectedCityId;
    private int statusBarHeight;
}
