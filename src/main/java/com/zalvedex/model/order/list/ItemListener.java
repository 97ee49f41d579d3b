package com.zalvedex.model.order.list;

import com.zalvedex.vo.OrderListItem;

/**
 * What an order row's buttons and shop name ask for.
 */
interface ItemListener {

	void onCancelButtonClick(OrderListItem item);

	void onPayButtonClick(OrderListItem item);

	void onCommentButtonClick(OrderListItem item);

	void onLookDelivery(OrderListItem item);

	void onConfirmReceiptButtonClick(OrderListItem item);

	void onItemClick(OrderListItem item);
}
