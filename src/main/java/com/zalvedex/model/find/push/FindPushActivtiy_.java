/*
 * Subclass that wires FindPushActivtiy into the AndroidAnnotations runtime. It builds the adapter
 * bean, binds views and click listeners once the layout is set, then calls setupViews, and it
 * routes activity results to the annotated handlers by request code. The UI-thread methods are
 * overridden to post their work to a main-looper Handler, and compressImages is overridden to run
 * on BackgroundExecutor. The real bodies are reached through the callSuper helpers, which the
 * static access methods expose to other classes in the package. IntentBuilder_ builds intents that
 * start this subclass.
 */
package com.zalvedex.model.find.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.NoScrollGridView;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindPushActivtiy_ extends FindPushActivtiy implements
		OnViewChangedListener {

	private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Package-level static bridges to the private callSuper helpers, letting other objects run the
	 * superclass implementations without going back through the posting overrides below.
	 */
	static void access$700(FindPushActivtiy_ activtiy_) {
		activtiy_.callSuperRefreshImageList();
	}

	static void access$1000(FindPushActivtiy_ activtiy_, String text) {
		activtiy_.callSuperShowProgressMessage(text);
	}

	static void access$1100(FindPushActivtiy_ activtiy_, ArrayList list) {
		activtiy_.callSuperSubmitPush(list);
	}

	static void access$1200(FindPushActivtiy_ activtiy_) {
		activtiy_.callSuperShowUploadFailedDialog();
	}

	static void access$1300(FindPushActivtiy_ activtiy_, ArrayList list) {
		activtiy_.callSuperAddImagePaths(list);
	}

	static void access$1400(FindPushActivtiy_ activtiy_) {
		activtiy_.callSuperCreateThumbs();
	}

	static void access$1500(FindPushActivtiy_ activtiy_) {
		activtiy_.callSuperCompressImages();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped in only while the adapter is created and super.onCreate runs, so
		// this activity is registered as its view listener; the previous notifier is restored
		// afterwards.
		OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
		initAdapter(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousHelper);
		// Setting the layout after super.onCreate triggers onViewChanged and so setupViews, at a
		// point where requestQueue, sheetDialog and the seeded imagePaths already exist;
		// onRestoreInstanceState comes later and replaces the list that setupViews displayed.
		setContentView(R.layout.find_push_layout);
	}

	private void initAdapter(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		imageAdapter = FindPushImageAdapter_.getInstance_(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView variant notifies the listeners with a finder over the decor view,
		// which binds the fields in onViewChanged.
		annotationHelper.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		annotationHelper.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		annotationHelper.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
	}

	public static IntentBuilder_ intentFor(Context context) {
		return new IntentBuilder_(context);
	}

	public static IntentBuilder_ intentFor(Fragment fragment) {
		return new IntentBuilder_(fragment);
	}

	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// On platforms before SDK 5, the first press of key code 4 (back) is turned into
		// onBackPressed; the event is passed to super in every case.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4
				&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		rightButton = (ImageButton) hasViews
				.findViewById(R.id.find_home_index_right_ib);
		pickGridView = (NoScrollGridView) hasViews
				.findViewById(R.id.find_pick_gv);
		leftButton = (Button) hasViews.findViewById(R.id.find_home_index_left_bt);
		contentEditText = (EditText) hasViews
				.findViewById(R.id.find_content_et);
		titleView = (TextView) hasViews.findViewById(R.id.tv_title);
		// Click listeners are attached only when the view exists in the layout; setupViews runs
		// last, after every field has been bound.
		View view_2131165259 = hasViews
				.findViewById(R.id.find_home_index_right_ib);
		if (view_2131165259 != null) {
			view_2131165259.setOnClickListener(new RightButtonClickListener(
					this));
		}
		View view_2131165258 = hasViews
				.findViewById(R.id.find_home_index_left_bt);
		if (view_2131165258 != null) {
			view_2131165258.setOnClickListener(new LeftButtonClickListener(
					this));
		}
		setupViews();
	}

	public void onActivityResult(int int_0, int int_1, Intent intent) {
		// Request codes other than the four below are ignored here once super has handled them.
		super.onActivityResult(int_0, int_1, intent);
		switch (int_0) {
		case REQUEST_PREVIEW:// 20
			onPreviewResult(int_1, intent);
			break;
		case REQUEST_CAMERA:// 18
			onCameraResult(int_1, intent);
			break;
		case REQUEST_ALBUM:// 19
			onAlbumResult(int_1, intent);
			break;
		case 40000:
			removeSelectedImages(int_1, intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void submitPush(final ArrayList<String> imagesFilesPath) {
		// Each UI-thread override posts to the main looper and returns at once, so callers,
		// including the background compressImages, continue before the work runs; posted items run
		// in the order they were posted.
		handler.post(new SubmitPushRunnable(this, imagesFilesPath));
	}

	@Override
	public void refreshImageList() {
		handler.post(new RefreshImageListRunnable(this));
	}

	@Override
	public void showUploadFailedDialog() {
		handler.post(new ShowUploadFailedDialogRunnable(this));
	}

	@Override
	public void showProgressMessage(final String text) {
		handler.post(new ShowProgressMessageRunnable(this, text));
	}

	@Override
	public void createThumbs() {
		handler.post(new CreateThumbsRunnable(this));
	}

	@Override
	public void addImagePaths(final ArrayList<String> imagesFilesPath) {
		handler.post(new AddImagePathsRunnable(this, imagesFilesPath));
	}

	@Override
	public void compressImages() {
		// Compression runs through BackgroundExecutor instead of on the calling thread, so publish
		// returns while it is still running.
		BackgroundExecutor.execute(new CompressImagesTask(this, "", 0, ""));
	}

	public static class IntentBuilder_ {

		private Context context;
		private final Intent intent;
		private Fragment fragment;

		public IntentBuilder_(Context context) {
			this.context = context;
			intent = new Intent(context, FindPushActivtiy_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			this.fragment = fragment;
			context = fragment.getActivity();
			intent = new Intent(context, FindPushActivtiy_.class);
		}

		public Intent getIntent() {
			return intent;
		}

		public IntentBuilder_ setFlags(int flags) {
			intent.setFlags(flags);
			return this;
		}

		/**
		 * Uses the stored context; when built from a fragment, that is the fragment's activity at
		 * construction time.
		 */
		public void start() {
			context.startActivity(intent);
		}

		/**
		 * Prefers the fragment so its own result callback fires, then an activity; a plain context
		 * cannot receive results, so it only starts the activity and the request code is lost.
		 */
		public void startForResult(int requestCode) {
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else if (context instanceof Activity) {
				((Activity) context).startActivityForResult(intent,
						requestCode);
			} else {
				context.startActivity(intent);
			}
		}
	}

	/**
	 * These call the superclass bodies directly; the overrides cannot, because calling the method
	 * by name would post it again.
	 */
	private void callSuperRefreshImageList() {
		super.refreshImageList();
	}

	private void callSuperShowProgressMessage(String text) {
		super.showProgressMessage(text);
	}

	private void callSuperSubmitPush(ArrayList list) {
		super.submitPush(list);
	}

	private void callSuperShowUploadFailedDialog() {
		super.showUploadFailedDialog();
	}

	private void callSuperAddImagePaths(ArrayList list) {
		super.addImagePaths(list);
	}

	private void callSuperCreateThumbs() {
		super.createThumbs();
	}

	private void callSuperCompressImages() {
		super.compressImages();
	}
}
