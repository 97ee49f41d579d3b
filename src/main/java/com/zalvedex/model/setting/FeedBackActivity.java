/*
 * Feedback form where the user enters content and contact details, attaches up to three photos
 * taken by camera or picked from the gallery, and submits them through a request queue. Three
 * lists are kept together: images holds the grid items, including the camera "add" tile, while
 * imageFiles and imagePaths hold one entry per real photo. currentFile tracks the photo in
 * progress across the camera, pick and crop round trips, and together with imagePaths it is saved
 * in the instance state. Results from the other screens come back through request codes and are
 * routed to the crop steps.
 */
package com.zalvedex.model.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.api.FeedbackRequest;
import com.zalvedex.mtools.view.ZalveDexDialog;
import com.zalvedex.mtools.view.InsideScrollingListView;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.SystemImageUtil;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.UploadImage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * 反馈（提交）
 * 
 *
 */

@EActivity(R.layout.activity_feed_back)
public class FeedBackActivity extends BaseFragmentActivity{
	
	@ViewById
	Button backButton;
	@ViewById
	TextView titleView;
	@ViewById
	Button clearButton,submitButton;
	@ViewById TextView emptyView;
	@ViewById EditText contentEdit;
	@ViewById InsideScrollingListView listView;
	@ViewById EditText contactEdit;
	@ViewById
	GridView imageGrid;
	@ViewById LinearLayout loadingLayout;

	@Bean FeedBackHelper presenter;
	
	ArrayList<UploadImage> images;
	File currentFile;
	
	private ZalveDexRequestQueque requestQueue;
	ProgressDialog progressDialog;
	
	UploadImageAdapter imageAdapter;
	
	/**
	 * The camera tile, flagged with setAddImages(true); on restore it is removed and appended
	 * again after the restored photos.
	 */
	UploadImage addImage = new UploadImage();
	
	ArrayList<File> imageFiles = new ArrayList<File>();
	ArrayList<String> imagePaths = new ArrayList<String>();
	
	boolean canAddImage = false;
	
	/**
	 * Photo files are written under shopmate/feedback on external storage; the directory is
	 * created in onCreate.
	 */
	private String imageDir = Environment.getExternalStorageDirectory().getPath() + "/shopmate/feedback";
	
	Handler handler = new FeedBackHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		File dir = new File(imageDir);
		if(!dir.exists()){
			// Creating the directory lets the camera and crop steps write their output there; the
			// mkdirs result is not checked.
			dir.mkdirs();
		}
		
		requestQueue = new ZalveDexRequestQueque(this);
		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		// Paths are saved as image0, image1, …; the restore step reads only image0 to image2.
		for(int i = 0; i < imagePaths.size(); i++){
			outState.putString("image" + i, imagePaths.get(i));
		}
		
		if(currentFile != null){
			outState.putString("curfile", currentFile.getAbsolutePath());
		}
		
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		
		super.onRestoreInstanceState(savedInstanceState);
		
		// The images list already exists here, because initViews() runs inside onCreate, before
		// the state is restored.
		Bitmap bitmap = decodeRawBitmap(R.drawable.camera);
		
		addImage.setAddImages(true);
		addImage.setBitmap(bitmap);
		
		int index = 0;
		
		images.remove(addImage);
		
		for(int i = 0; i < 3; i++){
			
			String key = "image" + i;
			
			String path = savedInstanceState.getString(key);
			
			if(path != null){
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// A sample size of 4 decodes the image at a quarter of its width and height, e.g.
				// 2000×1500 becomes 500×375.
				opts.inSampleSize = 4;
				
				Bitmap thumbnail = BitmapFactory.decodeFile(path, opts);
				
				// A saved path that no longer decodes is dropped from all three lists.
				if(thumbnail != null){
					imageFiles.add(new File(path));
					imagePaths.add(path);
					
					UploadImage image = new UploadImage();
					image.setAddImages(false);
					image.setBitmap(thumbnail);
					
					images.add(image);
					
					index++;
				}
			}
			
		}
		
		// Same as index < 3: the add tile follows the photos only while there are fewer than
		// three, e.g. two photos give [photo, photo, add] and three give no tile.
		if(index < 3 || index == 0){
			images.add(addImage);
		}
		
