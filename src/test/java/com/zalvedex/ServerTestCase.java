package com.zalvedex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.ac.R;
import com.zalvedex.model.goods.detail.GoodsDetailFragmentActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Runs each test against a fresh stand-in server on 127.0.0.1, with the app's API and image addresses pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(0);
		System.setProperty("zalvedex.api.url", server.getApiUrl());
		System.setProperty("zalvedex.image.url", server.getImageUrl());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("zalvedex.api.url");
		System.clearProperty("zalvedex.image.url");
	}

	/** Waits for the home tab's first answer before a test leaves it, so that the answer lands while the test runs. */
	public static void waitForHomeTab(final Activity home) {
		waitFor(() -> home.findViewById(R.id.channel_ads).getVisibility() == View.VISIBLE);
	}

	/** Opens the goods detail with the intent that Navigator.openGoodsDetail starts, and waits for the goods. */
	public static GoodsDetailFragmentActivity_ openGoods(int goodsId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailFragmentActivity_.class);
		return shown(Robolectric.buildActivity(GoodsDetailFragmentActivity_.class, intent.putExtra("goodsId", goodsId))
				.setup().get());
	}

	/** Waits until the goods detail has loaded its goods. */
	public static GoodsDetailFragmentActivity_ shown(GoodsDetailFragmentActivity_ detail) {
		waitFor(() -> detail.findViewById(R.id.loadingpanel).getVisibility() == View.GONE);
		return detail;
	}

	/** Runs the main looper until the condition holds (background work posts its results there), or fails. */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("condition not met in time");
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The text of the view textId in each row the list's adapter makes (header and footer rows have none). */
	public static List<String> rowTexts(AdapterView<?> list, int textId) {
		List<String> texts = new ArrayList<String>();
		Adapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			TextView text = (TextView) adapter.getView(i, null, list).findViewById(textId);
			if (text != null) {
				texts.add(text.getText().toString());
			}
		}
		return texts;
	}

	/** Waits until the list shows rows with the view textId, and gives their texts. */
	public static List<String> rows(final AdapterView<?> list, final int textId) {
		waitFor(() -> !rowTexts(list, textId).isEmpty());
		return rowTexts(list, textId);
	}

	/** The texts of the toasts shown so far (the app's toasts carry their text in a custom view). */
	public static List<String> toasts() {
		List<String> texts = new ArrayList<String>();
		for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			TextView view = toast.getView() == null ? null : (TextView) toast.getView().findViewById(R.id.TextViewInfo);
			texts.add(view == null ? "" : view.getText().toString());
		}
		return texts;
	}

	/** The text of the last toast, "" before any. */
	public static String lastToast() {
		List<String> toasts = toasts();
		return toasts.isEmpty() ? "" : toasts.get(toasts.size() - 1);
	}
}
