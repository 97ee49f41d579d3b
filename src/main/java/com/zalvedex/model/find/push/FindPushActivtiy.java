/*
 * Lets the user write a text post, attach up to nine images from the album picker or the camera,
 * and publish it. imagePaths holds the chosen file paths, and uploadImages mirrors them as grid
 * entries. refreshImageList appends the addImage tile to uploadImages while fewer than nine
 * entries exist. createThumbs rebuilds uploadImages from imagePaths, addImagePaths extends both
 * lists, and picker, camera and preview results arrive through the @OnActivityResult handlers.
 * publish checks the input, compressImages builds thumbnails off the UI thread, and submitPush
 * sends them with the text through the request queue.
 */
package com.zalvedex.model.find.push;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalvedex.api.FindRequests;
import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.model.common.pick.PickFromAlbumActivity_;
import com.zalvedex.model.find.home.albumfromcamerapreview.FindCameraImagePagerActivity_;
import com.zalvedex.mtools.view.ZalveDexDialog;
import com.zalvedex.mtools.view.NoScrollGridView;
import com.zalvedex.mtools.view.SheetDialog;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.utils.SystemImageUtil;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.UploadImage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.find_push_layout)
public class FindPushActivtiy extends BaseFragmentActivity {

	protected static final int REQUEST_CODE_15 = 15;
	protected static final int REQUEST_CODE_16 = 16;
	protected static final int REQUEST_CODE_17 = 17;
	protected static final int REQUEST_CODE_18 = 18;
	/**
	 * REQUEST_CAMERA has the same value as REQUEST_CODE_18; result dispatch tests only
	 * REQUEST_PREVIEW, REQUEST_CAMERA, REQUEST_ALBUM and 40000.
	 */
	protected static final int REQUEST_CAMERA = 18;
	protected static final int REQUEST_ALBUM = 19;
	protected static final int REQUEST_PREVIEW = 20;

	private ZalveDexRequestQueque requestQueue;

	/**
	 * Set by openCamera before the capture intent starts, and restored from the "curfile" state
	 * entry, so onCameraResult can still find the photo after the activity is recreated.
	 */
	private File cameraFile;

	@ViewById
	Button leftButton;
	@ViewById
	TextView titleView;
	@ViewById
	ImageButton rightButton;
	@ViewById
	EditText contentEditText;
	@ViewById
	NoScrollGridView pickGridView;

	@Bean
	FindPushImageAdapter imageAdapter;

	SheetDialog sheetDialog;
	ProgressDialog progressDialog;

	/**
	 * The single add-image tile; refreshImageList removes it and re-adds it at the end, which
	 * keeps it the last grid entry.
	 */
	UploadImage addImage = new UploadImage();
	ArrayList<UploadImage> uploadImages = new ArrayList<UploadImage>();

	private static final int MAX_IMAGE_COUNT = 9;
	ArrayList<String> imagePaths = new ArrayList<String>();
	private ArrayList<String> imageUrls;

