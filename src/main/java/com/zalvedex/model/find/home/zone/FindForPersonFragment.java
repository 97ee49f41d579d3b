/*
 * Shows the current user's own zone as a pull-to-refresh grid, with header tabs that swap in the
 * find home or attention fragment. As a PhotoPicker it also starts album and camera flows.
 * initData creates the request queue, and loadPage queues zone requests that carry the page number
 * to their success listener. showLoading, showTips and showContent switch between the loading,
 * tips and grid states. Photo results come back through onActivityResult under codes 18 and 19 and
 * are forwarded to the publish or camera preview screen.
 */
package com.zalvedex.model.find.home.zone;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.api.FindRequests;
import com.zalvedex.utils.Logger;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.model.common.pick.PickFromAlbumActivity_;
import com.zalvedex.model.find.home.albumfromcamerapreview.FindCameraImagePagerActivity_;
import com.zalvedex.model.find.home.findattations.FindHomeAttentionContentsFragment;
import com.zalvedex.model.find.home.home.FindHomeFragment;
import com.zalvedex.model.find.push.FindPushActivtiy_;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.FindPersionZoneItemContent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.find_home_for_person_activity)
public class FindForPersonFragment extends BaseFragment implements PhotoPicker{
	
	
	private ZalveDexRequestQueque requestQueue;
	
	@Bean
	PersonZoneService zoneService;


	/**
	 * Request codes for startActivityForResult. The generated subclass switches on these same
	 * constants, so both ends change together.
	 */
	protected static final int requestTakePhoto = 18;
	protected static final int requestPickPhoto = 19;

	private File tempPhotoFile;


	@ViewById
	TextView praiseView;
	
	@ViewById
	TextView attentionView;

	@ViewById
	TextView zoneView;


	@ViewById
	LinearLayout loadingLayout;

	@ViewById
	TextView tipsView;

	@ViewById
	PullToRefreshGridView pullToRefreshView;


	/**
	 * Page number for zone requests, counted from 1; initData and onResume reset it before each
	 * first load.
	 */
	int page=1;


	ArrayList<FindPersionZoneItemContent> zoneItems = new ArrayList<FindPersionZoneItemContent>();

	public static FindForPersonFragment newInstance() {
		return new FindForPersonFragment_();
	}

	@AfterViews
	void initData() {
		
		// getActivity() is available once views exist, which is when this runs. onResume's
		// loadPage depends on the queue created here.
		requestQueue = new ZalveDexRequestQueque(getActivity());
		
		this.setupRefresh();
		
		page=1;
		loadPage(page);
	}



	@Override
	public void onResume() {
		super.onResume();
		
		Logger.log("test", "onResume---------------");
		// Each resume restarts from page 1, so coming back from the publish or preview screen
		// reloads the grid.
		page=1;
		loadPage(page);
		
	}

	@Click
	void praiseView(){

		// Replaces whatever occupies R.id.content in the host activity. No back stack entry is
		// added, so Back does not return to this fragment.
		FindHomeFragment homeFragment = FindHomeFragment.newInstance();
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.content, homeFragment, null);
		transaction.commit();

	}


	@Click
	void attentionView(){

		FindHomeAttentionContentsFragment attentionFragment = FindHomeAttentionContentsFragment.create();
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.content, attentionFragment, null);
		transaction.commit();

	}
	
	private void setupRefresh(){
		pullToRefreshView.setOnRefreshListener(new PersonZoneRefreshListener(this));
	}


	/**
	 * The parameter shadows the page field. Only page 1 shows the loading layout; later pages load
	 * while the grid stays as it is. The success listener receives both this fragment and the page
	 * number.
	 */
	void loadPage(int page){
		
		if(page==1){
			showLoading();
		}
		
		requestQueue.add(FindRequests.myZoneRequest(String.valueOf(page), new PersonZoneLoadSuccessListener(this, page), new PersonZoneLoadErrorListener(this)));
	}

	public void showLoading(){
		loadingLayout.setVisibility(View.VISIBLE);
		tipsView.setVisibility(View.GONE);
	}

	/**
	 * Unlike showContent, this leaves the grid's visibility unchanged.
	 */
	void showTips(){
		tipsView.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
	}

	void showContent(){
		tipsView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		pullToRefreshView.setVisibility(View.VISIBLE);
	}



	@Override
	public void pickPhotoFromAlbum() {
		Intent intent = new Intent(getActivity(), PickFromAlbumActivity_.class);
		intent.putExtra("count", 0);
		// The key is the current time in milliseconds, so each picker launch sends a different
		// value; count is 0.
		intent.putExtra("key", System.currentTimeMillis());

		startActivityForResult(intent, requestPickPhoto);
	}

	@OnActivityResult(requestPickPhoto)
	void onPickPhotoResult(int resultCode, Intent data) {
		// Any other result, such as a cancel, is ignored. On OK the picker's image_urls list is
		// passed unchanged to the publish screen.
		if (resultCode == Activity.RESULT_OK) {

			ArrayList<String> intentUrls = (ArrayList<String>) data.getSerializableExtra("image_urls");


			Intent intent = new Intent(getActivity(), FindPushActivtiy_.class);
			intent.putExtra("image_urls", intentUrls);
			startActivity(intent);
		}
	}



	@Override
	public void takePhoto() {
		try {

			long key = System.currentTimeMillis();
			// Named by the current millisecond, so every capture gets a new file under
			// UserSession.imageDir.
			tempPhotoFile = new File(UserSession.imageDir, key + ".png");
			// Kept in preferences so onCameraResult can find the file again
			new PrefsUtils(getActivity()).putString("_find_temp_key", tempPhotoFile.getAbsolutePath());
			// The file lives on external storage, so without mounted media the capture is refused
			// with the same toast used for a failed file create.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				try {
					tempPhotoFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					showToast("SD卡不存在或者 存诸已满,您暂时不能使用拍照功能");
					return;
				}
				// EXTRA_OUTPUT tells the camera app to write the image into the file just created.
				// That is why onCameraResult works from the stored path and ignores the returned
				// intent.
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra("noFaceDetection", false);
				intent.putExtra("return-data", false);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
				startActivityForResult(intent, requestTakePhoto);
			} else {
				showToast("SD卡不存在或者 存诸已满,您暂时不能使用拍照功能");
			}
		} catch (ActivityNotFoundException e) {
			showToast("SD卡不存在或者 存诸已满,您暂时不能使用拍照功能");
		}
	}

	@OnActivityResult(requestTakePhoto)
	void onCameraResult(int resultCode, Intent data) {

		// The path comes from preferences, not from tempPhotoFile, because the field is empty if
		// the fragment was recreated while the camera was open.
		PrefsUtils prefsUtils = new PrefsUtils(getActivity());
		String photoPath = prefsUtils.getString("_find_temp_key");
		tempPhotoFile = new File(photoPath);

		if (resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent(getActivity(), FindCameraImagePagerActivity_.class);
			ArrayList<String> paths = new ArrayList<String>();
			paths.add(tempPhotoFile.getAbsolutePath());
			intent.putExtra("image_urls", paths);
			startActivity(intent);
		}
	}
}
