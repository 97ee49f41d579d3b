/*
 * Shows a grid of goods for one category or search keyword, together with a category tree, sort
 * controls and a cart badge. onCreateView reads the arguments packed by newInstance, binds views
 * and listeners, starts the category request, and then either reattaches a surviving adapter or
 * starts a fresh goods load through a DataLoader. Sort taps, pull-down and pull-up all go back to
 * the loaders, with pageIndex choosing listLoader for page 1 and pageLoader for any other page.
 * The loader callbacks and sort clicks share state kept on the fragment, such as sortField,
 * sortOrder and pageIndex. Adding an item writes to the local cart store and re-reads its summary
 * to update the badge.
 */
package com.zalvedex.model.goods.list;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.library.widget.PullToRefreshBase;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.mtools.view.HideBarLayout;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.NewGoods;
import com.zalvedex.vo.Node;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsListFragment extends BaseFragment implements
        PullToRefreshBase.OnRefreshListener2<GridView> {

    protected static final int ITEM_LAYOUT = 11;
    protected static final int LOADING_LAYOUT = 12;
    protected static final int EMPTY_LAYOUT = 13;

    private Category currentCategory;

    private ZalveDexRequestQueque requestQueue;

    private TextView cartCountView;
    private RelativeLayout goodsCartLayout;
    private CheckedTextView popularityView;
    private CheckedTextView salesVolumeView;
    private CheckedTextView priceView;
    private TextView tipsView;

    ListView categoryList;
    LinearLayout headerPanel;

    ImageView cartAnimView;

    Button panelBackButton;
    private Button categoryButton;
    private Button backButton;
    private Button searchButton;

    /**
     * 分类加载控件
     */
    LinearLayout classifyLoadingLayout;

    /**
     * 分类布局
     */
    LinearLayout classifyContentLayout;

    // nodata
    RelativeLayout emptyCategoryLayout;
    /**
     * 分类提示信息文本
     */
    TextView classifyTipsView;

    /**
     * 购物车布局
     */
    LinearLayout cartLayout;
    String cateId;
    private String cateName;
    ArrayList<Category> categories;
    Node rootNode;
    public LayoutInflater inflater;

    private ViewGroup rootView;
    private Category selectedCategory;
    private com.zalvedex.adapter.CategoryAdapter categoryAdapter;
    
    /**
     * Pages are counted from 1, and the value 1 is what routes refresh, load-more and sort
     * requests to listLoader rather than pageLoader.
     */
    protected int pageIndex = 1;

    /**
     * 商品列表加载控件
     */
    DataLoader listLoader;

    private DataLoader pageLoader;

    /**
     * 商品列表加载控件
     */
    PullToRefreshGridView refreshGridView;

    protected GoodsAdapter goodsAdapter;

    boolean isLoadingMore = false;
    /**
     * Starts out true, and onPullUpToRefresh sets it to true again before each load-more.
     */
    boolean isRefreshing = true;
    /**
     * 头部panel
     */
    HideBarLayout hideBarLayout;

    // 商品列表
    ArrayList<NewGoods> goodsList = new ArrayList<NewGoods>();
    String keyword;
    // 社区id
    int communityId;
    String quanId;
    /**
     * The defaults match the sales-volume sort, so the first load is ordered by buy count, highest
     * first, until a sort view is tapped.
     */
    String sortField = "buy_count";
    String sortOrder = "desc";
    TextView titleView;

    /**
     * 清空内存
     */
    @Override
    public void onLowMemory() {
        // Dropping both the list and the adapter makes the check in onCreateView fail on the next
        // view creation, so the goods are fetched again instead of reusing the old adapter.
        super.onLowMemory();
        if (goodsList != null) {
            goodsList.clear();
            goodsList = null;
        }
        if (goodsAdapter != null) {
            goodsAdapter = null;
        }
    }

    /**
     * Null category id, name or keyword are not stored, so getString returns null for them in
     * onCreateView, while the circle id and community id are always put, even when the circle id
     * is null.
     */
    public static GoodsListFragment newInstance(String cate_id, String keyword,
            String quanId, int communityId, String cateName) {
        GoodsListFragment f = new GoodsListFragment();

        Bundle args = new Bundle();
        if (cate_id != null)
            args.putString("cate_id", cate_id);
        if (cateName != null)
            args.putString("cate_name", cateName);
        if(keyword != null)
            args.putString("keyword", keyword);
        args.putString("quan_id", quanId);
        args.putInt("community_id", communityId);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        if (container != null) {
            // Clears views left in the container so the newly inflated layout is its only content.
            container.removeAllViewsInLayout();
        }

        requestQueue = new ZalveDexRequestQueque(getActivity());
        cateId = getArguments().getString("cate_id");
        keyword = getArguments().getString("keyword");
        cateName = getArguments().getString("cate_name");
        quanId = getArguments().getString("quan_id");
        communityId = getArguments().getInt("community_id");
        // The layout is inflated without a parent, so it gets no layout params from the container
        // and they are set by hand to fill both directions.
        rootView = (ViewGroup) inflater.inflate(R.layout.activity_goods_list,
                null);

        super.bindLoadingView(rootView);

        // 设置fragment的布局属性
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // A community held by the session takes precedence over the id passed in the arguments.
        if (UserSession.community != null) { // 若我登录过
            communityId = UserSession.community.getId();
        }

        // The category list must be looked up before bindViews, because bindViews attaches its
        // item click listener.
        categoryList = (ListView) rootView.findViewById(R.id.shopclass_tree_list);
        
        // Views have to be bound first, because the title and the listeners below use titleView
        // and the sort views.
        bindViews();
        // 判断是否是从搜索过来的
        if (keyword != null) {
            // A search keyword is trimmed before use, so " tea " becomes "tea" in the title, and a
            // missing keyword becomes the empty string rather than null.
            keyword = keyword.trim();
            titleView.setText(keyword);
        } else {
            keyword = "";
        }
        // When both a keyword and a category name are given, the category name is shown in the
        // title because it is set last.
        if (cateName != null) {
            titleView.setText(cateName);
        }
        bindListeners();

        loadCategories();
        // Both the list and the adapter exist only when they survived from an earlier view of this
        // fragment, in which case the grid is given the old adapter with no network request.
        if (goodsList != null && goodsAdapter != null) {
            refreshGridView.setAdapter(goodsAdapter);
        } else {
            loadGoods();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Looks up every view in the inflated layout once, keeps them in fields, and wires the click,
     * touch and refresh listeners, each of which gets a reference back to this fragment.
     */
    private void bindViews() {
        hideBarLayout = (HideBarLayout) rootView.findViewById(R.id.hidelayout);
        // 自定义的全局加载布局
        classifyLoadingLayout = (LinearLayout) rootView
                .findViewById(R.id.classifyLoading);
        backButton = (Button) rootView.findViewById(R.id.bt_back);
        panelBackButton = (Button) rootView.findViewById(R.id.bt_left);
        categoryButton = (Button) rootView.findViewById(R.id.bt_right);
        popularityView = (CheckedTextView) rootView
                .findViewById(R.id.shop_popularity);
        salesVolumeView = (CheckedTextView) rootView
                .findViewById(R.id.shop_sales_volume);
        tipsView = (TextView) rootView.findViewById(R.id.tips);
        classifyTipsView = (TextView) rootView.findViewById(R.id.classify_tips);
        classifyLoadingLayout = (LinearLayout) rootView
                .findViewById(R.id.classifyLoading);
        classifyContentLayout = (LinearLayout) rootView
                .findViewById(R.id.classify_content_ll);
        emptyCategoryLayout = (RelativeLayout) rootView
                .findViewById(R.id.rl_shop_catgory_null);
        titleView = (TextView) rootView.findViewById(R.id.header_view_title);
        headerPanel = (LinearLayout) rootView.findViewById(R.id.header_panel);
        searchButton = (Button) rootView.findViewById(R.id.search_panel);
        goodsCartLayout = (RelativeLayout) rootView
                .findViewById(R.id.good_list_cart_rl);
        priceView = (CheckedTextView) rootView.findViewById(R.id.shop_price);
        refreshGridView = (PullToRefreshGridView) rootView
                .findViewById(R.id.pullToRefreshView);
        cartAnimView = (ImageView) rootView.findViewById(R.id.animView);
        cartLayout = (LinearLayout) rootView.findViewById(R.id.public_cart);
        cartCountView = (TextView) rootView
                .findViewById(R.id.public_cart_in_number);

        backButton.setOnClickListener(new BackClickListener(GoodsListFragment.this));
        panelBackButton.setOnClickListener(new LeftButtonClickListener(GoodsListFragment.this));
        categoryButton.setOnClickListener(new RightButtonClickListener(GoodsListFragment.this));
        cartLayout.setOnClickListener(new CartClickListener(GoodsListFragment.this));
        // The badge is filled right after its view is found, so the count is correct on first
        // display as well as on each resume.
        refreshCartCount();
        searchButton.setOnClickListener(new SearchClickListener(GoodsListFragment.this));
        refreshGridView.setOnTouchListener(new GridTouchListener(GoodsListFragment.this));
        refreshGridView.setOnRefreshListener(new GridRefreshListener(GoodsListFragment.this));
     // 分类列表点击监听器
        categoryList.setOnItemClickListener(new CategoryItemClickListener(GoodsListFragment.this));

    }

    /**
     * Reads the cart summary from the local store and parses its "num" entry as a float, so "0"
     * hides the badge and "3" shows it with the text 3. INVISIBLE keeps the badge's space in the
     * layout, unlike addToCart, which uses GONE.
     */
    private void refreshCartCount() {

        CartDao cartDao = new CartDao(getActivity().getApplicationContext());
        HashMap<String, String> summary = cartDao.getCartSummary();
        if (Float.valueOf(summary.get("num")) <= 0) {
            cartCountView.setVisibility(View.INVISIBLE);
        } else {
            cartCountView.setVisibility(View.VISIBLE);
        }
        cartCountView.setText(summary.get("num"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen comes back, so items added on other screens are
        // counted.
        refreshCartCount();
    }

    /**
     * 绑定事件监听器
     */
    private void bindListeners() {
         popularityView.setOnClickListener(new SortClickListener());
         salesVolumeView.setOnClickListener(new SortClickListener());
         priceView.setOnClickListener(new SortClickListener());
         refreshGridView.setOnLoadMoreListener(new GridLoadMoreListener(GoodsListFragment.this));
         refreshGridView.setOnRefreshListener(this);
     }


    /**
     * 商品列表适配器
     * 
     */
    class GoodsAdapter extends BaseAdapter {
        private boolean compactMode = false;
        ArrayList<NewGoods> goods = new ArrayList<NewGoods>();
        private int itemLayout;

        /**
         * 列表适配器
         * 
         * @category 商品列表适配器
         * 
         * @param goodsArray
         *            商品数据
         * @param compactMode
         *            紧凑模式
         * @param itemLayout
         *            商品项目布局id
         */
        public GoodsAdapter(ArrayList<NewGoods> goodsArray, boolean compactMode,
                int itemLayout) {

            this.goods = goodsArray;
            this.compactMode = compactMode;
            this.itemLayout = itemLayout;
        }

        @Override
        public int getCount() {
            return goods.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the NewGoods object, so callers of getItem
            // get an Integer.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {

            // Cells are recycled through a ViewHolder stored in the view's tag, so findViewById
            // runs only when a new cell is inflated.
            final NewGoods goods = this.goods.get(position);

            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(itemLayout, null);
                viewHolder = new ViewHolder();
                viewHolder.iconView = (ImageView) convertView
                        .findViewById(R.id.iv_image);
                viewHolder.nameView = (TextView) convertView
                        .findViewById(R.id.tv_name);
                viewHolder.priceView = (TextView) convertView
                        .findViewById(R.id.tv_price);
                viewHolder.purchaseButton = (Button) convertView
                        .findViewById(R.id.bt_purphase);
                viewHolder.addressView = (TextView) convertView
                        .findViewById(R.id.tv_address);
                viewHolder.oldPriceView = (TextView) convertView
                        .findViewById(R.id.tv_old_price);

                viewHolder.deliveryTimeView = (TextView) convertView
                        .findViewById(R.id.good_list_delivery_time_tv);
                viewHolder.discountView = (TextView) convertView
                        .findViewById(R.id.item_goods_is_discount_tv);
                viewHolder.giftView = (TextView) convertView
                        .findViewById(R.id.item_goods_is_gift_tv);

                convertView.setTag(viewHolder);

            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }

            try {
                if (!compactMode) {

                    // Normal mode asks the image service for a square image at the height_80
                    // dimension converted to pixels, then shows the discount label when either the
                    // goods flag or the shop flag is nonzero, and the gift label likewise.
                    int iconSize = (int) getActivity().getResources()
                            .getDimension(R.dimen.height_80);
                    ImageLoader
                            .displayImage(ImageUtils.getSizedImageUrl(getActivity(),
                                            goods.getGoods_icon(), iconSize,
                                            iconSize),
                                    viewHolder.iconView, getActivity());

                    // 判断是商品、还是店铺参加活动
                    if (Integer.parseInt(goods.getIs_goods_discount()) == 0
                            && Integer.parseInt(goods.getIs_shop_discount()) == 0) {
                        viewHolder.discountView.setVisibility(View.GONE);
                    } else {
                        viewHolder.discountView.setVisibility(View.VISIBLE);
                    }
                    if (Integer.parseInt(goods.getIs_goods_gift()) == 0
                            && Integer.parseInt(goods.getIs_shop_gift()) == 0) {
                        viewHolder.giftView.setVisibility(View.GONE);
                    } else {
                        viewHolder.giftView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Compact mode sizes the icon to half the screen width on both sides, so a
                    // 1080 pixel wide screen asks for and lays out a 540 by 540 image.
                    int screenWidth = ImageUtils.getScreenWidth(getActivity());
                    String imagePath = ImageUtils.getSizedImageUrl(getActivity(),
                            goods.getGoods_icon(), screenWidth / 2,
                            screenWidth / 2);

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            screenWidth / 2, screenWidth / 2);
                    viewHolder.iconView.setLayoutParams(layoutParams);

                    ImageLoader.displayImage(imagePath, viewHolder.iconView,
                            getActivity());
                }

            } catch (NullPointerException e) {
                // do nothing.
            }

            // Goods whose delivery flag is "0" get no buy button, and any other value shows the
            // button and also reveals the fragment's cart layout, which nothing in this class
            // hides again.
            if (goods.getIs_delivery().equals("0")) {
                viewHolder.purchaseButton.setVisibility(View.GONE);
            } else {
                viewHolder.purchaseButton.setVisibility(View.VISIBLE);
                goodsCartLayout.setVisibility(View.VISIBLE);
            }

            viewHolder.nameView.setText(goods.getGoods_name());
            viewHolder.priceView.setText("￥ " + goods.getCurrent_price());
            viewHolder.addressView.setText(goods.getStore_name());
            // The prices are compared as strings, so "12" against "12" hides the old price, while
            // "15" against "12" shows "￥15" struck through.
            if (goods.getOrigin_price().equals(goods.getCurrent_price())) {
                viewHolder.oldPriceView.setVisibility(View.GONE);
            } else {
                viewHolder.oldPriceView.setVisibility(View.VISIBLE);
                // The strike-through flag is added to the paint's existing flags.
                viewHolder.oldPriceView.getPaint().setFlags(
                        viewHolder.oldPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.oldPriceView.setText("￥" + goods.getOrigin_price());
            }

            // The ship time is followed by a fixed suffix, so "30" is displayed as 30 with the
            // minutes-to-delivery text after it.
            viewHolder.deliveryTimeView.setText(goods.getShip_time() + "分钟送达");

            final ImageView iconView = viewHolder.iconView;
            // 设置带动画的加入购物车
            viewHolder.purchaseButton.setOnClickListener(new PurchaseClickListener(GoodsListFragment.this, iconView, goods));
            return convertView;
        }

        private class ViewHolder {
            ImageView iconView;
            TextView nameView;
            TextView priceView;
            Button purchaseButton;
            TextView addressView;
            TextView oldPriceView;

            TextView deliveryTimeView;
            TextView discountView;
            TextView giftView;
        }
    }
    
    /**
     * Package-visible entry point that only forwards to addToCart.
     */
    void onPurchaseClick(NewGoods goods) {
        addToCart(goods);
    }
    
    /**
     * 添加数据到购物车
     * 
     */
    private void addToCart(NewGoods goods) {

        // Builds a cart row for a quantity of one at the current price. The goods id, store id and
        // price are parsed from the goods' strings, the attribute ids are set to a single comma,
        // and the store contact fields are left empty.
        Cart cart = new Cart();
        String attrIds = ",";
        cart.setGoods_id(Integer.parseInt(goods.getGoods_id()));
        cart.setName(goods.getGoods_name());
        cart.setNum(1);
        cart.setPrice(Float.valueOf(goods.getCurrent_price()));
        cart.setStore_name(goods.getStore_name());
        cart.setImage(goods.getGoods_icon());
        cart.setAttr_id(attrIds);
        cart.setStore_icon("");
        cart.setAddress("");
        cart.setOpen_time("");
        cart.setTel("");
        cart.setContact("");
        cart.setQuan_id(UserSession.quanId);
        cart.setStore_id(Integer.parseInt(goods.getStore_id()));
        cart.setIs_delivery(goods.getIs_delivery());
        CartDao cartDao = new CartDao(getActivity());
        cartDao.saveCart(cart);

        // 加载购物车数量
        HashMap<String, String> summary = cartDao.getCartSummary();
        cartCountView.setText(summary.get("num"));
        if (Float.valueOf(summary.get("num")) <= 0) {
            cartCountView.setVisibility(View.GONE);
        } else {
            cartCountView.setVisibility(View.VISIBLE);
        }

    }
    
  /**
  * 加载商品分类列表
  * 
  */
 private void loadCategories() {
     // The request runs on its own, and its results come back through CategoryLoadCallback, which
     // holds this fragment.
     new ApiRequest(new CategoryLoadCallback(GoodsListFragment.this)).execute();
 }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 加载商品列表
     * 
     */
    private void loadGoods() {
        // Each call makes a new loader, and its listener must be set before load is called so the
        // first result is delivered to GoodsLoadCallback.
        listLoader = new DataLoader();
        // 设置数据加载回调验证器
        listLoader.setDataLoadListener(new GoodsLoadCallback(this));
        listLoader.load();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Pull-down reloads from the start through whichever loader serves the current page.
        if (pageIndex == 1) {
            this.listLoader.load();
        } else {
            this.pageLoader.load();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Pull-up marks a refresh in progress and asks the current page's loader for more items.
        isRefreshing = true;
        if (pageIndex == 1) {
            this.listLoader.loadMore();
        } else {
            this.pageLoader.loadMore();
        }
    }

    public void showCategoryTree(ArrayList<Node> node) {

        // Wraps the server nodes under a synthetic root with id "0", so the top-level categories
        // become its children.
        Node root = new Node("分类", "0");
        buildNodeTree(root, node);

        com.zalvedex.ac.adpter.TreeListAdapter adapter = new com.zalvedex.ac.adpter.TreeListAdapter(
                getActivity(), root);

        // Expand level 1 sets how far the tree starts open, and the two arrows are the collapsed
        // and expanded icons.
        adapter.setExpandedCollapsedIcon(R.drawable.arrow_down, R.drawable.arrow_up);
        adapter.setExpandLevel(1);

        categoryList.setAdapter(adapter);
    }

    /**
     * Copies the node tree depth first, giving each copy only its text and id and linking it to
     * its parent both ways, and recursing only when a node has children.
     */
    public void buildNodeTree(Node parent, ArrayList<Node> category) {
        for (int i = 0; i < category.size(); i++) {
            Node node = new Node(category.get(i).getText(), String
                    .valueOf(category.get(i).getId()));
            node.setParent(parent);
            parent.add(node);

            if (category.get(i).getChildren().size() > 0) {
                buildNodeTree(node, category.get(i).getChildren());
            }
        }
    }

    /**
     * Converts categories into nodes in the same way from their names and child lists, but adds
     * each node to its parent without calling setParent on it.
     */
    public void buildCategoryTree(Node parent, ArrayList<Category> category) {
        for (int i = 0; i < category.size(); i++) {
            Node node = new Node(category.get(i).getName(), String
                    .valueOf(category.get(i).getId()));
            parent.add(node);
            if (category.get(i).getChild().size() > 0) {
                buildCategoryTree(node, category.get(i).getChild());
            }
        }
    }

    /**
     * Switches the sort field and order based on the tapped view, then reloads the goods through
     * the current page's loader.
     */
    private class SortClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.shop_popularity:
                // The active sort view is disabled so it can't be tapped again, while the other
                // one is re-enabled and the price view is cleared.
                popularityView.setEnabled(false);
                salesVolumeView.setEnabled(true);
                priceView.setChecked(false);
                priceView.setSelected(false);
                sortField = "user_count";
                sortOrder = "desc";
                break;
            case R.id.shop_sales_volume:
                popularityView.setEnabled(true);
                salesVolumeView.setEnabled(false);
                priceView.setChecked(false);
                priceView.setSelected(false);
                sortField = "buy_count";
                sortOrder = "desc";
                break;
            // Price toggles direction: from the default "desc" the first tap gives "asc" and
            // checks the view, and a second tap gives "desc" and unchecks it. After popularity or
            // sales resets the order to "desc", the next price tap starts again at ascending.
            case R.id.shop_price:
                popularityView.setEnabled(true);
                salesVolumeView.setEnabled(true);
                sortField = "current_price";
                if (sortOrder == "desc") {
                    sortOrder = "asc";
                    priceView.setChecked(true);
                } else {
                    sortOrder = "desc";
                    priceView.setChecked(false);
                }
                break;
            }
            // The reload goes to listLoader on page 1 and to pageLoader otherwise, so the loader
            // callback is expected to pick up the new sortField and sortOrder from this fragment.
            if (pageIndex == 1) {
                listLoader.load();
            } else {
                pageLoader.load();
            }
        }
    }
}
