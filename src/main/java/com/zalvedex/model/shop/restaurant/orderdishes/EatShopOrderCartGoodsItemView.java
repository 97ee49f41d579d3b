/*
 * Displays one dish in the ordering cart list with a plus/minus stepper and writes each quantity
 * change to the SubscribeCartDao store. Callers must first call bindTotalViews with the shared
 * total-price and summary TextViews, because every stepper click rewrites them from the store's
 * totals. showFood then binds the Food and registers the stepper listeners. When a minus click
 * reaches zero, the totals are refreshed again and the optional CartChangeListener is notified.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.model.shop.restaurant.taskaway.CartChangeListener;
import com.zalvedex.mtools.dao.SubscribeCartDao;
import com.zalvedex.mtools.view.AddAndSubView;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.Food;

import java.util.HashMap;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.shop_order_cart_goods_list)
public class EatShopOrderCartGoodsItemView extends LinearLayout {

    @ViewById
    TextView nameTv;
    @ViewById
    TextView priceTv;
    @ViewById
    TextView numTv;
    @ViewById
    LinearLayout addAndSubLayout;
    @ViewById
    AddAndSubView addAndSubView;

    /**
     * The enclosing screen owns these views and shares them across rows; they are null until
     * bindTotalViews runs.
     */
    private TextView totalPriceTv, summaryTv;
    private Dialog dialog;
    /**
     * Copied into each saved Cart as its is_delivery string.
     */
    private int isDelivery;
    int index;

    CartChangeListener listener;

    Context context;

    public EatShopOrderCartGoodsItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 绑定统计所需元素
     */
    public void bindTotalViews(TextView totalPriceTv, TextView summaryTv, int isDelivery, int position) {
        this.summaryTv = summaryTv;
        this.totalPriceTv = totalPriceTv;
        this.isDelivery = isDelivery;
        this.index = position;
    }

    /**
     * @param food 数据模型
     */
    public void showFood(final Food food) {
        nameTv.setText(food.getName());
        priceTv.setText(food.getPrice());
        numTv.setText(food.getNum());
        if (food.isCheck()) {
            addAndSubView.setVisibility(View.VISIBLE);
        } else {
            addAndSubView.setVisibility(View.GONE);
        }
        // The displayed quantity comes from the stored cart rather than from food.getNum(), so it
        // overwrites the text set above. getGoodsId() must parse as an int.
        int num = new SubscribeCartDao(context).getGoodsNum(Integer.parseInt(food.getGoodsId()));
        addAndSubView.setNum(num);
        numTv.setText("x" + num);
        // 加减点击事件监听
        addAndSubView.setOnSubListener(new AddAndSubView.OnSubListener() {
            @Override
            public void onSub(AddAndSubView view, int num) {
                numTv.setText("x" + num);
                addToCart(food, num);
                // Every click already refreshes the two totals inside addToCart; only a minus
                // click that reaches zero also calls refreshTotals, which notifies the change
                // listener.
                if (0 == num) {
                    refreshTotals(Integer.parseInt(food.getSupplierId()));
                }
            }
        });
        addAndSubView.setOnAddListener(new AddAndSubView.OnAddListener() {
            @Override
            public void onAdd(AddAndSubView view, int num) {
                numTv.setText("x" + num);
                addToCart(food, num);
            }
        });
    }

    /**
     * 将food
     * add到购物车中
     */
    final void addToCart(Food food, int num) {
        Cart cart = new Cart();
        String attrId = ",";
        cart.setCategoryId(food.getCategoryId());
        cart.setGoods_id(Integer.parseInt(food.getGoodsId()));
        cart.setName(food.getName());
        cart.setNum(num);
        cart.setTel(food.getSupplierPhone());
        cart.setStore_name(food.getSupplierName());
        cart.setPrice(Float.valueOf(food.getPrice()));
        cart.setImage(food.getUrl());
        cart.setAttr_id(attrId);
        cart.setStore_icon("");
        cart.setIs_delivery(String.valueOf(isDelivery));
        cart.setContact("");
        cart.setQuan_id(UserSession.quanId);
        cart.setStore_id(Integer.parseInt(food.getSupplierId()));
        cart.setStock(food.getStock());
        SubscribeCartDao dao = new SubscribeCartDao(context);
        dao.saveCart(cart);
        Logger.log("test", Integer.parseInt(food.getSupplierId()) + "");
        // The totals map is read by the keys "totalprice" and "num". For example, totalprice
        // "23.5" and num "3" show " ￥23.5" and "共3份".
        HashMap<String, String> map = dao.getStoreTotals(Integer.parseInt(food.getSupplierId()));
        totalPriceTv.setText(" ￥" + map.get("totalprice").toString());
        summaryTv.setText("共" + map.get("num").toString() + "份");
    }

    /**
     * 刷新统计
     */
    private void refreshTotals(int storeId) {
        // Reads the totals using the application context. If the map lacks a key, the resulting
        // NullPointerException is caught and printed, and the listener call is skipped.
        Context context = this.context.getApplicationContext();
        HashMap<String, String> map = new SubscribeCartDao(context).getStoreTotals(storeId);
        try {
            totalPriceTv.setText(" ￥" + map.get("totalprice").toString());
            summaryTv.setText("共" + map.get("num").toString() + "份");
            if (null != listener) {
                listener.onCartChanged();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setListener(CartChangeListener listener) {
        this.listener = listener;
    }
}
