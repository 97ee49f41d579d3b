/*
 * Loads the chosen user's zone pages through FindRequests.getUserZone into a pull-to-refresh grid,
 * with tabs that swap in the find home or attention fragment and a back button. initData creates
 * the request queue and reads userId before the first loadPage. onResume loads page 1 again and
 * relies on both being set. showLoading, showTips and showContent switch between the loading, tips
 * and grid states. Photo results return through onActivityResult under codes 18 and 19.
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
import android.widget.Button;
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

/**
 * Shows another user's zone, chosen by the "userId" argument. Its camera and album handling
 * matches FindForPersonFragment.
 */
@EFragment(R.layout.find_home_for_person_info_activity)
public class FindForPersonInfoFragment extends BaseFragment implements PhotoPicker{

	private ZalveDexRequestQueque requestQueue;
	
	@Bean
	PersonZoneInfoService zoneService;

	/**
	 * Sent with every page request. It is null when the arguments hold no userId.
	 */
	private String userId;

	/**
	 * The generated subclass's onActivityResult switches on these constants to route camera and
	 * album results.
	 */
	protected static final int requestTakePhoto = 18;
	protected static final int requestPickPhoto = 19;

	private File tempPhotoFile;

	@ViewById
	TextView titleView;
	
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

	@ViewById
	Button backButton;

	/**
	 * Page number for zone requests, counted from 1; reset before each first load.
	 */
	int page=1;

	ArrayList<FindPersionZoneItemContent> zoneItems = new ArrayList<FindPersionZoneItemContent>();

	public static FindForPersonInfoFragment newInstance() {
		return new FindForPersonInfoFragment_();
	}

	@AfterViews
	void initData() {
		
		requestQueue = new ZalveDexRequestQueque(getActivity());
		
		// getArguments() must be non-null here. FindForPersonInfoActivity sets a bundle, but a
		// fragment made only by newInstance has none, and this line would throw.
		userId = getArguments().getString("userId");
		this.setupRefresh();
		
		page=1;
		loadPage(page);
	}



	@Override
	public void onResume() {
		super.onResume();
		
		Logger.log("test", "onResume---------------");
		// Each resume restarts from page 1 for the same userId, so the grid reloads after
		// returning from another screen.
		page=1;
		loadPage(page);
		
	}

	@Click
	void praiseView(){

		FindHomeFragment homeFragment = FindHomeFragment.newInstance();
		// The swap goes through this fragment's manager into R.id.content. Without a back stack
		// entry, Back does not return here.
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

	@Click
	void backButton(){

		// Finishes the whole host activity, not just this fragment.
		getActivity().finish();

	}
	
	private void setupRefresh(){
		pullToRefreshView.setOnRefreshListener(new PersonInfoZoneRefreshListener(this));
	}


	/**
	 * The parameter shadows the page field. Only page 1 shows the loading layout. userId is sent
	 * as stored, even when it is null.
	 */
	void loadPage(int page){
		
		if(page==1){
			showLoading();
		}
		
		requestQueue.add(FindRequests.getUserZone(userId, String.valueOf(page), new PersonInfoZoneLoadSuccessListener(this, page), new PersonInfoZoneLoadErrorListener(this)));
	}

	public void showLoading(){
		loadingLayout.setVisibility(View.VISIBLE);
		tipsView.setVisibility(View.GONE);
	}

	/**
	 * Leaves the grid's visibility unchanged, unlike showContent.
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
		intent.putExtra("key", System.currentTimeMillis());

		startActivityForResult(intent, requestPickPhoto);
	}

	@OnActivityResult(requestPickPhoto)
	void onPickPhotoResult(int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored. On OK the picker's image_urls list goes
		// unchanged to the publish screen.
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
			// Each capture gets a file named by the current millisecond under
			// UserSession.imageDir. Its absolute path is saved under _find_temp_key before the
			// camera starts.
			tempPhotoFile = new File(UserSession.imageDir, key + ".png");
			new PrefsUtils(getActivity()).putString("_find_temp_key", tempPhotoFile.getAbsolutePath());
			// Without mounted external storage the file cannot be made, so the same toast as a
			// failed create is shown.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				try {
					tempPhotoFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					showToast("SD卡不存在或者 存诸已满,您暂时不能使用拍照功能");
					return;
				}
				// EXTRA_OUTPUT has the camera app write into the created file, so the result
				// intent's data is not used.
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



		// The path is read back from preferences, since a screen recreated while the camera was
		// open has lost the field.
		tempPhotoFile = new File(new PrefsUtils(getActivity()).getString("_find_temp_key"));
		// Only RESULT_OK opens the preview, passing a one-element list holding the captured file's
		// path.
		if (resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent(getActivity(), FindCameraImagePagerActivity_.class);
			ArrayList<String> paths = new ArrayList<String>();
			paths.add(tempPhotoFile.getAbsolutePath());
			intent.putExtra("image_urls", paths);
			startActivity(intent);
		}
	}
}
