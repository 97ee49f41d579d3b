/*
 * Lets the user edit the nickname and avatar used by the find module. After the views are bound,
 * initViews makes sure the image directory exists, reads the stored location and, unless isFirstIn
 * is already 1, fetches the current profile to fill in the nickname and avatar. The avatar sheet
 * starts either a camera capture, whose result is then cropped, or an album pick. Both paths end
 * in onAlbumResult, which turns the image at the path kept in preferences into a thumbnail on a
 * background thread and shows it. saveUserInfo sends the nickname together with tempImageFile and
 * closes the screen on success.
 */
package com.zalvedex.model.find.home.user;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.zalvedex.api.FindRequests;
import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.library.prefs.PreferenceStore;
import com.zalvedex.mtools.view.InsideScrollingGridView;
import com.zalvedex.mtools.view.SheetDialog;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.utils.SystemImageUtil;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.FindUserRegisterInfo;

import java.io.File;

import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;

@org.androidannotations.annotations.EActivity(R.layout.find_user_edit_info_layout)
public class UserInfoEditActivity extends BaseFragmentActivity {

	@ViewById
	InsideScrollingGridView typeGridView;

	@ViewById
	ImageButton rightButton;

	@ViewById
	Button leftButton;

	@ViewById
	EditText nicknameEdit;

	@ViewById
	ImageButton avatarButton;

	/**
	 * The image to upload. Each capture, pick or thumbnail step sets it, and any failure or cancel
	 * resets it to null, so saving without a finished pick passes null.
	 */
	private File tempImageFile;

