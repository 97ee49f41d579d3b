/*
 * Shows a points-goods detail page and lets a logged-in user exchange a chosen quantity.
 * onCreateView inflates the layout, binds views and listeners, reads goodId from the arguments and
 * starts LoadDetailTask on a new thread. The store, call and exchange actions do nothing while
 * goodDetail is null. An exchange first passes submitExchange's checks, then shows a blocking
 * progress dialog and starts ExchangeTask on another thread; dismissProgressDialog closes that
 * dialog. Images are paged through ImagePagerAdapter using the shared ImageLoader and
 * imageOptions.
 */
package com.zalvedex.model.goods.scoregoods;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.model.user.login.LoginActivity;
import com.zalvedex.mtools.view.HViewPager;
import com.zalvedex.mtools.view.ZalveDexDialog;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.GoodDetail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.regex.Pattern;

public class ScoreShopDetailFragment extends BaseFragment implements
		View.OnClickListener {
	private LinearLayout rootView;

	private TextView titleBack;
	private TextView titleText;

	HViewPager imagePager;
	TextView pageNumberText;

	private LayoutInflater layoutInflater;
	DisplayImageOptions imageOptions;
	protected ImageLoader imageLoader = ImageLoader
			.getInstance();

	private LinearLayout imageBackground;
	
	/**
	 * Screen width in pixels; it sets both sides of the square image area and the height of each
	 * pager image.
	 */
	private int screenWidth;

	Button basicButton;
	Button detailButton;
	
	private static final String MIME_TYPE = "text/html";
	private static final String ENCODING = "utf-8";
	
	private static final int DEFAULT_MODE = 1;

	TextView storeNameText;
	RatingBar speedRating;

	TextView scoreText;

	private TextView enterStoreText;

	private TextView callText;

	TextView exchangeNumber;

	private Button translationButton;
	
	private Button pointsQueryButton;

	private Button addButton;
	private Button subButton;

	TextView goodsTitle;

	TextView attrText;
	
	EditText countInput;

	TextView addressText;

	/**
	 * Goods id from the fragment arguments; 0 when the key is absent.
	 */
	int goodId;

	GoodDetail goodDetail;

	WebView detailWebView;
	ScrollView baseDetailScroll;
	ImageView storeImage;
	
	/**
	 * Created anew by each showProgressDialog and null before the first exchange starts.
	 */
	private ProgressDialog progressDialog;
	
	Handler handler = new ScoreShopDetailHandler(this);

	public static ScoreShopDetailFragment newInstance() {
		return new ScoreShopDetailFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutInflater = inflater;

		// Loading, empty-URI and failure states all show the same nopic drawable. Images are
		// cached in memory and on disk and decoded as RGB_565, which uses 2 bytes per pixel
		// instead of 4.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.nopic)
				.showImageForEmptyUri(R.drawable.nopic)
				.showImageOnFail(R.drawable.nopic)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Inflated without a parent, so no layout params come from a container; full-size params
		// are set by hand below.
		rootView = (LinearLayout) inflater.inflate(
				R.layout.activity_score_shop_detail, null);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		DisplayMetrics dm = new DisplayMetrics();
		// Must run before bindViews, which sizes the square image area from screenWidth.
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		
		bindViews();
		setClickListeners();

		// Needs an arguments bundle, such as the one ScoreGoodsDetailActivity supplies; a missing
		// key yields 0.
		goodId = getArguments().getInt("goodId");
		startLoading();

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Loading runs off the main thread. onCreateView calls this each time the view is created, so
	 * recreating the view starts another load.
	 */
	private void startLoading() {
		Thread task = new Thread(new LoadDetailTask(this));
		task.start();
	}

	@Override
	public void onClick(View v) {
		// Back always acts. The other three cases act only once goodDetail is set, so taps made
		// during loading are ignored.
		switch (v.getId()) {
		case R.id.title_back:
			getActivity().finish();
			break;
		case R.id.bt_translation:
			if(goodDetail != null){
				submitExchange();
			}
			break;
		case R.id.tv_enter:
			if(goodDetail != null){
				Navigator.openShopDetail(getActivity(), goodDetail.getStore_id());
			}
			break;
		case R.id.tv_call:
			if(goodDetail != null){
				// ACTION_DIAL only fills in the store number in the dialer; the user still places
				// the call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + goodDetail.getTel()));
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	private void bindViews() {
		enterStoreText = (TextView) rootView.findViewById(R.id.tv_enter);
		callText = (TextView) rootView.findViewById(R.id.tv_call);
		
		titleBack = (TextView) rootView.findViewById(R.id.title_back);
		titleText = (TextView) rootView.findViewById(R.id.title_name);
		
		pageNumberText = (TextView)rootView.findViewById(R.id.number_image);
		imagePager = (HViewPager)rootView.findViewById(R.id.imagepager);
		imagePager.setOnPageChangeListener(new PageChangeListener(this));
		imageBackground = (LinearLayout)rootView.findViewById(R.id.image_bg);
		// square image area as wide as the screen
		RelativeLayout.LayoutParams imageBackgroundParams = new RelativeLayout.LayoutParams(screenWidth,screenWidth);
		imageBackground.setLayoutParams(imageBackgroundParams);
		storeImage = (ImageView)rootView.findViewById(R.id.store_iv);
		scoreText = (TextView)rootView.findViewById(R.id.tv_score);
		translationButton = (Button) rootView.findViewById(R.id.bt_translation);
		// The title bar's right button is reused as the points-query button: it is made visible,
		// given a transparent background and a label.
		pointsQueryButton = (Button) rootView.findViewById(R.id.rightbutton);
		pointsQueryButton.setVisibility(View.VISIBLE);
		pointsQueryButton.setBackgroundResource(R.color.transparent);
		pointsQueryButton.setText("惠币查询");
		addButton = (Button) rootView.findViewById(R.id.add);
		subButton = (Button) rootView.findViewById(R.id.sub);
		goodsTitle = (TextView)rootView.findViewById(R.id.tv_title);
		attrText = (TextView)rootView.findViewById(R.id.tv_attr);
		addressText = (TextView)rootView.findViewById(R.id.tv_address);
		storeNameText = (TextView)rootView.findViewById(R.id.tv_store_name);
		speedRating = (RatingBar)rootView.findViewById(R.id.rb_dispatching_speed);
		exchangeNumber = (TextView)rootView.findViewById(R.id.exchange_number);
		countInput = (EditText)rootView.findViewById(R.id.et_count);
		
		titleText.setText("惠币商品");
		
		basicButton = (Button)rootView.findViewById(R.id.bt_basic);
		detailButton = (Button)rootView.findViewById(R.id.bt_detail);
		detailWebView = (WebView)rootView.findViewById(R.id.wv_detail);
		baseDetailScroll = (ScrollView)rootView.findViewById(R.id.base_detail);
		WebSettings webSettings = detailWebView.getSettings();
		// SINGLE_COLUMN fits the description to the view width, and the built-in zoom controls let
		// the user enlarge it.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setBuiltInZoomControls(true);
		
		// The basic and detail tabs each get their own listener object, while the store and call
		// links share onClick.
		basicButton.setOnClickListener(new BasicTabClickListener(this));
		detailButton.setOnClickListener(new DetailTabClickListener(this));
		
		callText.setOnClickListener(this);
		enterStoreText.setOnClickListener(this);
	}

	/**
	 * Loads goods_desc as UTF-8 HTML straight into the WebView, with no base or history URL. Does
	 * nothing before goodDetail is set.
	 */
	final void showDescription(){
        if (goodDetail != null) {
        	String goodsDesc = goodDetail.getGoods_desc();
        	detailWebView
            	.loadDataWithBaseURL(
            			null, 
            			goodsDesc, 
            			MIME_TYPE, 
            			ENCODING,
            			null);
        }
	}
	
	/**
	 * Must run after bindViews, because it uses the buttons that method looks up. Back and
	 * exchange go to onClick; the plus, minus and query buttons get their own listeners.
	 */
	private void setClickListeners() {
		titleBack.setOnClickListener(this);
		translationButton.setOnClickListener(this);
		addButton.setOnClickListener(new AddClickListener(this));
		subButton.setOnClickListener(new SubClickListener(this));
		pointsQueryButton.setOnClickListener(new CouponClickListener(this));
	}

	/**
	 * The spinner is not cancelable, so neither back nor outside taps close it while an exchange
	 * runs; only dismissProgressDialog does.
	 */
	private void showProgressDialog() {
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("亲，正在努力为您兑换!请稍候。");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	/**
	 * Needs an earlier showProgressDialog call, because progressDialog is null before the first
	 * one.
	 */
	final void dismissProgressDialog() {
		progressDialog.dismiss();
	}
	
	/**
	 * The dialog is shown on the calling thread before the worker starts, so it stays up for the
	 * whole exchange.
	 */
	private void startExchange(final int count){
		showProgressDialog();
		
		Thread task = new Thread(new ExchangeTask(this, count));
		task.start();
	}
	
	/**
	 * Reached only through onClick's null check, so goodDetail is set here. The checks run in
	 * order: login, digits-only input, int range, then the exchange limit. The first one that
	 * fails returns without exchanging.
	 */
	private void submitExchange() {
		// Without a logged-in user, this opens LoginActivity and leaves the quantity input
		// untouched.
		if (UserSession.user == null) {
			Intent intent = new Intent(getActivity(),
					LoginActivity.class);
			startActivity(intent);
			return;
		}
		String countText = countInput.getText().toString();
		// The anchored pattern accepts only unsigned decimal digits. Empty text, "-1", "1.5" and "
		// 2" are rejected, while "0" and "007" pass.
		Pattern pattern = Pattern.compile("^\\d+$");
		if (!pattern.matcher(countText).find()) {
			showToast("请输入有效的数量");
			return;
		}
		final int count;
		// Digit strings can still overflow: "3000000000" exceeds 2147483647, throws, and is
		// handled like invalid input.
		try {
			count = Integer.parseInt(countText);
		} catch (NumberFormatException e) {
			showToast("请输入有效的数量");
			return;
		}
		// Expects getTimes() to hold a decimal integer. For example, with times "3", a count of 5
		// shows the limit dialog and a count of 3 proceeds.
		int times = Integer.parseInt(goodDetail.getTimes());
		if (count > times) {
			ZalveDexDialog dialog = new ZalveDexDialog(getActivity());
			dialog.setMessage("不能兑换这么多哦! \n您当前最多可兑换"+goodDetail.getTimes()+"件");
			dialog.setPositiveText("确定");
			dialog.setPositiveListener(new ExchangeDialogListener(this));
			dialog.show();
			return;
		}
		startExchange(count);
	}
	
	/**
	 * Builds one page per image URL on demand and removes pages when the pager discards them.
	 */
	class ImagePagerAdapter extends PagerAdapter{
		private String[] imageUrls;
		
		public ImagePagerAdapter(String[] imageUrls) {
			super();
			this.imageUrls = imageUrls;
		}
		
		@Override
		public void destroyItem(ViewGroup view, int position, Object object) {
			((ViewPager)view).removeView((View)object);
		}

		@Override
		public void finishUpdate(View arg0) {
			
		}

		@Override
		public int getCount() {
			return imageUrls.length;
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// Inflated with attachToRoot false so it can be added to the pager explicitly below.
			FrameLayout imageLayout = (FrameLayout) layoutInflater.inflate(
					R.layout.item_pager_goodsdetail_image, view, false);
			ImageView image = (ImageView) imageLayout.findViewById(R.id.image);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) image
					.getLayoutParams();
			// The height equals the screen width, matching the square image area set up in
			// bindViews.
			params.height = screenWidth;
			image.setLayoutParams(params);
			final ProgressBar spinner = (ProgressBar) imageLayout
					.findViewById(R.id.loading);
			
			// The progress listener receives this page's spinner along with the adapter.
			imageLoader.displayImage(imageUrls[position], image, imageOptions, new ImageLoadingProgressListener(this, spinner));

			((ViewPager) view).addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// A page matches its key because instantiateItem returns the page view itself as the
			// key.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
			
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
			
		}
	}
}
