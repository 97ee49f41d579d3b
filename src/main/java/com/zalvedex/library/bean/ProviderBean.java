/*
 * Runs a callback's request() on the AndroidAnnotations background executor, then posts the result
 * to the main looper, where onResult receives it.
 */
package com.zalvedex.library.bean;

import android.os.Handler;
import android.os.Looper;

import org.androidannotations.annotations.EBean;
import org.androidannotations.api.BackgroundExecutor;

/**
 * 在后台线程执行请求，再在主线程交回结果
 */
@EBean
public class ProviderBean {

	public interface Callback<T> {
		/** 在后台线程执行 */
		T request();

		/** 在主线程收到request()的结果 */
		void onResult(T result);
	}

	/**
	 * Bound to the main looper, so posted results reach the UI thread whatever thread created the
	 * bean.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public <T> void request(final Callback<T> callback) {
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// If request() throws, the background task ends here and onResult is never called.
				final T result = callback.request();
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onResult(result);
					}
				});
			}
		});
	}
}
