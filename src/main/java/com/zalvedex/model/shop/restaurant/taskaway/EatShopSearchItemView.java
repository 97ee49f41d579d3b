/*
 * A search result row for one food item, with the same cart controls as the goods row but a single
 * layout and no category header. setViews supplies the host's total and count labels and the
 * delivery type. bindOptions stores the image options, shows the container and selects the search
 * views. Both must run before bindItem, which loads a square thumbnail, reads the stored quantity
 * from CartDao, and sets either the add button or the counter. addToCart and refreshTotals write
 * the store's summary into the labels, using a different text format from the goods row.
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

import java.util.HashMap;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_eat_shop_search_result)
public class EatShopSearchItemView extends LinearLayout {

    @ViewById
    Button searchAddButton;
    @ViewById
    AddAndSubView searchAddAndSubView;
    @ViewById
    ImageView searchImage;
    @ViewById
    TextView searchNameText;
    @ViewById
    TextView searchPriceText;
    @ViewById
    LinearLayout searchContainer;
    /**
     * The host's labels, supplied by setViews; addToCart writes to them without a null check.
     */
    TextView totalPriceText;
    TextView countText;
    Dialog dialog;
    Context context;
    private int deliveryType;
    /**
     * The current* fields are set by bindOptions and are null until it runs.
     */
    private Button currentAddButton;
    private ImageView currentImage;
    private TextView currentNameText;
    private TextView currentPriceText;
    private AddAndSubView currentAddAndSubView;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;

    public EatShopSearchItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void setViews(TextView totalPriceText, TextView countText, int deliveryType) {
        this.countText = countText;
        this.totalPriceText = totalPriceText;
        this.deliveryType = deliveryType;
    }

    /**
     * Must be called before bindItem, because bindItem dereferences the current* views.
     */
    public void bindOptions(DisplayImageOptions displayOptions) {
        this.displayOptions = displayOptions;
        searchContainer.setVisibility(VISIBLE);
        currentAddButton = searchAddButton;
        currentAddAndSubView = searchAddAndSubView;
        currentImage = searchImage;
        currentNameText = searchNameText;
        currentPriceText = searchPriceText;
    }

    public void bindItem(final Food f, final int position) {

        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();

        currentImage.setTag(f);

        // The food stored as the image's tag a line earlier stays with the image for its click
        // handler.
        currentImage.setOnClickListener(new SearchImageClickListener(this));
        String url = "";
        // Always requests a square image whose sides equal the height_30 dimension.
        int height = (int) getResources().getDimension(R.dimen.height_30);
        url = ImageUtils.getSizedImageUrl(
                context, f.getUrl(), height, height);
        Logger.log("url", url);
        // A NullPointerException from displayImage is caught and ignored, so the text and counter
        // are still bound.
        try {
            imageLoader.displayImage(url, currentImage, displayOptions);
        } catch (NullPointerException e) {
        }
        currentNameText.setText(f.getName());
        currentPriceText.setText("￥ " + f.getPrice());
        final AddAndSubView addAndSubView = currentAddAndSubView;
        CartDao dao = new CartDao(context);
        // The quantity is read from the cart store on every bind; a non-numeric goods id throws
        // NumberFormatException.
        int num = dao.getGoodsNum(Integer.parseInt(f.getGoodsId()));
        addAndSubView.setNum(num);
        final Button addButton = currentAddButton;
        // A quantity above zero shows the counter, and zero shows the add button.
        if (num > 0) {
            addButton.setVisibility(View.GONE);
            addAndSubView.setVisibility(View.VISIBLE);
        } else {
            addAndSubView.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
        }
        currentAddButton
                .setOnClickListener(new SearchAddToCartListener(this, addButton, f, addAndSubView)
                );
        currentAddAndSubView
                .setOnAddListener(new SearchCountChangeListener(this, addAndSubView, f, addButton)
                );
        // The subtract callback, SearchCountAddListener, is given only the view, the food and the
        // counter, not the add button.
        currentAddAndSubView.setOnSubListener(new SearchCountAddListener(this, f, addAndSubView));
    }

    /**
     * Each call creates a new Dialog sized from the full screen width, replacing the dialog field.
     */
    void showImageDialog(final Food f) {
        dialog = new Dialog(context, R.style.add_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.alert_goods_img, null);
        Button close = (Button) contentView.findViewById(R.id.right_button);
        ImageView goodsImage = (ImageView) contentView.findViewById(R.id.alert_image);
        TextView goodsNameText = (TextView) contentView.findViewById(R.id.tv_name);
        TextView goodsPriceText = (TextView) contentView.findViewById(R.id.alert_price);
        int side = getResources().getDisplayMetrics().widthPixels;
        String url = ImageUtils.getSizedImageUrl(
                context, f.getUrl(), side, side);
        imageLoader.displayImage(url, goodsImage, displayOptions);
        goodsNameText.setText(f.getName());
        goodsPriceText.setText("￥ " + f.getPrice());
        close.setOnClickListener(new SearchDialogCloseListener(this));
        contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                )
        );
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Unlike the goods row's addToCart, this version sets neither the category id nor the stock on
     * the Cart. The rest matches: it upserts the cart, then reloads the store's summary.
     */
    final void addToCart(Food f, int goodsNum) {
        Cart cart = new Cart();
        StringBuilder attrId = new StringBuilder();
        attrId.append(",");
        cart.setGoods_id(Integer.parseInt(f.getGoodsId()));
        cart.setName(f.getName());
        cart.setNum(goodsNum);
        cart.setPrice(Float.valueOf(f.getPrice()));
        cart.setImage(f.getUrl());
        cart.setTel(f.getSupplierPhone());
        cart.setStore_name(f.getSupplierName());
        cart.setAttr_id(attrId.toString());
        cart.setStore_icon("");
        cart.setIs_delivery(String.valueOf(deliveryType));
        cart.setContact("");
        cart.setQuan_id(UserSession.quanId);
        cart.setStore_id(Integer.parseInt(f.getSupplierId()));
        CartDao dao = new CartDao(context);
        dao.upsertCart(cart);
        Logger.log("test", "" + Integer.parseInt(f.getSupplierId()));
        HashMap<String, String> summary = dao.getSummaryByStore(Integer.parseInt(f.getSupplierId
                ()));
        // Example: totalprice "25.5" and num "3" produce "￥ 25.5" and "已选：3".
        totalPriceText.setText("￥ " + summary.get("totalprice").toString());
        countText.setText("已选：" + summary.get("num").toString());
    }

    /**
     * Writes the totals in the same format as addToCart. A NullPointerException from a missing
     * summary key or unset labels is caught and printed, and no listener is notified.
     */
    void refreshTotals(int storeId) {
        CartDao dao = new CartDao(context.getApplicationContext());
        HashMap<String, String> summary;
        summary = dao.getSummaryByStore(storeId);
        try {
            totalPriceText.setText("￥ " + summary.get("totalprice").toString());
            countText.setText("已选：" + summary.get("num").toString());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