	/**
	 * Created in onCreate if missing; camera photos are written to UserSession.imageDir instead.
	 */
	private String imageDir = Environment.getExternalStorageDirectory()
			.getPath() + "/zalvedex/find";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File imageDirFile = new File(imageDir);
		if (!imageDirFile.exists()) {
			imageDirFile.mkdirs();
		}
		new PrefsUtils(this).putString("add_key", System.currentTimeMillis() + "");
		requestQueue = new ZalveDexRequestQueque(this);
		sheetDialog = new SheetDialog(this);
		// The launching intent must carry an "image_urls" list; it seeds imagePaths before any
		// view exists.
		imageUrls = (ArrayList<String>) getIntent().getSerializableExtra(
				"image_urls");
		imagePaths.addAll(imageUrls);
	}

	@UiThread
	void createThumbs() {
		// Rebuilds from scratch, so uploadImages ends with one entry per path in imagePaths, in
		// the same order; bitmaps stay null and FindPushItemLayout loads each path itself.
		uploadImages.clear();
		Logger.log("tag-------", "=========start create thumb");
		for (int i = 0; i < imagePaths.size(); i++) {
			String path = imagePaths.get(i);
			UploadImage addImage = new UploadImage();
			addImage.setAddImages(false);
			addImage.setBitmap(null);
			addImage.setImagePath(path);
			uploadImages.add(addImage);
			// In the subclass this call is posted to the main looper, so every refresh runs after
			// the loop ends; running it once per path is harmless because each run first removes
			// the add tile.
			refreshImageList();
		}
	}

	/**
	 * Appends the given paths to both imagePaths and uploadImages with no check against
	 * MAX_IMAGE_COUNT; only the add tile is hidden once nine entries exist.
	 */
	@UiThread
	void addImagePaths(ArrayList<String> imagesFilesPath) {
		Logger.log("tag-------", "=========start create thumb   imagesFilesPath.size()="
				+ imagePaths.size() + "|" + imagesFilesPath.toString());
		for (int i = 0; i < imagesFilesPath.size(); i++) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			String path = imagesFilesPath.get(i);
			imagePaths.add(path);
			options.inSampleSize = 2;
			UploadImage addImage = new UploadImage();
			addImage.setAddImages(false);
			addImage.setBitmap(null);
			addImage.setImagePath(path);
			// The new entry lands after the add tile, e.g. [a, b, ADD] becomes [a, b, ADD, c];
			// refreshImageList then moves the tile back to the end, giving [a, b, c, ADD].
			uploadImages.add(addImage);
			refreshImageList();
		}
	}

	@UiThread
	void refreshImageList() {
		// Below the limit, the add tile is placed at the end. At or above it, the tile
		// is removed so nothing more can be added.
		uploadImages.remove(addImage);
		// Example: with nine images, removing the tile leaves a size of 9, which fails the test,
		// so the grid shows only the images; with eight images the tile becomes the ninth entry.
		if (uploadImages.size() < MAX_IMAGE_COUNT) {
			uploadImages.add(uploadImages.size(), addImage);
		}
		imageAdapter.notifyDataSetChanged();
	}

	protected void onSaveInstanceState(Bundle outState) {
		// Paths are saved under a fresh timestamp key as key_0, key_1 and so on; the key itself is
		// stored under "tempImageKey" so onRestoreInstanceState can rebuild the names.
		outState.putString("tempImageKey", System.currentTimeMillis() + "");
		for (int i = 0; i < imagePaths.size(); i++) {
			outState.putString(outState.getString("tempImageKey") + "_" + i,
					imagePaths.get(i));
		}
		if (cameraFile != null) {
			outState.putString("curfile", cameraFile.getAbsolutePath());
		}
		super.onSaveInstanceState(outState);
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Logger.log("tag-------", "==onRestoreInstanceState=======start create thumb1");
		super.onRestoreInstanceState(savedInstanceState);
		String tempImageKey = savedInstanceState.getString("tempImageKey");
		if (tempImageKey != null) {
			// This runs after onCreate, so the saved list replaces the one seeded from the intent.
			imagePaths.clear();
			// Only indexes 0 to 8 are read back, matching MAX_IMAGE_COUNT; a path saved at index 9
			// or later is not restored.
			for (int i = 0; i < MAX_IMAGE_COUNT; i++) {
				String path = savedInstanceState.getString(tempImageKey + "_"
						+ i);
				if (path != null) {
					imagePaths.add(path);
				}
			}
		}
		// setupViews has already run createThumbs, but because this clears first, each path still
		// ends up with exactly one grid entry.
		createThumbs();

		if (savedInstanceState.getString("curfile") != null) {
			cameraFile = new File(savedInstanceState.getString("curfile"));
		}
	}

	@AfterViews
	void setupViews() {
		Logger.log("tag-------", "====@AfterViews====start create thumb4");
		titleView.setText("发布");

		// The add tile's bitmap is decoded once from the drawable resource and kept on addImage;
		// the stream is closed right after decoding.
		InputStream addStream = getResources().openRawResource(
				R.drawable.find_icon_add_image);
		Bitmap addBitmap = BitmapFactory.decodeStream(addStream);
		try {
			addStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// addImage must be marked as the add tile before createThumbs below calls
		// refreshImageList, which appends it to the grid.
		addImage.setAddImages(true);
		addImage.setBitmap(addBitmap);
		imageAdapter.setImages(uploadImages);
		pickGridView.setAdapter(imageAdapter);

		createThumbs();

		pickGridView.setOnItemClickListener(new ImageGridItemClickListener(this));

		imageAdapter.registerDataSetObserver(new ImageDataSetObserver(this));
	}

	// the "position" extra lists the indexes of the images to remove
	@OnActivityResult(40000)
	void removeSelectedImages(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			String positions = data.getStringExtra("position");
			Logger.log("%s", positions);
			// Example: "[0, 2]" strips to "0, 2", splits into "0" and " 2", and after trimming
			// selects indexes 0 and 2; "[]" strips to nothing, so the method does nothing, not
			// even a rebuild.
			if (positions.replace("[", "").replace("]", "").trim().length() > 0) {
				positions = positions.replace("[", "").replace("]", "");
				String[] indexes = positions.split(",");
				Logger.log("%d", indexes.length);
				if (indexes.length >= 1) {
					// Entries are collected first and removed afterwards, so removing one does not
					// shift the indexes of the rest; an index that is out of range or not a number
					// throws.
					ArrayList<UploadImage> removedImages = new ArrayList<UploadImage>();
					ArrayList<String> removedPaths = new ArrayList<String>();
					for (int i = 0; i < indexes.length; i++) {
						Logger.log("%s", indexes[i].trim());
						int index = Integer.valueOf(indexes[i].trim());
						Logger.log("%d", index);
						// Negative indexes are skipped.
						if (index >= 0) {
							removedImages.add(uploadImages.get(index));
							removedPaths.add(imagePaths.get(index));
						}
					}
					uploadImages.removeAll(removedImages);
					// createThumbs then rebuilds uploadImages from imagePaths, so imagePaths
					// decides what remains; removeAll here drops every copy of a selected path.
					imagePaths.removeAll(removedPaths);
				}
				createThumbs();
			}
		}

	}

	@Click
	void close() {
		finish();
	}

	@UiThread
	void submitPush(ArrayList<String> imagesFilesPath) {
		String content = contentEditText.getText().toString();
		PrefsUtils prefsUtils = new PrefsUtils(this);
		// typeId is read from the preferences under "typeId"; the request carries the compressed
		// file paths, not the originals in imagePaths.
		final String typeId = prefsUtils.getString("typeId");
		requestQueue.add(FindRequests.createPushRequest(imagesFilesPath, typeId, content,
				new PushResponseListener(this), new PushErrorListener(this)));
	}

	@Background
	void compressImages() {
		// Runs off the UI thread. Each original path is turned into a thumbnail by
		// SystemImageUtil.createThumbnail, and the returned paths, in the same order, are what
		// submitPush uploads.
		ArrayList<String> imagesFilesPath;
		try {
			imagesFilesPath = new ArrayList<String>();
			int uploadSize = this.imagePaths.size();
			int number = 0;
			while (number < imagePaths.size()) {
				// Per-image progress text appears only for five or more images, e.g. with 6 images
				// it counts 1 to 6; with 4 the dialog keeps its first text until compression ends.
				if (uploadSize >= 5) {
					showProgressMessage("~_~ 正在为您压缩第" + (number + 1)
							+ "张图,以便节省您的流量");
				}
				imagesFilesPath.add(SystemImageUtil
						.createThumbnail(imagePaths.get(number)));
				number++;
			}
		} catch (Exception e) {
			showUploadFailedDialog();
			return;
		}
		showProgressMessage("^_^压缩完成,正在发布。。。");
		submitPush(imagesFilesPath);
	}

	@UiThread
	void showProgressMessage(String text) {
		// progressDialog is created by publish before compressImages starts, so it exists whenever
		// compression calls this.
		progressDialog.setMessage(text);
	}

	@UiThread
	void showUploadFailedDialog() {
		ZalveDexDialog zalveDexDialog = new ZalveDexDialog(this);
		zalveDexDialog.setMessage("上传失败，请重试");
		zalveDexDialog.setPositiveListener(new UploadFailedPositiveListener(this));
		zalveDexDialog.setNegativeListener(new UploadFailedNegativeListener(this));
		zalveDexDialog.show();
	}

	@Click
	void publish() {
		String content = contentEditText.getText().toString();
		// Blank text, including whitespace only, is refused before any image work starts.
		if (content.trim().length() == 0) {
			ZalveDexDialog zalveDexDialog = new ZalveDexDialog(this);
			zalveDexDialog.setMessage("请至少输入1个字");
			zalveDexDialog.setPositiveListener(new EmptyContentDialogListener(this));
			zalveDexDialog.show();
			return;
		}
		if (imagePaths.size() == 0) {
			ZalveDexDialog zalveDexDialog = new ZalveDexDialog(this);
			zalveDexDialog.setMessage("请至少选择一张图片");
			zalveDexDialog.setPositiveListener(new NoImageDialogListener(this));
			zalveDexDialog.show();
			return;
		}

		// The last argument makes the dialog cancelable by the user; nothing here reacts to that
		// cancellation.
		progressDialog = ProgressDialog.show(this, null, "正在发布中...", false,true);
		compressImages();
	}

	/**
	 * Sets the album, camera and cancel texts and listeners each time, then opens the sheet.
	 */
	final void showPickSheet() {
		sheetDialog.setOpenPhonesText("相册选取");
		sheetDialog.setOpenCameraText("拍照上传");
		sheetDialog.setCancelText("取消");

		sheetDialog.setOpenPhonesListener(new AlbumOptionClickListener(this));

		this.sheetDialog.setOpenCameraListener(new CameraOptionClickListener(this));

		this.sheetDialog.setCancelListener(new CancelOptionClickListener(this));
		sheetDialog.show();
	}

	/**
	 * 打开相册
	 */
	protected void openAlbumPicker() {
		Intent intent = new Intent(this, PickFromAlbumActivity_.class);
		// The picker receives the current image count and a timestamp under "key"; its result
		// returns through onAlbumResult.
		intent.putExtra("count", imagePaths.size());
		intent.putExtra("key", System.currentTimeMillis());
		startActivityForResult(intent, REQUEST_ALBUM);
	}

	/**
	 * 打开照相机
	 */
	protected void openCamera() {
		try {
			long time = System.currentTimeMillis();
			// The photo goes to a new timestamp-named file under UserSession.imageDir. The empty
			// file is created first and its URI is passed as EXTRA_OUTPUT, so the camera app
			// writes the picture there.
			cameraFile = new File(UserSession.imageDir, time + UserSession.imageSuffix);
			Logger.log("tag-------", "=========start create thumb" + time);
			// The same toast is shown, and no camera starts, when external storage is not mounted,
			// when the file cannot be created, or when no app handles ACTION_IMAGE_CAPTURE.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					cameraFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					showToast("SD卡不存在或者 存诸已满,您暂时不能使用拍照功能");
					return;
				}

				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra("noFaceDetection", false);
				intent.putExtra("return-data", false);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(cameraFile));
				startActivityForResult(intent, REQUEST_CAMERA);
			} else {
				showToast("SD卡不存在或者 存诸已满,您暂时不能使用拍照功能");
				return;
			}
		} catch (ActivityNotFoundException e) {
			showToast("SD卡不存在或者 存诸已满,您暂时不能使用拍照功能");
		}
	}

	@OnActivityResult(REQUEST_ALBUM)
	void onAlbumResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// The picked paths are appended to the current images, not put in their place.
			ArrayList<String> imagesFilesPath = (ArrayList<String>) data
					.getSerializableExtra("image_urls");
			addImagePaths(imagesFilesPath);
		}
	}

	@OnActivityResult(REQUEST_CAMERA)
	void onCameraResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// A camera photo is not added directly: its single path goes to the preview screen,
			// and only the paths that come back through onPreviewResult are added. cameraFile must
			// already be set, by openCamera or by onRestoreInstanceState.
			Intent intent = new Intent(this,
					FindCameraImagePagerActivity_.class);
			Logger.log("tag-------", "=========start create thumb     start-----"
					+ cameraFile.getAbsolutePath());
			ArrayList<String> pathList = new ArrayList<String>();
			pathList.add(cameraFile.getAbsolutePath());
			intent.putExtra("image_urls", pathList);
			intent.putExtra("isFromPushView", "1");
			startActivityForResult(intent, REQUEST_PREVIEW);
		}
	}

	@OnActivityResult(REQUEST_PREVIEW)
	void onPreviewResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			Logger.log("tag-------", "=========onPreviewResult");
			ArrayList<String> previewPaths = (ArrayList<String>) data
					.getSerializableExtra("image_urls");
			Logger.log("tag-------", "=========onPreviewResult"
					+ previewPaths.toString());
			addImagePaths(previewPaths);
		}
	}

}
