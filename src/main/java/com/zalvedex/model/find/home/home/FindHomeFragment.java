/*
 * Shows the main feed of posts in a pull-to-refresh grid, with entry points for posting from the
 * camera or the album. Two click handlers swap in other fragments. onCreate prepares the image
 * directory, restores the pending camera file and makes a request queue. initViews makes this
 * fragment the content view's TakePickHost and loads the first page. Album picks and camera shots
 * go to the push or preview screen without waiting for a result, so this fragment never inserts
 * new posts itself.
 */
package com.zalvedex.model.find.home.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.api.FindRequests;
import com.zalvedex.model.common.pick.PickFromAlbumActivity_;
import com.zalvedex.model.find.home.albumfromcamerapreview.FindCameraImagePagerActivity_;
import com.zalvedex.model.find.home.findattations.FindHomeAttentionContentsFragment;
import com.zalvedex.model.find.home.zone.FindForPersonFragment;
import com.zalvedex.model.find.push.FindPushActivtiy_;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.utils.UserSession;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;

@org.androidannotations.annotations.EFragment(R.layout.findhome_fragment_layout)
public class FindHomeFragment extends BaseFragment implements
		FindContentWithTakePickView.TakePickHost {

	@org.androidannotations.annotations.ViewById
	TextView titleView;
	@org.androidannotations.annotations.ViewById
	TextView tabView;
	@org.androidannotations.annotations.ViewById
	TextView zoneView;
	@org.androidannotations.annotations.ViewById
	FindContentWithTakePickView contentView;

	ZalveDexRequestQueque requestQueue;
	/**
	 * Page number sent with each request. loadData only reads it.
	 */
	int pageIndex = 1;

	private File currentFile;

	protected static final int REQUEST_IMAGE_CAPTURE = 18;
	protected static final int REQUEST_PICK_IMAGE = 19;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here so the camera file can be made inside this directory later.
		File file = new File(UserSession.imageDir);
		if (!file.exists()) {
			file.mkdirs();
		}

		// Restores the camera target that onSaveInstanceState stored when the fragment is
		// recreated.
		if (savedInstanceState != null
				&& savedInstanceState.getString("curfile") != null) {
			Logger.debug("%s", "restore curfile");
			currentFile = new File(savedInstanceState.getString("curfile"));
		}
		requestQueue = new ZalveDexRequestQueque(getActivity());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (currentFile != null) {
			outState.putString("curfile", currentFile.getAbsolutePath());
		}
	}

	public static FindHomeFragment newInstance() {
		return new FindHomeFragment_();
	}

	@AfterViews
	void initViews() {
		contentView.setHost(this);
		contentView.getGridView().setOnRefreshListener(new FindHomeRefreshListener(this));
		loadData();
	}

	protected void onRefreshData() {
		loadData();
	}

	protected void onLoadMoreData() {
		loadData();
	}

	void loadData() {
		// For example, pageIndex 1 with an empty grid shows the loading state. Later pages, or a
		// grid that already has items, keep the grid visible.
		if (pageIndex == 1 && contentView.getItems().size() == 0) {
			contentView.showLoading();
		}
		// The feed sends "1" with no type id, whereas the channel list sends "3" with its typeId.
		requestQueue.add(FindRequests.getFindList(
				"1",
				null,
				String.valueOf(pageIndex),
				UserSession.user
						.getUserId(), new FindHomeResponseListener(this),
				new FindHomeErrorListener(this)));
	}

	protected void startPickImage() {
		Intent intent = new Intent(getActivity(), PickFromAlbumActivity_.class);
		intent.putExtra("count", 0);
		intent.putExtra("key", System.currentTimeMillis());
		startActivityForResult(intent, REQUEST_PICK_IMAGE);
	}

	@org.androidannotations.annotations.OnActivityResult(REQUEST_PICK_IMAGE)
	void onPickImageResult(int result, Intent data) {
		if (result == Activity.RESULT_OK) {
			@SuppressWarnings("unchecked")
			ArrayList<String> images = (ArrayList<String>) data
					.getSerializableExtra("image_urls");
			Intent intent = new Intent(getActivity(), FindPushActivtiy_.class);
			intent.putExtra("image_urls", images);
			// Started without a request code, so nothing comes back to this fragment after
			// posting.
			startActivity(intent);
		}
	}

	// 打开系统相机
	protected void startCamera() {
		try {
			long time = System.currentTimeMillis();
			// The file name is the current time in milliseconds plus the image suffix, inside
			// imageDir.
			currentFile = new File(UserSession.imageDir,
					time + UserSession.imageSuffix);
			// 将路径进行缓存
			PrefsUtils utils = new PrefsUtils(getActivity());
			// Stored before the storage check, so the path is saved even if the method then
			// returns early. onCameraResult reads it back.
			utils.putString("_find_temp_key",
					currentFile.getAbsolutePath());

			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				showToast("SD卡不存在或者 存诸已满,您暂时不能使用拍照功能");
				return;
			}
			try {
				// An empty target file is created first. On failure the storage toast is shown and
				// the camera is not opened.
				currentFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				showToast("SD卡不存在或者 存诸已满,您暂时不能使用拍照功能");
				return;
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra("noFaceDetection", false);
			intent.putExtra("return-data", false);
			// The camera writes the full image to this file instead of returning it in the intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(currentFile));
			startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
		} catch (ActivityNotFoundException e) {
			showToast("SD卡不存在或者 存诸已满,您暂时不能使用拍照功能");
		}
	}

	@org.androidannotations.annotations.OnActivityResult(REQUEST_IMAGE_CAPTURE)
	void onCameraResult(int result, Intent data) {
		if (result == Activity.RESULT_OK) {
			PrefsUtils utils = new PrefsUtils(getActivity());
			// Read from preferences so the path is known even if currentFile was not restored.
			currentFile = new File(utils.getString("_find_temp_key"));
			Logger.debug("%s", "onImagesResult curfile");
			ArrayList<String> list = new ArrayList<String>();
			list.add(currentFile.getAbsolutePath());
			Intent intent = new Intent(getActivity(),
					FindCameraImagePagerActivity_.class);
			intent.putExtra("image_urls", list);
			// Opens the preview without a result, unlike the channel list, which waits for
			// REQUEST_PUSH.
			startActivity(intent);
		}
	}

	@org.androidannotations.annotations.Click
	void openAttentionContents() {
		FindHomeAttentionContentsFragment fragment = FindHomeAttentionContentsFragment
				.create();
		// Replaces whatever the manager holding this fragment has in R.id.content. No back stack
		// entry is added.
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.content, fragment, null);
		transaction.commit();
	}

	@org.androidannotations.annotations.Click
	void openPersonZone() {
		FindForPersonFragment fragment = FindForPersonFragment.newInstance();
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.content, fragment, null);
		transaction.commit();
	}

	@Override
	public ZalveDexRequestQueque getRequestQueue() {
		return requestQueue;
	}

	@Override
	public Context getHostContext() {
		return getActivity();
	}

	@Override
	public void openCamera() {
		startCamera();
	}

	@Override
	public void openAlbum() {
		startPickImage();

	}
}
