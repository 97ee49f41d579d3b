/*
 * Shows a goods item's detail in a web view. onCreateView reads the goods id from the arguments
 * set by newInstance and configures the web view for single-column layout with zoom controls. It
 * then starts the detail request and links the web view to the host activity's extended scroll
 * view. onDestroy hides and then destroys the web view.
 */
package com.zalvedex.model.goods.detail;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.model.goods.detail.ui.GoodsDetailScrollViewExtend;
import com.zalvedex.model.goods.detail.ui.GoodsDetailWebView;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.vo.GoodDetail;

public class GoodsDetailWebViewButtonFragment extends BaseFragment {
	GoodsDetailWebView webView;
	protected GoodDetail detail;

	private static final String MIME_TYPE = "text/html";
	private static final String ENCODING = "utf-8";
	int goodsId;
	Handler handler = new DetailHandler(this);
	protected static final int DEFAULT_TEXT_SIZE = 14;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout view = (LinearLayout) inflater.inflate(
				R.layout.goods_detail_webview_button, null);
		// Relies on newInstance having set the arguments. Bundle.getInt returns 0 when the key is
		// absent.
		goodsId = getArguments().getInt("goodsId");
		webView = (GoodsDetailWebView) view.findViewById(R.id.wv_detail);
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 屏幕适配
		webView.getSettings().setBuiltInZoomControls(true);// 显示放大缩小 controler
		loadDetail();
		GoodsDetailScrollViewExtend pull = (GoodsDetailScrollViewExtend) this
				.getActivity().findViewById(R.id.sv_basic);
		webView.setScrollViewExtend(pull);
		return view;
	}

	private void loadDetail() {
		// Each call starts a new request whose callback receives this fragment.
		new ApiRequest(new DetailCallback(this)).execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The view is hidden before destroy is called on it.
		webView.setVisibility(View.GONE);
		webView.destroy(); 
	}

	public static GoodsDetailWebViewButtonFragment newInstance(int goodsId) {
		GoodsDetailWebViewButtonFragment fragment = new GoodsDetailWebViewButtonFragment();
		Bundle b = new Bundle();
		b.putInt("goodsId", goodsId);
		fragment.setArguments(b);
		return fragment;
	}

}