	/**
	 * onActivityResult routes code 18 to onCameraResult and code 17 to onAlbumResult. The crop
	 * step also uses 17, so a crop result lands in the same handler as an album pick.
	 */
	protected static final int REQUEST_CAMERA = 18;
	protected static final int REQUEST_ALBUM = 17;
	FindUserRegisterInfo userInfo;
	ProgressDialog progressDialog;
	private String latitude;
	private String longitude;
	private ZalveDexRequestQueque requestQueue;
	SheetDialog sheetDialog;
	/**
	 * Stays 0 until the profile loads, then becomes 1. The value is kept across recreation through
	 * the instance state, so the fetch is not repeated.
	 */
	int isFirstIn = 0;// 是否是第一次进入发现模块

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read here as well as in onRestoreInstanceState, because the views, and with them
		// loadUserInfo, are set up inside onCreate, before that callback runs.
		if (savedInstanceState != null) {
			isFirstIn = savedInstanceState.getInt("isfirstIn");
		}
		// The queue must exist before initViews calls loadUserInfo.
		requestQueue = new ZalveDexRequestQueque(this);
		sheetDialog = new SheetDialog(this);

	}

	@AfterViews
	void initViews() {

		File file = new File(UserSession.imageDir);
		latitude = PreferenceStore.getString("locationLatitude", this);
		longitude = PreferenceStore.getString("locationLongitude", this);

		// Capture, pick, crop and thumbnail files are all written into this directory.
		if (!file.exists()) {
			file.mkdirs();
		}
		Logger.debug("%s", "@AfterViews init" + System.currentTimeMillis());
		loadUserInfo();
	}

	@org.androidannotations.annotations.Click
	void onLeftClick() {
		finish();
	}

	@org.androidannotations.annotations.Click
	void onAvatarClick() {
		showAvatarSheet();
	}

	void loadUserInfo() {
		// Skipped when isFirstIn is 1, that is, after a successful load that survived a
		// recreation.
		if (isFirstIn == 0) {
			// The dialog is cancelable (last argument true), but cancelling it does not cancel the
			// request.
			progressDialog = ProgressDialog.show(this, null, "获取用户信息中...",
					true, true);
			requestQueue.add(FindRequests.getUserInfo(longitude,
					latitude, new Listener<FindUserRegisterInfo>() {

						@Override
						public void onResponse(FindUserRegisterInfo response) {
							progressDialog.cancel();
							isFirstIn = 1;
							userInfo = response;
							nicknameEdit.setText(userInfo.getNickName());
							// Only the first avatar URL is shown; an empty list leaves the
							// button's image unchanged.
							if (userInfo.getAvatars().size() > 0) {
								ImageLoader.displayImage(userInfo.getAvatars().get(0),
										avatarButton, UserInfoEditActivity.this);
							}
						}
					}, new ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							progressDialog.cancel();
							showToast("获取个人信息失败!");
							// The screen closes on failure, so editing never starts without a
							// loaded profile.
							finish();
						}
					}));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("isfirstIn", isFirstIn);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Logger.debug("%s", "@onRestoreInstanceState init" + System.currentTimeMillis());
		if (savedInstanceState != null) {
			isFirstIn = savedInstanceState.getInt("isfirstIn");
		}

	}

	@org.androidannotations.annotations.Click
	void saveUserInfo() {
		// The dialog is not cancelable (last argument false), so every path must close it: the
		// empty-name branch, the response listener and the error listener.
		progressDialog = ProgressDialog.show(this, "提示", "保存用户信息中...", true,
				false);
		// The text is trimmed, so a name made only of spaces counts as empty.
		String nickname = nicknameEdit.getText().toString().trim();
		if (nickname.length() == 0) {
			// The dialog is not cancelable, so close it before asking for input again
			progressDialog.dismiss();
			showToast("昵称不能为空");
		} else {
			// This is null when no avatar was chosen, or when the last capture, pick or crop
			// failed or was cancelled.
			File avatarFile = tempImageFile;
			requestQueue.add(FindRequests.updateUserInfo(avatarFile,
					nickname, new Listener<String>() {

						@Override
						public void onResponse(String response) {
							progressDialog.cancel();
							finish();
						}
					}, new ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// Unlike a load failure, the screen stays open so the user can retry.
							progressDialog.cancel();
							showToast("保存失败!");
						}
					}));
		}
	}

	private void showAvatarSheet() {
		sheetDialog.setOpenPhonesText("相册选取");
		sheetDialog.setOpenCameraText("拍照上传");
		sheetDialog.setCancelText("取消");
		sheetDialog.setOpenPhonesListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pickFromAlbum();
			}
		});

		sheetDialog.setOpenCameraListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				takePhoto();
			}
		});

		sheetDialog.setCancelListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sheetDialog.dismiss();
			}
		});
		sheetDialog.show();
	}

	final void takePhoto() {
		long currentTimeMillis = System.currentTimeMillis();
		// The new file is named after the current time in milliseconds; for example, a time of
		// 123456 gives 123456.jpg.
		tempImageFile = new File(UserSession.imageDir, currentTimeMillis + ".jpg");

		// The path is also stored in preferences because the field is not saved in the instance
		// state. moveTempImage and cropAvatar read the path back from there.
		new PrefsUtils(this).putString("_find_avator_temp_key",
				tempImageFile.getAbsolutePath());
		// A false result means no camera capture could be started, so the file reference is
		// dropped.
		if (!new SystemImageUtil(this).startCameraCapture(tempImageFile, REQUEST_CAMERA)) {

			Toast.makeText(this, "获取图片失败!", Toast.LENGTH_LONG).show();
			tempImageFile = null;
		}
	}

	protected void pickFromAlbum() {

		try {
			long currentTimeMillis = System.currentTimeMillis();
			tempImageFile = new File(UserSession.imageDir, currentTimeMillis + ".jpg");

			new PrefsUtils(this).putString("_find_avator_temp_key",
					tempImageFile.getAbsolutePath());
			// cropAvatar later reads this same path from preferences when the pick result arrives.
			if (!new SystemImageUtil(this).startPickImage(tempImageFile, REQUEST_ALBUM)) {

				showToast("上传头像失败!");
				tempImageFile = null;
			}
		} catch (ActivityNotFoundException e) {
			showToast("您的系统相册功能不见了");
			tempImageFile = null;
		}

	}

	@OnActivityResult(REQUEST_CAMERA)
	void onCameraResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			moveTempImage();
		} else {
			tempImageFile = null;
		}
	}

	private void moveTempImage() {
		PrefsUtils utils = new PrefsUtils(this);
		// The path is read from preferences rather than the field, because the field may have been
		// lost if the activity was recreated while the camera ran.
		tempImageFile = new File(utils.getString("_find_avator_temp_key"));
		if (tempImageFile.exists()) {
			SystemImageUtil util = new SystemImageUtil(this);

			long currentTimeMillis = System.currentTimeMillis();

			File targetFile = new File(UserSession.imageDir, currentTimeMillis
					+ ".jpg");
			// The crop is requested with REQUEST_ALBUM, so its result continues in onAlbumResult.
			// Storing the crop target as the new path lets cropAvatar pick up the cropped image.
			util.startCropImage(tempImageFile, targetFile, REQUEST_ALBUM);
			tempImageFile = targetFile;
			utils.putString("_find_avator_temp_key", tempImageFile.getAbsolutePath());
		} else {
			Toast.makeText(this, "获取图片失败!", Toast.LENGTH_LONG).show();
			tempImageFile = null;
		}
	}

	@OnActivityResult(REQUEST_ALBUM)
	void onAlbumResult(int resultCode, Intent data) {
		Logger.debug("%s", "@onImagesCropResult init" + System.currentTimeMillis());
		// Both a direct album pick and a finished crop arrive here.
		if (resultCode == RESULT_OK) {
			showCropDialog();
		} else {
			tempImageFile = null;
		}

	}

	private void showCropDialog() {
		// The dialog is not cancelable; showAvatar dismisses it once the background work is done.
		progressDialog = ProgressDialog.show(this, null, "裁剪图片中...", true,
				false);

		cropAvatar();
	}

	/**
	 * Runs on a background thread, so it must not touch views; it hands its bitmap to showAvatar
	 * instead.
	 */
	@org.androidannotations.annotations.Background
	void cropAvatar() {

		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inSampleSize = 2;

		PrefsUtils utils = new PrefsUtils(this);
		tempImageFile = new File(utils.getString("_find_avator_temp_key"));

		// The thumbnail replaces tempImageFile, so saveUserInfo uploads the thumbnail, not the
		// full image.
		String thumbnailPath = SystemImageUtil
				.createThumbnailLogged(tempImageFile.getPath());
		tempImageFile = new File(thumbnailPath);
		showAvatar(SystemImageUtil.decodeSmallBitmap(thumbnailPath));
	}

	@UiThread
	void showAvatar(Bitmap bitmap) {
		progressDialog.dismiss();
		avatarButton.setBackgroundResource(R.drawable.transparent);
		// A null bitmap means the thumbnail could not be decoded; the button then keeps its
		// transparent background.
		if (bitmap == null) {
			showToast("图片太大无法剪切");
		} else {
			avatarButton.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
	}
}
