/*
 * Fills one shop's block on the order-confirmation screen from a ShopOrderConfirmCart: shop name,
 * opening hours, promotion labels, amounts, chosen delivery method, remark and goods grid. bind()
 * needs setListener() to have been called first, because its first step reads listener.getValue(),
 * and it needs the view fields to be filled beforehand. The contact-seller, delivery-picker and
 * remark helpers are handed this view together with the cart or its index. When no delivery method
 * is stored yet, bind() writes its default choice back into the cart, so later binds show the same
 * choice.
 */
package com.zalvedex.model.order.taskawayorder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.NoScrollGridView;
import com.zalvedex.utils.DateUtils;
import com.zalvedex.utils.Logger;
import com.zalvedex.vo.ShopOrderConfirmCart;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * (确定支付)
 * 
 *
 */
@EViewGroup(R.layout.confirm_item)
public class TaskAwayCartConfirmItemView extends LinearLayout {

	@ViewById(R.id.ll_cart_confirm_settle_accounts)
	LinearLayout settleLayout;
	@ViewById(R.id.item_cart_open_time)
	TextView openTimeView;
	@ViewById(R.id.ll_shop)
	LinearLayout shopLayout;
	@ViewById(R.id.tv_cart_confirm_discount_money)
	TextView discountMoneyView;
	@ViewById(R.id.et_remark)
	EditText remarkEdit;
	@ViewById(R.id.bt_cartconfirm_contact_seller)
	Button contactSellerButton;
	@ViewById(R.id.tv_count)
	TextView countView;
	@ViewById(R.id.item_cart_below_temp)
	TextView belowTempView;
	@ViewById(R.id.tv_cart_confirm_the_freight)
	TextView freightView;
	@ViewById(R.id.tv_name)
	TextView nameView;

	@ViewById(R.id.tv_cart_confirm_full_give_content_order)
	TextView fullGiveContentView;

	@ViewById(R.id.tv_cart_confirm_discount_content_order)
	TextView discountContentView;
	
	@ViewById(R.id.cart_confirm_delivery_text_arrow_right)
	TextView deliveryArrowView;
	
	@ViewById(R.id.tv_shop)
	TextView shopNameView;
	@ViewById(R.id.tv_cart_confirm_shopdetail)
	TextView shopDetailView;
	@ViewById(R.id.tv_cart_confirm_delivery_text)
	TextView deliveryTextView;
	@ViewById(R.id.tv_cart_confirm_spend_money)
	TextView spendMoneyView;
	@ViewById(R.id.goods_list_nsgv)
	NoScrollGridView goodsGrid;

	@Bean
	ConfirmGoodsAdapter goodsAdapter;

	@ViewById(R.id.tv_cart_confirm_full_order)
	TextView fullOrderView;

	@ViewById(R.id.tv_cart_confirm_all_money)
	TextView allMoneyView;
	/**
	 * Snapshot of listener.getValue(), retaken at the start of each bind().
	 */
	float lastValue;

	CartConfirmListener listener;

	@ViewById(R.id.cart_confirm_delivery_text)
	RelativeLayout deliveryLayout;

	/**
	 * Parallel to deliveryIds, so the same index names the same delivery option; both are built
	 * only when the cart offers two or three options.
	 */
	String[] deliveryNames;
	String[] deliveryIds;

	/**
	 * Starts at 0, which is the first delivery option.
	 */
	int selectedIndex = 0;
	String deliveryId;
	String separator = " ";

	/**
	 * The context is also stored in a field of its own, declared below.
	 */
	public TaskAwayCartConfirmItemView(Context context) {
		super(context);
		this.context = context;
	}

	Context context;

