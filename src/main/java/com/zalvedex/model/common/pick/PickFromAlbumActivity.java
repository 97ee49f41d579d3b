/*
 * Lists the device's image albums. It queries MediaStore for external images, groups the rows by
 * bucket id into AlbumBucket objects and shows them in a list. afterViews reads the key extra and
 * starts loadAlbums, which ends by calling onAlbumsLoaded to hand the albums to the list adapter.
 * Tapping an album opens the picture grid with the album, the count and the key. The grid later
 * sets this activity's result through ActivityHolder, where onCreate registers it.
 */
package com.zalvedex.model.common.pick;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;

/**
 * 相册activity
 */
@org.androidannotations.annotations.EActivity(R.layout.picfromalbum_layout)
public class PickFromAlbumActivity extends BaseFragmentActivity {
	@ViewById
	Button rightButton;
	@ViewById
	TextView titleView;
	@ViewById
	LinearLayout loadingView;
	@ViewById
	ListView listView;
	@org.androidannotations.annotations.Bean
	AlbumAdapter adapter;
	/**
	 * Column order matters: the loader reads indices 3 to 7 as id, bucket id, bucket name, path
	 * and date taken.
	 */
	private static final String[] PROJECTION = { MediaStore.Images.Media.DISPLAY_NAME,
			MediaStore.Images.Media.LATITUDE,
			MediaStore.Images.Media.LONGITUDE,
			MediaStore.Images.Media._ID,
			MediaStore.Images.Media.BUCKET_ID,
			MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
			MediaStore.Images.Media.DATA,
			MediaStore.Images.Media.DATE_TAKEN };
	/**
	 * Taken from the "key" extra, defaulting to 0, and passed on to the grid.
	 */
	private long albumKey;
	private int count;
	/**
	 * Filled by loadAlbums and handed to the adapter in onAlbumsLoaded.
	 */
	List<AlbumBucket> albums = new ArrayList<AlbumBucket>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Ask the media scanner to rescan external storage on older releases
		if (Build.VERSION.SDK_INT <= 18) {
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
				Uri.parse("file://" + Environment.getExternalStorageDirectory())));
		}
		// The grid activity looks this activity up under the same name to set its result and
		// finish it.
		ActivityHolder.put(this, "PickFromAlbumActivity");
	}

	@org.androidannotations.annotations.Click
	void onBackClicked() {
		finish();
	}

	@AfterViews
	void afterViews() {
		albumKey = getIntent().getLongExtra("key", 0);
		rightButton.setVisibility(View.INVISIBLE);
		titleView.setText("相册");
		loadAlbums();
	}

	@ItemClick(R.id.picfromalbum_lv)
	void onAlbumClicked(int position) {
		// The pictures chosen before this picker; the grid adds the picks saved under the key.
		count = getIntent().getIntExtra("count", 0);
		Intent i = new Intent(this, PickFromAlbumPicGridActivity_.class);
		// putExtra accepts this object only because AlbumBucket is Serializable or Parcelable.
		i.putExtra("album", albums.get(position));
		i.putExtra("count", count);
		i.putExtra("key", albumKey);
		startActivity(i);
	}

	@UiThread
	void onAlbumsLoaded() {
		loadingView.setVisibility(View.GONE);
		// The adapter receives the whole list, which may be empty after a failed query.
		adapter.setAlbums(albums);
		listView.setAdapter(adapter);
	}

	@org.androidannotations.annotations.Background
	void loadAlbums() {
		Cursor cursor;
		try {
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					PROJECTION, null, null, "datetaken desc");
			// The HashMap does not keep order, so albums appear in hash order rather than by date.
			Map<String, AlbumBucket> map = new HashMap<String, AlbumBucket>();

			while (cursor.moveToNext()) {
				String id = cursor.getString(3);
				String bucketId = cursor.getString(4);
				String bucketName = cursor.getString(5);
				String path = cursor.getString(6);
				String datetaken = cursor.getString(7);
				if (map.containsKey(bucketId)) {
					AlbumBucket album = map.get(bucketId);
					// The count is kept as a string: "3" is parsed, incremented and stored as "4".
					album.setCount(String.valueOf(Integer.parseInt(album.getCount()) + 1));
					album.getItems().add(new Item(Integer.valueOf(id), path, datetaken));
				} else {

					AlbumBucket album = new AlbumBucket();
					album.setName(bucketName);
					// A non-numeric id makes parsing throw, which sends control to the catch
					// block.
					album.setCoverId(Integer.parseInt(id));
					album.setCount("1");
					album.getItems().add(new Item(Integer.valueOf(id), path, datetaken));
					map.put(bucketId, album);
				}
			}
			cursor.close();

			for (String key : map.keySet()) {
				albums.add(map.get(key));
			}
		} catch (Exception e) {
			// After an exception, whatever albums were added are shown; onAlbumsLoaded also runs
			// again after the catch.
			onAlbumsLoaded();

		}
		// On success this shows the grouped albums and hides the loading view.
		onAlbumsLoaded();

	}

}
