/*
 * Shows a pull-to-refresh grid of shops, with a category list when a keyword is given. initData
 * reads the fragment arguments, builds the shared ShopSearchParam from them and the user session,
 * sets up the title and grid listeners, then creates a DataLoader whose fetcher calls
 * ShopApi.searchShops page by page. Each fetched page is posted to the grid and shown through
 * showShops, where a token kept in latestFetch drops the result of any fetch a newer one has
 * overtaken. The delivery and pickup buttons change is_delivery in searchParam and call
 * refresher.load() again.
 */
package com.zalvedex.model.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.request.RequestFactory;
import com.zalvedex.api.ShopApi;
import com.zalvedex.library.prefs.PreferenceStore;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.library.widget.PullToRefreshGridView.OnLoadMoreListener;
import com.zalvedex.library.widget.PullToRefreshGridView.OnRefreshListener;
import com.zalvedex.mtools.view.HideBarLayout;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.DataLoader.Fetcher;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.NewCategoryChild;
import com.zalvedex.vo.NewListCategoryResult;
import com.zalvedex.vo.NewShop;
import com.zalvedex.vo.NewShopItem;
import com.zalvedex.vo.NewShopServiceResult;
import com.zalvedex.vo.ShopSearchParam;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 小区商家列表
 */
@EFragment(R.layout.activity_shop_nearby)
public class ShopListFragment extends BaseFragment {

	protected static final int PAGE_SIZE = 2;

	/**
	 * 父分类
	 */
	NewCategoryChild parentCategory;

	/**
	 * 子分类
	 */
	NewCategoryChild childCategory;


	/**
	 * 当前选中的分类
	 */
	NewCategoryChild selectedCategory;

	/**
	 * 分类列表
	 */
	ArrayList<NewCategoryChild> categoryChildren;

	/**
	 * Created in initData and used by loadCategories.
	 */
	private ZalveDexRequestQueque requestQueue;

	@ViewById
	TextView titleView;

	@ViewById
	Button titleLeftButton;

	@ViewById
	Button barToggleButton;

	/***
	 * 商家列表组件
	 */
	@ViewById
	PullToRefreshGridView shopGrid;
	
	@ViewById
	ExpandableListView categoryTree;
	
	@ViewById
	LinearLayout classifyContent;
	@ViewById
	TextView tipsView;
	@ViewById
	TextView classifyTips;

	@ViewById
	Button eatTypeOneButton;

	@ViewById
	Button eatTypeTwoButton;

	@ViewById
	LinearLayout headerTab;

	@ViewById
	LinearLayout classifyLoading;

	@ViewById
	LinearLayout loadingView;

	@ViewById
	RelativeLayout categoryNullLayout;

	@ViewById
	ListView categoryList;

	@ViewById
	HideBarLayout hideBarLayout;

	@Bean
	LocationProvider locationProvider;

	@Bean
	ShopProvider shopProvider;

	/**
	 * Category name from the arguments; it seeds currentCatName.
	 */
	private String catName;

	String typeId;

	private String foodId;

	/**
	 * This initial value is replaced in initData, by the is_delivery argument or by "-1" when that
	 * is absent.
	 */
	private String isDelivery = "1";

	private String keyword;

	/**
	 * Category name used for the title and the cate_name filter; a fetched page that carries a
	 * cat_name replaces it.
	 */
	String currentCatName;

	/**
	 * Shops currently shown in the grid: showShops replaces it on page 1 and appends to it on
	 * later pages, and onDestroy empties and drops it.
	 */
	ArrayList<NewShopItem> shopItems;

	/**
	 * Filter shared by the fetcher and the delivery and pickup handlers; buildSearchParam replaces
	 * this initial instance.
	 */
	ShopSearchParam searchParam = new ShopSearchParam();

	/**
	 * Assigned only in initLocation, so the click and refresh handlers depend on initData having
	 * run.
	 */
	DataLoader refresher;

	/**
	 * 创建fragment的简便方法
	 */
	public static final ShopListFragment newInstance() {
		// Returns the generated subclass, whose onViewChanged injects the views and then calls
		// initData.
		return new ShopListFragment_();
	}

	@AfterViews
	void initData() {

		requestQueue = new ZalveDexRequestQueque(getActivity());

		// Arguments must have been set, as ShopListActivity does; a null bundle throws here.
		Bundle arguments = getArguments();
		this.keyword = arguments.getString("keyword");
		this.catName = getArguments().getString("catname");
		this.typeId = getArguments().getString("type_id");
		this.foodId = getArguments().getString("food_id");
		this.isDelivery = getArguments().getString("is_delivery");

		// A missing is_delivery becomes "-1", which buildSearchParam then sends as the is_delivery
		// filter.
		if (this.isDelivery == null) {
			this.isDelivery = "-1";
		}

		currentCatName = catName;

		// Order matters: setupViews reads keyword and typeId, and the first load started by
		// initLocation uses the searchParam built here.
		buildSearchParam();
		setupViews();

		initLocation();
	}

	@Click
	void closeActivity() {
		getActivity().finish();
	}