		if(savedInstanceState.getString("curfile") != null){
			currentFile = new File(savedInstanceState.getString("curfile"));
		}
		
	}
	
	@SuppressWarnings("deprecation")
	@AfterViews
	void initViews(){
		
		titleView.setText(getResources().getString(R.string.settings_feed_back));
		clearButton.setVisibility(View.INVISIBLE);
		
		// The list starts with only the camera tile; every other list operation in this class
		// depends on it being created here.
		images = new ArrayList<UploadImage>();
		
		Bitmap bitmap = decodeRawBitmap(R.drawable.camera);
		
		addImage.setAddImages(true);
		addImage.setBitmap(bitmap);
		
		images.add(addImage);
		
		imageAdapter = new UploadImageAdapter(images,this);
		
		imageGrid.setAdapter(imageAdapter);
		
		imageGrid.setOnItemClickListener(new ImageItemClickListener(this));
		
		imageAdapter.registerDataSetObserver(new ImageDataSetObserver(this));
		
		loadOptions();
	}
	
	/**
	 * The stream is closed in finally even if decoding throws; a close failure is only logged.
	 */
	private Bitmap decodeRawBitmap(int resId){
		InputStream in = getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				Logger.debug("%s", e.getMessage());
			}
		}
	}
	
	/**
	 * 已删除图片
	 */
	@OnActivityResult(40000)
	void onImagesRemoved(int resultCode, Intent data){
		
		if(resultCode == RESULT_OK){
			
			// 形如 "[0, 2]" 的待删除位置列表
			String removePosition = data.getStringExtra("position");
			Logger.debug("%s", removePosition);
			// "[]" or "[ ]" means there is nothing to remove.
			if(removePosition.replace("[", "").replace("]", "").trim().length() > 0){
				
				String[] positions = removePosition.replace("[", "").replace("]", "").split(",");
				Logger.debug("%d", positions.length);
				if(positions.length >= 1){
					ArrayList<UploadImage> removeImages = new ArrayList<UploadImage>();
					ArrayList<File> removeFiles = new ArrayList<File>();
					ArrayList<String> removeImagePaths = new ArrayList<String>();
					
					// Integer.valueOf throws on a non-number, and negative positions are skipped.
					// The items are collected first and removed together, so removing one does not
					// shift the indexes of the rest, e.g. "[0, 2]" removes the original items 0
					// and 2.
					for(int i = 0; i < positions.length; i++){
						Logger.debug("%s", positions[i].trim());
						int position = Integer.valueOf(positions[i].trim());
						Logger.debug("%d", position);
						if(position >= 0){
							removeImages.add(images.get(position));
							removeFiles.add(imageFiles.get(position));
							removeImagePaths.add(imagePaths.get(position));
						}
					}
					
					images.removeAll(removeImages);
					imageFiles.removeAll(removeFiles);
					imagePaths.removeAll(removeImagePaths);
					
					imageAdapter.notifyDataSetChanged();
					
				}
				
			}
			
		}
	}
	
	void loadOptions(){
		
		// Shows the loading state and hides the list, the empty text and the submit button until
		// the response listeners act.
		loadingLayout.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		submitButton.setVisibility(View.GONE);
		
		requestQueue.add(FeedbackRequest.createListRequest(UserSession.user.getUid(), "3", 1,
				new FeedBackListResponseListener(this), 
				new FeedBackListErrorListener(this)));
	}
	
	
	@Click
	void backButton(){
		finish();
	}
	
	@Click
	void submit(){
		
		// Contact is checked before content; text of spaces alone counts as empty, and each case
		// shows its own dialog and stops.
		String contact = contactEdit.getText().toString();
		String content = contentEdit.getText().toString();
		
		if(contact.trim().length() == 0){
			
			ZalveDexDialog dialog = new ZalveDexDialog(this);
			dialog.setMessage("联系方式不能为空");
			
			dialog.setPositiveListener(new ContactEmptyDialogListener(this));
			
			dialog.show();
			return;
			
		}
		
		if(content.trim().length() == 0){
			
			ZalveDexDialog dialog = new ZalveDexDialog(this);
			dialog.setMessage("请至少输入1个字");
			
			dialog.setPositiveListener(new ContentEmptyDialogListener(this));
			
			dialog.show();
			return;
			
		}
		
		File f1 = null;
		File f2 = null;
		File f3 = null;
		
		// Photos travel as up to three separate arguments; unused slots stay null, and an empty
		// list sends none.
		switch(imageFiles.size()){
		case 1:
			f1 = imageFiles.get(0);
			break;
		case 2:
			f1 = imageFiles.get(0);
			f2 = imageFiles.get(1);
			break;
		case 3:
			f1 = imageFiles.get(0);
			f2 = imageFiles.get(1);
			f3 = imageFiles.get(2);
			break;
		}
		
		// This local dialog is separate from the progressDialog field; both listeners receive it.
		final ProgressDialog progressDialog = ProgressDialog.show(this, null, "正在提交反馈");
		
		requestQueue.add(FeedbackRequest.createSubmitRequest(UserSession.user.getUid(), f1, f2, f3, content, contact,
				new SubmitResponseListener(this, progressDialog),
				new SubmitErrorListener(this, progressDialog)));
	}
	
	final void showPickDialog(){
		
    	ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, android.R.style.Theme_Light);
    	
		String[] choices = { "拍照上传", "相册选取" };
		ArrayAdapter<String> choiceAdapter = new ArrayAdapter<String>(
				contextThemeWrapper, android.R.layout.simple_list_item_1, choices);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
		builder.setTitle("选择获取图片方式");
		
		// -1 means no choice is pre-selected.
		builder.setSingleChoiceItems(choiceAdapter, -1, new PickImageChoiceListener(this));
		
		builder.setNegativeButton("取消", new PickImageCancelListener(this));
		
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
	
	/**
	 * REQUEST_CROP is used for the gallery pick, and REQUEST_CAMERA for both camera shots and
	 * finished crops.
	 */
	protected final static int REQUEST_PREVIEW = 15;
	
	protected final static int REQUEST_ALBUM = 16;
	protected final static int REQUEST_CAMERA = 17;
	protected final static int REQUEST_CROP = 18;
	
	protected void openCamera(){
		
		try {
			long time = System.currentTimeMillis();
			// The file name is the current time in milliseconds.
			currentFile = new File(imageDir, "" + time + ".jpg");
			SystemImageUtil systemImageUtil = new SystemImageUtil(this);
			// Both a false return and a missing camera activity end in a toast.
			if(!systemImageUtil.startCameraCapture(currentFile, FeedBackActivity.REQUEST_CAMERA)){
				Toast.makeText(this, "上传图片失败!",Toast.LENGTH_LONG).show();
			}
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "获取图片失败",Toast.LENGTH_LONG).show();
		}
	}
	
	final void openGallery(){
		
		long time = System.currentTimeMillis();
		currentFile = new File(imageDir, "" + time + ".jpg");
		SystemImageUtil systemImageUtil = new SystemImageUtil(this);
		if(!systemImageUtil.startPickImage(currentFile, FeedBackActivity.REQUEST_CROP)){
			Toast.makeText(this, "获取图片失败!",Toast.LENGTH_LONG).show();
			currentFile = null;
		}
		
	}
	
	/**
	 * The flow is camera → REQUEST_CAMERA → cropImageAsync(), or gallery → REQUEST_CROP → here →
	 * crop screen → REQUEST_CAMERA → cropImageAsync(). The crop writes to a new time-stamped file,
	 * and currentFile then points to that output.
	 */
	private void cropCurrentImage(){
		
		if(currentFile.exists()){
			SystemImageUtil systemImageUtil = new SystemImageUtil(this);
			long time = System.currentTimeMillis();
			File file = new File(imageDir, "" + time + ".jpg");
			systemImageUtil.startCropImage(currentFile, file, FeedBackActivity.REQUEST_CAMERA);
			currentFile = file;
		}else{
			Toast.makeText(this, "获取图片失败!",Toast.LENGTH_LONG).show();
			currentFile = null;
		}
		
		
	}
	
	private  void cropImageAsync(){
		// An indeterminate dialog that cannot be cancelled; it is kept in the field, and
		// CropImageRunnable is given this activity.
		progressDialog = ProgressDialog.show(this, "提示", "正在裁剪图片",true,false);
		new Thread(new CropImageRunnable(this)).start();
	}
	
	@OnActivityResult(REQUEST_CROP)
	void onCropResult(int resultCode, Intent data){
		if (resultCode == RESULT_OK) {
			cropCurrentImage();
		}
	}
	
	@OnActivityResult(REQUEST_CAMERA)
	void onCameraResult(int resultCode, Intent data){
		
		if(resultCode == RESULT_OK){
			cropImageAsync();
		}
	}
	
	@Click
	void openFeedBackList(){
		// Starts the generated FeedBackListAcitivity_ class rather than the annotated class.
		startActivity(new Intent(this, FeedBackListAcitivity_.class));
	}
}
