package com.zalvedex.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

/**
 * One background job. With a RequestListener the listener does the work itself in onRequest;
 * with an ApiRequestListener this class posts the form fields and hands the reply on.
 */
public class ApiRequest {
	private static final int CONNECTION_TIME_OUT = 3000;
	private static final int SO_TIME_OUT = 5000;

	/** The caller's own work: the network call goes in onRequest. */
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

	/** A form POST made by ApiRequest; every callback gets the reply or the failure. */
	public static abstract class ApiRequestListener {
		// caller's thread, in execute(): the form fields ("act" and the rest) to post; none unless overridden
		public HashMap<String, String> getParams() {
			return new HashMap<String, String>();
		}

		// main thread, before the POST; action is the "act" field
		public abstract void onPreRun(String action, String url);

		// main thread: a JSON reply came back with status 200; rObj.getApiResponse() holds it parsed
		public abstract void onPostRun(String action, String response, ApiRequest rObj);

		// main thread: no reply (statusCode 0), another status, or a reply that is not JSON
		public abstract void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private RequestListener requestListener;
	private ApiRequestListener callback;
	private ApiResponse apiResponse;

	public ApiRequest() {
	}

	public ApiRequest(RequestListener listener) {
		this.requestListener = listener;
	}

	public ApiRequest(ApiRequestListener callback) {
		this.callback = callback;
	}

	public void setCallback(ApiRequestListener callback) {
		this.callback = callback;
	}

	/** The parsed reply of the last POST, once onPostRun is called. */
	public ApiResponse getApiResponse() {
		return apiResponse;
	}

	/** Runs the RequestListener, or posts the ApiRequestListener's fields to the API address. */
	public void execute() {
		if (requestListener != null) {
			final RequestListener listener = requestListener;
			runOnMain(new Runnable() {
				@Override
				public void run() {
					listener.onPreRequest();
					new Thread(new Runnable() {
						@Override
						public void run() {
							listener.onRequest();
							handler.post(new Runnable() {
								@Override
								public void run() {
									listener.onPostRequest();
								}
							});
						}
					}).start();
				}
			});
		} else {
			request(callback.getParams(), DataProvider.getUrl(), null);
		}
	}

	/** Posts params as a form to url and hands the reply to the callback. */
	public void request(final Map<String, String> params, final String url, Context context) {
		final ApiRequestListener listener = callback;
		final String action = params.get("act");
		runOnMain(new Runnable() {
			@Override
			public void run() {
				listener.onPreRun(action, url);
				new Thread(new Runnable() {
					@Override
					public void run() {
						post(listener, action, url, params);
					}
				}).start();
			}
		});
	}

	// worker thread
	private void post(final ApiRequestListener listener, final String action, String url,
			Map<String, String> params) {
		int status = 0;
		String content = null;
		try {
			StringBuilder form = new StringBuilder();
			for (Entry<String, String> field : params.entrySet()) {
				if (field.getValue() == null) {
					continue;
				}
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(field.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				conn.setConnectTimeout(CONNECTION_TIME_OUT);
				conn.setReadTimeout(SO_TIME_OUT);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				try {
					out.write(form.toString().getBytes("UTF-8"));
				} finally {
					out.close();
				}
				status = conn.getResponseCode();
				InputStream in = status < HttpURLConnection.HTTP_BAD_REQUEST ? conn.getInputStream()
						: conn.getErrorStream();
				content = in == null ? null : NetUtil.readText(in);
			} finally {
				conn.disconnect();
			}
			if (status != HttpURLConnection.HTTP_OK) {
				fail(listener, status, content, null);
				return;
			}
			apiResponse = new ApiResponse(new JSONObject(content));
			final String response = content;
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onPostRun(action, response, ApiRequest.this);
				}
			});
		} catch (Exception e) {
			fail(listener, status, content, e);
		}
	}

	private void fail(final ApiRequestListener listener, final int status, final String content,
			final Throwable error) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onFailure(status, content, ApiRequest.this, error);
			}
		});
	}

	private void runOnMain(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			handler.post(r);
		}
	}
}
