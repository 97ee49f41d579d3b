/*
 * Adapter over the list it is given, which it keeps and reads directly, so items added or removed
 * elsewhere show after notifyDataSetChanged. Each position gets an ImageView showing that item's
 * bitmap.
 */
package com.zalvedex.model.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalvedex.ac.R;
import com.zalvedex.vo.UploadImage;

import java.util.ArrayList;

/**
 * The picture grid of the feedback form: the picked pictures and the add tile, as square tiles.
 */
class UploadImageAdapter extends BaseAdapter {

	private final ArrayList<UploadImage> images;
	private final Context context;

	UploadImageAdapter(ArrayList<UploadImage> images, Context context) {
		this.images = images;
		this.context = context;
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
		// Recycled tiles are reused as they are; only new tiles get their size and scale type set.
		ImageView tile = (ImageView) convertView;
		if (tile == null) {
			// Both sides come from the height_80 dimension, so the tile is square; center crop
			// fills it without stretching by trimming the longer side.
			int size = context.getResources().getDimensionPixelSize(R.dimen.height_80);
			tile = new ImageView(context);
			tile.setLayoutParams(new AbsListView.LayoutParams(size, size));
			tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		tile.setImageBitmap(images.get(position).getBitmap());
		return tile;
	}
}
