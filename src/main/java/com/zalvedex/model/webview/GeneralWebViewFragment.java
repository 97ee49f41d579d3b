/*
 * Shows a page in a WebView with a title, a progress bar and either a share or a refresh button.
 * setupViews reads the url, name and index arguments, starts loading, and installs the page
 * client, a back-key listener and a chrome client. The inner page client shows the progress bar
 * while a page loads, hides it when done, and swaps the web view for the tips text on an error.
 * Sharing runs an ApiRequest with a ShareCallback that holds this fragment.
 */
package com.zalvedex.model.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvedex.ac.BaseNoLoginFragment;
import com.zalvedex.ac.R;
import com.zalvedex.utils.ApiRequest;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.activity_panic_buying_limit_list)
public class GeneralWebViewFragment extends BaseNoLoginFragment {
	@ViewById
	WebView webView;

	@ViewById
	LinearLayout loadingLayout;
	@ViewById
	ProgressBar progressBar;
	@ViewById
	TextView tipsText;
	@ViewById
	Button backButton;

	// 网址
	private String url;
	private String name;
	private String index;

	@ViewById
	TextView titleText;

	@ViewById
	Button shareButton;

	@ViewById
	Button refreshButton;

	UMSocialService shareService = null;

	public static GeneralWebViewFragment newInstance() {
		return new GeneralWebViewFragment_();
	}

	/**
	 * Loads the stored url again; url is set only in setupViews, so it is null before the views
	 * are bound.
	 */
	@Click
	void loadUrl() {

		webView.loadUrl(url);

	}

	// 初始化
	@AfterViews
	void setupViews() {

		// 初始化
		url = getArguments().getString("url");
		name = getArguments().getString("name");
		index = getArguments().getString("index");
		titleText.setText(name);

		shareService = UMServiceFactory.getUMSocialService(
				"com.umeng.share", RequestType.SOCIAL);

		webView.loadUrl(url);

		// 单列布局
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// 设置webViewClient
		webView.setWebViewClient(new PageWebViewClient());

		// 显示缩放控件
		webView.getSettings().setBuiltInZoomControls(true);

		webView.setOnKeyListener(new BackKeyListener(this));
		// 提供支持Javascript对话框、favicons、Title等等
		webView.setWebChromeClient(new ProgressChromeClient(this));

		// Index "1" shows share and hides refresh, and any other value does the reverse; null
		// leaves both buttons as the layout sets them.
		if (index != null) {

			if (index.equals("1")) {

				refreshButton.setVisibility(View.GONE);
				shareButton.setVisibility(View.VISIBLE);
			}

			else {

				refreshButton.setVisibility(View.VISIBLE);
				shareButton.setVisibility(View.GONE);
			}
		}

		// 设置可以支持缩放
		webView.getSettings().setSupportZoom(true);
		// 设置默认的缩放比例
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// 设置出现缩放工具
		webView.getSettings().setBuiltInZoomControls(true);

	}

	// 关闭当前页面
	@Click
	void closeFragment() {
		this.getActivity().finish();
	}

	// webViewClient与webView进行交互
	class PageWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false keeps every link inside this WebView instead of handing it to
			// another app.
			return false;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

			// On any load error the web view is hidden and the tips text shown; loadUrl does not
			// change the visibility back.
			tipsText.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);

		}

		@Override
		public void onPageFinished(WebView view, String url) {

			super.onPageFinished(view, url);
			progressBar.setProgress(0);
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);
			progressBar.setProgress(0);
			progressBar.setVisibility(View.VISIBLE);

		}
	}

	@Click
	void onShareClicked() {

		share();
	}

	// 分享
	public void share() {

		new ApiRequest(new ShareCallback(this)).execute();
	}
}
