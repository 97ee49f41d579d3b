package com.zalvedex.model.find.push;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.UploadImage;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.ArrayList;

/**
 * The pictures of a new post, with the add tile among them when more may be added.
 */
@EBean
public class FindPushImageAdapter extends BaseAdapter {

	@RootContext
	Context context;

	ArrayList<UploadImage> images = new ArrayList<UploadImage>();

	/** The grid shows this list itself, so changes to it show after notifyDataSetChanged. */
	public void setImages(ArrayList<UploadImage> images) {
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public UploadImage getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh tile each time: a tile's picture arrives later through a loader callback, which
		// would land in the wrong cell if tiles were reused.
		FindPushItemLayout itemLayout = FindPushItemLayout_.build(context);
		itemLayout.bindImage(getItem(position), position);
		return itemLayout;
	}
}
