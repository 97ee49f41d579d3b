/*
 * Feeds one album's photo grid. Each cell is a PickFromAlbumPicGridItemView that first gets the
 * shared SelectionChecker and is then bound to its Item. A cell handed back for reuse is bound
 * again rather than built anew.
 */
package com.zalvedex.model.common.pick;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo grid of one album; the selection checker decides which cells show the check mark.
 */
@EBean
public class PicGridAdapter extends BaseAdapter {

	@RootContext
	Context context;

	List<Item> items = new ArrayList<Item>();
	/**
	 * Null until setSelectionChecker is called; whatever it holds then goes to every cell on each
	 * getView call.
	 */
	SelectionChecker checker;

	public void setItems(List<Item> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public void setSelectionChecker(SelectionChecker checker) {
		this.checker = checker;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Item getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PickFromAlbumPicGridItemView itemView;
		if (convertView == null) {
			itemView = PickFromAlbumPicGridItemView_.create(context);
		} else {
			itemView = (PickFromAlbumPicGridItemView) convertView;
		}
		// Set on every call, not only when a cell is built, so reused cells also get the current
		// checker before bindItem runs.
		itemView.setChecker(checker);
		itemView.bindItem(getItem(position));
		return itemView;
	}
}
