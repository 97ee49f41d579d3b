/*
 * Shows one store as four tabs: home goods, search, categories and store information, each built
 * from its own inflated layout. The store id comes from the "storeId" extra. Home and search goods
 * load in pages through LoadGoodsPageTask and SearchGoodsTask on a shared thread pool. Categories,
 * store info and the favorite and follow checks each run on a new thread. Click, sort, paging and
 * tab listeners receive this activity and work through its package-visible fields, with
 * ShopHandler as the handler.
 */
package com.zalvedex.ac.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;
import com.zalvedex.ac.gooddetail.ShopGoodsListActivity;
import com.zalvedex.mtools.view.InsideScrollingListView;
import com.zalvedex.ui.XListView;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.Good;
import com.zalvedex.vo.Shop;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 店铺相关的Activity
 * 
 */
public class ShopActivity extends BaseActivity implements View.OnClickListener{

	/** 视图组件 */
	ImageView shopIconView;
	TextView shopNameView;
	TextView introduceView;
	Button tellMeButton;
	Button favoriteButton;
	TextView addressView;
	Button callButton;

	RatingBar scoreSpeedBar;
	RatingBar dispatchingSpeedBar;
	private InsideScrollingListView commentList;
	
	
	LinearLayout contentLayout;
	Button backButton;

	private Button homeTabButton;
	private Button searchTabButton;
	private Button classifyTabButton;
	private Button informationTabButton;
	/**
	 * Both lists are filled in the same order, so index 0 is home, 1 search, 2 classify and 3
	 * information. Each TabClickListener gets that same index.
	 */
	ArrayList<Button> tabButtons = new ArrayList<Button>();
	ArrayList<View> tabViews = new ArrayList<View>();
	/**
	 * onClick treats the value 2 as the classify tab.
	 */
	int currentTab;

	Button popularityButton;
	Button salesVolumeButton;
	Button priceButton;
	XListView homeGoodsList;
	private EditText searchInput;
	private Button searchButton;
	XListView searchGoodsList;
	LinearLayout horizontalContainer;
	ListView childCategoryList; // 二级分类
	ListView topCategoryList; // 一级分类

	/** 数据组件 */
	ArrayList<Good> searchGoods;
	ArrayList<Good> homeGoods;
	ArrayList<Category> categories;
	ShopGoodAdapter homeGoodsAdapter;
	protected ShopGoodGridAdapter searchGoodsAdapter;

	String userCountKey = "user_count";
	int storeId;
	Shop shop;

	/** 多线程处理相关 */
	private ExecutorService executor;
	/** 机器的内核数量 */
	private int cpuCount;
	
	/**
	 * The page fields start at 1 and the index fields at 0. A new search resets searchPage and
	 * searchPageIndex to these values.
	 */
	protected int homePage = 1;
	protected int homePageIndex = 0;
	public int loadCount = 0;
	protected String keyword = "";
	protected int searchPage = 1;
	protected int searchPageIndex = 0;
	Handler	handler	= new ShopHandler(this);
	/**
	 * 构造及初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop);

		contentLayout = (LinearLayout) this.findViewById(R.id.shop_content);
		backButton = (Button) this.findViewById(R.id.title_back);

		LinearLayout home = (LinearLayout) View.inflate(this, R.layout.shop_home, null);
		LinearLayout search = (LinearLayout) View.inflate(this, R.layout.shop_search, null);
		LinearLayout classify = (LinearLayout) View.inflate(this, R.layout.shop_classify, null);
		ScrollView information = (ScrollView) View.inflate(this, R.layout.shop_information, null);
		
		tabViews.add(home);
		tabViews.add(search);
		tabViews.add(classify);
		tabViews.add(information);
		// Only home is attached at first; the other inflated views wait in tabViews.
		contentLayout.addView(home);

		homeTabButton = (Button) this.findViewById(R.id.shop_home);
		searchTabButton = (Button) this.findViewById(R.id.shop_search);
		classifyTabButton = (Button) this.findViewById(R.id.shop_classify);
		informationTabButton = (Button) this.findViewById(R.id.shop_information);

		tabButtons.add(homeTabButton);
		tabButtons.add(searchTabButton);
		tabButtons.add(classifyTabButton);
		tabButtons.add(informationTabButton);

		// Found through the activity, which works because home was added to contentLayout just
		// above.
		popularityButton = (Button) this.findViewById(R.id.shop_popularity);
		salesVolumeButton = (Button) this.findViewById(R.id.shop_sales_volume);
		priceButton = (Button) this.findViewById(R.id.shop_price);
		homeGoodsList = (XListView) this.findViewById(R.id.shop_home_goods_list);

		// The search, classify and information widgets are looked up in their own inflated
		// layouts, since those views are not yet in the activity's view tree.
		searchInput = (EditText) search.findViewById(R.id.et_input);
		searchButton = (Button) search.findViewById(R.id.bt_search);
		searchGoodsList = (XListView) search.findViewById(R.id.shop_search_goods_list);
		
		topCategoryList = (ListView) classify.findViewById(R.id.lv_categories_first);
		childCategoryList = (ListView) classify.findViewById(R.id.lv_categories_second);

		shopIconView = (ImageView) information.findViewById(R.id.iv_icon);
		shopNameView = (TextView)information.findViewById(R.id.tv_name);
		introduceView = (TextView)information.findViewById(R.id.tv_introduce);
		tellMeButton = (Button) information.findViewById(R.id.bt_tell_me);
		favoriteButton = (Button) information.findViewById(R.id.bt_favorite);
		addressView = (TextView) information.findViewById(R.id.tv_address);
		callButton = (Button) information.findViewById(R.id.bt_call);
		scoreSpeedBar = (RatingBar) information.findViewById(R.id.rb_score_speed);
		dispatchingSpeedBar = (RatingBar) information.findViewById(R.id.rb_dispatching_speed);
		horizontalContainer = (LinearLayout) information.findViewById(R.id.horizontalScrollViewInner);
		commentList = (InsideScrollingListView) information.findViewById(R.id.lv_comment);

		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		popularityButton.setOnClickListener(new ShopSortClickListener(this, (byte) 0));
		salesVolumeButton.setOnClickListener(new ShopSortClickListener(this, (byte) 0));
		priceButton.setOnClickListener(new ShopSortClickListener(this, (byte) 0));
		
		homeGoodsList.setOnItemClickListener(new ShopGoodClickListener(this, (byte) 0));
		searchGoodsList.setOnItemClickListener(new ShopGoodListClickListener(this, (byte) 0));
		topCategoryList.setOnItemClickListener(new CategoryItemClickListener(this, (byte) 0));
		childCategoryList.setOnItemClickListener(new ShopCategoryClickListener(this, (byte) 0));
		
		homeTabButton.setOnClickListener(new TabClickListener(this, 0));
		searchTabButton.setOnClickListener(new TabClickListener(this, 1));
		classifyTabButton.setOnClickListener(new TabClickListener(this, 2));
		informationTabButton.setOnClickListener(new TabClickListener(this, 3));

		// 获取传递过来的参数
		Bundle extras = getIntent().getExtras();
		// Without extras, storeId stays 0.
		if (extras != null) {
			storeId = extras.getInt("storeId");
		}

		/** 初始化线程池 */
		cpuCount = Runtime.getRuntime().availableProcessors();
		// The pool has one thread more than the processor count, and onDestroy shuts it down.
		executor = Executors.newFixedThreadPool(cpuCount + 1);

