/*
 * Renders one shop's block of an order confirmation list from a ShopOrderConfirmCart: store name,
 * opening hours, up to three promotion labels, the chosen delivery option, money totals, a remark
 * field and a grid of goods. CartConfirmItemView_ inflates the layout and fills the widget fields,
 * so binding works only after that has run. setPriceProvider must come before bind, because bind's
 * first step reads the order amount from the provider. bind writes a default delivery choice back
 * into the cart, and passes this view, the cart and the row position to the contact, delivery and
 * memo listeners.
 */
package com.zalvedex.model.order.originorder;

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
import com.zalvedex.vo.ShopOrderConfirmCart;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The annotation ties this view to the confirm_item layout; CartConfirmItemView_.create builds an
 * instance and inflates that layout into it.
 */
@EViewGroup(R.layout.confirm_item)
public class CartConfirmItemView extends LinearLayout{

	Context context;

	@ViewById
	NoScrollGridView goodsList;
	@Bean
	GoodsListAdapter goodsAdapter;

	@ViewById
	TextView nameView;

	@ViewById
	TextView openTimeText;
	@ViewById
	TextView shopDetailText;
	@ViewById
	TextView deliveryArrowText;

	@ViewById
	TextView countText;
	@ViewById
	TextView storeNameText;
	@ViewById
	TextView fullOrderText;
	@ViewById
	TextView discountText;
	@ViewById
	TextView fullGiveText;
	@ViewById
	TextView totalText;
	@ViewById
	TextView discountMoneyText;
	@ViewById
	TextView freightText;
	@ViewById
	TextView allMoneyText;
	@ViewById
	TextView belowTempText;
	@ViewById
	TextView deliveryText;

	@ViewById
	Button contactSellerButton;
	@ViewById
	LinearLayout shopLayout;
	@ViewById
	LinearLayout settleLayout;
	@ViewById
	RelativeLayout deliveryLayout;
	/**
	 * Order amount taken from the price provider at the start of each bind.
	 */
	float basePrice;
	@ViewById
	EditText remarkEdit;
	String blank = " ";
	/**
	 * Parallel arrays: index i holds the name and id of the cart's i-th delivery option. They are
	 * rebuilt only for carts with two or three options, so for other counts they keep what an
	 * earlier bind left, or null.
	 */
	String[] deliveryNames;
	String[] deliveryIds;

	/**
	 * Must be set before bind; with no provider, bind's first line throws a NullPointerException.
	 */
	CartConfirmCallback priceProvider;
	/**
	 * Id of the delivery option shown in deliveryText, either the cart's stored choice or the
	 * first option.
	 */
	String deliveryId;

