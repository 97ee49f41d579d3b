/*
 * Same drop-down, two-level picker as CategoryPopup, but fed from DataRepository.getTopCategories
 * and wired to the Alt adapter and listeners, which reach firstLevel, secondLevel, secondListView
 * and listener directly. Choosing a category with children shows them, and choosing a childless
 * one empties the second list by removing its adapter. A second-level tap goes to
 * AltCategorySelectListener.
 */
package com.zalvedex.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zalvedex.activity.R;
import com.zalvedex.cache.DataRepository;
import com.zalvedex.vo.Category;

import java.util.ArrayList;

public final class CategoryPopupAlt
{

    public CategoryPopupAlt(Context context)
    {
        this.context = context;
        LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutinflater.inflate(R.layout.arealistviewpopupwindow, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        firstListView = (ListView)contentView.findViewById(R.id.main_home_listview_categories_first);
        secondListView = (ListView)contentView.findViewById(R.id.main_home_listview_categories_second);
        // On older Android releases, PopupWindow dismisses on an outside touch only when a
        // background drawable is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        headerLayout = (LinearLayout)contentView.findViewById(R.id.header);
        // The result of getInstance is discarded; firstLevel comes only from the static
        // getTopCategories call.
        DataRepository.getInstance();
        firstLevel = DataRepository.getTopCategories();
        // An empty or null result leaves both lists without adapters or click listeners, and a
        // toast is shown instead.
        if (firstLevel != null && firstLevel.size() > 0)
        {
            firstListView.setAdapter(new AltCategoryAdapter(this, context, firstLevel));
            firstListView.setOnItemClickListener(new AltFirstLevelClickListener(this));
            secondListView.setOnItemClickListener(new AltSecondLevelClickListener(this));
        } else
        {
            Toast.makeText(context, "\u4EB2\uff0c\u7F51\u7EDC\u51FA\u72B6\u51B5\u4E86\u3002", 1000).show();
        }
    }

    public final void dismiss()
    {
        if (popupWindow.isShowing())
            popupWindow.dismiss();
    }

    public final void setListener(AltCategorySelectListener altcategoryselectlistener)
    {
        listener = altcategoryselectlistener;
    }

    public final void showAsDropDown(View view)
    {
        // The header is hidden and the background alpha set to 0 on every show, since the popup
        // has no other show mode.
        headerLayout.setVisibility(View.GONE);
        if (contentView.getBackground() != null)
            contentView.getBackground().setAlpha(0);
        popupWindow.showAsDropDown(view, 0, 0);
    }

    AltCategorySelectListener listener;
    ArrayList<Category> secondLevel;
    Context context;
    ListView firstListView;
    ArrayList<Category> firstLevel;
    ListView secondListView;
    private LinearLayout headerLayout;
    private View contentView;
    private PopupWindow popupWindow;
}
