/*
 * Drives a store's dish-ordering screen. After views are bound, initViews reads store and
 * reservation details from the fragment arguments, fills the goods list from an earlier load or
 * starts a DataLoader, and attaches scroll, refresh and search listeners. Quantities live in a
 * SubscribeCartDao store keyed by store id. refreshTotals, toggleCartPanel, updateCategoryCounts
 * and onCheckoutClick read that store instead of keeping counts in memory. The cart panel turns
 * DAO rows into Food items shown by cartAdapter, and checkout sends the DAO rows to
 * ReserveOrderConfirmActivity. onDestroy calls clearCart on the DAO before teardown.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.utils.Logger;
import com.zalvedex.model.order.reservorder.ReserveOrderConfirmActivity;
import com.zalvedex.model.shop.restaurant.shopview.ShopOperableDetailActivity;
import com.zalvedex.mtools.dao.SubscribeCartDao;
import com.zalvedex.mtools.view.ZalveDexDialog;
import com.zalvedex.ui.XListView;
import com.zalvedex.utils.LoginChecker;
import com.zalvedex.utils.Navigator;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.Food;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_eatshop)
public class EatShopOrderFragment extends BaseFragment {
	protected static final int REQUEST_CODE = 11;

	/**
	 * Row layout handed to goodsAdapter.setViewMode. The mode check box picks BIG when checked and
	 * SMALL otherwise, and SMALL is also used for the first fill in initViews.
	 */
	public static enum ViewMode {
		BIG, SMALL
	}

	@ViewById
	ListView goodsDetailList;

	@ViewById
	LinearLayout goodsDetailLayout;

	@ViewById
	LinearLayout cartToggleLayout;

	@ViewById
	Button noticeCloseButton;

	@Bean
	GoodsAdapter goodsAdapter;

	@Bean
	HeaderAdapter headerAdapter;

	@Bean
	CategoryAdapter categoryAdapter;

	@Bean
	SearchAdapter searchAdapter;

	@Bean
	CartAdapter cartAdapter;

	protected Category category;

	/**
	 * Row of the category list last tapped, set by onCategoryClick.
	 */
	public int categoryIndex;

	com.zalvedex.utils.DataLoader dataLoader;

	int storeId;

	private String storeName;

	/**
	 * Read from the "is_delivery" argument and passed unchanged to the goods and cart adapters.
	 */
	int isDelivery;

	/**
	 * Compared with UserSession.RESERVATION_STORE to choose the reservation heading or the
	 * shop-info request, and forwarded to the adapters and to checkout.
	 */
	int isEntrance;

	private String payTime, payDate;

	private int peopleNum;

	private String openTime;

	private String closeTime;

	/**
	 * Goods list that both view modes rebind from; when it is already non-null at initViews, it is
	 * shown again instead of being loaded a second time.
	 */
	ArrayList<Food> loadedFoods;

	ArrayList<Food> cachedFoods;

	ZalveDexDialog dialog;

	protected int currentPage = 0;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	DisplayImageOptions displayOptions;

	private ZalveDexRequestQueque requestQueue;

	/**
	 * Starting row of each category's dishes in the goods list, parallel by index to categories;
	 * onCategoryClick scrolls to the entry plus one.
	 */
	ArrayList<Integer> categoryPositions = new ArrayList<Integer>();

	ArrayList<Category> categories = new ArrayList<Category>();

	@ViewById
	ListView categoryList;

	@ViewById
	XListView goodsList;

	/**
	 * Cart rows for this store as last read from the DAO, either by checkout or by opening the
	 * cart panel.
	 */
	ArrayList<Cart> carts;

	/**
	 * Food copies of the cart rows backing cartAdapter, rebuilt whenever the cart panel opens with
	 * a nonzero total.
	 */
	ArrayList<Food> foods;

	/**
	 * Index into foods of the single checked cart row, or -1 when none is checked.
	 */
	int selectedPosition = -1;

	HashMap<String, String> extras = new HashMap<String, String>();

	@ViewById
	Button cartToggleButton;

	@ViewById
	Button searchButton;

	@ViewById
	Button shopDetailButton;

	@ViewById
	Button backButton;
	
	@ViewById
	TextView tipsText;
	
	@ViewById
	Button gotoCartButton;

	@ViewById
	TextView totalPriceText;

	@ViewById
	TextView orderedCountText;

	@ViewById
	TextView titleText;
	
	@ViewById
	LinearLayout searchDialogLayout;

	@ViewById
	LinearLayout subscribeTitleLayout;

	@ViewById
	LinearLayout loadingLayout;

	@ViewById
	CheckBox modeCheckBox;

	@ViewById
	EditText searchInput;

	@ViewById
	Button searchCancelButton;

	@ViewById
	TextView emptyResultText;

	@ViewById
	TextView subscribeTitleText;

	@ViewById
	XListView searchResultList;

	@ViewById
	TextView noticeTitleText;

	@ViewById
	RelativeLayout noticeTitleLayout;

	boolean isChecked = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Runs once views and adapter beans are bound. Arguments must be set: every value comes from
	 * getArguments(), and an absent key reads as 0 for ints and null for strings, so a missing
	 * storeId becomes 0. requestQueue is created here before requestShopInfo can use it.
	 */
	@AfterViews
	void initViews() {
		requestQueue = new ZalveDexRequestQueque(getActivity());
		dialog = new ZalveDexDialog(getActivity());
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.nopic)
				.showImageForEmptyUri(R.drawable.nopic)
				.showImageOnFail(R.drawable.nopic).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		storeId = getArguments().getInt("storeId");
		isDelivery = getArguments().getInt("is_delivery");
		storeName = getArguments().getString("storeName");
		isEntrance = getArguments().getInt("isEntrance");
		openTime = getArguments().getString("openTime");
		closeTime = getArguments().getString("closeTime");
		payTime = getArguments().getString("payTime");
		payDate = getArguments().getString("payDate");
		peopleNum = getArguments().getInt("peopleNum");
		// A reservation entry shows a heading built from the date, time and head count and hides
		// the notice bar. Other entries hide that heading and fetch shop details instead.
		if (isEntrance == com.zalvedex.utils.UserSession.RESERVATION_STORE) {
			subscribeTitleLayout.setVisibility(View.VISIBLE);
			noticeTitleLayout.setVisibility(View.GONE);
			subscribeTitleText.setText("预订" + payDate + " " + payTime + "("
					+ peopleNum + "人份),请点菜：");
		} else {
			subscribeTitleLayout.setVisibility(View.GONE);
			requestShopInfo();
		}
		setupTitle();

		// A food list kept from an earlier view of this fragment is shown at once in SMALL mode; a
		// fresh load starts only when none exists.
		if (loadedFoods != null) {
			goodsAdapter.setData(loadedFoods, totalPriceText, orderedCountText,
					isDelivery, isEntrance);
			goodsAdapter.setViewMode(ViewMode.SMALL, displayOptions);
			goodsAdapter.setListener(new InitGoodsChangeListener(this));
			goodsList.setAdapter(goodsAdapter);
			goodsList.setVisibility(View.VISIBLE);

		} else {
			loadGoodsData();
		}
		bindListeners();
	}

	/**
	 * Rebinds the same loadedFoods with a different mode and change listener, and calls setAdapter
	 * again so rows are recreated in the new layout. The null check covers the adapter having been
	 * cleared in onDestroy.
	 */
	@CheckedChange
	void onModeChanged(CompoundButton buttonView, boolean isChecked) {
		if (goodsAdapter != null) {
			if (isChecked) {
				goodsAdapter.setData(loadedFoods, totalPriceText, orderedCountText,
						isDelivery, isEntrance);
				goodsAdapter.setViewMode(ViewMode.BIG, displayOptions);
				goodsAdapter.setListener(new BigGoodsChangeListener(this));
				goodsList.setAdapter(goodsAdapter);
			} else {
				goodsAdapter.setData(loadedFoods, totalPriceText, orderedCountText,
						isDelivery, isEntrance);
				goodsAdapter.setViewMode(ViewMode.SMALL, displayOptions);
				goodsAdapter.setListener(new SmallGoodsChangeListener(this));
				goodsList.setAdapter(goodsAdapter);
			}
		}
	}

	/**
	 * Login comes first: without it, a toast is shown, the login screen opens, and nothing else
	 * happens.
	 */
	@Click
	void onCheckoutClick() {
		if (!LoginChecker.isLoggedIn(getActivity())) {
			showToast("您还没有登陆.");
			Navigator.openLogin(getActivity());
		} else {
			// Re-reads the store's cart rows so checkout uses stored quantities rather than
			// whatever the panel last showed. With storeId 0 the previous carts list is kept.
			if (storeId != 0) {
				SubscribeCartDao cartDao = new SubscribeCartDao(getActivity());
				carts = cartDao.getCartsByStore(storeId);
			}
			// An empty cart only shows a toast. A non-empty one passes store, reservation and cart
			// data to the confirm screen.
			if (carts.size() == 0) {
				showToast("你没有选择商品哦  亲！");
			} else {
				Intent intent = new Intent(getActivity(),
						ReserveOrderConfirmActivity.class);
				Bundle bundle = new Bundle();
				Logger.debug("test", "店铺的id stroeId:::" + storeId);
				bundle.putInt("storeId", storeId);
				bundle.putInt("isEntrance", isEntrance);
				bundle.putInt("peopleNum", peopleNum);
				bundle.putString("openTime", openTime);
				bundle.putString("closeTime", closeTime);
				bundle.putString("payDate", payDate);
				bundle.putString("payTime", payTime);
				bundle.putSerializable("carts", carts);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	/**
	 * Scrolls the goods list to the tapped category's first row. For example, with
	 * categoryPositions [0, 5, 12], tapping the third category calls setSelection(13). It then
	 * highlights that category by id and redraws the category list.
	 */
	@ItemClick
	void onCategoryClick(int position) {
		categoryIndex = position;
		Logger.debug("test", "CategoryNum.get(position)--"
				+ String.valueOf(categoryPositions.get(position)));
		goodsList.setSelection(categoryPositions.get(position).intValue() + 1);
		categoryList.setSelection(position);
		categoryAdapter.setSelectedCategoryId(categories.get(position).getCategory_id());

		categoryAdapter.notifyDataSetChanged();

	}

	/**
	 * Single-choice toggle over the cart rows: the previously checked row is cleared, then the
	 * tapped row is checked unless it was already checked. Example: with 2 checked, tapping 5
	 * unchecks 2 and checks 5; tapping 5 again unchecks it and resets to -1. It indexes into
	 * foods, so the cart panel must already have been filled.
	 */
	@ItemClick
	void onGoodsClick(int position) {
		Logger.log("test", "position:::::" + position);
		if (selectedPosition != -1) {
			foods.get(selectedPosition).setCheck(false);
		}
		if (position != selectedPosition) {
			foods.get(position).setCheck(true);
			selectedPosition = position;
		} else {
			foods.get(position).setCheck(false);
			selectedPosition = -1;
		}
		cartAdapter.notifyDataSetChanged();
	}

	@Click
	void showSearchPanel() {
		searchDialogLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * This and onSearchCancelClick both hide the panel, then notify goodsAdapter so its rows are
	 * redrawn.
	 */
	@Click
	void hideSearchPanel() {
		searchDialogLayout.setVisibility(View.GONE);

		goodsAdapter.notifyDataSetChanged();
	}

	@Click
	void onSearchCancelClick() {
		searchDialogLayout.setVisibility(View.GONE);
		goodsAdapter.notifyDataSetChanged();
	}

	/**
	 * Starts the shop detail screen from the host activity, passing only storeId.
	 */
	@Click
	void openShopDetail() {
		Context context = getActivity();
		Intent intent = new Intent(context, ShopOperableDetailActivity.class);
		intent.putExtra("storeId", storeId);
		context.startActivity(intent);
	}

	@Click
	void onBackClick() {
		getActivity().finish();
	}

	@Click
	void onCartButtonClick() {
		toggleCartPanel();
	}

	@Click
	void onCartLayoutClick() {
		toggleCartPanel();
	}

	@Click
	void hideNoticeTitle() {
		noticeTitleLayout.setVisibility(View.GONE);
	}

	/**
	 * Returns the concrete subclass with no arguments attached; since initViews reads
	 * getArguments(), arguments must be set before the view is created.
	 */
	public static EatShopOrderFragment newInstance() {
		return new EatShopOrderFragment_();
	}

	/**
	 * Copies the store's total price and portion count from the DAO map into the footer texts. If
	 * the map lacks either key, the NullPointerException is caught and printed, and the goods list
	 * is not redrawn.
	 */
	private void refreshTotals() {
		HashMap<String, String> totals = new SubscribeCartDao(getActivity()
				.getApplicationContext()).getStoreTotals(storeId);
		try {
			totalPriceText.setText(" ￥"
					+ totals.get("totalprice").toString());
			orderedCountText
					.setText("共"
							+ totals.get("num").toString() + "份");
			goodsAdapter.notifyDataSetChanged();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The goods list gets a pull-to-refresh listener and a scroll listener, and the search box
	 * gets a text watcher; each holds this fragment.
	 */
	private void bindListeners() {
		goodsList.setXListViewListener(new GoodsListRefreshListener(this));

		searchInput.addTextChangedListener(new SearchTextWatcher(this));

		goodsList.setOnScrollListener(new GoodsScrollListener(this));
	}

	/**
	 * Flips the cart panel: opening sets the down arrow and reloads cart contents, while closing
	 * sets the up arrow and only hides the panel.
	 */
	private void toggleCartPanel() {
		if (goodsDetailLayout.getVisibility() == View.GONE) {
			cartToggleButton.setBackgroundResource(R.drawable.arrow_down);
			goodsDetailLayout.setVisibility(View.VISIBLE);
			// 从数据库读取购物车中的商品并显示
			SubscribeCartDao cartDao = new SubscribeCartDao(getActivity());
			HashMap<String, String> totals = cartDao.getStoreTotals(storeId);
			Logger.debug("%s", totals.get("totalprice"));
			// The list is rebuilt only when the total text is not exactly "0.00". With a zero
			// total the panel opens but keeps whatever adapter it already had.
			if (!totals.get("totalprice").toString().equals("0.00")) {
				carts = cartDao.getCartsByStore(storeId);
				foods = new ArrayList<Food>();
				// Reset because foods is replaced; an old index would otherwise point into the new
				// list in onGoodsClick.
				selectedPosition = -1;
				for (int i = 0; i < carts.size(); i++) {
					// Each Cart row becomes a Food, with ids, quantity and price turned into
					// strings as Food's setters take them.
					Food food = new Food();
					food.setGoodsId(String.valueOf(carts.get(i).getGoods_id()));
					food.setName(carts.get(i).getName());
					food.setCategoryId(carts.get(i).getCategoryId());
					food.setNum(String.valueOf(carts.get(i).getNum()));
					food.setPrice(String.valueOf(carts.get(i).getPrice()));
					food.setStore_id(String.valueOf(carts.get(i).getStore_id()));
					food.setStock(carts.get(i).getStock());
					foods.add(food);
				}

				// The adapter gets the footer texts, the mode flags and a change listener before
				// it is bound to the detail list.
				cartAdapter.setPriceViews(totalPriceText, orderedCountText, isDelivery,
						isEntrance);
				cartAdapter.setFoods(foods);
				cartAdapter.setListener(new CartChangeListener(this));
				goodsDetailList.setAdapter(cartAdapter);
			}

		} else {
			cartToggleButton.setBackgroundResource(R.drawable.arrow_up);
			goodsDetailLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets each category's count from a DAO query by category id, parsed with Integer.parseInt,
	 * then redraws the category list once after all counts are set.
	 */
	final void updateCategoryCounts() {
		for (Category category : categories) {
			String num = new SubscribeCartDao(getActivity()
					.getApplicationContext()).getCategoryNum(category
					.getCategory_id());
			category.setNum(Integer.parseInt(num));
		}
		categoryAdapter.notifyDataSetChanged();
	}

	/**
	 * Wraps the search word in a SearchJob tied to this fragment and runs it through ApiRequest.
	 */
	final void searchGoods(String inputWord) {
		new com.zalvedex.utils.ApiRequest(new SearchJob(this,inputWord)).execute();
	}

	/**
	 * Results of the load go to GoodsLoadListener, not back to this method.
	 */
	private void loadGoodsData() {
		dataLoader = new com.zalvedex.utils.DataLoader();
		dataLoader.setDataLoadListener(new GoodsLoadListener(this));
		dataLoader.load();
	}

	/**
	 * Queues a shop detail request for storeId; ShopInfoListener handles success and
	 * ShopInfoErrorListener handles failure.
	 */
	private void requestShopInfo() {
		requestQueue.add(com.zalvedex.request.RequestFactory.createShopDetailRequest(storeId,
				new ShopInfoListener(this), new ShopInfoErrorListener(this)));
	}

	private void setupTitle() {
		shopDetailButton
				.setBackgroundResource(R.drawable.icon_shop_line);
		titleText.setText(storeName);
	}

	/**
	 * Refreshing on every resume keeps the footer in step with the DAO after returning from
	 * another screen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		refreshTotals();
	}

	/**
	 * Drops references, then calls clearCart on a new DAO; getActivity() is still used here before
	 * super.onDestroy().
	 */
	@Override
	public void onDestroy() {
		imageLoader = null;
		categories = null;
		goodsAdapter = null;
		loadedFoods = null;
		new SubscribeCartDao(getActivity()).clearCart();
		super.onDestroy();
	}

}
