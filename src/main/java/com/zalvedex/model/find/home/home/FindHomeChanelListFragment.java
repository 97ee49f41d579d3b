/*
 * Shows one channel's posts in a pull-to-refresh grid and lets the user add a post from the camera
 * or the album. onCreate reads typeId and typeName from the arguments and makes a request queue.
 * initViews makes this fragment the content view's TakePickHost and loads the first page, and
 * refresh or load-more reloads through loadData. An album pick goes to the push screen and a
 * camera shot goes to a preview screen, both started for REQUEST_PUSH, and a successful result
 * puts the new post at the top of the grid.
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
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.api.FindRequests;
import com.zalvedex.model.common.pick.PickFromAlbumActivity_;
import com.zalvedex.model.find.home.albumfromcamerapreview.FindCameraImagePagerActivity_;
import com.zalvedex.model.find.push.FindPushActivtiy_;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.FindList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.androidannotations.annotations.AfterViews;

@org.androidannotations.annotations.EFragment(R.layout.find_list_layout)
public class FindHomeChanelListFragment extends BaseFragment implements
		FindContentWithTakePickView.TakePickHost {
	@org.androidannotations.annotations.ViewById
	TextView titleView;
	@org.androidannotations.annotations.ViewById
	FindContentWithTakePickView contentView;

	ZalveDexRequestQueque requestQueue;
	/**
	 * Page number sent with each list request. loadData reads it but never changes it, so paging
	 * has to set this field before loadData runs.
	 */
	int pageIndex = 1;
	private String typeId;
	private String typeName;
	/**
	 * The file the camera app is told to write into. It is saved under "curfile" and restored in
	 * onCreate when the fragment is recreated.
	 */
	private File currentFile;
	protected static final int REQUEST_IMAGE_CAPTURE = 18;
	protected static final int REQUEST_PICK_IMAGE = 19;
	private static final int REQUEST_PUSH = 1000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Creates the image directory so that startCamera can later make its file inside it.
		File file = new File(UserSession.imageDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		requestQueue = new ZalveDexRequestQueque(getActivity());
		// getArguments() must be non-null here. newInstance sets no arguments, so the caller has
		// to supply a bundle with typeId and typeName before onCreate runs.
		typeId = getArguments().getString("typeId");
		typeName = getArguments().getString("typeName");

		if (savedInstanceState != null
				&& savedInstanceState.getString("curfile") != null) {
			currentFile = new File(savedInstanceState.getString("curfile"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (currentFile != null) {
			outState.putString("curfile", currentFile.getAbsolutePath());
		}
	}

	public static FindHomeChanelListFragment newInstance() {
		return new FindHomeChanelListFragment_();
	}

	@AfterViews
	void initViews() {
		contentView.setHost(this);
		// Used when the fragment layout has no tv_title. The title view is then taken from the
		// activity, and only in that case is its text set to typeName.
		if (titleView == null) {
			titleView = (TextView) getActivity().findViewById(R.id.tv_title);
			titleView.setText(typeName);
		}
		contentView.getGridView().setOnRefreshListener(new ChanelListRefreshListener(this));
		loadData();
	}

	protected void onRefreshData() {
		loadData();
	}

	protected void onLoadMoreData() {
		loadData();
	}

	void loadData() {
		// The full loading state appears only for a first page with no items, for example
		// pageIndex 1 with 0 items. With pageIndex 2, or with items already shown, the grid stays
		// visible while the request runs.
		if (pageIndex == 1 && contentView.getItems().size() == 0) {
			contentView.showLoading();
		}
		// The "3" and typeId set this request apart from the home feed, which sends "1" and no
		// type. The page number and the current user's id follow.
		requestQueue.add(FindRequests.getFindList(
				"3",
				typeId,
				String.valueOf(pageIndex),
				UserSession.user
						.getUserId(),
				new ChanelListResponseListener(this),
				new ChanelListErrorListener(this)));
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

	protected void startPickImage() {

		Intent intent = new Intent(getActivity(), PickFromAlbumActivity_.class);
		intent.putExtra("count", 0);
		intent.putExtra("key", System.currentTimeMillis());
		// The chosen images come back in onPickImageResult under REQUEST_PICK_IMAGE.
		startActivityForResult(intent, REQUEST_PICK_IMAGE);
	}

	@org.androidannotations.annotations.OnActivityResult(REQUEST_PICK_IMAGE)
	void onPickImageResult(int result, Intent data) {
		if (result == Activity.RESULT_OK) {
			@SuppressWarnings("unchecked")
			ArrayList<String> images = (ArrayList<String>) data
					.getSerializableExtra("image_urls");
			Intent intent = new Intent(getActivity(),
					FindPushActivtiy_.class);
			intent.putExtra("image_urls", images);
			startActivityForResult(intent, REQUEST_PUSH);
		}
	}

	// 打开系统相机
	protected void startCamera() {
		try {
			long time = System.currentTimeMillis();
			// The file name is the current time in milliseconds plus the image suffix. For
			// example, time 1000 gives "1000" followed by the suffix, inside imageDir.
			currentFile = new File(UserSession.imageDir, time
					+ UserSession.imageSuffix);
			// 将路径进行缓存
			PrefsUtils utils = new PrefsUtils(getActivity());
			// The path is written to preferences before the storage check, so it is stored even
			// when the method returns early. onCameraResult reads it back from this key.
			utils.putString("_find_temp_key",
					currentFile.getAbsolutePath());

			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				showToast("SD卡不存在或者 存诸已满,您暂时不能使用拍照功能");
				return;
			}
			try {
				// An empty file is created first. If that fails, the storage toast is shown and no
				// camera is launched.
				currentFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				showToast("SD卡不存在或者 存诸已满,您暂时不能使用拍照功能");
				return;
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra("noFaceDetection", false);
			intent.putExtra("return-data", false);
			// With EXTRA_OUTPUT the camera app writes the full image into currentFile instead of
			// returning it in the result intent.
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
			// The path comes from preferences rather than the currentFile field, so it is known
			// even if the field was not restored.
			currentFile = new File(utils.getString("_find_temp_key"));
			ArrayList<String> list = new ArrayList<String>();
			list.add(currentFile.getAbsolutePath());
			Intent intent = new Intent(getActivity(),
					FindCameraImagePagerActivity_.class);
			// The single captured path is sent in the same "image_urls" list form the album route
			// uses. The preview's result also arrives at onPushResult.
			intent.putExtra("image_urls", list);
			startActivityForResult(intent, REQUEST_PUSH);
		}
	}

	@org.androidannotations.annotations.OnActivityResult(REQUEST_PUSH)
	void onPushResult(int result, Intent data) {
		if (result == Activity.RESULT_OK) {
			// Only an OK result with a non-null "findlist" extra changes the grid. A null extra is
			// only logged.
			FindList findList = (FindList) data
					.getSerializableExtra("findlist");
			if (findList != null) {
				Logger.debug("%s===", findList.toString());
				// The grid is shown first because the list may still be in its empty or loading
				// state. Inserting at 0 puts the new post at the top; an empty list gets its adapter.
				contentView.showGrid();
				if (contentView.getItems().isEmpty()) {
					contentView.addItems(new ArrayList<FindList>(Collections.singletonList(findList)));
				} else {
					contentView.getItems().add(0, findList);
					contentView.refreshAdapter();
				}
			} else {
				Logger.debug("%s===", "null");
			}
		}
	}
}
