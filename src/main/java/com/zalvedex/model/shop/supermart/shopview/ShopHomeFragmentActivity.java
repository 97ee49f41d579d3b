/*
 * Shows one shop's home page: the store id from the launching intent drives two side menus, a
 * goods grid and a shop-detail request. The detail result lands in the static shopItem, which
 * bindShopData copies into the header, the notice area and the membership button. A repeat launch
 * for another store clears the grid and menus and reloads both sources. collectIcon, collectText
 * and shopItem are static, so every page instance shares them; onResume reclaims the two views and
 * onDestroy drops them only when they still belong to the page being destroyed.
 */
package com.zalvedex.model.shop.supermart.shopview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.request.RequestFactory;
import com.zalvedex.ac.R;
import com.zalvedex.ac.base.BaseSlidingFragmentActivity;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.model.shop.category.ShopGoodsCategoryFragment;
import com.zalvedex.model.shop.notverify.ShopNotVerifyDetailFragment;
import com.zalvedex.mtools.dao.HistoryBrowserDao;
import com.zalvedex.mtools.view.NoScrollGridView;
import com.zalvedex.mtools.view.slidingmenu.SlidingMenu;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.Navigator;
import com.zalvedex.vo.NewGoods;
import com.zalvedex.vo.NewShopItem;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;

public class ShopHomeFragmentActivity extends BaseSlidingFragmentActivity {
	private SlidingMenu slidingMenu;
	private Button backButton;
	private TextView searchPanel;
	GoodsAdapter goodsAdapter;
	private LinearLayout goodsPanel;
	private LinearLayout allGoodsLayout;
	NoScrollGridView goodsGrid;
	static ImageView collectIcon;
	protected ArrayList<NewGoods> goodsList;
	public LayoutInflater inflater;
	private TextView shopNameText;
	private TextView allGoodsNumText;
	private TextView goodsPanelNumText;
	private TextView memberNumText;
	private RatingBar ratingBar;
	private ImageView shopIcon;
	protected static NewShopItem shopItem;
	private LinearLayout iconWrapper;
	private TextView menuInfoText;
	private LinearLayout menuClassLayout;
	private Button lookAllGoodsButton;
	private Button noticeCloseButton;
	private LinearLayout shareLayout;
	private ZalveDexRequestQueque requestQueue;
	public int sortIndex = 0;
	int storeId = 0;
	static TextView collectText;
	private DataLoader loader;
	private TextView tipsText;
	String userCountKey = "user_count";
	private TextView noticeText;
	private TextView discountText;
	RelativeLayout noticeLayout;
	UMSocialService shareService = null;

	/**
	 * 栈卸载时解除引用
	 */
	@Override
	public void onDestroy() {
		// The list is dropped when the page goes, but the static views are kept if their context
		// is another page, since a newer shop page may already own them.
		super.onDestroy();
		goodsList = null;
		if (collectText != null && collectText.getContext() == this) {
			collectIcon = null;
			collectText = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Another shop page may have taken the static views and cleared them at its destroy.
		collectIcon = (ImageView) findViewById(R.id.bt_favorite);
		collectText = (TextView) findViewById(R.id.shophome_collect_tv);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Nothing reloads when the same store is opened again, so the grid, menus and header stay
		// as they are.
		int newStoreId = intent.getExtras().getInt("storeId");
		if (newStoreId != storeId) {
			storeId = newStoreId;
			// Clearing the shared shop record and the list makes loadGoods below take its network
			// branch, because an empty list fails its reuse check.
			shopItem=null;
			if (goodsList != null) {
				goodsList.clear();
				// The adapter is told of the change so the grid drops the old store's cells before
				// the new ones arrive.
				if (goodsAdapter != null) goodsAdapter.notifyDataSetChanged();
			}
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.menu_frame, ShopNotVerifyDetailFragment.newInstance(this, storeId))
					.replace(R.id.menu_frame_two, ShopGoodsCategoryFragment.newInstance(this, storeId))
					.commit();
			loadGoods();
			loadShopData();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = this.getLayoutInflater();
		// The store id must be read before initSlidingMenu, because both menu fragments are built
		// with it there.
		storeId = getIntent().getIntExtra("storeId", 0);
		requestQueue = new ZalveDexRequestQueque(this);
		initSlidingMenu();// 加载页面时初始化侧划菜单
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share",
				RequestType.SOCIAL);
		setContentView(R.layout.shop_home);
		findViews();
		loadGoods();
		loadShopData();
		bindListeners();
	}

