/*
 * Hosts the main screen: five bottom tabs, each paired by index with a page view, plus an
 * indicator image placed under the current tab. onCreate builds the pages and tabs, shows a
 * locating prompt that cannot be cancelled, and starts location updates. The first location fix is
 * handed to a worker task, and showLocatedDialog later replaces the prompt with the located
 * community. A download-manager flow fetches, checks and installs an update package: startDownload
 * must run before checkDownloadStatus, since it assigns downloadManager and preferences and
 * registers downloadReceiver for completed downloads.
 */
package com.zalvedex.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MapActivity;
import com.zalvedex.ac.city.CityPopup;
import com.zalvedex.ac.order.CartView;
import com.zalvedex.utils.UserSession;
import com.zalvedex.home.ChannelPage;
import com.zalvedex.home.PersonalPage;
import com.zalvedex.home.ScoreShopPage;
import com.zalvedex.home.SearchPanel;
import com.zalvedex.vo.ApkUpdateModel;
import com.zalvedex.vo.form.AreaForm;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

public class HomeActivity extends MapActivity implements LocationListener {

	private LinearLayout parentLayout;
	LinearLayout contentLayout;
	TextView channelTab;
	TextView scoreTab;
	TextView searchTab;
	private TextView cartTab;
	private TextView personalTab;
	ImageView navigationBar;
	/**
	 * Pixel width of the indicator bitmap, used with the screen width to center the indicator
	 * under a tab.
	 */
	int indicatorWidth;
	/**
	 * Supplies the update URL read by startDownload, so it must be set before that runs.
	 */
	protected ApkUpdateModel updateModel;

	ChannelPage categoryView;
	SearchPanel cartView;
	ScoreShopPage searchView;
	CartView orderView;
	PersonalPage scoreView;

	SharedPreferences preferences;
	AreaForm areaForm;

	/**
	 * tabs and pages are parallel lists: tab i shows page i, and each HomeTabSwitchListener gets
	 * that same index.
	 */
	ArrayList<TextView> tabs = new ArrayList<TextView>();
	ArrayList<LinearLayout> pages = new ArrayList<LinearLayout>();
	CityPopup cityPicker;

	/**
	 * Left margin in pixels that centers the indicator within one tab's share of the screen width;
	 * computed in onCreate.
	 */
	int indicatorOffset = 0;
	/**
	 * Index into tabs and pages; it starts at 0 because page 0 is the page attached in onCreate,
	 * and onResume refreshes the page for tab 0 or 4.
	 */
	int currentTab = 0;
	/**
	 * Set by the first location fix; it keeps later fixes from starting more lookups and keeps
	 * onResume from restarting the map manager.
	 */
	boolean locationFound = false;

	private BMapManager mapManager;
	public boolean active = false;
	MKLocationManager locationManager;

	Handler handler = new HomeHandler(this);

	DownloadManager downloadManager;
	BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

	/**
	 * The alert on screen: first the locating prompt from onCreate, then the result dialog built
	 * by showLocatedDialog.
	 */
	AlertDialog dialog;

	@Override
	protected boolean isRouteDisplayed() {
		// MapActivity requires this; no route is drawn here.
		return false;
	}

