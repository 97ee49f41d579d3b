/*
 * Shows the page at the "url" argument in a WebView with JavaScript on, and a title bar, progress
 * bar and error tip around it. setupViews runs once the views are bound. It reads the arguments,
 * starts the load, configures the WebView, and sets up the back key and the refresh button.
 * PanicWebViewClient keeps http and https pages inside the WebView and hands any other scheme to
 * the system as ACTION_VIEW. It shows the progress bar while a page loads and swaps the WebView
 * for the tip text on error. After each page it sets the title from "name" or, failing that, from
 * the page title.
 */
package com.zalvedex.model.acitivities.panicbuying;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Logger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 限时抢购
 */
@EFragment(R.layout.activity_panic_buying_limit_list)
public class PanicBuyingFragment extends BaseFragment {

	/**
	 * These fields are filled by the generated subclass's onViewChanged before setupViews is
	 * called.
	 */
	@ViewById
	Button backButton, shareButton, refreshButton;// 返回 分享 刷新按钮

	@ViewById
	WebView webView;

	@ViewById
	TextView  tipsText, titleText;

	@ViewById
	LinearLayout loadingLayout;

	@ViewById
	ProgressBar progressBar;

	private String url;// 要访问的地址

	/**
	 * When name is non-null it replaces the page title after every page finishes loading.
	 */
	private String name, type;

	public PanicBuyingFragment() {
	}

	public static PanicBuyingFragment newInstance() {
		// Returns the generated subclass because it binds the @ViewById fields and calls
		// setupViews; a plain instance would leave them null.
		return new PanicBuyingFragment_();
	}
	/**
	 * 初始化参数
	 */
	@AfterViews
	void setupViews() {
		// Arguments must be set before the view is created, since getArguments() is used without a
		// null check.
		url = getArguments().getString("url");
		name = getArguments().getString("name");
		type = getArguments().getString("type");

		Logger.debug("test", "要访问的 url::" + url);
		titleText.setText("加载中");
		WebActivityChromeClient chromeClient = new WebActivityChromeClient();

		webView.loadUrl(url);
		progressBar.setProgress(100);

		webView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.NORMAL);
		webView.setWebViewClient(new PanicWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		// The last layout algorithm set wins, so SINGLE_COLUMN replaces the NORMAL set above.
		webView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		webView.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back steps through the WebView's history while there is any; returning false
				// otherwise lets the activity handle the key.
				if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {  
					webView.goBack();
					return true;
				}
				return false;
			}
		});
		refreshButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Undoes what onReceivedError did, restoring the WebView before reloading.
				tipsText.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				webView.reload();
			}
		});
		webView.setWebChromeClient(chromeClient);
	}

	/**
	 * 返回
	 */
	@Click
	void closeActivity() {
		// Wired to bt_back by the generated subclass.
		getActivity().finish();
	}

	class WebActivityChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
		}
	}

	class PanicWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.debug("%s", url);
			// Example: a "tel:" link goes to an external ACTION_VIEW handler, while an https link
			// is loaded here explicitly; returning true means the WebView never follows a link by
			// itself.
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					Logger.debug("%s", "no activity for " + url);
				}
			} else {
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// The tip text replaces the WebView until the refresh button swaps them back.
			tipsText.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			progressBar.setProgress(0);
			progressBar.setVisibility(View.GONE);
			if (name != null) {
				titleText.setText(name);
			} else {
				titleText.setText(view.getTitle());
			}

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The progress bar is shown when a page starts and reset and hidden in onPageFinished.
			progressBar.setProgress(0);
			progressBar.setVisibility(View.VISIBLE);
		}

	}

}