	private void initSlidingMenu() {
		WindowManager manager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		int width = manager.getDefaultDisplay().getWidth();
		setBehindContentView(R.layout.shop_home);
		slidingMenu = getSlidingMenu();
		slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
		slidingMenu.setShadowWidth(20);
		slidingMenu.setTouchModeMarginThreshold(100);
		// The menu covers five sixths of the screen through integer division: a 1080 px wide
		// display gives 540 + 360 = 900 px.
		slidingMenu.setBehindWidth(width / 2 + width / 3);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.setFadeDegree(0.0f);
		slidingMenu.setBehindScrollScale(0.35f);
		slidingMenu.setFadeEnabled(true);
		slidingMenu.setShadowDrawable(R.drawable.sliding_menu_shadow);
		slidingMenu.setMenu(R.layout.sliding_left_menu);
		// The left menu holds the shop detail fragment and the right menu, set below, holds the
		// category fragment, both for the current storeId.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame, ShopNotVerifyDetailFragment.newInstance(this, storeId))
				.commit();
		slidingMenu.setSecondaryMenu(R.layout.sliding_right_menu);
		slidingMenu.setSecondaryShadowDrawable(R.drawable.sliding_right_menu_shadow);
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.menu_frame_two,
						ShopGoodsCategoryFragment.newInstance(this, storeId)).commit();
	}

	private void loadShopData() {
		// The request carries listeners built on this page, so the reply is handled against it.
		requestQueue.add(RequestFactory.createShopDetailRequest(storeId,
				new ShopDetailResponseListener(this), new ShopDetailErrorListener(this)));
	}

	/**
	 * Requires the static shopItem to be filled first, and reads it field by field into views
	 * found in findViews.
	 */
	final void bindShopData() {
		if (this == null)
			return;
		ImageLoader.displayImage(shopItem.getPreview(), shopIcon, this);
		shopNameText.setText(shopItem.getName());
		allGoodsNumText.setText(shopItem.getAll_product_total());
		// The speed value is halved for the rating bar: a value of 8 shows as 4 stars.
		ratingBar.setRating(Float.valueOf(shopItem.getDispatching_speed()) / 2);
		memberNumText.setText(shopItem.getMember_total() + "会员");
		goodsPanelNumText.setText(shopItem.getDiscount_product_total());
		// A discount of "0" hides the label; any other value is shown as a whole-shop discount.
		if (shopItem.getShop_discount().equals("0")) {
			discountText.setVisibility(View.GONE);
		} else {
			discountText.setVisibility(View.VISIBLE);
			discountText.setText(" 全店" + shopItem.getShop_discount() + "折");
		}
		String shopNoticeString = "";
		// The notice area shows when any of the three texts is non-blank after trimming. Blank
		// notice or promotion lines are skipped, so notice "A", blank promotions and information
		// "B" give "A\nB".
		if(shopItem.getNotice().trim().length()>0||shopItem.getPromotions().trim().length()>0||shopItem.getPromotional_information().trim().length()>0){
			noticeLayout.setVisibility(View.VISIBLE);
			String noticeString="";
			if(shopItem.getNotice().trim().length()>0){
				noticeString=shopItem.getNotice()+"\n";
			}
			String promotionString="";
			if(shopItem.getPromotions().trim().length()>0){
				promotionString=shopItem.getPromotions()+"\n";
			}
			shopNoticeString=noticeString+promotionString+shopItem.getPromotional_information();
			noticeText.setText(shopNoticeString);
		}else{
			noticeLayout.setVisibility(View.GONE);
		}
		// Each bind records the shop in browsing history, so a reload for the same shop records it
		// again.
		HistoryBrowserDao dao = new HistoryBrowserDao(this);
		dao.addShopHistory(
				String.valueOf(shopItem.getId()),
				shopItem.getName(), shopItem.getPreview(),
				shopItem.getAddress());
		// A has_collect of 1 shows the joined icon and red label; any other value shows the join
		// prompt in grey.
		if (shopItem.getHas_collect() == 1) {
			collectIcon.setBackgroundResource(R.drawable.icon_member_ok);
			collectText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_member_ok), null, null, null);//(left, top, right, bottom)
			collectText.setText("已是会员");
			collectText.setTextColor(Color.parseColor("#e60012"));
		} else {
			collectIcon.setBackgroundResource(R.drawable.icon_member);
			collectText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_member), null, null, null);//(left, top, right, bottom)
			collectText.setText("成为会员");
			collectText.setTextColor(Color.parseColor("#333333"));

		}
	}

	private void findViews() {
		goodsGrid =(NoScrollGridView) findViewById(R.id.noScrollGridView);
		shopNameText = ((TextView) findViewById(R.id.tv_shop_name));
		memberNumText = ((TextView) findViewById(R.id.shop_home_member_num_tv));
		lookAllGoodsButton = ((Button) findViewById(R.id.look_all_goods_bt));
		noticeCloseButton = ((Button) findViewById(R.id.shop_home_notice_close_bt));
		allGoodsNumText = ((TextView) findViewById(R.id.shop_home_allgoods_num_tv));
		goodsPanelNumText = ((TextView) findViewById(R.id.shop_goods_panel_num));
		allGoodsLayout = ((LinearLayout) findViewById(R.id.allgoods_ll));
		collectText = ((TextView) findViewById(R.id.shophome_collect_tv));
		shopIcon = ((ImageView) findViewById(R.id.shop_icon_iv));
		ratingBar = ((RatingBar) findViewById(R.id.shop_rating));
		collectIcon=((ImageView)findViewById(R.id.bt_favorite));
		menuClassLayout = ((LinearLayout) findViewById(R.id.menu_class));
		shareLayout = ((LinearLayout) findViewById(R.id.shop_home_share_shop_ll));
		goodsPanel = ((LinearLayout) findViewById(R.id.shop_goods_panel));
		iconWrapper = ((LinearLayout) findViewById(R.id.shop_icon_wrapper));
		searchPanel = ((TextView) findViewById(R.id.search_panel));
		backButton = ((Button) findViewById(R.id.bt_back));
		// loadingLayout is not declared here; it is assigned on the base class.
		loadingLayout = (LinearLayout) findViewById(R.id.loading);
		menuInfoText = (TextView) findViewById(R.id.menu_info);
		tipsText = (TextView) findViewById(R.id.tips);
		noticeLayout=(RelativeLayout)findViewById(R.id.shop_home_notice_ll);
		discountText=((TextView)findViewById(R.id.shop_home_title_discount_tv));
		noticeText=(TextView)findViewById(R.id.shop_home_notice_tv);
	}

	private class GoodsItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The grid has no header rows, so the click position indexes goodsList directly; the
			// goods id text must parse as an int.
			NewGoods picked = goodsList.get(position);
			Navigator.openGoodsDetail(ShopHomeFragmentActivity.this, Integer.parseInt(picked.getGoods_id()));
		}
	}

	class GoodsAdapter extends BaseAdapter {
		/**
		 * Holds the list it is given, not a copy, so getCount follows later changes to that list
		 * once notifyDataSetChanged is called.
		 */
		ArrayList<NewGoods> items;

		@Override
		public int getCount() {
			return items.size();
		}

		public GoodsAdapter(ArrayList<NewGoods> items) {
			this.items = items;
		}

		public Object getItem(int position) {
			// Returns the position rather than a goods item; clicks look items up in goodsList
			// instead.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		private class ViewHolder {
			ImageView imageView;
			TextView nameView;
			TextView priceView;
			Button purchaseButton;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			NewGoods item = items.get(position);
			// A new cell is inflated only when there is no recycled one; otherwise its ViewHolder
			// from the tag is reused, skipping the view lookups.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_goods_grid, null);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.iv_image);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.tv_price);
				holder.purchaseButton = (Button) convertView
						.findViewById(R.id.bt_purphase);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameView.setText(item.getGoods_name());
			// INVISIBLE keeps the button's space in the cell, so cells keep the same layout.
			holder.purchaseButton.setVisibility(View.INVISIBLE);
			holder.priceView.setText("￥  " + item.getCurrent_price());
			try {
				// Each image is a square half the screen wide: on a 1080 px screen both the
				// requested image size and the view size are 540 by 540.
				int screenWidth = ImageUtils.getScreenWidth(ShopHomeFragmentActivity.this);
				String imageUrl = ImageUtils.getSizedImageUrl(ShopHomeFragmentActivity.this,
						item.getGoods_icon(), screenWidth / 2, screenWidth / 2);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						screenWidth / 2, screenWidth / 2);
				holder.imageView.setLayoutParams(params);
				ImageLoader.displayImage(imageUrl, holder.imageView,
						ShopHomeFragmentActivity.this);
			} catch (NullPointerException e) {
			}
			return convertView;
		}

	}

	private void loadGoods() {
		// A non-empty list with an adapter is reused without a request; otherwise a new loader is
		// made and the loading view shown before it starts.
		if (goodsList != null && goodsList.size() > 0 && goodsAdapter != null) {
			goodsGrid.setAdapter(goodsAdapter);
		} else {
			loader = new DataLoader();
			loader.setDataLoadListener(new GoodsLoadCallback(this));
			showLoading();
			loader.load();
		}
	}

	private void bindListeners() {
		// Must run after findViews, as every listener is set on a view found there; the listeners
		// except the grid's get this page passed in.
		goodsGrid.setOnItemClickListener(new GoodsItemClickListener());
		searchPanel.setOnClickListener(new SearchPanelClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		collectText.setOnClickListener(new CollectClickListener(this));
		shareLayout.setOnClickListener(new ShareClickListener(this));
		iconWrapper.setOnClickListener(new ShopIconClickListener(this));
		goodsPanel.setOnClickListener(new GoodsPanelClickListener(this));
		allGoodsLayout.setOnClickListener(new AllGoodsClickListener(this));
		menuInfoText.setOnClickListener(new MenuInfoClickListener(this));
		menuClassLayout.setOnClickListener(new MenuClassClickListener(this));
		lookAllGoodsButton.setOnClickListener(new LookAllGoodsClickListener(this));
		noticeCloseButton.setOnClickListener(new NoticeCloseClickListener(this));
	}

	final void startShopTask() {
		// A new request object is built on each call and started at once with a callback on this
		// page.
		ApiRequest task = new ApiRequest(new ShopTaskCallback(this));
		task.execute();
	}

	final void showShareDialog() {
		final Dialog dialog = new Dialog(this, R.style.add_dialog);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogLayout = inflater
				.inflate(R.layout.shophome_dialog, null);
		Button okButton = (Button) dialogLayout
				.findViewById(R.id.shopHome_dialog_ok);
		// The OK button's listener gets the dialog along with the page, so it can act on that
		// dialog.
		okButton.setOnClickListener(new DialogOkClickListener(this, dialog));
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		dialogLayout.setLayoutParams(params);
		dialog.setContentView(dialogLayout);
		dialog.show();
	}

	public void loadCollectState() {
		new ApiRequest(new CollectStateCallback(this)).execute();
	}
	public static ShopHomeFragmentActivity create() {
		return new ShopHomeFragmentActivity();
	}

	// 0 marks the shop as joined, any other value as not joined
	public static ShopHomeFragmentActivity updateCollectState(int hasCollect) {
		// The returned instance is a new object never shown on screen; the change reaches the
		// visible page only through the static shopItem and collectIcon, which must not be null
		// here. The label collectText is not changed.
		ShopHomeFragmentActivity instance = ShopHomeFragmentActivity
				.create();
		if (hasCollect == 0) {
			shopItem.setHas_collect(1);
			collectIcon.setBackgroundResource(R.drawable.icon_member_ok);
		} else {
			shopItem.setHas_collect(0);
			collectIcon.setBackgroundResource(R.drawable.icon_member);
		}
		return instance;
	}
	
}
