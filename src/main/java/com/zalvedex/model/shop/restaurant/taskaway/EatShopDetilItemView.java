/*
 * One row of a goods detail list. bind shows the name, current price and quantity taken from the
 * Good itself; when the good is checked, the plus/minus control replaces the price row.
 * DetilSubListener and DetilAddListener each receive this view, the quantity label, the control
 * and the good. addToCart builds a Cart from the Good, passes it to CartDao, and refreshes the
 * total-price and "已选" labels supplied by the caller, so setSummaryViews must run first. The
 * static addToCartFor and refreshSummaryFor expose the private methods to the package.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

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

/**
 * 商品详情列表的单项View
 * 
 */
@EViewGroup(R.layout.item_eat_shop_goodsdetil_list)
public class EatShopDetilItemView extends LinearLayout {

	@ViewById
	TextView nameView;

	@ViewById
	TextView priceView;

	@ViewById
	TextView detailView;

	@ViewById
	TextView numView;
	/**
	 * 商品数量添加和减少控件
	 */
	@ViewById
	AddAndSubView addAndSubView;
	/**
	 * 商品价格布局,用于隐藏和显示
	 */
	@ViewById
	RelativeLayout priceRow;
	/**
	 * Caller-owned labels; they stay null until setSummaryViews is called.
	 */
	private TextView totalPriceView;

	private TextView selectedView;

	Context context;

	public EatShopDetilItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void setSummaryViews(TextView totalPrice, TextView selected) {
		selectedView = selected;
		totalPriceView = totalPrice;
	}

	public void bind(final Good good) {
		nameView.setText(good.getName());
		priceView.setText("" + good.getCurrent_price());
		// Here the quantity comes from good.getNum() rather than from the DAO, so it is only as
		// current as the Good object passed in.
		numView.setText("x" + good.getNum());
		addAndSubView.setNum(good.getNum());
		// Exactly one of the control and the price row is visible: checked shows the control,
		// unchecked shows the price row.
		if (good.isChecked()) {
			addAndSubView.setVisibility(View.VISIBLE);
			priceRow.setVisibility(View.GONE);
		} else {
			addAndSubView.setVisibility(View.GONE);
			priceRow.setVisibility(View.VISIBLE);
		}
		addAndSubView.setOnSubListener(new DetilSubListener(this, numView, addAndSubView, good));

		addAndSubView.setOnAddListener(new DetilAddListener(this, numView, addAndSubView, good));

	}

	static void addToCartFor(EatShopDetilItemView view, Good goods, int number) {
		view.addToCart(goods, number);
	}

	/**
	 * 加入购物车
	 */

	private void addToCart(Good goods, int number) {
		Cart cart = new Cart();
		StringBuilder attr_id = new StringBuilder();
		attr_id.append(",");

		// Unlike the cart row's addToCart, this version sets no category id, stock or delivery
		// flag, but does set the address and the open time, which is taken from the good's
		// creation time.
		cart.setGoods_id(goods.getId());
		cart.setName(goods.getName());
		cart.setNum(number);
		cart.setPrice(Float.valueOf(goods.getCurrent_price()));
		cart.setStore_name(goods.getStore_name());
		cart.setImage(goods.getThumb());
		cart.setAttr_id(attr_id.toString());
		cart.setStore_icon("");
		cart.setAddress(goods.getStore_address());
		cart.setOpen_time(String.valueOf(goods.getCreate_time()));
		cart.setTel(goods.getStore_tel());
		cart.setContact("");
		cart.setQuan_id(UserSession.quanId);
		cart.setStore_id(goods.getStore_id());

		CartDao dao = new CartDao(context);
		dao.upsertCart(cart);
		Logger.debug("getStore_id", "" + goods.getStore_id());

		// The summary is read by the same store id just written into the cart, and the map must
		// hold "totalprice" and "num", because no exception is caught here.
		HashMap<String, String> summary = dao.getSummaryByStore(goods.getStore_id());

		totalPriceView.setText(" ￥" + summary.get("totalprice").toString());
		selectedView.setText("已选：" + summary.get("num").toString());

	}

	static void refreshSummaryFor(EatShopDetilItemView view, int storeId) {
		view.refreshSummary(storeId);
	}

	/**
	 * 刷新总价
	 * 
	 * @param storeId
	 */
	private void refreshSummary(int storeId) {
		CartDao dao = new CartDao(context.getApplicationContext());
		HashMap<String, String> summary = dao.getSummaryByStore(storeId);
		// A missing summary key or an unset label is only printed, which leaves both labels
		// unchanged.
		try {
			totalPriceView.setText(" ￥" + summary.get("totalprice").toString());
			selectedView.setText("已选：" + summary.get("num").toString());
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

}
