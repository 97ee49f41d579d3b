/*
 * Shows the detail screen for one goods item, chosen by the "goodsId" extra of the launching
 * intent. After the views are injected, initView starts two loads: the goods detail through
 * requestQueue, whose success stores goodsDetail and fills the views, and the recommended goods
 * through a DataLoader, which fill recommendGrid. Most click handlers read goodsDetail, so they
 * depend on the detail load having succeeded. The cart button picks by the goods' delivery flag:
 * it either sends a one-item cart straight to the subscribe screen or saves a full Cart and offers
 * to open it. Nested adapters feed the comment list, the recommendation grid and the picture
 * pager.
 */
package com.zalvedex.model.goods.detail;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.api.CollectApi;
import com.zalvedex.api.GoodsApi;
import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.model.acitivities.panicbuying.PanicBuyingActivity;
import com.zalvedex.model.goods.detail.ui.GoodsDetailPullToRefreshView;
import com.zalvedex.model.goods.detail.ui.GoodsDetailScrollViewExtend;
import com.zalvedex.model.shop.restaurant.subcribe.EatShopDetailSubscribeActivity;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.mtools.dao.HistoryBrowserDao;
import com.zalvedex.mtools.dao.SubscribeCartDao;
import com.zalvedex.mtools.view.CarouselImageViewPager;
import com.zalvedex.mtools.view.ZalveDexDialog;
import com.zalvedex.mtools.view.InsideScrollingListView;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.Comment;
import com.zalvedex.vo.Good;
import com.zalvedex.vo.NewGoodsDetail;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.json.JSONObject;

@org.androidannotations.annotations.EActivity(R.layout.activity_goods_detail)
public class GoodsDetailFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {

    protected static final int windowFlags = 8195;

    private static final int fragmentContainerId = 1;

    @ViewById
    EditText quantityEdit;
    @ViewById
    LinearLayout loadingPanel;
    @ViewById
    LinearLayout priceLayout;
    @ViewById
    RelativeLayout commentLayout;
    @ViewById
    RelativeLayout storeLayout;
    @ViewById
    RelativeLayout recommendLayout;
    @ViewById
    RatingBar goodsRatingBar;
    @ViewById
    RatingBar storeRatingBar;
    @ViewById
    GoodsDetailScrollViewExtend scrollView;
    @ViewById
    CarouselImageViewPager bannerPager;
    @ViewById
    GoodsDetailPullToRefreshView pullToRefreshView;
    @ViewById
    GridView recommendGrid;
    @ViewById
    InsideScrollingListView commentList;

    public FragmentTransaction fragmentTransaction;

    Bundle bundle;
    protected GoodsRecommedGoodsFragment recommendFragment;
    private Context context;
    String[] imageUrls;
    ArrayList<Comment> comments;
    ArrayList<View> views;
    /**
     * Set from the "goodsId" extra in initView, where a missing key yields 0, and replaced by
     * onNewIntent when a different id arrives; the detail request and the recommendation request
     * are both keyed on it.
     */
    int goodsId;
    /**
     * Null until the first successful detail response and again after onDestroy; callShop and the
     * add-cart case check for null, while openDescription, the store handlers, addToCart and
     * addToSubscribeCart read it directly and so need the detail loaded.
     */
    NewGoodsDetail goodsDetail;
    /**
     * Width in pixels from the display metrics, used as both sides of the banner picture request,
     * so that image is square.
     */
    int screenWidth;
    private GoodDetailFragment detailFragment;
    private GoodsCommentFragment commentFragment;
    private DataLoader dataLoader;
    CommentAdapter commentAdapter;
    GoodsAdapter goodsAdapter;
    /**
     * Filled by loadRecommendGoods; the grid's GoodsAdapter holds this same list, so a grid
     * position indexes it directly in openRecommendGoods.
     */
    ArrayList<Good> recommendGoods;
    /**
     * 请求对列
     */
    private ZalveDexRequestQueque requestQueue;
    private int screenHeight;