	// URL-encodes every path segment after the first one
	private static String encodeUrl(String params) {
		String[] ss = params.split("/");
		for (int i = 1; i < ss.length; i++) {
			try {
				ss[i] = URLEncoder.encode(ss[i], "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// If encoding throws, the raw segment is still appended unchanged.
			ss[0] = ss[0] + "/" + ss[i];
		}
		// URLEncoder writes spaces as "+", which is form encoding; %20 suits a path. A literal "+"
		// in the input was already turned into %2B, so this replace leaves it alone.
		ss[0] = ss[0].replaceAll("\\+", "%20");
		return ss[0];
	}

	// The downloaded package must be this app, signed with the same certificates, and newer than the
	// installed one: a package installed already is no update
	private boolean isSignedLikeThisApp(String apkPath) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkPath,
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the signature arrays element by element, so their count and
			// order must match too.
			return installed.signatures != null
					&& Arrays.equals(installed.signatures, archive.signatures)
					&& archive.versionCode > installed.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	final void checkDownloadStatus() {
		DownloadManager.Query query = new DownloadManager.Query();
		// With no stored ID this filters on 0.
		query.setFilterById(preferences.getLong("downloadId", 0));
		Cursor c = downloadManager.query(query);
		// If the cursor is empty, the download's record is gone: the stored ID is dropped so that the
		// next startDownload enqueues afresh.
		if (c.moveToFirst()) {
			int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			switch (status) {
			// PAUSED and PENDING fall through to RUNNING: all three only log and leave the
			// download in place, so a later call checks it again.
			case DownloadManager.STATUS_PAUSED:
				Log.v("down", "STATUS_PAUSED");
			case DownloadManager.STATUS_PENDING:
				Log.v("down", "STATUS_PENDING");
			case DownloadManager.STATUS_RUNNING:
				Log.v("down", "STATUS_RUNNING");
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				Log.v("down", "下载完成");
				// 下载完毕后安装
				String apkPath = Environment.getExternalStorageDirectory()
						+ "/huihengduo/huihengduo.apk";
				if (!isSignedLikeThisApp(apkPath)) {
					Log.v("down", "STATUS_FAILED");
					downloadManager.remove(preferences.getLong("downloadId", 0));
					// clear() removes every key in the default preferences, not only downloadId,
					// so the next startDownload enqueues afresh.
					preferences.edit().clear().commit();
					break;
				}
				// Opens the package file with the package-archive MIME type, which hands it to the
				// system installer.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.fromFile(new File(apkPath)),
						"application/vnd.android.package-archive");
				startActivity(i);
				break;
			case DownloadManager.STATUS_FAILED:
				Log.v("down", "STATUS_FAILED");
				downloadManager.remove(preferences.getLong("downloadId", 0));
				preferences.edit().clear().commit();
				break;
			}
		} else {
			preferences.edit().remove("downloadId").commit();
		}
	}

	void startDownload() {
		// Both are assigned here, and checkDownloadStatus relies on them, so this method must run
		// first.
		downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// A stored downloadId means a download was already enqueued; its status is checked instead
		// of enqueuing a duplicate.
		if (!preferences.contains("downloadId")) {
			File folder = new File(Environment.getExternalStorageDirectory()
					+ "/huihengduo");
			if (!folder.isDirectory()) {
				folder.mkdir();
			}
			String url = updateModel.getUrl().replace("\\", "");
			Uri uri = Uri.parse(encodeUrl(url));
			DownloadManager.Request request = new DownloadManager.Request(uri);
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
					| DownloadManager.Request.NETWORK_WIFI);
			request.setAllowedOverRoaming(false);
			request.setMimeType(MimeTypeMap.getSingleton()
					.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));
			request.setShowRunningNotification(true);
			request.setVisibleInDownloadsUi(true);
			request.setDestinationInExternalPublicDir("/huihengduo/", "huihengduo.apk");
			request.setTitle("惠很多");
			// enqueue returns the ID, which is committed so that a later startDownload or
			// checkDownloadStatus can find this download.
			long downloadId = downloadManager.enqueue(request);
			preferences.edit().putLong("downloadId", downloadId).commit();
		} else {
			checkDownloadStatus();
		}
		// The receiver is registered on every call, both after a fresh enqueue and after a status
		// check.
		registerReceiver(downloadReceiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}

	void showLocatedDialog() {
		// Closes the locating prompt before showing the result. UserSession.community must
		// be non-null here.
		dialog.dismiss();
		dialog = new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("成功为您定位至“" + UserSession.community.getName()
						+ "”！确定进入？您也可以手动选择小区！")
				.setPositiveButton(R.string.action_confrim_confrim, new HomeConfirmCommunityListener(this))
				.setNegativeButton(R.string.action_cance_cance, new HomeLocationFallbackListener(this))
				.create();
		dialog.show();
	}

