/*
 * Shows the pictures of one album in a grid and tracks which paths are selected. onCreate reads
 * the album, count and key extras and restores the comma-separated selection saved in prefs under
 * "find_urls_" plus the key. The adapter asks isSelected about each cell. onConfirm clears that
 * pref, hands the selection list to the album list activity as its result through ActivityHolder,
 * and closes both screens.
 */
package com.zalvedex.model.common.pick;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.PrefsUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;

@org.androidannotations.annotations.EActivity(R.layout.pickfromalbumpicgrid_layout)
public class PickFromAlbumPicGridActivity extends BaseFragmentActivity implements SelectionChecker {

	@ViewById
	TextView titleView;

	@ViewById
	Button doneButton;

	@ViewById
	Button confirmButton;

	@ViewById
	GridView gridView;

	@org.androidannotations.annotations.Bean
	PicGridAdapter adapter;
	List<Item> items;

	private AlbumBucket album;
	long albumKey;

	/**
	 * The count of pictures chosen before this picker; it is added to the selection size on the
	 * confirm button.
	 */
	int initialCount = 0;
	/**
	 * Paths restored from prefs; isSelected checks membership in this list.
	 */
	ArrayList<String> selectedUrls = new ArrayList<String>();

	@org.androidannotations.annotations.Click
	void onBackClicked() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An intent with no extras makes getExtras() null and throws here; a missing album only
		// leaves album null, which afterViews checks.
		album = (AlbumBucket) getIntent().getExtras().get("album");
		initialCount = getIntent().getExtras().getInt("count");
		albumKey = getIntent().getLongExtra("key", 0);

		PrefsUtils pref = new PrefsUtils(this);
		String cur = pref.getString("find_urls_" + albumKey);
		// Example: "a.jpg,,b.jpg" gives a.jpg and b.jpg, because blank pieces are skipped; entries
		// are stored untrimmed.
		if (cur.trim().length() > 0) {
			String[] items = cur.split(",");
			for (int i = 0; i < items.length; i++) {
				if (items[i].trim().length() > 0) {
					selectedUrls.add(items[i]);
				}
			}
		}
	}

	@org.androidannotations.annotations.Click
	void onConfirm() {

		Intent data = new Intent();
		PrefsUtils pref = new PrefsUtils(this);
		// Clears the saved selection for this key, so the next picker session starts empty.
		pref.putString("find_urls_" + albumKey, "");
		Logger.debug("urls", selectedUrls.toString());
		data.putExtra("image_urls", selectedUrls);
		// The result goes on the album list activity rather than this one, so its caller receives
		// image_urls once both screens finish.
		ActivityHolder.get("PickFromAlbumActivity").setResult(RESULT_OK, data);
		ActivityHolder.get("PickFromAlbumActivity").finish();
		ActivityHolder.remove("PickFromAlbumActivity");
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops cached thumbnails from memory when the grid closes.
		ImageLoader.getInstance().clearMemoryCache();
	}

	@AfterViews
	void afterViews() {
		doneButton.setText("完成");
		titleView.setText("选择图片");
		doneButton.setVisibility(View.INVISIBLE);
		// Example: an initial count of 2 plus 3 restored paths shows "确定(5)".
		confirmButton.setText("确定" + "(" + (initialCount + selectedUrls.size()) + ")");
		if (album != null) {
			items = album.getItems();
			adapter.setItems(album.getItems());
			adapter.setSelectionChecker(this);
			gridView.setAdapter(adapter);
		}

		// The click listener is attached even when no album arrived and the grid has no adapter.
		gridView.setOnItemClickListener(new GridItemClickListener(this));
	}

	@Override
	public boolean isSelected(String currenturl) {
		return selectedUrls.contains(currenturl);
	}

}
