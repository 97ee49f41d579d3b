/*
 * Shows one good in a store's goods list with either a quantity-and-price block or a plus/minus
 * stepper, chosen by the good's checked flag. Each stepper click writes the good to the CartDao
 * store with its new quantity. It then shows that store's summary in the total-price and
 * selected-count TextViews passed through setTotalViews, which must be called before any click.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.mtools.view.AddAndSubView;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.Good;

import java.util.HashMap;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_eat_shop_goodsdetil_list)
public class EatShopOrderDetilItemView extends LinearLayout {

    @ViewById
    TextView nameTv;
    @ViewById
    TextView priceTv;
    @ViewById
    TextView detailTv;
    @ViewById
    TextView numTv;
    @ViewById
    RelativeLayout numAndPriceLayout;
    @ViewById
    AddAndSubView addAndSubView;

    /**
     * The parent screen provides these through setTotalViews; they are null until then.
     */
    private TextView totalPriceTv, selectedTv;
    Context context;

    public EatShopOrderDetilItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void setTotalViews(TextView totalPriceTv, TextView selectedTv) {
        this.selectedTv = selectedTv;
        this.totalPriceTv = totalPriceTv;
    }

    public void showGood(final Good good) {
        nameTv.setText(good.getName());
        priceTv.setText(good.getCurrent_price() + "");
        numTv.setText("x" + good.getNum());
        // 加减view
        addAndSubView.setNum(good.getNum());
        // Checked goods show the stepper and hide the number-and-price block, and unchecked goods
        // do the reverse, so only one of the two is visible at a time.
        if (good.isChecked()) {
            addAndSubView.setVisibility(View.VISIBLE);
            numAndPriceLayout.setVisibility(View.GONE);
        } else {
            addAndSubView.setVisibility(View.GONE);
            numAndPriceLayout.setVisibility(View.VISIBLE);
        }
        final AddAndSubView stepper = addAndSubView;
        final TextView numText = numTv;
        // 加减点击事件监听
        stepper.setOnSubListener(new AddAndSubView.OnSubListener() {
            @Override
            public void onSub(AddAndSubView view, int num) {
                numText.setText("x" + num);
                addToCart(good, num);
                // addToCart has already shown the totals; at zero, refreshTotals reads them once
                // more from the store. Both the minus and plus listeners do this.
                if (0 == num) {
                    refreshTotals(good.getStore_id());
                }
            }
        });
        stepper.setOnAddListener(new AddAndSubView.OnAddListener() {
            @Override
            public void onAdd(AddAndSubView view, int num) {
                numText.setText("x" + num);
                addToCart(good, num);
                if (0 == num) {
                    refreshTotals(good.getStore_id());
                }
            }
        });
    }

    /**
     * 将good
     * add到购物车中
     */
    private void addToCart(Good good, int num) {
        Cart cart = new Cart();
        String attrId = "," ;
        cart.setGoods_id(good.getId());
        cart.setName(good.getName());
        cart.setNum(num);
        cart.setPrice(Float.valueOf(good.getCurrent_price()));
        cart.setStore_name(good.getStore_name());
        cart.setImage(good.getThumb());
        cart.setAttr_id(attrId);
        cart.setStore_icon("");
        cart.setAddress(good.getStore_address());
        cart.setOpen_time(String.valueOf(good.getCreate_time()));
        cart.setTel(good.getStore_tel());
        cart.setContact("");
        cart.setQuan_id(UserSession.quanId);
        cart.setStore_id(good.getStore_id());
        CartDao dao = new CartDao(context);
        dao.upsertCart(cart);
        Logger.log("getStore_id", good.getStore_id() + "");
        // 重新选择，刷新统计
        HashMap<String, String> map = dao.getSummaryByStore(good.getStore_id());
        totalPriceTv.setText(" ￥" + map.get("totalprice").toString());
        selectedTv.setText("已选：" + map.get("num").toString());
    }

    /**
     * 刷新统计
     */
    private void refreshTotals(int storeId) {
        // Uses the application context. A NullPointerException from a missing "totalprice" or
        // "num" key is caught and printed, and any text view not yet set keeps its previous value.
        Context context = this.context.getApplicationContext();
        CartDao cartDao = new CartDao(context);
        HashMap<String, String> map = cartDao.getSummaryByStore(storeId);
        try {
            totalPriceTv.setText(" ￥" + map.get("totalprice").toString());
            selectedTv.setText("已选：" + map.get("num").toString());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
