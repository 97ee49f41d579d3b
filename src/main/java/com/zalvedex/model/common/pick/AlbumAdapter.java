/*
 * Feeds the album list. Each row is a PicFromAlbumItemView bound to one AlbumBucket from the list
 * set through setAlbums, and a row the list hands back for reuse is bound again rather than built
 * anew.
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
 * The album list: one row per album with its cover, name and count.
 */
@EBean
public class AlbumAdapter extends BaseAdapter {

	@RootContext
	Context context;

	List<AlbumBucket> albums = new ArrayList<AlbumBucket>();

	public void setAlbums(List<AlbumBucket> albums) {
		// The list is kept by reference, so later changes to it show only after another
		// notifyDataSetChanged.
		this.albums = albums;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public AlbumBucket getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PicFromAlbumItemView itemView;
		if (convertView == null) {
			itemView = PicFromAlbumItemView_.build(context);
		} else {
			// The cast holds because this adapter has one view type and builds every row as a
			// PicFromAlbumItemView.
			itemView = (PicFromAlbumItemView) convertView;
		}
		itemView.bind(getItem(position));
		return itemView;
	}
}