	/**
	 * index is the cart's position in the list; it is passed on to the delivery click listener and
	 * the remark watcher.
	 */
	public void bind(ShopOrderConfirmCart cart, int index) {
		lastValue = listener.getValue();
		shopNameView.setText(cart.getStore_name());
		// Hours are shown as whole hours, e.g. open 9 and close 21 give "9:00 ~  21:00".
		openTimeView.setText(cart.getOpen_time() + ":00 ~  "
				+ cart.getClose_time() + ":00");

		// Each label view shows only when its text is not blank; a label of spaces alone also
		// hides the view.
		if (cart.getGift_lable().trim().length() > 0) {
			fullOrderView.setVisibility(View.VISIBLE);
			fullOrderView.setText(cart.getGift_lable());
		} else {
			fullOrderView.setVisibility(View.GONE);
		}
		if (cart.getDiscount_lable().trim().length() > 0) {
			discountContentView.setVisibility(View.VISIBLE);
			discountContentView.setText(cart
					.getDiscount_lable());
		} else {
			discountContentView.setVisibility(View.GONE);
		}
		if (cart.getPre_lable().trim().length() > 0) {
			fullGiveContentView.setVisibility(View.VISIBLE);
			fullGiveContentView.setText(cart.getPre_lable());
		} else {
			fullGiveContentView.setVisibility(View.GONE);
		}

		contactSellerButton.setOnClickListener(new ContactSellerClickListener(this, cart));
		// With no stored choice, the first delivery option becomes the default and is recorded in
		// the cart, so the next bind takes the else branch. A null or empty delivery list leaves
		// deliveryId and the text as they were.
		if (cart.getDelivery_admin_id() == null) {
			if (cart.getDelivery() != null && !cart.getDelivery().isEmpty()) {
				deliveryId = cart.getDelivery().get(0).getDeliveryId();
				deliveryTextView.setText(cart.getDelivery().get(0).getDeliveryName());
				cart.setDelivery_admin_id(deliveryId);
				cart.setDeliveryName(cart.getDelivery().get(0).getDeliveryName());
			}
		} else {
			deliveryId = cart.getDelivery_admin_id();
			deliveryTextView.setText(cart.getDeliveryName());
		}
		// The subtotal is shown as the raw value, while discount, fare and total go through
		// formatPrice.
		spendMoneyView.setText(cart.getTotal_amount() + "");
		discountMoneyView
				.setText(DateUtils.formatPrice(Float.valueOf(cart.getDiscount())));
		freightView
				.setText(DateUtils.formatPrice(Float.valueOf(cart.getFare())));
		// Payable = total − discount + fare, e.g. "50", "5" and "3" give 48 before formatting; a
		// non-numeric string makes Float.valueOf throw NumberFormatException.
		allMoneyView.setText(DateUtils.formatPrice(Float.valueOf(cart
				.getTotal_amount())
				- Float.valueOf(cart.getDiscount())
				+ Float.valueOf(cart.getFare())));
		if (cart.getDelivery() != null) {
			Logger.debug("%s %d", cart.getDelivery(), cart.getDelivery().size());
			// With one option the arrow is hidden and no picker is attached; two or three fill the
			// arrays and attach the picker; any other size leaves the arrow, the arrays and the
			// listener from an earlier bind unchanged.
			switch (cart.getDelivery().size()) {
			case 1:
				deliveryArrowView.setVisibility(View.GONE);
				break;
			case 2:
				deliveryNames = new String[2];
				deliveryIds = new String[2];
				deliveryArrowView.setVisibility(View.VISIBLE);
				deliveryNames[0] = cart.getDelivery().get(0).getDeliveryName();
				deliveryIds[0] = cart.getDelivery().get(0).getDeliveryId();
				deliveryNames[1] = cart.getDelivery().get(1).getDeliveryName();
				deliveryIds[1] = cart.getDelivery().get(1).getDeliveryId();
				bindDeliveryClick(index, cart);

				break;
			case 3:
				deliveryNames = new String[3];
				deliveryIds = new String[3];
				deliveryArrowView.setVisibility(View.VISIBLE);
				deliveryNames[0] = cart.getDelivery().get(0).getDeliveryName();
				deliveryIds[0] = cart.getDelivery().get(0).getDeliveryId();

				deliveryNames[1] = cart.getDelivery().get(1).getDeliveryName();
				deliveryIds[1] = cart.getDelivery().get(1).getDeliveryId();

				deliveryNames[2] = cart.getDelivery().get(2).getDeliveryName();
				deliveryIds[2] = cart.getDelivery().get(2).getDeliveryId();
				bindDeliveryClick(index, cart);
				break;
			}
		}
		if( cart.getMemo() != null) {
			// The memo is set before the watcher below is added, so restoring it does not trigger
			// that watcher.
			remarkEdit.setText(cart.getMemo());
		}
		remarkEdit.addTextChangedListener(new RemarkTextWatcher(this, index));
		// The adapter is given the goods list, then attached to the grid again.
		goodsAdapter.setData(cart.getGoods_list());
		goodsGrid.setAdapter(goodsAdapter);
	}

	/**
	 * Replaces any click listener set on the delivery row by an earlier bind.
	 */
	private void bindDeliveryClick(final int position,
			final ShopOrderConfirmCart cart) {
		
		deliveryLayout
				.setOnClickListener(new DeliveryClickListener(
						this, position, cart));
	}

	public void setListener(CartConfirmListener listener) {
		this.listener = listener;
	}

}
