/*
 * Holds the picture addresses for the grid of an entry's images. setImages swaps in a new list and
 * notifies the grid so that it redraws.
 */
package com.zalvedex.model.find.home.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The pictures of a feed entry that has more than one.
 */
@EBean
public class FindHomeImagesAdapter extends BaseAdapter {

	@RootContext
	Context context;

	ArrayList<String> images = new ArrayList<String>();

	public void setImages(ArrayList<String> images) {
		this.images = images;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public String getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only when it is a FindHomeImageItemView; otherwise a new one is
		// built. Either way loadImage runs again, so a reused row is given this position's
		// picture.
		FindHomeImageItemView view = convertView instanceof FindHomeImageItemView ? (FindHomeImageItemView) convertView
				: FindHomeImageItemView_.build(context);
		view.loadImage(getItem(position));
		return view;
	}
}