    /**
     * 管理fragment
     */
    private FragmentManager fragmentManager;

    @ViewById
    TextView favoriteText;
    @ViewById
    TextView shareText;
    @ViewById
    TextView addCartText;
    @ViewById
    TextView currentPriceText;
    @ViewById
    TextView originPriceText;
    @ViewById
    TextView goodsTitleText;
    @ViewById
    TextView stockText;
    @ViewById
    TextView addressText;
    @ViewById
    TextView soldCountText;
    @ViewById
    TextView telephoneText;
    @ViewById
    TextView commentCountText;
    @ViewById
    TextView goodsNameText;
    @ViewById
    TextView deliveryText;
    @ViewById
    TextView sellerText;
    @ViewById
    TextView shopNameText;
    @ViewById
    TextView shopAddressText;
    @ViewById
    TextView ratingText;
    @ViewById
    TextView scoreText;
    @ViewById
    TextView titleText;
    @ViewById
    TextView subtitleText;

    @ViewById
    ImageView shopImage;
    @ViewById
    ImageView shareImage;

    @ViewById
    Button subscribeButton;
    @ViewById
    Button buyButton;
    @ViewById
    Button addCartButton;

    private ArrayList<Button> buttonList = new ArrayList<Button>();

    /**
     * Looks up the platform's internal dimension class by reflection, reads its status_bar_height
     * field as a resource id and resolves that id to pixels. Any failure along the way, such as
     * the class or field being absent, is printed and 0 is returned.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public int pageIndex = 0;

    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private int fragmentIndex = 0;

    @AfterViews
    void initView() {
        // context and requestQueue are set before loadGoodsDetail runs, because its listeners and
        // its request submission use them.
        context = this;
        requestQueue = new ZalveDexRequestQueque(this);

        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        socialService = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);

        addCartButton.setOnClickListener(this);
        favoriteText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        addCartText.setOnClickListener(this);

        bundle = this.getIntent().getExtras();
        // getExtras() is read without a null check, so the launching intent must carry extras; a
        // missing "goodsId" key gives 0.
        goodsId = bundle.getInt("goodsId");

        loadGoodsDetail();
        loadRecommendGoods();
    }

    /**
     * Loads the goods recommended beside this one into recommendGrid, with the request of the
     * recommendation fragment's callback; no fragment is hosted, so none is given.
     */
    private void loadRecommendGoods() {
        // loader is final because the anonymous callback reads loader.response when the load
        // completes.
        final DataLoader loader = new DataLoader();
        loader.setDataLoadListener(new RecommendLoadCallback(null, goodsId) {
            @Override
            public void onLoadComplete(JSONObject data) {
                // Each completion replaces both recommendGoods and the grid's adapter with the
                // same new list, so the grid and openRecommendGoods stay in step.
                recommendGoods = loader.response.getList("item", Good.class);
                goodsAdapter = new GoodsAdapter(recommendGoods);
                recommendGrid.setAdapter(goodsAdapter);
            }

            @Override
            public void onLoadFailed(JSONObject data) {
            }
        });
        loader.load();
    }