		homeGoodsList.setXListViewListener(new ShopPagerListener(this));
		searchGoodsList.setXListViewListener(new ShopPaginationListener(this));

		// homePage is 1 and homeGoods is still null here, so nothing is cleared before the first
		// load.
		loadHomeGoods(homePage);
	}

	
	private void loadHomeGoods(int page){
		// A page-1 request starts over: any existing rows are removed and the adapter refreshed
		// before the task is queued.
		if (page == 1 && homeGoods != null) {
			homeGoods.clear();
			homeGoodsAdapter.notifyDataSetChanged();
		}
		executor.submit(new LoadGoodsPageTask(this, page));
	}

	final void searchGoods(int page) {
		if (page == 1 && searchGoods != null) {
			searchGoods.clear();
			searchGoodsAdapter.notifyDataSetChanged();
		}
		// The toast appears for every page requested, including load-more pages.
		Toast.makeText(ShopActivity.this, "正在为您搜索！请稍候", Toast.LENGTH_LONG)
		.show();
		executor.submit(new SearchGoodsTask(this, page));
	}

	/** 打开该分类下的商品列表 */
	static void openGoodsList(ShopActivity activity, Category category) {
		Intent listGoods = new Intent(activity, ShopGoodsListActivity.class);
		listGoods.putExtra("cate_id", category.getId());
		listGoods.putExtra("store_id", activity.storeId);
		activity.startActivity(listGoods);
	}

	/**
	 * Lets other classes run the private loadHomeGoods, including its page-1 clearing.
	 */
	static void loadHomeGoodsPage(ShopActivity activity, int page) {
		activity.loadHomeGoods(page);
	}

	/** 分类尚未加载时才去加载 */
	static void loadCategoriesIfNeeded(ShopActivity activity) {
		// Once categories is set, later calls do nothing.
		if (activity.categories == null) {
			new Thread(new LoadCategoriesTask(activity)).start();
		}
	}

	static void loadShopInformation(ShopActivity activity) {
		// Starts a new load on every call, with no check like the one for categories.
		new Thread(new LoadStoreInfoTask(activity)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		executor.shutdown();
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			// On the classify tab, back first returns from the child list to the top list and
			// restores the label. Only a second press leaves the store.
			if (currentTab == 2) {
				if (childCategoryList.getVisibility() == View.VISIBLE) {
					topCategoryList.setVisibility(View.VISIBLE);
					childCategoryList.setVisibility(View.GONE);
					backButton.setText("离开店铺");
				}else{
					this.finish();
				}
			}else{
				this.finish();
			}
			break;
		case R.id.bt_call:
			// Reads shop, so it needs the store info to be loaded. ACTION_CALL dials at once and
			// requires the call permission.
			Intent i = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+shop.getTelephone()));
			startActivity(i);
			break;
		case R.id.bt_search:
			String keyword = searchInput.getText().toString();
			// An empty keyword only shows a hint. A non-empty one starts a new search at page 1,
			// which also clears the earlier results.
			if (keyword.length() > 0) {
				this.keyword = keyword;
				this.searchPage = 1;
				this.searchPageIndex = 0;
				searchGoods(searchPage);
			}else{
				Toast.makeText(this, "亲，好歹输入点什么。。", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.bt_favorite:
			// The favorite and follow checks each start a new thread on every tap.
			new Thread(new CheckFavoriteTask(this)).start();
			break;
		case R.id.bt_tell_me:
			new Thread(new CheckFollowedTask(this)).start();
			break;
		default:
			break;
		}
	}
}
