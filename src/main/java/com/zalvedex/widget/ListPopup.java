/*
 * Wraps a popup holding two list views and a loading panel. A caller builds it, gives the first
 * list an adapter through setAdapter, which also hides the loading panel, and closes the window
 * with reset.
 */
package com.zalvedex.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalvedex.activity.R;

public final class ListPopup {
	private PopupWindow popupWindow;
	private Context context;
	private ListView firstList;
	private ListView secondList;
	private LinearLayout loadingPanel;

	public ListPopup(Context context) {
		this.context = context;
		initView();
	}

	/**
	 * 初始化
	 */
	public final void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.listviewpopupwindow, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		firstList = (ListView) (view
				.findViewById(R.id.main_home_listview_categories_first));
		secondList = (ListView) (view
				.findViewById(R.id.main_home_listview_categories_second));
		loadingPanel = (LinearLayout) view.findViewById(R.id.loadingpanel);
		// The background drawable with focusable and outside-touchable allows dismissal by
		// touching outside.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
	}

	/**
	 * 设置适配器
	 * 
	 * @param adapter
	 */
	public final void setAdapter(BaseAdapter adapter) {
		// A null adapter leaves the first list unchanged, but the loading panel is hidden in
		// either case.
		if (adapter != null) {
			firstList.setAdapter(adapter);
		}
		hideLoading();
	}

	/**
	 * 隐藏加载面板
	 */
	public final void hideLoading() {
		// GONE also gives up the panel's layout space, unlike INVISIBLE.
		loadingPanel.setVisibility(View.GONE);
	}

	/**
	 * Only dismisses the window; the list contents and hidden panel stay as they are.
	 */
	public final void reset() {
		popupWindow.dismiss();
	}

}
