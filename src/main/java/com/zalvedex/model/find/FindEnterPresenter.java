/*
 * Feeds the channel grid of the sign-up screen from a list of FindUserRegisterTypeInfo. setTypes
 * swaps in a new list and refreshes the grid. getView binds each channel and its position to a
 * FindEnterItemView, reusing a recycled one when the grid offers it.
 */
package com.zalvedex.model.find;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.FindUserRegisterTypeInfo;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The adapter of the channel grid on the sign-up screen: one FindEnterItemView per channel, checked
 * when its status is "1".
 */
@EBean
public class FindEnterPresenter extends BaseAdapter {

	@RootContext
	Context context;

	private ArrayList<FindUserRegisterTypeInfo> types = new ArrayList<FindUserRegisterTypeInfo>();

	public void setTypes(ArrayList<FindUserRegisterTypeInfo> types) {
		// The list is kept by reference, so status changes made to its objects elsewhere appear on
		// the next notifyDataSetChanged.
		this.types = types;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public FindUserRegisterTypeInfo getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FindEnterItemView view;
		if (convertView == null) {
			view = FindEnterItemView_.create(context);
		} else {
			view = (FindEnterItemView) convertView;
		}
		view.bind(types.get(position), position);
		return view;
	}
}
