/*
 * Hosts the attention feed of the find section: it loads a list page from the server into a
 * FindContentWithTakePickView and lets the user start a new post from the camera or the photo
 * album. The view calls back through the TakePickHost methods, which pass to startCamera and
 * openAlbumPicker. Those launch other activities for a result, and the results come back to
 * onAlbumResult or onCameraResult through the PICK_REQUEST and CAMERA_REQUEST codes. The camera
 * path keeps the target file path in preferences between the launch and the result, so the two
 * steps share state outside this instance.
 */
package com.zalvedex.model.find.home.findattations;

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

import com.zalvedex.api.FindRequests;
import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.model.common.pick.PickFromAlbumActivity_;
import com.zalvedex.model.find.home.albumfromcamerapreview.FindCameraImagePagerActivity_;
import com.zalvedex.model.find.home.home.FindContentWithTakePickView;
import com.zalvedex.model.find.home.home.FindHomeFragment;
import com.zalvedex.model.find.home.home.FindHomeFragment_;
import com.zalvedex.model.find.home.zone.FindForPersonFragment;
import com.zalvedex.model.find.push.FindPushActivtiy_;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.utils.UserSession;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.findhome_attentions_fragment_layout)
public class FindHomeAttentionContentsFragment extends BaseFragment implements FindContentWithTakePickView.TakePickHost {
	@ViewById
	TextView praiseText;
	@ViewById
	TextView attentionText;
	@ViewById
	TextView zoneText;
	@ViewById
	FindContentWithTakePickView contentView;
	/**
	 * Made once in onCreate and handed to the content view through getRequestQueue, so the view
	 * and this fragment queue requests on the same instance.
	 */
	ZalveDexRequestQueque requestQueue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 创建图片目录
		File pic = new File(UserSession.imageDir);
		// Camera photos are created inside this directory, so it has to exist before startCamera
		// runs.
		if (!pic.exists()) {
			pic.mkdirs();
		}
		requestQueue = new ZalveDexRequestQueque(getActivity());
	}

	public static FindHomeAttentionContentsFragment create() {
		// Returns the subclass, not this class, because only the subclass inflates the layout,
		// binds the views and runs initViews.
		return new FindHomeAttentionContentsFragment_();
	}

	@AfterViews
	void initViews() {
		// The host must be set before any refresh or take-picture action, since the view reaches
		// the camera, album and request queue only through it.
		contentView.setHost(this);
		contentView.getGridView().setOnRefreshListener(new ContentEventListener(this));

		loadData();
	}

	int page = 1;

	protected void refreshContents() {
		loadData();
	}

	protected void onLoadMore() {
		loadData();
	}

	void loadData() {

		// The loading indicator appears only for a first page with an empty list; a refresh with
		// items already on screen keeps them visible while the request runs.
		if (page == 1) {
			if (contentView.getItems().size() == 0)
				contentView.showLoading();
		}

		// The page number is sent as a string and the current user's id is read from UserSession,
		// so UserSession.user must be set before this runs; replies go to the success and error
		// listeners built around this fragment.
		requestQueue.add(FindRequests.getFindList("2", null, String.valueOf(page),
				UserSession.user.getUserId(), new RequestSuccessListener(this), new RequestErrorListener(this)));

	}

	protected void openAlbumPicker() {
		// 相册
		Intent albumPickerIntent = new Intent(getActivity(), PickFromAlbumActivity_.class);
		// The current time is sent as "key", so each launch of the picker carries a value
		// different from the last.
		albumPickerIntent.putExtra("count", 0);
		albumPickerIntent.putExtra("key", System.currentTimeMillis());
		startActivityForResult(albumPickerIntent, PICK_REQUEST);
	}

	protected static final int PICK_REQUEST = 19;

	@OnActivityResult(PICK_REQUEST)
	void onAlbumResult(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// The picker returns the chosen images as a serializable list under "image_urls", and
			// the same key is used to pass them on to the push screen unchanged.
			@SuppressWarnings("unchecked")
			ArrayList<String> fileUrls = (ArrayList<String>) data.getSerializableExtra("image_urls");
			Intent pushIntent = new Intent(getActivity(), FindPushActivtiy_.class);
			pushIntent.putExtra("image_urls", fileUrls);
			startActivity(pushIntent);
		}
	}

	private File tempFile;

	protected void startCamera() {

		try {
			long currentTime = System.currentTimeMillis();
			// The file name is the current time in milliseconds plus the suffix, so two shots
			// taken in separate milliseconds never share a file.
			tempFile = new File(UserSession.imageDir, currentTime + UserSession.imageSuffix);
			PrefsUtils prefsUtils = new PrefsUtils(getActivity());
			// The path is stored in preferences as well as the field, because the field is lost if
			// the fragment is recreated while the camera app is in front.
			prefsUtils.putString("_find_temp_key", tempFile.getAbsolutePath());

			String status = Environment.getExternalStorageState();

			if (!status.equals(Environment.MEDIA_MOUNTED)) // 判断是否存在SD卡。MEDIA_MOUNTED表示SD存在
			{
				showToast("SD卡不存在或者 存诸已满,您暂时不能使用拍照功能");
			} else {
				try {
					// The empty file is made here, before the camera starts, so a full or
					// unwritable storage shows the toast and stops without launching the camera.
					tempFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					showToast("SD卡不存在或者 存诸已满,您暂时不能使用拍照功能");
					return;
				}

				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				cameraIntent.putExtra("noFaceDetection", false);
				cameraIntent.putExtra("return-data", false);
				// With EXTRA_OUTPUT set, the camera writes the full image into tempFile instead of
				// returning it in the result intent, which is why onCameraResult ignores data.
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
				startActivityForResult(cameraIntent, CAMERA_REQUEST);

			}

		} catch (ActivityNotFoundException e) {
			showToast("SD卡不存在或者 存诸已满,您暂时不能使用拍照功能");
		}

	}

	protected static final int CAMERA_REQUEST = 18;

	@OnActivityResult(CAMERA_REQUEST)
	void onCameraResult(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			Intent previewIntent = new Intent(getActivity(), FindCameraImagePagerActivity_.class);

			PrefsUtils prefsUtils = new PrefsUtils(getActivity());
			// The path is read back from preferences, not from the field, so this still works
			// after the fragment was rebuilt during capture.
			tempFile = new File(prefsUtils.getString("_find_temp_key"));

			ArrayList<String> paths = new ArrayList<String>();
			paths.add(tempFile.getAbsolutePath());
			previewIntent.putExtra("image_urls", paths);
			startActivity(previewIntent);

		}
	}

	@Click
	void showFindHomeFragment() {
		FindHomeFragment homeFragment = FindHomeFragment_.newInstance();
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// Replaces whatever fills R.id.content without adding to the back stack, so Back does not
		// return to this fragment.
		transaction.replace(R.id.content, homeFragment, null);
		transaction.commit();
	}

	@Click
	void showFindForPersonFragment() {
		FindForPersonFragment personFragment = FindForPersonFragment.newInstance();
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.content, personFragment, null);
		transaction.commit();
	}

	@Override
	public ZalveDexRequestQueque getRequestQueue() {
		return requestQueue;
	}

	@Override
	public void openCamera() {
		startCamera();
	}

	@Override
	public void openAlbum() {
		openAlbumPicker();
	}

	@Override
	public Context getHostContext() {
		return getActivity();
	}
}
