package com.zalvedex.model.common.pick;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zalvedex.utils.PrefsUtils;

/**
 * Ticks or unticks the tapped photo. The choice is kept in prefs under "find_urls_<key>", so
 * photos ticked in one album stay chosen while another album is opened.
 */
final class GridItemClickListener implements AdapterView.OnItemClickListener {
	/** A post takes at most this many pictures. */
	private static final int MAX_COUNT = 9;

	final PickFromAlbumPicGridActivity activity;

	GridItemClickListener(PickFromAlbumPicGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = activity.items.get(position).getPath();
		if (activity.selectedUrls.contains(path)) {
			activity.selectedUrls.remove(path);
		} else if (activity.initialCount + activity.selectedUrls.size() >= MAX_COUNT) {
			Toast.makeText(activity, "最多只能选择" + MAX_COUNT + "张图片", Toast.LENGTH_SHORT).show();
			return;
		} else {
			activity.selectedUrls.add(path);
		}
		StringBuilder urls = new StringBuilder();
		for (String url : activity.selectedUrls) {
			if (urls.length() > 0) {
				urls.append(",");
			}
			urls.append(url);
		}
		new PrefsUtils(activity).putString("find_urls_" + activity.albumKey, urls.toString());
		activity.confirmButton.setText("确定" + "(" + (activity.initialCount + activity.selectedUrls.size()) + ")");
		activity.adapter.notifyDataSetChanged();
	}
}