    @org.androidannotations.annotations.Click
    void callShop() {
        // Before the detail has loaded, the tap does nothing.
        if (goodsDetail != null) {
            try {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call, so the user still confirms it.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + goodsDetail.getTelephone()));
                startActivity(intent);
            } catch (SecurityException securityException) {
                Toast.makeText(this, "拨打电话失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @org.androidannotations.annotations.Click
    void openDescription() {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        // The description URL and an empty name travel inside a nested Bundle stored under the
        // "bundle" extra, not as top-level extras of the intent.
        Logger.debug("test", "goodDetail.getDescription_url():::" + goodsDetail.getDescription_url());
        mBundle.putString("url", goodsDetail.getDescription_url());
        mBundle.putString("name", "");
        intent.setClass(this, PanicBuyingActivity.class);
        intent.putExtra("bundle", mBundle);
        startActivity(intent);
    }

    @org.androidannotations.annotations.Click
    void openGoodsDetailGoTo() {
        Intent intent = new Intent();
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("go", 2);
        intent.setClass(this, GoodsDetailGoToActivity.class);
        startActivity(intent);
    }

    @org.androidannotations.annotations.Click
    void decreaseQuantity() {
        // Expects quantityEdit to hold an integer. Traced: "3" becomes 2, "1" stays 1, and "0" or
        // "-4" become 1, so the result is never below 1.
        int quantity = Integer.valueOf(quantityEdit.getText().toString());
        if (quantity - 1 > 0) {
            quantity--;
        } else {
            quantity = 1;
        }
        quantityEdit.setText(String.valueOf(quantity));
    }

    @org.androidannotations.annotations.Click
    void increaseQuantity() {
        // Traced: "5" becomes 6, while "0" or "-3" become 1.
        int quantity = Integer.valueOf(quantityEdit.getText().toString());
        if (quantity > 0) {
            quantity++;
        } else {
            quantity = 1;
        }
        quantityEdit.setText(String.valueOf(quantity));

    }

    @org.androidannotations.annotations.Click
    void openStoreInfo() {
        // The three store handlers open the same shop screen; store_id arrives as a string and is
        // parsed to an int here.
        Navigator.openShopDetail(context, Integer.parseInt(goodsDetail.getStore_id()));
    }

    @org.androidannotations.annotations.Click
    void openStoreMap() {
        Navigator.openShopDetail(context, Integer.parseInt(goodsDetail.getStore_id()));
    }

    @org.androidannotations.annotations.Click
    void openStoreContact() {
        Navigator.openShopDetail(context, Integer.parseInt(goodsDetail.getStore_id()));
    }

    @org.androidannotations.annotations.ItemClick
    void openRecommendGoods(int position) {
        // position indexes recommendGoods, the same list GoodsAdapter displays.
        Navigator.openGoodsDetail(this, recommendGoods.get(position).getId());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        android.os.Build.VERSION sdkVersion = new android.os.Build.VERSION();
        // setSystemUiVisibility and getActionBar exist from API level 11, so older devices skip
        // the block and actionBarHeight keeps its earlier value.
        if (sdkVersion.SDK_INT >= 11) {
            // Any exception inside the try, including from getActionBar or getHeight, is dropped,
            // so the navigation hiding may apply while the bar is left shown.
            try {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                ActionBar actionBar = getActionBar();
                // The height is read before hide() runs, while the bar is still shown.
                actionBarHeight = actionBar.getHeight();
                if (actionBar != null) {
                    actionBar.hide();
                    Logger.debug("test", "actionBarHeight:hide");
                }
            } catch (Exception e) {
            }
        }
        Logger.debug("test", "actionBarHeight:" + actionBarHeight);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        int goodsId = bundle.getInt("goodsId");
        // The same id reloads nothing. A different id reloads only the detail; recommendGrid keeps
        // the list loaded for the earlier goods.
        if (goodsId != this.goodsId) {
            this.goodsId = goodsId;
            loadGoodsDetail();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detailFragment = null;
        commentFragment = null;
        goodsDetail = null;
    }

    /**
     * Shows the loading layout and hides the content until a response arrives. On success
     * goodsDetail is stored and shown. On failure the loading layout stays up, and nothing
     * retries.
     */
    private void loadGoodsDetail() {
        // Hidden content with a visible loading panel is the state both before a response and
        // after a failure, so the error listener simply restores it.
        loadingPanel.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        GoodsApi.GoodsListener goodsListener = new GoodsApi.GoodsListener() {
            public void getGoodsSuccess(NewGoodsDetail goodsDetail, String message) {
                // goodsDetail must be stored before showGoodsDetail runs, because that method
                // reads the field rather than taking a parameter.
                GoodsDetailFragmentActivity.this.goodsDetail = goodsDetail;
                showGoodsDetail();
                // Adds the goods to browsing history by id, name, icon and current price on every
                // successful load, including reloads from onNewIntent.
                new HistoryBrowserDao(context).addGoodsHistory(goodsDetail.getGoods_id(), goodsDetail.getGoods_name(),
                        goodsDetail.getGoods_icon(), goodsDetail.getCurrent_price());
                loadingPanel.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            }
        };
        GoodsApi.GoodsErrorListener goodsErrorListener = new GoodsApi.GoodsErrorListener() {
            @Override
            public void loadingFailed() {
                loadingPanel.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
        };

        requestQueue.add(GoodsApi.getGoodsDetail(goodsId, goodsListener, goodsErrorListener));
    }

    /**
     * Writes the goods into the views by their ids (the fields' names do not match them) and its
     * picture into bannerPager.
     */
    private void showGoodsDetail() {
        goodsTitleText.setText(goodsDetail.getGoods_name());
        currentPriceText.setText("\uffe5" + goodsDetail.getCurrent_price());
        originPriceText.setText("\uffe5" + goodsDetail.getOrigin_price());
        soldCountText.setText("已售" + goodsDetail.getBuy_count());
        shopNameText.setText(goodsDetail.getStore_name());
        shopAddressText.setText(goodsDetail.getAddress());
        // The score goes in as raw progress, so how much of the bar fills depends on the bar's
        // maximum, not on a star count.
        goodsRatingBar.setProgress(goodsDetail.getScore_speed());
        // The store icon is requested at 48 by 48 pixels.
        ImageLoader.displayImage(ImageUtils.getSizedImageUrl(this, goodsDetail.getStore_icon(), 48, 48), shopImage, this);
        // The banner gets one picture only. views is rebuilt and a new PicturePagerAdapter is set
        // on each call, so a reload replaces the old page instead of adding to it.
        ImageView picture = new ImageView(this);
        ImageLoader.displayImage(ImageUtils.getSizedImageUrl(this, goodsDetail.getGoods_icon(), screenWidth, screenWidth), picture, this);
        views = new ArrayList<View>();
        views.add(picture);
        bannerPager.setAdapter(new PicturePagerAdapter());
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.tv_favorite:
                this.toggleFavorite();
                break;
            case R.id.goods_detail_share_tv:
                new ApiRequest(new ApiRequest.RequestListener() {
                    @Override
                    public void onRequest() {
                        shareGoodsDetail();
                    }
                }).execute();
                break;
            case R.id.goods_detail_goods_add_cart_bt:
                if (goodsDetail != null) {
                    // Goods whose is_delivery is "0" skip the local cart: a Cart holding only
                    // goods id and quantity is handed to EatShopDetailSubscribeActivity under
                    // "carts", together with the store id and its opening and closing times. Any
                    // other value goes through addToCart.
                    if (goodsDetail.getIs_delivery().equals("0")) {
                        Intent intent = new Intent();
                        Logger.debug("test", "goodDetail.getStore_id():" + goodsDetail.getStore_id());
                        intent.putExtra("storeId", Integer.parseInt(goodsDetail.getStore_id()));
                        intent.putExtra("openTime", goodsDetail.getOpen_time());
                        intent.putExtra("closeTime", goodsDetail.getClose_time());
                        ArrayList<Cart> carts = new ArrayList<Cart>();
                        Cart cart = new Cart();
                        // The quantity text is checked here as it is in addToCart.
                        String numString = quantityEdit.getText().toString();
                        // break leaves the whole switch, so a rejected quantity starts no activity
                        // and the one-item list is dropped; "99999999999" passes the pattern but
                        // fails parseInt and gets the same toast.
                        if (!numString.matches("^\\d+$")) {
                            this.showToast("请输入有效的数量");
                            break;
                        }
                        try {
                            cart.setNum(Integer.parseInt(numString));
                        } catch (NumberFormatException e) {
                            this.showToast("请输入有效的数量");
                            break;
                        }
                        cart.setGoods_id(Integer.parseInt(goodsDetail.getGoods_id()));
                        carts.add(cart);
                        intent.putExtra("carts", carts);
                        intent.setClass(this, EatShopDetailSubscribeActivity.class);
                        startActivity(intent);

                    } else {
                        addToCart();
                    }
                }
                break;

        }
    }

    /**
     * Calls only addGoodsToFavorites; no path here removes a favourite.
     */
    private void toggleFavorite() {
        new ApiRequest(new ApiRequest.RequestListener() {
            @Override
            public void onRequest() {
                addGoodsToFavorites(goodsId);
            }
        }).execute();

    }

    /**
     * Accepts the quantity only if it is digits alone, so "" and "-2" show a toast and nothing is
     * stored. "0" passes the check. A digit string longer than int can hold also passes, then
     * shows the same toast at parseInt. Needs goodsDetail to be loaded, because every cart field
     * is copied from it.
     */
    private void addToCart() {
        Cart cart = new Cart();
        String numString = quantityEdit.getText().toString();
        Pattern pattern = Pattern.compile("^\\d+$");
        Matcher matcher = pattern.matcher(numString);
        if (!matcher.find()) {
            this.showToast("请输入有效的数量");
        } else {
            try {
                // The parsed value is discarded; this only confirms the digits fit an int before
                // the text is parsed again when the quantity is set.
                Integer.parseInt(numString);
            } catch (NumberFormatException e) {
                this.showToast("请输入有效的数量");
                return;
            }
            String attr_id = "";

            // attr_id starts empty, so every cart saved by this method has attr_id ",".
            attr_id = attr_id + ","; //加上逗号

            cart.setGoods_id(Integer.parseInt(goodsDetail.getGoods_id()));
            cart.setName(goodsDetail.getGoods_name());
            cart.setIs_delivery(goodsDetail.getIs_delivery());
            cart.setNum(Integer.parseInt(quantityEdit.getText().toString()));
            cart.setPrice(Float.valueOf(goodsDetail.getCurrent_price()));
            cart.setStore_name(goodsDetail.getStore_name());
            cart.setImage(goodsDetail.getGoods_icon());
            cart.setAttr_id(attr_id);
            cart.setStore_icon(goodsDetail.getStore_icon());
            cart.setAddress(goodsDetail.getAddress());
            cart.setOpen_time(goodsDetail.getOpen_time());
            cart.setTel(goodsDetail.getTelephone());
            cart.setContact(goodsDetail.getContact());
            cart.setQuan_id(UserSession.quanId);
            cart.setStore_id(Integer.parseInt(goodsDetail.getStore_id()));
            // The cart is saved before the dialog appears, so it stays stored whichever button the
            // user presses.
            new CartDao(this).saveCart(cart);

            ZalveDexDialog dialog = new ZalveDexDialog(this);
            dialog.setMessage("加入购物车成功！");
            dialog.setPositiveText("去购物车");
            dialog.setNegativeText("继续购物");
            // The positive button opens the subscribe screen with only the store id and times,
            // without a "carts" extra, unlike the is_delivery "0" path in onClick.
            dialog.setPositiveListener(new ZalveDexDialog.OnPositiveButtonClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    Intent intent = new Intent();
                    Logger.debug("test", "goodDetail.getStore_id():" + goodsDetail.getStore_id());
                    intent.putExtra("storeId", Integer.parseInt(goodsDetail.getStore_id()));
                    intent.putExtra("openTime", goodsDetail.getOpen_time());
                    intent.putExtra("closeTime", goodsDetail.getClose_time());
                    intent.setClass(context, EatShopDetailSubscribeActivity.class);

                    startActivity(intent);
                }
            });
            // The negative button has no action, so "continue shopping" leaves the user on this
            // screen.
            dialog.setNegativeListener(new ZalveDexDialog.OnNegativeButtonClickListener() {
                @Override
                public void onNegativeButtonClick() {
                }
            });
            dialog.show();
        }
    }

    /**
     * Builds the same Cart as addToCart but passes it to SubscribeCartDao.accumulateCart and shows
     * no dialog. The quantity must be all digits and fit an int, since its parseInt sits outside
     * any try.
     */
    private void addToSubscribeCart() {
        Cart cart = new Cart();
        String numString = quantityEdit.getText().toString();
        String attr_id = "";
        Pattern pattern = Pattern.compile("^\\d+$");
        Matcher matcher = pattern.matcher(numString);
        if (!matcher.find()) {
            this.showToast("请输入有效的数量");
        } else {
            int num = Integer.parseInt(numString);
            attr_id = attr_id + ","; //加上逗号
            cart.setGoods_id(Integer.parseInt(goodsDetail.getGoods_id()));
            cart.setName(goodsDetail.getGoods_name());
            cart.setIs_delivery(goodsDetail.getIs_delivery());
            cart.setNum(num);
            cart.setPrice(Float.valueOf(goodsDetail.getCurrent_price()));
            cart.setStore_name(goodsDetail.getStore_name());
            cart.setImage(goodsDetail.getGoods_icon());
            cart.setAttr_id(attr_id);
            cart.setStore_icon(goodsDetail.getStore_icon());
            cart.setAddress(goodsDetail.getAddress());
            cart.setOpen_time(goodsDetail.getOpen_time());
            cart.setTel(goodsDetail.getTelephone());
            cart.setContact(goodsDetail.getContact());
            cart.setQuan_id(UserSession.quanId);
            cart.setStore_id(Integer.parseInt(goodsDetail.getStore_id()));
            new SubscribeCartDao(this).accumulateCart(cart);
        }
    }

    private void addGoodsToFavorites(int goodsId) {
        // Each call replaces the dataLoader field, which shareGoodsDetail also writes.
        dataLoader = new DataLoader();
        dataLoader.setRequestListener(new DataLoader.RequestListener() {
            // Carries the API result from onRequest to onPostRequest; it starts false, so the
            // toast shows the outcome the API returned. UserSession.user must be set for onRequest
            // to read the uid.
            boolean collected;

            @Override
            public void onPreRequest() {

            }

            @Override
            public void onRequest() {
                collected = CollectApi.addGoodCollect(UserSession.user.getUid(), goodsId);
            }

            @Override
            public void onPostRequest() {
                showToast(collected ? "收藏成功" : "收藏失败");
            }
        });
        dataLoader.load();
    }

    public void shareGoodsDetail() {
        dataLoader = new DataLoader();
        dataLoader.setRequestListener(new DataLoader.RequestListener() {

            @Override
            public void onPreRequest() {

            }

            @Override
            public void onRequest() {

            }

            @Override
            public void onPostRequest() {

            }
        });
        dataLoader.load();
    }

    UMSocialService socialService = null;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    break;
            }
        }
    };

    /**
     * Binds Comment items into rows of comment_item_for_image, reusing row views through a
     * CommentViewHolder kept as the view's tag.
     */
    private class CommentAdapter extends BaseAdapter {

        private ArrayList<Comment> comments;

        public CommentAdapter(ArrayList<Comment> comments) {
            this.comments = comments;
        }

        @Override
        public int getCount() {
            Logger.debug("test", "comments.size()::" + comments.size());
            return comments.size();
        }

        @Override
        public Object getItem(int i) {
            return comments.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Comment comment = comments.get(i);
            Logger.debug("test", "comments.size()::" + comment.getUser_name());
            CommentViewHolder viewHolder;
            if (view == null) {

                view = LayoutInflater.from(context).inflate(R.layout.comment_item_for_image, null);
                viewHolder = new CommentViewHolder();
                viewHolder.userNameText = (TextView) view.findViewById(R.id.goods_detail_comment_username_tv);
                viewHolder.timeText = (TextView) view.findViewById(R.id.goods_detail_comment_time_tv);
                viewHolder.ratingBar = (RatingBar) view.findViewById(R.id.goods_detail_comment_ratingBar);
                viewHolder.contentText = (TextView) view.findViewById(R.id.goods_detail_comment_content_tv);
                viewHolder.imageLayout = (LinearLayout) view.findViewById(R.id.goods_detail_comment_item_image_list_ll);
                view.setTag(viewHolder);
            } else {
                viewHolder = (CommentViewHolder) view.getTag();
            }

            viewHolder.userNameText.setText(comment.getUser_name());
            viewHolder.timeText.setText(comment.getCreate_time());
            // The point is halved for the rating bar, so a point of 8 shows 4 stars and 7 shows
            // 3.5.
            viewHolder.ratingBar.setRating(Float.valueOf(comment.getPoint()) / 2);
            viewHolder.contentText.setText(comment.getContent());
            ArrayList<String> m_photo_arr = comment.getImage();
            // A recycled row still holds the previous comment's thumbnails, so they are cleared
            // before this comment's images are added, each requested at 30 by 30.
            viewHolder.imageLayout.removeAllViews();
            for (int index = 0; index < m_photo_arr.size(); index++) {
                ImageView imageView = new ImageView(context);

                ImageLoader.displayImage(ImageUtils.getSizedImageUrl(context, m_photo_arr.get(index), 30, 30), imageView, context);
                viewHolder.imageLayout.addView(imageView);
            }
            return view;

        }

        private class CommentViewHolder {
            TextView userNameText;
            TextView timeText;
            RatingBar ratingBar;
            TextView contentText;
            LinearLayout imageLayout;
        }
    }

    /**
     * Binds recommended Good items into cells of item_goods_detali_grid, reusing cells through a
     * tag-held GoodViewHolder the same way CommentAdapter does.
     */
    private class GoodsAdapter extends BaseAdapter {
        private ArrayList<Good> goods;

        public GoodsAdapter(ArrayList<Good> goods) {
            this.goods = goods;
        }

        @Override
        public int getCount() {
            return goods.size();
        }

        @Override
        public Object getItem(int i) {
            return goods.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Good good = goods.get(i);
            GoodViewHolder viewHolder;
            if (view == null) {

                view = LayoutInflater.from(context).inflate(R.layout.item_goods_detali_grid, null);
                viewHolder = new GoodViewHolder();
                viewHolder.imageView = (ImageView) view.findViewById(R.id.goods_detail_goods_image_iv);
                viewHolder.nameText = (TextView) view.findViewById(R.id.goods_detail_goods_name_tv);
                viewHolder.priceText = (TextView) view.findViewById(R.id.goods_detail_goods_price_tv);
                viewHolder.oldPriceText = (TextView) view.findViewById(R.id.goods_detail_goods_old_price_tv);

                view.setTag(viewHolder);
            } else {
                viewHolder = (GoodViewHolder) view.getTag();
            }
            // Thumbnails are requested at 80 by 80 pixels.
            ImageLoader.displayImage(ImageUtils.getSizedImageUrl(context, good.getThumb(), 80, 80), viewHolder.imageView, context);
            viewHolder.nameText.setText(good.getName());
            viewHolder.priceText.setText(good.getCurrent_price());
            viewHolder.oldPriceText.setText(good.getOrigin_price());
            // OR-ing in the strike-through flag keeps the view's other paint flags, and repeating
            // it on a recycled cell changes nothing.
            viewHolder.oldPriceText.setPaintFlags(viewHolder.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            return view;
        }

        public class GoodViewHolder {
            ImageView imageView;
            TextView nameText;
            TextView priceText;
            TextView oldPriceText;
        }
    }

    /**
     * Pages through views, the goods' pictures.
     */
    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough to match a page to its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages come from views by position; the count is views.size(), which is 1 after
            // showGoodsDetail.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Set in onAttachedToWindow from the action bar's height before the bar is hidden, and only
     * logged there.
     */
    private int actionBarHeight = 0;
}
