/*
 * Shows a store's goods list with three sort buttons, pull-to-refresh, load-more and one-tap add
 * to cart. `onCreateView` reads the store, category, promotion and title from the arguments, binds
 * the views and sets up a `DataLoader`. The loader's helper fetches pages through `GoodsApi`,
 * turns each page into JSON, and parses it back in `display`. The first page replaces the list;
 * later pages are appended to it. The sort buttons change `sortField` and `sortOrder` and reload
 * from page 1. The purchase button on a row saves the item to the local cart through `CartDao`,
 * updates the cart badge and animates the goods image toward the cart.
 */
package com.zalvedex.model.shop.supermart.shopview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.api.GoodsApi;
import com.zalvedex.model.cart.CartActivity;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.ui.XListView;
import com.zalvedex.ui.XListViewListener;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.NewGoods;
import com.zalvedex.vo.NewGoodsList;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopGoodsListFragment extends BaseFragment implements View.OnClickListener {

    private Button backButton;
    private Button menuButton;
    private TextView titleView;
    public LayoutInflater inflater;
    protected GoodsAdapter goodsAdapter;
    ArrayList<NewGoods> goodsList;
    /**
     * Defaults match the sales-volume button's sort, so the first load is sorted by sales count,
     * highest first; `fetchGoods` sends these with every page.
     */
    private String sortField = "buy_count";
    private String sortOrder = "desc";
    XListView listView;
    private Button popularityButton;
    private Button salesVolumeButton;
    private Button priceButton;
    private LinearLayout rootView;
    /**
     * Taken from the arguments in `onCreateView`; `setCateId` changes it only for later fetches.
     */
    private int cateId;
    private int storeId;
    TextView tipsView;
    DataLoader listLoader;
    /**
     * Called when the title bar's right button is tapped; the host activity supplies it.
     */
    private OnRightClickListener rightClickListener;
    private ZalveDexRequestQueque requestQueue;
    public RelativeLayout cartLayout;
    /**
     * An overlay image reused for each fly-to-cart animation.
     */
    ImageView animView;
    // 控制屏中购物车按钮及数量
    LinearLayout cartContainer;
    private TextView cartCountView;
    private String catName;
    private int promote;

    /**
     * Ignores the context argument; all setup happens in `onCreateView`.
     */
    public ShopGoodsListFragment(Context activity) {

    }

    public ShopGoodsListFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        requestQueue = new ZalveDexRequestQueque(getActivity());
        // Inflated without a parent, so layout params are set by hand on the next line.
        rootView = (LinearLayout) inflater.inflate(R.layout.activity_shop_goods_list, null);
        rootView.setLayoutParams(new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));
        // Absent int keys read as 0 and an absent `cat_name` reads as null, which selects the
        // fixed title in `initViews`.
        cateId = getArguments().getInt("cate_id");
        storeId = getArguments().getInt("store_id");
        promote = getArguments().getInt("is_promote");
        catName = getArguments().getString("cat_name");

        super.bindLoadingView(rootView);
        initViews();
        bindListeners();
        // Must come before `refresh`, which calls the loader this creates.
        initLoader();
        // When the view is recreated while the fragment still holds loaded goods, the old adapter
        // is reused instead of fetching again.
        if (goodsList != null && goodsList.size() > 0) {
            listView.setAdapter(goodsAdapter);
        } else {
            refresh();
        }
        return rootView;
    }

    private void initLoader() {
        listLoader = new DataLoader();
        listLoader.setHelper(new DataLoader.DataLoaderHelper() {

            @Override
            public void display(String json) {
                // Replaces the list and adapter outright; used for the first page and as the
                // fallback when nothing is loaded yet.
                NewGoodsList newGoodsList = JSON.parseObject(json, NewGoodsList.class);
                goodsList = (ArrayList<NewGoods>) newGoodsList.getItem();
                goodsAdapter = new GoodsAdapter(goodsList);
                listView.setAdapter(goodsAdapter);
            }

            @Override
            public String load() {
                // Pages pass between `load` and `display` as JSON strings, so the fetched object
                // is serialized here and parsed again there.
                return JSON.toJSONString(fetchGoods(1));
            }

            @Override
            public String load(int page) {
                return JSON.toJSONString(fetchGoods(page));
            }

            @Override
            public void display(String json, boolean isDropDown) {
                NewGoodsList newGoodsList = JSON.parseObject(json, NewGoodsList.class);
                ArrayList<NewGoods> goodsBeans = (ArrayList<NewGoods>) newGoodsList.getItem();
                if (goodsBeans == null) {
                    return;
                }

                if (goodsList == null) {
                    display(json);
                    return;
                }
                goodsList.addAll(goodsBeans);
                // Works because the adapter holds this same list object rather than a copy.
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    /**
     * Goes through `load()`, which always fetches page 1 with the current sort.
     */
    public void refresh() {
        listLoader.load();
    }

    private NewGoodsList fetchGoods(int page) {
        // Only `storeId`, `cateId`, the sort pair, the page and `promote` vary; the other
        // arguments are fixed.
        return GoodsApi.getGoodsList(null, -1, null, storeId, cateId, "", sortField, page, sortOrder, promote);
    }

    /**
     * 自定义右按钮点击事件接口
     */
    interface OnRightClickListener {
        void onRightClick();
    }

    public void setRightClickListener(OnRightClickListener listener) {
        this.rightClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_left:
                getActivity().finish();
                break;
            case R.id.bt_right:
                if (rightClickListener != null) {
                    rightClickListener.onRightClick();
                }
                break;
            // The active sort button is disabled, which marks it and blocks re-clicks; price also
            // loses its selected state.
            case R.id.shop_popularity:
                popularityButton.setEnabled(false);
                salesVolumeButton.setEnabled(true);
                priceButton.setEnabled(true);
                priceButton.setSelected(false);
                sortField = "user_count";
                sortOrder = "desc";
                refresh();
                break;
            case R.id.shop_sales_volume:
                popularityButton.setEnabled(true);
                salesVolumeButton.setEnabled(false);
                priceButton.setEnabled(true);
                priceButton.setSelected(false);
                sortField = "buy_count";
                sortOrder = "desc";
                refresh();
                break;
            // Price stays enabled so it can toggle. Coming from descending (the default or another
            // button), the first click sorts ascending with the plain arrow. The next click sorts
            // descending with the focus arrow.
            case R.id.shop_price:
                popularityButton.setEnabled(true);
                salesVolumeButton.setEnabled(true);
                sortField = "current_price";
                if (sortOrder == "desc") {
                    sortOrder = "asc";
                    priceButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getActivity().getResources().getDrawable(R.drawable.goods_title_arrow_s_down), null);
                } else {
                    sortOrder = "desc";
                    priceButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getActivity().getResources().getDrawable(R.drawable.goods_title_arrow_s_down_focus), null);
                }
                priceButton.setSelected(true);
                refresh();
                break;
        }
    }

    private void initViews() {
        backButton = (Button) rootView.findViewById(R.id.bt_left);
        menuButton = (Button) rootView.findViewById(R.id.bt_right);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        tipsView = (TextView) rootView.findViewById(R.id.tips);
        cartLayout = (RelativeLayout) rootView.findViewById(R.id.shop_good_list_cart_rl);
        popularityButton = (Button) rootView.findViewById(R.id.shop_popularity);
        salesVolumeButton = (Button) rootView.findViewById(R.id.shop_sales_volume);
        priceButton = (Button) rootView.findViewById(R.id.shop_price);
        listView = (XListView) rootView.findViewById(R.id.lv_goods);
        titleView.setText(getResources().getString(R.string.goods_list));
        // A category name from the arguments takes precedence over the fixed store title.
        if (catName != null) {
            titleView.setText(catName);
        } else {
            titleView.setText("店铺商品");
        }

        // 动画环境
        animView = (ImageView) rootView.findViewById(R.id.animView);
        // 控制屏中购物车按钮及数量
        cartContainer = (LinearLayout) rootView.findViewById(R.id.public_cart);
        cartCountView = (TextView) rootView.findViewById(R.id.public_cart_in_number);
        cartContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(),
                        CartActivity.class);
                startActivity(intent);
            }
        });

        CartDao cartDao = new CartDao(getActivity());
        // Reads the stored cart total for the badge; a `num` that parses to 0 or less hides it,
        // e.g. "0" or "0.0".
        HashMap<String, String> map = cartDao.getCartSummary();
        // 如果购物车数量是0那么不显示此数字
        if (Float.valueOf(map.get("num")) <= 0) {
            // This only hides the badge; `saveToCart` is what shows it again.
            cartCountView.setVisibility(View.GONE);
        }
        cartCountView.setText(map.get("num"));
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        popularityButton.setOnClickListener(this);
        salesVolumeButton.setOnClickListener(this);
        priceButton.setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // `id` comes from `getItemId`, which returns the adapter position, so it indexes
                // `goodsList` directly.
                NewGoods goods = goodsList.get((int) id);
                Intent intent = new Intent(getActivity(),
                        ShopGoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                // A `goods_id` that is not an integer throws `NumberFormatException` here.
                bundle.putInt("goods_id", Integer.parseInt(goods.getGoods_id()));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        listView.setXListViewListener(new XListViewListener() {

            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                // Asks the loader for the next page, which ends in `display(json, isDropDown)` and
                // is appended.
                listLoader.loadMore();
            }
        });

    }

    private void addGoodsToCart(NewGoods goodsBean) {
        saveToCart(goodsBean);
    }

    private void saveToCart(NewGoods bean) {
        // Adds one unit at the current price. Store contact fields are left blank, and the quan id
        // is taken from `UserSession`.
        Cart cart = new Cart();
        String attrStr = ",";
        cart.setGoods_id(Integer.parseInt(bean.getGoods_id()));
        cart.setName(bean.getGoods_name());
        cart.setNum(1);
        cart.setPrice(Float.valueOf(bean.getCurrent_price()));
        cart.setStore_name(bean.getStore_name());
        cart.setImage(bean.getGoods_icon());
        cart.setAttr_id(attrStr);
        cart.setStore_icon("");
        cart.setAddress("");
        cart.setOpen_time("");
        cart.setTel("");
        cart.setContact("");
        cart.setQuan_id(UserSession.quanId);
        cart.setStore_id(Integer.parseInt(bean.getStore_id()));
        cart.setIs_delivery(bean.getIs_delivery());
        CartDao cartDao = new CartDao(getActivity());
        cartDao.saveCart(cart);
        // The summary is re-read after saving, so the badge shows the stored total rather than a
        // local count.
        HashMap<String, String> map = cartDao.getCartSummary();

        // 显示数量更改
        cartCountView.setText(map.get("num"));
        // Unlike `initViews`, this sets visibility both ways, so the badge reappears after the
        // first item is added.
        if (Float.valueOf(map.get("num")) <= 0) {
            cartCountView.setVisibility(View.GONE);
        } else {
            cartCountView.setVisibility(View.VISIBLE);
        }
    }

    /** A copy of the goods picture flies from the row to the cart button, ending offsetY above it. */
    final void startAnimation(int[] startLocation, ImageView image, int endX, int endY, int offsetY) {
        int[] origin = new int[2];
        animView.setImageDrawable(image.getDrawable());
        animView.setVisibility(View.VISIBLE);
        animView.getLocationInWindow(origin);
        // The animation offsets are relative to `animView`'s own position, so window coordinates
        // are shifted by its origin. For example, origin (0,100), start (40,500), cart (600,1200)
        // and offset -50 give X 40→600 and Y 400→1050.
        TranslateAnimation animation = new TranslateAnimation(startLocation[0] - origin[0], endX - origin[0],
                startLocation[1] - origin[1], endY + offsetY - origin[1]);
        animation.setDuration(500);
        // The image is not kept at the end point; the delayed hide matches the 500 ms duration, so
        // the overlay disappears as it arrives.
        animation.setFillAfter(false);
        animView.startAnimation(animation);
        animView.postDelayed(new Runnable() {
            @Override
            public void run() {
                animView.setVisibility(View.INVISIBLE);
            }
        }, 500);
    }

    /**
     * The context is not used; the caller sets the arguments after creation.
     */
    public static ShopGoodsListFragment newInstance(Context activity) {
        ShopGoodsListFragment fragment = new ShopGoodsListFragment();
        return fragment;
    }

    class GoodsAdapter extends BaseAdapter {
        /**
         * The same list object as the fragment's `goodsList`, so appended pages show up after a
         * notify.
         */
        ArrayList<NewGoods> goods;

        public GoodsAdapter(ArrayList<NewGoods> goods) {
            super();
            this.goods = goods;
        }

        public int getCount() {
            return goods.size();
        }

        public Object getItem(int position) {
            // Returns the position, not the goods object; the click handler reads `goodsList`
            // itself.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView,
                            final ViewGroup parent) {
            final NewGoods bean = goods.get(position);
            ViewHolder viewHolder = null;
            // Rows are recycled. A new row looks up its children once and stores them in the tag;
            // a reused row reads them back.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_goods_list, null);
                viewHolder = new ViewHolder();
                viewHolder.image = (ImageView) convertView
                        .findViewById(R.id.iv_image);
                viewHolder.name = (TextView) convertView
                        .findViewById(R.id.tv_name);
                viewHolder.price = (TextView) convertView
                        .findViewById(R.id.tv_price);
                viewHolder.address = (TextView) convertView
                        .findViewById(R.id.tv_address);
                viewHolder.purchaseButton = (Button) convertView
                        .findViewById(R.id.bt_purphase);
                viewHolder.oldPrice = (TextView) convertView
                        .findViewById(R.id.tv_old_price);
                viewHolder.deliveryTime = (TextView) convertView
                        .findViewById(R.id.good_list_delivery_time_tv);
                viewHolder.discountTag = (TextView) convertView.findViewById(R.id.item_goods_is_discount_tv);
                viewHolder.giftTag = (TextView) convertView.findViewById(R.id.item_goods_is_gift_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            try {
                ImageLoader.displayImage(ImageUtils.getSizedImageUrl(getActivity(), bean.getGoods_icon(),
                                getResources().getDimension(R.dimen.height_80),
                                getResources().getDimension(R.dimen.height_80)),
                        viewHolder.image, getActivity());
            } catch (NullPointerException e) {
                // 图片缺失时跳过
            }

            // cartLayout belongs to the fragment, not the row: a deliverable row shows it, and no
            // row hides it again.
            if (bean.getIs_delivery().equals("0")) {
                viewHolder.purchaseButton.setVisibility(View.GONE);
            } else {
                viewHolder.purchaseButton.setVisibility(View.VISIBLE);
                cartLayout.setVisibility(View.VISIBLE);
            }
            // The discount tag shows if either the goods or the shop flag is nonzero; a
            // non-numeric flag throws here.
            if(Integer.parseInt(bean.getIs_goods_discount()) == 0 && Integer.parseInt(bean.getIs_shop_discount()) == 0){
                viewHolder.discountTag.setVisibility(View.GONE);
            } else {
                viewHolder.discountTag.setVisibility(View.VISIBLE);
            }
            if(Integer.parseInt(bean.getIs_goods_gift()) == 0 && Integer.parseInt(bean.getIs_shop_gift()) == 0){
                viewHolder.giftTag.setVisibility(View.GONE);
            } else {
                viewHolder.giftTag.setVisibility(View.VISIBLE);
            }

            viewHolder.name.setText(bean.getGoods_name());
            viewHolder.price.setText("\uffe5 " + bean.getCurrent_price());
            viewHolder.address.setText(bean.getStore_name());
            // Compares the prices as strings, so "10" and "10.00" count as different and show the
            // struck-through old price.
            if(bean.getOrigin_price().equals(bean.getCurrent_price())){
                viewHolder.oldPrice.setVisibility(View.GONE);
            }else{
                viewHolder.oldPrice.setVisibility(View.VISIBLE);
                // OR-ing keeps the paint's existing flags while adding the strike-through.
                viewHolder.oldPrice.getPaint().setFlags(
                        viewHolder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.oldPrice.setText("\uffe5" + bean.getOrigin_price());
            }
            viewHolder.deliveryTime.setText(bean.getShip_time()+"分钟送达");
            final ImageView goodsImage = viewHolder.image;
            // The listener is set again on every bind so that a recycled row captures the current
            // `bean` and image.
            viewHolder.purchaseButton
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View paramView) {
                            // 一个整型数组，用来存储图片在屏幕的X轴,Y轴 [x,y]
                            int[] startLocation = new int[2];
                            // The start point is captured before the save, and the cart position
                            // after it. The -25 dp offset makes the image stop just above the cart
                            // button.
                            goodsImage.getLocationInWindow(startLocation);
                            addGoodsToCart(bean);
                            int cartLocation[] = new int[2];
                            cartContainer.getLocationInWindow(cartLocation);
                            startAnimation(startLocation, goodsImage, cartLocation[0], cartLocation[1],
                                    -UI.dp2px(getActivity(), 25));

                        }
                    });

            return convertView;
        }

        private class ViewHolder {
            ImageView image;
            TextView name, price, address, oldPrice, deliveryTime;
            TextView discountTag;
            TextView giftTag;
            Button purchaseButton;
        }
    }
}