	public CartConfirmItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(ShopOrderConfirmCart cart, int position) {
		basePrice = priceProvider.getOrderAmount();
		storeNameText.setText(cart.getStore_name());
		openTimeText.setText(cart.getOpen_time() + ":00" + " ~  "
				+ cart.getClose_time() + ":00");
		// For each label, the same rule holds: text that is empty after trimming hides its view,
		// and otherwise the label is shown with two leading spaces.
		if (cart.getGift_lable().trim().length() > 0) {
			fullOrderText.setVisibility(View.VISIBLE);
			fullOrderText.setText("  " + cart.getGift_lable());
		} else {
			fullOrderText.setVisibility(View.GONE);
		}
		if (cart.getDiscount_lable().trim().length() > 0) {
			discountText.setVisibility(View.VISIBLE);
			discountText.setText("  " + cart.getDiscount_lable());
		} else {
			discountText.setVisibility(View.GONE);
		}
		if (cart.getPre_lable().trim().length() > 0) {
			fullGiveText.setVisibility(View.VISIBLE);
			fullGiveText.setText("  " + cart.getPre_lable());
		} else {
			fullGiveText.setVisibility(View.GONE);
		}
		contactSellerButton.setOnClickListener(new ContactSellerClickListener(
				this, cart));
		// With no stored choice, the first delivery option is the default and is written back into
		// the cart. A later bind of the same cart then shows that stored choice.
		if (cart.getDelivery_admin_id() == null) {
			// With a null or empty delivery list, nothing is chosen, and deliveryId and
			// deliveryText keep what the previous bind set.
			if (cart.getDelivery() != null && !cart.getDelivery().isEmpty()) {
				deliveryId = cart.getDelivery().get(0).getDeliveryId();
				deliveryText.setText(cart.getDelivery().get(0)
						.getDeliveryName());
				cart.setDelivery_admin_id(deliveryId);
				cart.setDeliveryName(cart.getDelivery().get(0)
						.getDeliveryName());
			}
		} else {
			deliveryId = cart.getDelivery_admin_id();
			deliveryText.setText(cart.getDeliveryName());
		}
		// The total is shown as the raw value after a yen sign; the other amounts go through
		// DateUtils.formatPrice.
		totalText.setText("￥" + cart.getTotal_amount());
		discountMoneyText.setText(DateUtils.formatPrice(Float.valueOf(cart
				.getDiscount())));
		freightText.setText(DateUtils.formatPrice(Float.valueOf(cart.getFare())));
		// Payable amount is total minus discount plus fare; for example a total of 100, a discount
		// of 10 and a fare of 5 give 95.0 before formatting.
		allMoneyText.setText(DateUtils.formatPrice(Float.valueOf(cart
				.getTotal_amount())
				- Float.valueOf(cart.getDiscount())
				+ Float.valueOf(cart.getFare())));

		if (cart.getDelivery() != null) {
			// Only two or three options show the arrow and make the delivery row clickable. One
			// option hides the arrow, and any other count leaves the arrow and the row listener as
			// they were.
			switch (cart.getDelivery().size()) {
			case 1:
				deliveryArrowText.setVisibility(View.GONE);

				break;
			case 2:
				deliveryNames = new String[2];
				deliveryIds = new String[2];
				deliveryArrowText.setVisibility(View.VISIBLE);
				deliveryNames[0] = cart.getDelivery().get(0).getDeliveryName();
				deliveryIds[0] = cart.getDelivery().get(0).getDeliveryId();
				deliveryNames[1] = cart.getDelivery().get(1).getDeliveryName();
				deliveryIds[1] = cart.getDelivery().get(1).getDeliveryId();
				bindDeliveryClick(position, cart);
				break;
			case 3:
				deliveryNames = new String[3];
				deliveryIds = new String[3];
				deliveryArrowText.setVisibility(View.VISIBLE);
				deliveryNames[0] = cart.getDelivery().get(0).getDeliveryName();
				deliveryIds[0] = cart.getDelivery().get(0).getDeliveryId();
				deliveryNames[1] = cart.getDelivery().get(1).getDeliveryName();
				deliveryIds[1] = cart.getDelivery().get(1).getDeliveryId();
				deliveryNames[2] = cart.getDelivery().get(2).getDeliveryName();
				deliveryIds[2] = cart.getDelivery().get(2).getDeliveryId();
				bindDeliveryClick(position, cart);
				break;

			default:
				break;
			}
		}
		// The memo is restored before this bind's watcher is added, so that setText is not
		// reported to the new watcher.
		if (cart.getMemo() != null) {
			remarkEdit.setText(cart.getMemo());
		}
		remarkEdit.addTextChangedListener(new MemoWatcher(this, position));
		// The adapter gets the goods before it is attached, so the grid's first layout already
		// sees them.
		goodsAdapter.setGoodsList(cart.getGoods_list());
		goodsList.setAdapter(goodsAdapter);

	}

	/**
	 * The listener goes on the whole delivery row, not only the arrow, and gets this view, the row
	 * position and the cart.
	 */
	private void bindDeliveryClick(int position, ShopOrderConfirmCart cart) {
		deliveryLayout.setOnClickListener(new DeliveryClickListener(this, position,
				cart));
	}

	public void setPriceProvider(CartConfirmCallback priceProvider) {
		this.priceProvider = priceProvider;
	}

}