	@Click
	void toggleHideBar() {
		if (hideBarLayout.isLeftShown()) {
			hideBarLayout.hideBar();
		} else {
			hideBarLayout.showBar();
		}
	}

	@Click
	void selectDelivery() {

		// Only is_delivery changes; every other filter stays as buildSearchParam set it.
		this.searchParam.setIs_delivery("1");
		refresher.load();

		eatTypeOneButton.setEnabled(false);
		eatTypeTwoButton.setEnabled(true);
	}

	@Click
	void selectPickup() {
		eatTypeOneButton.setEnabled(true);
		eatTypeTwoButton.setEnabled(false);

		// The filter is set before load so the fetch sees "0".
		this.searchParam.setIs_delivery("0");
		refresher.load();
	}

	private void buildSearchParam() {

		// Starts from a fresh ShopSearchParam, so fields not set below keep that class's defaults.
		searchParam = new ShopSearchParam();
		if (UserSession.city != null) {
			searchParam.setCity_id(UserSession.city.getId());
		}

		if (UserSession.community != null) {
			searchParam.setCommunity_id(UserSession.community.getId());
		}

		if (currentCatName != null) {
			searchParam.setCate_name(currentCatName);
		}

		if (this.keyword != null) {
			this.searchParam.setKeyword(this.keyword);
		}

		if (this.typeId != null) {
			this.searchParam.setType_id(this.typeId);
		}

		// foodId is also written to type_id and, being set second, wins when both are present;
		// e.g. type_id "8" with food_id "12" sends type_id "12".
		if (this.foodId != null) {
			this.searchParam.setType_id(this.foodId);
		}

		if (this.isDelivery != null) {
			this.searchParam.setIs_delivery(isDelivery);
		}

		// Only the stored longitude is sent, as pointx.
		this.searchParam.setPointx(PreferenceStore.getString("locationLongitude",
				getActivity()));

		searchParam.setApi_version("550");
	}

	private void setupViews() {

		// Keyword mode loads the category list; otherwise the delivery/pickup tab is shown for any
		// foodId or for typeId "8".
		if(keyword!=null){
			loadCategories();
		}else{
			// With no keyword and no foodId, typeId must be non-null here or equals throws. The
			// first page comes from refresher.load() in initLocation.
			if(foodId != null || typeId.equals("8")){
				headerTab.setVisibility(View.VISIBLE);
			}

		}

		barToggleButton.setText("");
		barToggleButton.setVisibility(View.VISIBLE);
		barToggleButton.setBackgroundResource(R.drawable.icon_list_white);

		// The fixed title is replaced by the category name when there is one, and a non-empty
		// keyword overrides both; e.g. keyword "tea" shows the search label with tea quoted.
		titleView.setText("小区商家");
		if (currentCatName != null) {
			titleView.setText(currentCatName);
		} else {
			titleView
					.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
							null);
		}
		if (keyword != null && !keyword.equals("")) {
			titleView.setText("搜索 : “" + keyword + "”");
		}

