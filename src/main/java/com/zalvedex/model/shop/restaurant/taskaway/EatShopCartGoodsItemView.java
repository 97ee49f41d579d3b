/*
 * Shows one cart line for a food (name, price, quantity) with plus/minus controls. It keeps the
 * store's total-price and item-count labels, which belong to the caller, in step with the carts
 * held by CartDao. setSummaryViews must be called before addToCart or refreshSummary runs, because
 * both write to those labels. bind reads the stored quantity from the DAO and attaches a
 * DecreaseListener and an IncreaseListener, each given this view and the food. addToCart and the
 * static refreshSummaryFor can be called from elsewhere in the package, and refreshSummary also
 * notifies the optional CartChangeListener.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.app.Dialog;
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
import com.zalvedex.vo.Food;

import java.util.HashMap;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 购物车商品列表的每项view
 * 
 */
@EViewGroup(R.layout.shop_order_cart_goods_list)
public class EatShopCartGoodsItemView extends LinearLayout {

	@ViewById
	TextView nameView;

	@ViewById
	TextView priceView;

	@ViewById
	TextView numView;
	@ViewById
	LinearLayout addSubLayout;
	@ViewById
	RelativeLayout tempLayout;
	@ViewById
	AddAndSubView addAndSubView;

	private TextView totalPriceView;

	private TextView totalNumView;

	private Dialog confirmDialog;

	Context context;

	/**
	 * Written as a string into the is_delivery field of every Cart that addToCart builds.
	 */
	private int isDelivery;

	/**
	 * Optional; refreshSummary calls it only when it is non-null and only after both labels are
	 * updated.
	 */
	CartChangeListener changeListener;

	public EatShopCartGoodsItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void setSummaryViews(TextView totalPrice, TextView totalNum, int isDelivery) {
		this.totalNumView = totalNum;
		this.totalPriceView = totalPrice;
		this.isDelivery = isDelivery;
	}

	public void bind(final Food food) {

		Logger.debug("test", "goods.getName()::" + food.getName());

		nameView.setText(food.getName());
		priceView.setText("￥" + food.getPrice());
		if (food.isCheck()) {
			addSubLayout.setVisibility(View.VISIBLE);
		} else {
			addSubLayout.setVisibility(View.GONE);
		}
		// The count comes from the DAO by goods id, not from the Food, so the row shows the stored
		// quantity; the goods id must parse as an int. For example, 3 stored gives "x3".
		int count = new CartDao(context).getGoodsNum(Integer.parseInt(food.getGoodsId()));
		addAndSubView.setNum(count);
		numView.setText("x" + count);
		addAndSubView.setOnSubListener(new DecreaseListener(EatShopCartGoodsItemView.this, food));

		addAndSubView.setOnAddListener(new IncreaseListener(EatShopCartGoodsItemView.this, food));

	}

	/**
	 * 加入购物车
	 */

	final void addToCart(Food goods, int number) {
		Cart cart = new Cart();
		// The attribute id is always the single string ",".
		StringBuilder attr_id = new StringBuilder();
		attr_id.append(",");

		cart.setCategoryId(goods.getCategoryId());
		// The goods id and the store id must be numeric strings, because both go through
		// Integer.parseInt.
		cart.setGoods_id(Integer.parseInt(goods.getGoodsId()));
		cart.setName(goods.getName());
		cart.setNum(number);
		cart.setTel(goods.getSupplierPhone());
		cart.setStore_name(goods.getSupplierName());
		cart.setPrice(Float.valueOf(goods.getPrice()));
		cart.setImage(goods.getUrl());
		cart.setAttr_id(attr_id.toString());
		cart.setStore_icon("");
		cart.setIs_delivery(String.valueOf(isDelivery));
		cart.setContact("");
		cart.setQuan_id(UserSession.quanId);
		cart.setStore_id(Integer.parseInt(goods.getStore_id()));

		cart.setStock(goods.getStock());
		CartDao dao = new CartDao(context);
		dao.upsertCart(cart);

		Logger.debug("test", "" + Integer.parseInt(goods.getSupplierId()));

		// The summary is looked up by the supplier id, parsed as an int, while the cart's store_id
		// comes from getStore_id.
		HashMap<String, String> summary = dao.getSummaryByStore(Integer.parseInt(goods
				.getSupplierId()));

		// The summary map must contain "totalprice" and "num"; here a missing key throws instead
		// of being caught.
		totalPriceView.setText(" ￥" + summary.get("totalprice").toString());
		totalNumView.setText("共" + summary.get("num").toString() + "份");

	}

	static void refreshSummaryFor(EatShopCartGoodsItemView view, int storeId) {
		view.refreshSummary(storeId);
	}

	/**
	 * 刷新总价
	 * 
	 * @param storeId
	 */
	private void refreshSummary(int storeId) {
		// Uses the application context, so the DAO does not hold on to the view's context.
		CartDao dao = new CartDao(context.getApplicationContext());
		HashMap<String, String> summary = dao.getSummaryByStore(storeId);
		// If a summary key or label is missing, the NullPointerException is only printed, and the
		// change listener is skipped because it comes after the label writes.
		try {
			totalPriceView.setText(" ￥" + summary.get("totalprice").toString());
			totalNumView.setText("共" + summary.get("num").toString() + "份");
			if (changeListener != null) {
				changeListener.onCartChanged();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	public void setChangeListener(CartChangeListener listener) {
		changeListener = listener;
	}
}
