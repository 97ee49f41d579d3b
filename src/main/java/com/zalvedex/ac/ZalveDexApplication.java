package com.zalvedex.ac;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class ZalveDexApplication extends Application {

	private final AppCache appCache = new AppCache();

	@Override
	public void onCreate() {
		super.onCreate();
		// Screens display images through the image loader's shared instance, which needs a configuration first.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public AppCache getAppCache() {
		return appCache;
	}

	/**
	 * The activities that are open, in the order they were created.
	 */
	public static final class AppCache {
		private final List<Activity> activities = new ArrayList<Activity>();

		public void addActivity(Activity activity) {
			activities.add(activity);
		}

		public void removeActivity(Activity activity) {
			activities.remove(activity);
		}
	}
}
