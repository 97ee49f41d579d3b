/*
 * A list row that shows one food item in one of two layouts and mirrors its quantity in the cart.
 * setViews supplies the host's total and count labels and the delivery type, and bindFoods stores
 * the full food list and picks the "vice" views (BIG mode) or the "shu" views. Both must be called
 * before bindItem, which uses those chosen views. bindItem shows a category header on the first
 * item of each category, loads a sized image, reads the stored quantity from CartDao, and sets
 * whichever of the add button or the counter applies. addToCart, refreshTotals and showImageDialog
 * are not called within this class; they upsert the cart, rewrite the totals from the store's
 * summary, or show the image dialog when called from elsewhere.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.mtools.view.AddAndSubView;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.Food;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_eat_shop_vice_goods)
public class EatShopGoodsItemView extends LinearLayout {

    /**
     * The vice* views are used in BIG mode and the shu* views in any other mode; bindFoods chooses
     * between them.
     */
    @ViewById
    Button viceAddButton;
    @ViewById
    AddAndSubView viceAddAndSubView;
    @ViewById
    ImageView viceImage;
    @ViewById
    TextView viceNameText;
    @ViewById
    TextView vicePriceText;
    @ViewById
    Button shuAddButton;
    @ViewById
    AddAndSubView shuAddAndSubView;
    @ViewById
    ImageView shuImage;
    @ViewById
    TextView shuNameText;
    @ViewById
    TextView shuPriceText;
    @ViewById
    TextView categoryText;
    @ViewById
    LinearLayout viceLayout;
    @ViewById
    RelativeLayout shuLayout;

    /**
     * The host's labels, supplied by setViews; addToCart writes to them without a null check, so
     * setViews must come first.
     */
    TextView totalPriceText;
    TextView countText;
    Dialog dialog;
    Context context;
    /**
     * Stored on each Cart written by addToCart, as a decimal string.
     */
    private int deliveryType;
    /**
     * The current* fields point at whichever set of views bindFoods chose; they are null until
     * bindFoods runs.
     */
    private Button currentAddButton;
    private ImageView currentImage;
    private TextView currentNameText;
    private TextView currentPriceText;
    private AddAndSubView currentAddAndSubView;
    private EatShopFragment.ListMode viewMode;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * The whole list, indexed by the position passed to bindItem, so it must hold that position
     * and the one before it.
     */
    private ArrayList<Food> foods;
    private DisplayImageOptions displayOptions;
    /**
     * Optional; notified only from refreshTotals, and only after both labels have been updated.
     */
    private CartChangeListener cartChangeListener;

    public EatShopGoodsItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void setViews(TextView totalPriceText, TextView countText, int deliveryType) {
        this.countText = countText;
        this.totalPriceText = totalPriceText;
        this.deliveryType = deliveryType;
    }

    /**
     * Must run before bindItem, because that method dereferences the current* views without
     * checking for null.
     */
    public void bindFoods(ArrayList<Food> foods, EatShopFragment.ListMode viewMode,
                          DisplayImageOptions displayOptions) {
        this.foods = foods;
        this.viewMode = viewMode;
        this.displayOptions = displayOptions;

        // Exactly one of the two layouts ends up visible, and it matches the current* views.
        if (viewMode == EatShopFragment.ListMode.BIG) {
            viceLayout.setVisibility(View.VISIBLE);
            shuLayout.setVisibility(View.GONE);
            currentAddButton = viceAddButton;
            currentAddAndSubView = viceAddAndSubView;
            currentImage = viceImage;
            currentNameText = viceNameText;
            currentPriceText = vicePriceText;
        } else {
            shuLayout.setVisibility(View.VISIBLE);
            viceLayout.setVisibility(View.GONE);
            currentAddButton = shuAddButton;
            currentAddAndSubView = shuAddAndSubView;
            currentImage = shuImage;
            currentNameText = shuNameText;
            currentPriceText = shuPriceText;
        }
    }

    /**
     * Compares category ids with the previous item, so headers appear once per category only when
     * the list is grouped. Example: ids [A, A, B] give true, false, true for positions 0, 1, 2.
     */
    private boolean isFirstInCategory(int position) {
        if (position == 0)
            return true;
        if (foods.get(position - 1).getCategoryId().equals(foods.get(position).getCategoryId())) {
            return false;
        }
        return true;
    }

    public void bindItem(final Food f, final int position) {

        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();

        // The food is kept as the image's tag, so handlers on the image can reach it.
        currentImage.setTag(f);

        // Shows or hides the header explicitly on each bind, so every bound item gets the state
        // that matches its own position.
        if (isFirstInCategory(position)) {
            categoryText.setText(f.getCategory());
            categoryText.setVisibility(VISIBLE);
        } else {
            categoryText.setVisibility(GONE);
        }
        currentImage.setOnClickListener(new GoodsImageClickListener(this));
        String url = "";
        // The BIG image is about two sevenths of the screen width, computed with integer division:
        // on a 1080 px screen, 1080 / 7 = 154 and 154 * 2 = 308 px.
        if (viewMode == EatShopFragment.ListMode.BIG) {
            int height = (int) this.getResources().getDimension(R.dimen.goods_list_item_height);
            url = ImageUtils.getSizedImageUrl(
                    context, f.getUrl(), dm.widthPixels / 7 * 2, height);
            Logger.log("url", url);
        } else {
            // In other modes the image is requested as a square whose sides equal the height_30
            // dimension.
            int height = (int) getResources().getDimension(R.dimen.height_30);
            url = ImageUtils.getSizedImageUrl(
                    context, f.getUrl(), height, height);
            Logger.log("url", url);
        }
        // A NullPointerException thrown by displayImage is caught and ignored, so the name, price
        // and counter are still bound.
        try {
            imageLoader.displayImage(url, currentImage, displayOptions);
        } catch (NullPointerException e) {
        }
        currentNameText.setText(f.getName());
        currentPriceText.setText("￥ " + f.getPrice());
        final AddAndSubView addAndSubView = currentAddAndSubView;
        // The quantity is read from the cart store on every bind; parseInt throws
        // NumberFormatException if the goods id is not an integer.
        CartDao dao = new CartDao(context);
        int num = dao.getGoodsNum(Integer.parseInt(f.getGoodsId()));
        addAndSubView.setNum(num);
        final Button addButton = currentAddButton;
        // A stored quantity above zero shows the counter, and zero shows the add button, so
        // exactly one of them is visible.
        if (num > 0) {
            addButton.setVisibility(View.GONE);
            addAndSubView.setVisibility(View.VISIBLE);
        } else {
            addAndSubView.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
        }
        // The listeners are replaced on every bind so they always refer to the food just bound and
        // to the views chosen for the current mode.
        currentAddButton
                .setOnClickListener(new AddToCartClickListener(this, f, addAndSubView, addButton)
                );
        // The add callback gets GoodsCountChangeListener and the subtract callback gets
        // GoodsCountAddListener, each built with this view, the counter, the food and the add
        // button.
        currentAddAndSubView.setOnAddListener(new GoodsCountChangeListener(this, addAndSubView, f,
                        addButton
                )
        );
        currentAddAndSubView
                .setOnSubListener(new GoodsCountAddListener(this, addAndSubView, f,
                                addButton)
                );
    }

    /**
     * Each call creates a new Dialog and stores it in the dialog field, replacing any earlier one.
     */
    void showImageDialog(final Food f) {
        dialog = new Dialog(context, R.style.add_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.alert_goods_img, null);
        Button close = (Button) contentView.findViewById(R.id.right_button);
        ImageView goodsImage = (ImageView) contentView.findViewById(R.id.alert_image);
        TextView goodsNameText = (TextView) contentView.findViewById(R.id.tv_name);
        TextView goodsPriceText = (TextView) contentView.findViewById(R.id.alert_price);
        // The image is requested as a square whose side equals the screen width in pixels.
        int side = getResources().getDisplayMetrics().widthPixels;
        String url = ImageUtils.getSizedImageUrl(
                context, f.getUrl(), side, side);
        imageLoader.displayImage(url, goodsImage, displayOptions);
        goodsNameText.setText(f.getName());
        goodsPriceText.setText("￥ " + f.getPrice());
        close.setOnClickListener(new GoodsDialogCloseListener(this));
        contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                )
        );
        dialog.setContentView(contentView);
        // A cancelable dialog can also be dismissed with the back key, not only with the close
        // button.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Builds a Cart from the food with goodsNum as its quantity, a fixed attribute id of ",", an
     * empty store icon and contact, and the quan id from UserSession. It upserts it, then reloads
     * the store's totals. Non-numeric goods, supplier ids or prices throw here.
     */
    final void addToCart(Food f, int goodsNum) {
        Cart cart = new Cart();
        StringBuilder attrId = new StringBuilder();
        attrId.append(",");
        cart.setCategoryId(f.getCategoryId());
        cart.setGoods_id(Integer.parseInt(f.getGoodsId()));
        cart.setName(f.getName());
        cart.setNum(goodsNum);
        cart.setTel(f.getSupplierPhone());
        cart.setStore_name(f.getSupplierName());
        cart.setPrice(Float.valueOf(f.getPrice()));
        cart.setImage(f.getUrl());
        cart.setAttr_id(attrId.toString());
        cart.setStore_icon("");
        cart.setIs_delivery(String.valueOf(deliveryType));
        cart.setContact("");
        cart.setQuan_id(UserSession.quanId);
        cart.setStore_id(Integer.parseInt(f.getSupplierId()));
        cart.setStock(f.getStock());
        CartDao dao = new CartDao(context);
        dao.upsertCart(cart);
        Logger.log("test", "" + Integer.parseInt(f.getSupplierId()));
        // The summary is keyed by supplier id. A missing "totalprice" or "num" key throws
        // NullPointerException here, because this method, unlike refreshTotals, catches nothing.
        HashMap<String, String> summary = dao.getSummaryByStore(Integer.parseInt(f.getSupplierId
                ()));
        // Example: totalprice "25.5" and num "3" produce " ￥25.5" and "共3份".
        totalPriceText.setText(" ￥" + summary.get("totalprice").toString());
        countText.setText("共" + summary.get("num").toString() + "份");
    }

    /**
     * Uses the application context for the DAO. The totals are written in the same format as in
     * addToCart, and the listener is notified afterwards.
     */
    final void refreshTotals(int storeId) {
        CartDao dao = new CartDao(context.getApplicationContext());
        HashMap<String, String> summary;
        summary = dao.getSummaryByStore(storeId);
        // A missing summary key, or labels never set by setViews, leads to a NullPointerException
        // that is caught and printed; in that case the listener is not notified.
        try {
            totalPriceText.setText(" ￥" + summary.get("totalprice").toString());
            countText.setText("共" + summary.get("num").toString() + "份");
            if (cartChangeListener != null) {
                cartChangeListener.onCartChanged();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setCartChangeListener(CartChangeListener cartChangeListener) {
        this.cartChangeListener = cartChangeListener;
    }
}
