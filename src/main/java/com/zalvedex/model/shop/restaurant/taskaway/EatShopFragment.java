/*
 * Hosts a store's takeaway menu: a category list, a food list, a search box and a bottom cart bar
 * with a cart panel that can be opened and closed. init reads the store parameters from the
 * fragment arguments and requests the store detail. It then either shows a food list that is
 * already loaded or starts DataLoader, and it wires list, search and scroll listeners that each
 * receive the fragment. Totals are read from CartDao by store id and refreshed on resume, and the
 * cart panel is rebuilt from the stored carts each time it opens. Checkout opens the confirm
 * activity only for a logged-in user with at least one stored cart.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.request.RequestFactory;
import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.utils.Logger;
import com.zalvedex.model.order.taskawayorder.TaskAwayCartConfirmActivity;
import com.zalvedex.model.shop.restaurant.shopview.ShopOperableDetailActivity;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.mtools.view.ZalveDexDialog;
import com.zalvedex.ui.XListView;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.DataLoader;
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
public class EatShopFragment extends BaseFragment {

	@ViewById
	LinearLayout cartPanel;

	@ViewById
	LinearLayout bottomBar;

	@Bean
	FoodAdapter foodAdapter;

	@Bean
	DetailLoader detailLoader;

	@Bean
	CategoryAdapter categoryAdapter;
	@Bean
	GoodsListAdapter listAdapter;
	@Bean
	CartGoodsAdapter cartAdapter;
	/**
	 * Set to the clicked position in categoryListItemSelected.
	 */
	public int currentCategoryIndex;
	protected Category selectedCategory;
	DataLoader dataLoader;

	int storeId;
	ArrayList<Food> foods;
	ArrayList<Food> filteredFoods;
	DisplayImageOptions imageOptions;
	private String storeName;
	int isDelivery;
	private float discount;
	private String deliveryAdminId;
	private String minimum;
	ArrayList<Cart> cartItems;
	ArrayList<Food> cartFoods;
	private ZalveDexRequestQueque requestQueue;
	ZalveDexDialog dialog;
	// 左侧菜单
	@ViewById
	ListView categoryList; // 商品大分类
	// 显示商品列表
	@ViewById
	XListView foodList;
	// 底部栏
	@ViewById
	Button toggleCartButton;// 切换购物车显示状态
	@ViewById
	Button searchButton;
	@ViewById
	Button topButton;
	@ViewById
	TextView cartCountView;
	@ViewById
	Button locateButton;
	@ViewById
	TextView totalPriceView;
	@ViewById
	TextView totalNumView;
	@ViewById
	TextView noticeTitleText;
	@ViewById
	TextView storeNameView;// 商家店名
	@ViewById
	LinearLayout cartSummaryLayout;
	protected static final int CART_REQUEST_CODE = 11;
	@ViewById
	TextView cartTotalView;
	@ViewById
	RelativeLayout cartItemsLayout;
	@ViewById
	LinearLayout emptyCartLayout;
	@ViewById
	CheckBox selectAllCheckBox;
	@ViewById
	EditText searchEditText;
	@ViewById
	Button clearButton;
	@ViewById
	Button confirmButton;
	@ViewById
	Button closeCartButton;
	@ViewById
	TextView emptyHintView;
	@ViewById
	XListView searchResultList;
	@ViewById
	ListView cartListView;
	protected int pageIndex = 0;
	/**
	 * Index into cartFoods of the single checked cart line, or -1 when none is checked; reset to
	 * -1 whenever the cart panel is rebuilt.
	 */
	int checkedFoodIndex = -1;
	/**
	 * 加载图像的对象
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * For each category index, a food-list position; categoryListItemSelected scrolls to that
	 * value plus one (a stored 12 selects row 13), so it needs an entry for every category row.
	 */
	ArrayList<Integer> categoryCounts = new ArrayList<Integer>();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@AfterViews
	void init() {
		requestQueue = new ZalveDexRequestQueque(getActivity());
		dialog = new ZalveDexDialog(getActivity());
		// 初始化加载商品图像的配置
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.nopic)
				.showImageForEmptyUri(R.drawable.nopic).showImageOnFail(R.drawable.nopic).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		// The arguments must carry these keys; "discount" is parsed with Float.valueOf, so a
		// missing or non-numeric value fails here.
		storeId = getArguments().getInt("storeId");
		isDelivery = getArguments().getInt("is_delivery");
		discount = Float.valueOf(getArguments().getString("discount"));
		storeName = getArguments().getString("storeName");
		deliveryAdminId = getArguments().getString("delivery_admin_id");
		minimum = getArguments().getString("minimum");
		bindStoreViews();
		requestStoreDetail();
		// The adapter is attached only if foods was assigned before init runs; otherwise loading
		// starts through DataLoader.
		if (foods != null) {
			foodAdapter.setData(foods, totalPriceView, totalNumView, isDelivery);
			foodAdapter.setListener(new FoodAdapterListener(this));
			foodAdapter.setMode(ListMode.SMALL, imageOptions);
			foodList.setAdapter(foodAdapter);
			foodList.setVisibility(View.VISIBLE);
		} else {
			startLocating();
		}
		bindListeners();
	}

	public enum ListMode {
		BIG, SMALL,
	}

	@CheckedChange
	void onDisplayModeChanged(CompoundButton button, boolean check) {
		// Both branches reset the data and re-attach the adapter so the list redraws in the new
		// mode: checked selects BIG with BigFoodAdapterListener, and unchecked selects SMALL with
		// SmallFoodAdapterListener.
		if (foodAdapter != null) {
			if (check) {
				foodAdapter.setData(foods, totalPriceView, totalNumView, isDelivery);
				foodAdapter.setMode(ListMode.BIG, imageOptions);
				foodAdapter.setListener(new BigFoodAdapterListener(this));
				foodList.setAdapter(foodAdapter);
			} else {
				foodAdapter.setData(foods, totalPriceView, totalNumView, isDelivery);
				foodAdapter.setMode(ListMode.SMALL, imageOptions);
				foodAdapter.setListener(new SmallFoodAdapterListener(this));
				foodList.setAdapter(foodAdapter);
			}
		}
	}

	@Click
	void onCartClicked() {

		// A logged-out user is sent to login. Otherwise the store's carts are reloaded when
		// storeId is non-zero, and an empty list shows a hint instead of opening the confirm
		// screen.
		if (!LoginChecker.isLoggedIn(getActivity())) {
			showToast("您还没有登陆.");

			Navigator.openLogin(getActivity());
		} else {
			if (storeId != 0) {
				CartDao cartDao = new CartDao(getActivity());
				cartItems = cartDao.listCartsByStore(storeId);
			}
			if (cartItems.size() == 0) {
				showToast("你没有选择商品哦  亲！");
			} else {
				Intent intent = new Intent(getActivity(), TaskAwayCartConfirmActivity.class);
				// The extra key is spelled "stroeId", and the receiving activity must read that
				// exact key.
				intent.putExtra("stroeId", storeId);

				startActivityForResult(intent, CART_REQUEST_CODE);
			}
		}

	}

	@ItemClick
	void categoryListItemSelected(int index) {
		currentCategoryIndex = index;
		Logger.debug("test", "CategoryNum.get(position)--" + String.valueOf(categoryCounts.get(index)));
		// The food list and the category highlight both follow the clicked index, so
		// categoryCounts and categories must line up with the category rows.
		foodList.setSelection(categoryCounts.get(index) + 1);
		categoryList.setSelection(index);
		categoryAdapter.setSelectedCategoryId(categories.get(index).getCategory_id());
		categoryAdapter.notifyDataSetChanged();

	}

	@ItemClick
	void cartGoodsItemClicked(int position) {

		Logger.log("test", "position:::::" + position);

		if (checkedFoodIndex != -1) {
			cartFoods.get(checkedFoodIndex).setCheck(false);
		}

		if (position != checkedFoodIndex) {
			cartFoods.get(position).setCheck(true);
			checkedFoodIndex = position;
		} else {
			cartFoods.get(position).setCheck(false);
			checkedFoodIndex = -1;
		}
		cartAdapter.notifyDataSetChanged();
	}

	@Click
	void showCartSummary() {

		cartSummaryLayout.setVisibility(View.VISIBLE);

	}

	@Click
	void refreshFoods() {

		cartSummaryLayout.setVisibility(View.GONE);
		foodAdapter.notifyDataSetChanged();
	}

	@Click
	void refreshFoodsAfterLoad() {

		cartSummaryLayout.setVisibility(View.GONE);
		foodAdapter.notifyDataSetChanged();

	}

	@Click
	void openShop() {
		Context ctx = getActivity();
		Intent intent = new Intent(ctx, ShopOperableDetailActivity.class);
		intent.putExtra("storeId", storeId);
		ctx.startActivity(intent);
	}

	@Click
	void finishActivity() {
		getActivity().finish();
	}

	@Click
	void refreshCartPanel() {

		toggleCartPanel();

	}

	@Click
	void refreshCartPanelAfterChange() {
		toggleCartPanel();

	}

	@Click
	void hideCartItems() {

		cartItemsLayout.setVisibility(View.GONE);
	}

	static void refreshSummaryFor(EatShopFragment fragment) {
		fragment.refreshSummary();
	}

	/**
	 * 刷新总价
	 */
	private void refreshSummary() {
		// A new DAO is made from the application context; a missing summary key is caught and
		// printed, and the labels keep their old text.
		CartDao dao = new CartDao(getActivity().getApplicationContext());
		HashMap<String, String> summary = dao.getSummaryByStore(storeId);
		try {
			totalPriceView.setText(" ￥" + summary.get("totalprice").toString());
			totalNumView.setText("共" + summary.get("num").toString() + "份");
			foodAdapter.notifyDataSetChanged();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	private void bindListeners() {
		foodList.setXListViewListener(new FoodListListener(this));
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		foodList.setOnScrollListener(new FoodScrollListener(this));

	}

	/**
	 * 切换购物车面板可见状态
	 */
	private void toggleCartPanel() {

		// Opening clears the adapter and the checked index first, so a store with no total shows
		// an empty list rather than stale lines.
		if (cartPanel.getVisibility() == View.GONE) {
			toggleCartButton.setBackgroundResource(R.drawable.arrow_down);
			cartPanel.setVisibility(View.VISIBLE);

			CartDao cartDao = new CartDao(getActivity());
			HashMap<String, String> summary = cartDao.getSummaryByStore(storeId);

			Logger.debug("%s", summary.get("totalprice"));

			cartFoods = new ArrayList<Food>();
			cartAdapter.setFoods(cartFoods);
			checkedFoodIndex = -1;

			// The total is compared as text. Only a total of exactly "0.00" skips the rebuild, and
			// the list is then left empty.
			if (!summary.get("totalprice").toString().equals("0.00")) {
				cartItems = cartDao.listCartsByStore(storeId);
				cartFoods = new ArrayList<Food>();
				// Each stored Cart becomes a Food whose numeric fields are converted to strings,
				// so cartFoods indexes match the cart rows that cartGoodsItemClicked toggles.
				for (int i = 0; i < cartItems.size(); i++) {
					Food cartGoods = new Food();
					cartGoods.setGoodsId(String.valueOf(cartItems.get(i).getGoods_id()));
					cartGoods.setName(cartItems.get(i).getName());
					cartGoods.setCategoryId(cartItems.get(i).getCategoryId());
					cartGoods.setNum(String.valueOf(cartItems.get(i).getNum()));
					cartGoods.setPrice(String.valueOf(cartItems.get(i).getPrice()));
					cartGoods.setStore_id(String.valueOf(cartItems.get(i).getStore_id()));
					cartGoods.setStock(cartItems.get(i).getStock());
					cartFoods.add(cartGoods);
				}

				// The adapter is given the same bottom-bar labels, so quantity changes inside the
				// panel update the totals shown behind it.
				cartAdapter.setSummaryViews(totalPriceView, totalNumView, isDelivery);

				cartAdapter.setFoods(cartFoods);
				cartAdapter.setListener(new CartGoodsListener(this));

				cartListView.setAdapter(cartAdapter);

			}

		} else {
			toggleCartButton.setBackgroundResource(R.drawable.arrow_up);
			cartPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新分类商品数量
	 */
	final void refreshCategoryCounts() {
		// Each category's badge count comes from the DAO as a string, which must parse as an int;
		// both adapters are then redrawn so badges and food rows agree.
		for (Category category : categories) {
			CartDao dao = new CartDao(getActivity().getApplicationContext());
			category.setNum(Integer.parseInt(dao.getCategoryNum(category.getCategory_id())));
		}
		categoryAdapter.notifyDataSetChanged();
		foodAdapter.notifyDataSetChanged();

	}

	boolean isLoading = false;

	HashMap<String, String> params = new HashMap<String, String>();

	/**
	 * 搜索商品
	 * 
	 * @param keyword
	 */
	final void reloadByKeyword(String keyword) {
		// The keyword search runs through ApiRequest, whose KeywordSearchCallback receives this
		// fragment and the keyword.
		new ApiRequest(new KeywordSearchCallback(this, keyword)).execute();

	}

	/**
	 * 分类数据
	 */
	ArrayList<Category> categories = new ArrayList<Category>();

	/**
	 * DataLoader reports back through LocateCallback, which holds this fragment.
	 */
	private void startLocating() {
		dataLoader = new DataLoader();
		dataLoader.setDataLoadListener(new LocateCallback(this));
		dataLoader.load();
	}

	private void requestStoreDetail() {
		// Request store detail.
		requestQueue.add(RequestFactory.createShopDetailRequest(storeId, new StoreDetailListener(this),
				new StoreDetailErrorListener(this)));
	}

	private void bindStoreViews() {
		topButton.setBackgroundResource(R.drawable.icon_shop_line);
		// 设置商家名
		storeNameView.setText(storeName);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the totals from the DAO so the bottom bar matches the stored carts whenever
		// this screen becomes visible again.
		refreshSummary();
	}

	public static EatShopFragment newInstance() {
		return new EatShopFragment_();
	}

	@Override
	public void onDestroy() {
		// Drops the references to the image loader, categories, food adapter and food list once
		// the fragment is destroyed.
		super.onDestroy();
		imageLoader = null;
		categories = null;
		foodAdapter = null;
		foods = null;
	}
}
