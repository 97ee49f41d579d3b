/*
 * Wraps a drop-down PopupWindow that holds two lists and a loading panel. show makes the panel
 * visible and opens the popup below an anchor. setAdapters then fills either list and hides the
 * panel, so callers show first and supply adapters once their data is ready. Item clicks on each
 * list are forwarded to the listeners given to setOnItemClickListeners.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalvedex.ac.R;

public class ListPopupWindow {

	private ListView firstList;
	private ListView secondList;
	private LinearLayout loadingPanel;
	private Context context;
	private PopupWindow popupWindow;

	public ListPopupWindow(Context context) {
		super();
		this.context = context;
		initView();
	}

	public void initView() {
		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(R.layout.listviewpopupwindow, null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		firstList = (ListView) view
				.findViewById(R.id.main_home_listview_categories_first);
		secondList = (ListView) view
				.findViewById(R.id.main_home_listview_categories_second);
		loadingPanel = (LinearLayout) view.findViewById(R.id.loadingpanel);
		// A background is set so that, with outside touches enabled, a touch outside the popup
		// closes it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

	}

	/**
	 * A null adapter leaves that list's current adapter in place. The loading panel is hidden
	 * either way.
	 */
	public void setAdapters(BaseAdapter first, BaseAdapter second) {
		if (first != null) {
			firstList.setAdapter(first);
		}
		if (second != null) {
			secondList.setAdapter(second);
		}
		setLoading(false);
	}

	public void setLoading(boolean isLoading) {
		loadingPanel.setVisibility(isLoading ? View.VISIBLE : View.GONE);
	}

	public void setOnItemClickListeners(
			final OnItemClickListener firstListener,
			final OnItemClickListener secondListener) {
		// Wrappers are installed even for null listeners, which makes clicks on that list do
		// nothing.
		firstList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (firstListener != null)
					firstListener.onItemClick(parent, view, position, id);

			}
		});

		secondList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (secondListener != null)
					secondListener.onItemClick(parent, view, position, id);

			}
		});
	}

	/**
	 * Shows the loading panel on every show, so a later setAdapters call is needed to hide it.
	 */
	public void show(View v, int x, int y) {
		setLoading(true);
		popupWindow.showAsDropDown(v, x, y);
	}

	public void setOnDismissListener(
			android.widget.PopupWindow.OnDismissListener onDismissListener) {
		popupWindow.setOnDismissListener(onDismissListener);
	}

	/**
	 * Only dismisses while showing, so calling it twice is harmless.
	 */
	public void dismiss() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();			
		}
	}

}
