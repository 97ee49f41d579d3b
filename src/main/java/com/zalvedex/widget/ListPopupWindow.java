/*
 * Shows a drop-down popup with two lists and a loading panel from one layout; the caller supplies
 * the adapters and the click handling. The loading panel appears when the popup is shown and on
 * every item click in either list. It disappears only when setAdpter is called, so a caller loads
 * its data from a click listener and then passes in new adapters.
 */
package com.zalvedex.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalvedex.ac.R;

public class ListPopupWindow {

	private Context ctx;
	private PopupWindow popupWindow;
	private ListView main_home_listview_categories_first;
	private ListView main_home_listview_categories_second;
	private LinearLayout loading_panel;
	public ListPopupWindow(Context context) {
		this.ctx = context;
		setView();

	}

	public void setView() {
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.listviewpopupwindow, null);
		popupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		main_home_listview_categories_first = (ListView) view
				.findViewById(R.id.main_home_listview_categories_first);
		main_home_listview_categories_second = (ListView) view
				.findViewById(R.id.main_home_listview_categories_second);
		loading_panel = (LinearLayout) view.findViewById(R.id.loadingpanel);
		// A background together with outside-touchable lets a tap outside the popup close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
	}
	
	/**
	 * A null adapter leaves that list's current adapter in place, but the loading panel is hidden
	 * either way, so passing two nulls just ends the loading state.
	 */
	public void setAdpter(BaseAdapter fBaseAdapter,BaseAdapter sBaseAdapter){
		if(fBaseAdapter != null)
			main_home_listview_categories_first.setAdapter(fBaseAdapter);
		if(sBaseAdapter != null)
			main_home_listview_categories_second.setAdapter(sBaseAdapter);
		showLoading(false);
	}
	public void showLoading(boolean bool){
		loading_panel.setVisibility(bool ? View.VISIBLE : View.GONE);

	}
	/**
	 * Each listener is wrapped so the loading panel is shown before the caller's code runs. A null
	 * listener still shows the panel, which then stays until setAdpter is called.
	 */
	public void setOnItemClickListener(final AdapterView.OnItemClickListener fOnItemClickListener,final AdapterView.OnItemClickListener sOnItemClickListener){
		main_home_listview_categories_first.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showLoading(true);
				if(fOnItemClickListener != null){
					fOnItemClickListener.onItemClick(parent, view, position, id);
				}
			}
		});
		main_home_listview_categories_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showLoading(true);
				if(sOnItemClickListener != null){
					sOnItemClickListener.onItemClick(parent, view, position, id);
				}
			}
		});
	}
	
	public void showAsDropDown(View anchor, int xoff, int yoff){
		// Shows the loading panel first, because the lists may have no adapters yet when the popup
		// opens.
		showLoading(true);
		popupWindow.showAsDropDown(anchor, xoff, yoff);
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

}
