/*
 * Binds one store's group in the cart list. bind fills in the store name, shows or hides the gift,
 * discount, full-give and notice rows, hands the store's goods to a goods adapter inside a
 * non-scrolling grid, and sets the store checkbox from the shared selection. The selection
 * listener is also passed to the adapter and supplies the selected goods ids and the
 * store-to-goods map, so setSelectionListener must be called before bind. Click and checked
 * listeners are attached last and receive this view and the bound store.
 */
package com.zalvedex.model.cart;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.NoScrollGridView;
import com.zalvedex.utils.Logger;
import com.zalvedex.vo.NewCartItem;

import java.util.HashSet;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.cart_item_view)
public class CartFragmentItemView extends LinearLayout {

	@ViewById(R.id.cart_shop_name_tv)
	TextView shopNameView;
	
	@ViewById(R.id.cart_shop_name_rl)
	RelativeLayout shopNameLayout;

	@ViewById(R.id.cart_item_gift_content_tv)
	TextView giftView;

	@ViewById(R.id.cart_item_gift_content_rl)
	RelativeLayout giftLayout;
	
	@ViewById(R.id.cart_item_discount_content_tv)
	TextView discountView;
	
	@ViewById(R.id.cart_item_shop_discount_rl)
	RelativeLayout discountLayout;

	@ViewById(R.id.cart_item_full_give_content_tv)
	TextView fullGiveView;
	
	@ViewById(R.id.cart_item_shop_full_give_rl)
	RelativeLayout fullGiveLayout;
	
	@ViewById(R.id.cart_gather_tv)
	TextView gatherView;
	
	@ViewById(R.id.cart_gather_tips_rl)
	RelativeLayout gatherTipsLayout;

	@ViewById(R.id.select_shop_item_all)
	CheckBox selectAllBox;

	@ViewById(R.id.goods_list_nsgv)
	NoScrollGridView goodsList;

	@Bean
	CartGoodsAdapter goodsAdapter;

	CartSelectionListener selectionListener;

	Context context;
	
	public CartFragmentItemView(Context context) {
		
		super(context);
		
		this.context = context;
	}

	public void bind(NewCartItem cart) {

		shopNameView.setText(cart.getStore_name());
		// Each label row is hidden when its text is null or blank after trimming; otherwise its
		// text is set and the row is shown.
		if (cart.getGift_lable() != null) {
			if (cart.getGift_lable().trim().length() <= 0) {
				giftLayout.setVisibility(View.GONE);	
			} else {
				giftView.setText(cart.getGift_lable());
				giftLayout.setVisibility(View.VISIBLE);
			}
		} else {
			giftLayout.setVisibility(View.GONE);
		}

		if (cart.getDiscount_lable() != null) {
			if (cart.getDiscount_lable().trim().length() <= 0) {
				discountLayout.setVisibility(View.GONE);	
			} else {
				discountView.setText(cart.getDiscount_lable());
				discountLayout.setVisibility(View.VISIBLE);
			}
		} else {
			discountLayout.setVisibility(View.GONE);
		}

		if (cart.getPre_lable() != null) {
			if (cart.getPre_lable().trim().length() <= 0) {
				fullGiveLayout.setVisibility(View.GONE);	
			} else {
				fullGiveView.setText(cart.getPre_lable());
				fullGiveLayout.setVisibility(View.VISIBLE);
			}
		} else {
			fullGiveLayout.setVisibility(View.GONE);
		}

Logger.log("test", "cart.getNotice().trim().length()::" + (cart.getNotice() == null ? 0 : cart.getNotice().trim().length()));
		// A null or blank notice hides the gather tips row.
		if (cart.getNotice() == null || cart.getNotice().trim().length() <= 0) {
			gatherTipsLayout.setVisibility(View.GONE);	
		} else {
			gatherView.setText(cart.getNotice());
			gatherTipsLayout.setVisibility(View.VISIBLE);
		}

		goodsAdapter.setGoods(cart.getGoods_list());
		goodsAdapter.setSelectionListener(selectionListener);
		goodsList.setAdapter(goodsAdapter);

		// The store id needs an entry in the selection listener's store-to-goods map, because the
		// set is used directly below.
		HashSet<String> storeGoodsSet = selectionListener.getStoreGoodsIds().get(cart.getStore_id());
		// Removing the listener first keeps the setChecked calls below from reaching any listener
		// set by an earlier bind.
		selectAllBox.setOnCheckedChangeListener(null);
		// The box is checked only when every goods id of this store is selected: for store goods
		// {a, b}, selection {a, b, c} checks it and selection {a} clears it.
		if (selectionListener.getSelectedIds().containsAll(storeGoodsSet)) {
			selectAllBox.setChecked(true);
		} else {
			selectAllBox.setChecked(false);
		}
		
		//点击事件
		gatherTipsLayout.setOnClickListener(new GatherTipsClickListener(this, cart));
		shopNameLayout.setOnClickListener(new ShopNameClickListener(this, cart));
		selectAllBox.setOnCheckedChangeListener(new ShopCheckedListener(this, cart));
	}

	public void setSelectionListener(CartSelectionListener selectionListener) {

		this.selectionListener = selectionListener;
	}

}
