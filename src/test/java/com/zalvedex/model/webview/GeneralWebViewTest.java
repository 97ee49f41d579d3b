/*
 * Checks GeneralWebViewActivity started in two ways: through Navigator.openInsideLink, whose
 * intent is captured from the home screen and replayed, and through the "bundle" extra that open
 * builds. The WebView is Robolectric's shadow, which fetches nothing. Loads are read back as the
 * last loaded URL, and a load error is produced by calling the page's WebViewClient directly. The
 * index value decides which of the share and refresh buttons stay visible.
 */
package com.zalvedex.model.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalvedex.ServerTestCase;
import com.zalvedex.ac.HomeActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** A web page shown inside the app: its title, its address, the buttons its index asks for, back. */
public class GeneralWebViewTest extends ServerTestCase {

	/**
	 * The shadow WebView only records this address and never requests it, so nothing needs to
	 * answer there.
	 */
	private static final String URL = "http://127.0.0.1/activity/1.html";

	@Test
	public void insideLinkOpensThePageUnderItsTitle() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Navigator.openInsideLink(home, URL, "社区生活节");
		// openInsideLink starts the screen through the home activity, and Robolectric keeps that
		// intent for the test to inspect and reuse.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(GeneralWebViewActivity.class.getName(), intent.getComponent().getClassName());

		GeneralWebViewActivity page = Robolectric.buildActivity(GeneralWebViewActivity.class, intent).setup().get();
		assertEquals("社区生活节", ((TextView) page.findViewById(R.id.shop_home_title_text_tv)).getText().toString());
		// The page loads exactly the address it was given.
		assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.panic_buying_webview_wv)).getLastLoadedUrl());
		// No index: both buttons as the layout has them.
		assertEquals(View.VISIBLE, page.findViewById(R.id.bt_share).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.bt_refresh).getVisibility());

		page.findViewById(R.id.bt_back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void indexOneOffersShareAnyOtherRefresh() {
		GeneralWebViewActivity shared = open("1");
		assertEquals(View.VISIBLE, shared.findViewById(R.id.bt_share).getVisibility());
		// Index "1" keeps share and hides refresh; index "2" does the reverse.
		assertEquals(View.GONE, shared.findViewById(R.id.bt_refresh).getVisibility());

		GeneralWebViewActivity refreshed = open("2");
		assertEquals(View.GONE, refreshed.findViewById(R.id.bt_share).getVisibility());
		assertEquals(View.VISIBLE, refreshed.findViewById(R.id.bt_refresh).getVisibility());
	}

	@Test
	public void failedPageShowsTipsUntilRefreshLoadsTheScreensPageAgain() {
		GeneralWebViewActivity page = open("2");
		WebView web = (WebView) page.findViewById(R.id.panic_buying_webview_wv);
		ShadowWebView shadow = shadowOf(web);
		View tips = page.findViewById(R.id.tips);

		// A link followed inside the page fails to load.
		web.loadUrl(URL + "?page=2");
		// -2 is WebViewClient.ERROR_HOST_LOOKUP; the failing URL differs from the screen's own,
		// which matters for the refresh check below.
		shadow.getWebViewClient().onReceivedError(web, -2, "no network", URL + "?page=2");
		assertEquals(View.VISIBLE, tips.getVisibility());
		assertEquals(View.GONE, web.getVisibility());

		page.findViewById(R.id.bt_refresh).performClick();
		assertEquals(View.GONE, tips.getVisibility());
		assertEquals(View.VISIBLE, web.getVisibility());
		// Refresh loads the screen's own url again, not the link that failed.
		assertEquals(URL, shadow.getLastLoadedUrl());
	}

	/** The screen as other screens start it: a "bundle" extra with url, name and index. */
	private static GeneralWebViewActivity open(String index) {
		// All three values travel inside one Bundle under the "bundle" key, not as separate
		// extras.
		Bundle bundle = new Bundle();
		bundle.putString("url", URL);
		bundle.putString("name", "活动详情");
		bundle.putString("index", index);
		Intent intent = new Intent().putExtra("bundle", bundle);
		return Robolectric.buildActivity(GeneralWebViewActivity.class, intent).setup().get();
	}
}