	void checkUpdate() {
		try {
			// Reads the version code of the package named here; if that package is not installed,
			// the exception is only printed and no task starts.
			int versionCode = getPackageManager().getPackageInfo(
					"com.zalvedex.control", 0).versionCode;
			new Thread(new HomeCityLoadTask(this, versionCode)).start();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 4097 refreshes the personal page only when the result is 8194; 4099 reloads the cart
		// whatever the result; all other codes are ignored.
		switch (requestCode) {
		case 4097:
			if (resultCode == 8194) {
				scoreView.refresh();
			}
			break;
		case 4099:
			orderView.loadCart();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);

		setContentView(R.layout.activity_main);

		parentLayout = (LinearLayout) findViewById(R.id.layout_parent);
		contentLayout = (LinearLayout) findViewById(R.id.activity_main_content);

		categoryView = new ChannelPage(this);
		cartView = new SearchPanel(this);
		searchView = new ScoreShopPage(this);
		orderView = new CartView(this);
		scoreView = new PersonalPage(this);

		// The page order must match the tab order built below, because both lists are indexed by
		// the same tab number.
		pages.add(categoryView.root);
		pages.add(searchView.contentView);
		pages.add(cartView.root);
		pages.add(orderView.rootLayout);
		pages.add(scoreView.root);

		// Only the first page is attached at start, matching currentTab 0.
		contentLayout.addView(this.pages.get(0));

		channelTab = (TextView) findViewById(R.id.main_home_bottom_channel);
		scoreTab = (TextView) findViewById(R.id.main_home_bottom_score);
		searchTab = (TextView) findViewById(R.id.main_home_bottom_search);
		cartTab = (TextView) findViewById(R.id.main_home_bottom_cart);
		personalTab = (TextView) findViewById(R.id.main_home_bottom_personal);

		tabs.add(channelTab);
		tabs.add(scoreTab);
		tabs.add(searchTab);
		tabs.add(cartTab);
		tabs.add(personalTab);

		navigationBar = (ImageView) findViewById(R.id.main_home_bottom_navigation_bars);

		cityPicker = new CityPopup(this, parentLayout);

		channelTab.setOnClickListener(new HomeTabSwitchListener(this, 0));
		scoreTab.setOnClickListener(new HomeTabSwitchListener(this, 1));
		searchTab.setOnClickListener(new HomeTabSwitchListener(this, 2));
		cartTab.setOnClickListener(new HomeTabSwitchListener(this, 3));
		personalTab.setOnClickListener(new HomeTabSwitchListener(this, 4));

		cityPicker.setCitySelectListener(new HomeCityPickListener(this));
		categoryView.setListener(new HomeTabClickListener(this));

		indicatorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.main_home_bottom_navigation_bars).getWidth();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Example: a screen 720 pixels wide gives each of the 5 tabs 144 pixels; with a 64-pixel
		// indicator the offset is (144 - 64) / 2 = 40.
		indicatorOffset = (metrics.widthPixels / tabs.size() - indicatorWidth) / 2;

		Matrix matrix = new Matrix();
		// Shifts the indicator right by indicatorOffset so it starts centered under tab 0.
		matrix.postTranslate(indicatorOffset, 0);
		navigationBar.setImageMatrix(matrix);

		String selected = this.getIntent().getStringExtra("select");

		// Only the value "person" opens the personal tab, by firing its click listener; a missing
		// or any other value loads the channel page.
		if (selected == null) {
			categoryView.load();
		} else if (selected != null && selected.equals("person")) {
			personalTab.performClick();
		} else {
			categoryView.load();
		}

		dialog = new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("正在为您定位城市和您所处社区！点击取消手动选择城市和社区！")
				.setPositiveButton("取消", new HomeLocationRetryListener(this))
				.create();
		// Not cancelable, so the back key cannot close it; only its single button, with its
		// listener, does.
		dialog.setCancelable(false);
		dialog.show();

		mapManager = new BMapManager(getApplication());
		// The map manager must be initialized before initMapActivity, and its location manager is
		// read only after that.
		mapManager.init("YOUR_BAIDU_MAP_KEY", null);
		super.initMapActivity(mapManager);

		locationManager = mapManager.getLocationManager();
		// Registers this activity as the listener, so fixes arrive in onLocationChanged.
		locationManager.requestLocationUpdates(this);
		locationManager.enableProvider(0);
	}

	@Override
	protected void onDestroy() {
		// Nulling mapManager makes the null checks in onPause and onResume skip it after
		// destruction.
		if (mapManager != null) {
			mapManager.destroy();
			mapManager = null;
		}
		locationManager = null;
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {
		// Only the first fix is used: the flag is set before the task starts, so later fixes are
		// ignored even while that lookup is still running.
		if (!locationFound) {
			locationFound = true;
			new Thread(new HomeLocationTask(this, location)).start();
		}

	}

	@Override
	protected void onPause() {
		// Stops the map manager while paused; onResume starts it again only if no fix has arrived
		// yet.
		if (mapManager != null)
			mapManager.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the personal page or the channel page title when that tab is current, so it
		// shows fresh data when the activity returns to the front.
		if (currentTab == 4)
			scoreView.refresh();
		if (currentTab == 0)
			categoryView.refreshTitle();
		if (mapManager != null && !locationFound)
			mapManager.start();
	}

}
