package com.zalvedex.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads page by page in the background: load() fetches page 1, loadMore() the page after the
 * last one delivered. The work comes from whichever listener is set. A newer load, or finish(),
 * ends the one still running: its result is dropped.
 */
public class DataLoader {

	/** A form POST made by the loader, one per page. */
	public static abstract class DataLoadListener {
		// worker thread: the form fields ("act" and the rest) of page `page`; none unless overridden
		public HashMap<String, String> getParams(int page) {
			return new HashMap<String, String>();
		}

		// main thread, before the POST
		public void onPreLoad(String url) {
		}

		// main thread: a reply came back, now in DataLoader.response; tag is "load" or "more"
		public void onPostExecute(String tag, String url) {
		}

		// main thread: the reply reports success
		public void onLoadComplete(JSONObject data) {
		}

		// main thread: the reply reports failure, or data is null when no reply came
		public void onLoadFailed(JSONObject data) {
		}

		// main thread: the reply (or null) of a load that a newer load or finish() ended
		public void onLoadCanceled(JSONObject data) {
		}

		// main thread: no reply came (network error or a status other than 200)
		public void onFailure(String url) {
		}
	}

	/** The caller's own work, once per load. */
	public static abstract class RequestListener {
		// main thread, before onRequest
		public void onPreRequest() {
		}

		// worker thread
		public abstract void onRequest();

		// main thread, after onRequest has returned
		public void onPostRequest() {
		}
	}

	/** Fetches a page and puts its rows in the loader with clear() and addAll(). */
	public interface Fetcher {
		// worker thread
		void fetch(int nextPage);
	}

	/** Loads a page as text and shows it. */
	public interface DataLoaderHelper {
		// worker thread: page 1
		String load();

		// worker thread: page 2 and later
		String load(int page);

		// main thread: page 1
		void display(String json);

		// main thread: page 2 and later (isDropDown is false: the list was pulled up)
		void display(String json, boolean isDropDown);
	}

	/** The last reply of a DataLoadListener's load. */
	public ApiResponse response;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<Object> items = new ArrayList<Object>();
	private DataLoadListener dataLoadListener;
	private RequestListener requestListener;
	private Fetcher fetcher;
	private DataLoaderHelper helper;
	// last page delivered
	private int page = 0;
	// the load whose result may still be delivered
	private int generation = 0;

	public void setDataLoadListener(DataLoadListener listener) {
		this.dataLoadListener = listener;
	}

	public void setRequestListener(RequestListener listener) {
		this.requestListener = listener;
	}

	public void setFetcher(Fetcher fetcher) {
		this.fetcher = fetcher;
	}

	public void setHelper(DataLoaderHelper helper) {
		this.helper = helper;
	}

	public void load() {
		run(1, "load");
	}

	public void loadMore() {
		run(page + 1, "more");
	}

	/** Ends the load still running: its result is dropped. */
	public void finish() {
		runOnMain(new Runnable() {
			@Override
			public void run() {
				generation++;
			}
		});
	}

	public void clear() {
		synchronized (items) {
			items.clear();
		}
	}

	public void addAll(Collection<?> rows) {
		synchronized (items) {
			items.addAll(rows);
		}
	}

	private void run(final int nextPage, final String tag) {
		runOnMain(new Runnable() {
			@Override
			public void run() {
				final int id = ++generation;
				final String url = DataProvider.getUrl();
				if (requestListener != null) {
					requestListener.onPreRequest();
				} else if (dataLoadListener != null) {
					dataLoadListener.onPreLoad(url);
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						final Object result = work(nextPage);
						handler.post(new Runnable() {
							@Override
							public void run() {
								deliver(id, nextPage, tag, url, result);
							}
						});
					}
				}).start();
			}
		});
	}

	// worker thread
	private Object work(int nextPage) {
		if (requestListener != null) {
			requestListener.onRequest();
		} else if (fetcher != null) {
			fetcher.fetch(nextPage);
		} else if (helper != null) {
			return nextPage == 1 ? helper.load() : helper.load(nextPage);
		} else if (dataLoadListener != null) {
			return DataProvider.doPost(dataLoadListener.getParams(nextPage));
		}
		return null;
	}

	// main thread
	private void deliver(int id, int nextPage, String tag, String url, Object result) {
		if (id != generation) {
			if (dataLoadListener != null) {
				dataLoadListener.onLoadCanceled((JSONObject) result);
			}
			return;
		}
		if (requestListener != null) {
			page = nextPage;
			requestListener.onPostRequest();
		} else if (fetcher != null) {
			page = nextPage;
		} else if (helper != null) {
			page = nextPage;
			if (nextPage == 1) {
				helper.display((String) result);
			} else {
				helper.display((String) result, false);
			}
		} else if (dataLoadListener != null) {
			JSONObject json = (JSONObject) result;
			if (json == null) {
				dataLoadListener.onFailure(url);
				dataLoadListener.onLoadFailed(null);
				return;
			}
			response = new ApiResponse(json);
			dataLoadListener.onPostExecute(tag, url);
			if (response.isSuccess()) {
				page = nextPage;
				dataLoadListener.onLoadComplete(json);
			} else {
				dataLoadListener.onLoadFailed(json);
			}
		}
	}

	private void runOnMain(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			handler.post(r);
		}
	}
}
