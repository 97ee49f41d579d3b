package com.zalvedex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * The older version's start: preloads cities, areas and categories, then opens HomeActivity, or
 * shows the network prompt.
 */
public class IndexActivity extends Activity {

	Handler handler = new IndexHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new Thread(new IndexPreloadTask(this)).start();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Back from the network settings: load again and go on.
		new Thread(new IndexPrefetchTask(this)).start();
	}
}
