/*
 * Drop-down, two-level category picker. The constructor inflates the shared two-list layout, fills
 * the first list from DataRepository's getSecondCategories, and wires FirstLevelClickListener and
 * SecondLevelClickListener. Those listeners reach firstLevel, secondLevel, secondListView and
 * listener through package access. A tap in the first list fills the second list, and a tap in the
 * second list reports that Category to listener.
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

public final class CategoryPopup
{

    public CategoryPopup(Context context)
    {
        this.context = context;
        LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutinflater.inflate(R.layout.arealistviewpopupwindow, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        firstListView = (ListView)contentView.findViewById(R.id.main_home_listview_categories_first);
        secondListView = (ListView)contentView.findViewById(R.id.main_home_listview_categories_second);
        // On older Android releases, PopupWindow dismisses on an outside touch or the back key
        // only when a background drawable is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        headerLayout = (LinearLayout)contentView.findViewById(R.id.header);
        firstLevel = DataRepository.getInstance().getSecondCategories();
        // With no categories, the popup is still built but has no adapters or click listeners, and
        // a toast is shown instead.
        if (firstLevel != null && firstLevel.size() > 0)
        {
            firstListView.setAdapter(new CategoryAdapter(this, context, firstLevel));
            firstListView.setOnItemClickListener(new FirstLevelClickListener(this));
            secondListView.setOnItemClickListener(new SecondLevelClickListener(this));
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

    public final void setListener(CategorySelectListener categoryselectlistener)
    {
        listener = categoryselectlistener;
    }

    public final void showAsDropDown(View view)
    {
        // The header is hidden and the background alpha set to 0 on every show; drop-down is the
        // only show mode here.
        headerLayout.setVisibility(View.GONE);
        if (contentView.getBackground() != null)
            contentView.getBackground().setAlpha(0);
        popupWindow.showAsDropDown(view, 0, 0);
    }

    CategorySelectListener listener;
    ArrayList<Category> secondLevel;
    Context context;
    ListView firstListView;
    ArrayList<Category> firstLevel;
    ListView secondListView;
    private LinearLayout headerLayout;
    private View contentView;
    private PopupWindow popupWindow;
}
