/*
 * Gives every wrapper the process-wide Volley queue, created on first use for the application
 * context. A wrapper made under a different application context stops the old queue and replaces
 * it, while wrappers made before keep the queue they captured.
 */
package com.zalvedex.ac.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's Volley queue: every wrapper of one application shares one queue and its threads. */
public class ZalveDexRequestQueque {
	private static Context queueContext;
	private static RequestQueue queue;

	private final RequestQueue requestQueue;

	public ZalveDexRequestQueque(Context context) {
		Context app = context.getApplicationContext();
		synchronized (ZalveDexRequestQueque.class) {
			if (queue == null || queueContext != app) {
				if (queue != null) {
					queue.stop();
				}
				queue = Volley.newRequestQueue(app);
				queueContext = app;
			}
			requestQueue = queue;
		}
	}

	public <T> Request<T> add(Request<T> request) {
		return requestQueue.add(request);
	}
}