		// Both listeners use refresher, which initLocation assigns right after this method
		// returns.
		shopGrid.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {

				refresher.load();
			}
		});

		shopGrid.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				refresher.loadMore();
			}
		});
	}

	/**
	 * Used only in keyword mode: loads the categories; the shops come from refresher.load() in
	 * initLocation.
	 */
	private void loadCategories() {
		requestQueue.add(RequestFactory.createCategoryRequest(keyword, new Listener<NewListCategoryResult>() {
			@Override
			public void onResponse(NewListCategoryResult response) {

				ArrayList<NewCategoryChild> cates = response
						.getListCategoryVo();

				String itype = "";

				if (typeId != null) {
					itype = typeId;
				}

				// An empty or missing list hides both the category list and the shop grid and
				// returns.
				if (cates == null || cates.size() == 0) {

					categoryNullLayout.setVisibility(View.VISIBLE);
					categoryList.setVisibility(View.GONE);
					tipsView.setVisibility(View.VISIBLE);
					classifyTips.setVisibility(View.VISIBLE);
					shopGrid.setVisibility(View.GONE);

					classifyContent.setVisibility(View.GONE);
					return;
				} else {
					categoryNullLayout.setVisibility(View.GONE);
					categoryList.setVisibility(View.VISIBLE);
					tipsView.setVisibility(View.GONE);
					shopGrid.setVisibility(View.VISIBLE);
					classifyTips.setVisibility(View.GONE);
				}

				CategoryListAdapter categoryListAdapter = new CategoryListAdapter(
						ShopListFragment.this, getActivity(), cates);

				categoryList.setAdapter(categoryListAdapter);
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(getActivity(), "数据请求错误", Toast.LENGTH_SHORT)
						.show();

				// On error the category area and grid are hidden as in the empty case, but
				// classifyTips is hidden and classifyContent is left as it was.
				categoryNullLayout.setVisibility(View.VISIBLE);
				categoryList.setVisibility(View.GONE);
				tipsView.setVisibility(View.VISIBLE);
				classifyTips.setVisibility(View.GONE);
				shopGrid.setVisibility(View.GONE);
			}
		}));
	}

	private void loadShops(boolean unbind) {
		requestQueue.add(RequestFactory.createShopListRequest(searchParam, new Listener<NewShopServiceResult>() {
			@Override
			public void onResponse(NewShopServiceResult response) {

				currentCatName = catName;

				if (response.getShops().size() == 0) {
					categoryNullLayout.setVisibility(View.VISIBLE);
					categoryList.setVisibility(View.GONE);
				} else {
					categoryNullLayout.setVisibility(View.GONE);
					categoryList.setVisibility(View.VISIBLE);

				}

				if (shopItems == null) {

					shopItems = response.getShops();

					if (shopItems.size() == 0) {
						tipsView.setText("");
						tipsView.setVisibility(View.VISIBLE);
					} else {
						tipsView.setText("");
						tipsView.setVisibility(View.GONE);
					}

					ShopNearbyAdapter shopNearbyAdapter = new ShopNearbyAdapter(
							getActivity());

					shopNearbyAdapter.accept(shopItems);
					shopGrid.setAdapter(shopNearbyAdapter);
				} else {
					ArrayList<NewShopItem> items = response.getShops();
					shopItems.clear();
					shopItems = items;

					if (shopItems.size() == 0) {
						tipsView.setText("");
						tipsView.setVisibility(View.VISIBLE);
					} else {
						tipsView.setText("");
						tipsView.setVisibility(View.GONE);
					}
					ShopNearbyAdapter shopNearbyAdapter = new ShopNearbyAdapter(
							getActivity());

					shopNearbyAdapter.accept(shopItems);
					shopGrid.setAdapter(shopNearbyAdapter);
				}

				refresher.finish();
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				if (shopItems == null) {

					Toast.makeText(
							getActivity(),
							"这个小区还没有商户，快回首页去美美的吃一顿 ", Toast.LENGTH_SHORT)
							.show();

					tipsView.setVisibility(View.VISIBLE);
					tipsView.setText("Sorry,数据请求错误");

					ShopNearbyAdapter shopNearbyAdapter = new ShopNearbyAdapter(
							getActivity());
					shopGrid.setAdapter(shopNearbyAdapter);
				}

				refresher.finish();

			}
		}));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (shopItems != null) {
			shopItems.clear();
		}
		shopItems = null;
	}

	/**
	 * Returns the page directly, so the calling fetcher waits until ShopApi answers.
	 */
	final NewShop fetchShop(int page, ShopSearchParam searchParam) {

		return ShopApi.searchShops(searchParam, page);

	}

	/** The fetch whose page may still be shown: an earlier one is outdone by it. */
	private volatile Object latestFetch;

	/** Shows a fetched page: page 1 in place of the shops shown, a later page after them. */
	final void showShops(ArrayList<NewShopItem> rows, boolean firstPage) {
		// shopItems is null before the first page and after onDestroy; e.g. page 1 with 10 rows
		// gives 10 items, then page 2 with 10 more gives 20.
		if (firstPage || shopItems == null) {
			shopItems = new ArrayList<NewShopItem>();
		}
		shopItems.addAll(rows);
		// The hint shows only when the whole list is empty, not when a later page brings no rows.
		tipsView.setVisibility(shopItems.isEmpty() ? View.VISIBLE : View.GONE);
		// A new adapter over the whole list is set on each page rather than updating the old one.
		ShopNearbyAdapter shopNearbyAdapter = new ShopNearbyAdapter(getActivity());
		shopNearbyAdapter.accept(shopItems);
		shopGrid.setAdapter(shopNearbyAdapter);
	}

	private void initLocation() {

		// Creates the loader and its fetcher, then requests the first page; searchParam must
		// already be built.
		this.refresher = new DataLoader();
		refresher.setFetcher(new Fetcher() {
			@Override
			public void fetch(int nextPage) {

				// Each fetch gets its own token; storing it in the volatile latestFetch marks
				// every earlier fetch as outdated, so their posted results fail the identity check
				// below.
				final Object fetch = new Object();
				latestFetch = fetch;
				NewShop shops = fetchShop(nextPage, searchParam);

				// A server category name replaces currentCatName, though the title is not updated
				// here.
				if (shops.getCat_name() != null) {
					currentCatName = shops.getCat_name();
				}

				// Page 1 starts over: the loader's own list is cleared before adding, matching
				// showShops replacing shopItems.
				if (nextPage == 1) {
					refresher.clear();
				}

				refresher.addAll(shops.getItem());
				final ArrayList<NewShopItem> rows = shops.getItem();
				// The grid is updated only inside post, so the view work runs on the UI thread
				// whichever thread fetch runs on.
				shopGrid.post(new Runnable() {
					@Override
					public void run() {
						// e.g. fetch A for page 2, then a refresh B for page 1: when A's post runs
						// latestFetch is B, so A's rows are not appended.
						if (latestFetch == fetch) {
							showShops(rows, nextPage == 1);
						}
					}
				});
			}
		});

		refresher.load();

	}

}
