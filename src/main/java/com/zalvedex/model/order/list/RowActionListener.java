package com.zalvedex.model.order.list;

import android.content.Intent;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.model.order.result.EvaluationActivity;
import com.zalvedex.ui.XListViewListener;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.OrderDetail;
import com.zalvedex.vo.OrderListItem;

/**
 * An order row's buttons: pay, cancel and confirm receipt are sent as the order detail sends them
 * and the list loads again; the review opens for the order's first goods; the shop name and the
 * logistics open the order's detail.
 */
final class RowActionListener implements ItemListener {

	final BaseFragment fragment;
	/** The list's pull-down refresh, which loads its first page again. */
	final XListViewListener refresh;

	RowActionListener(BaseFragment fragment, XListViewListener refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public void onCancelButtonClick(OrderListItem item) {
		new ApiRequest(new RowActionTask(this, "order_cancel", item)).execute();
	}

	@Override
	public void onPayButtonClick(OrderListItem item) {
		new ApiRequest(new RowActionTask(this, "order_pay", item)).execute();
	}

	@Override
	public void onCommentButtonClick(OrderListItem item) {
		Intent intent = new Intent(fragment.getActivity(), EvaluationActivity.class);
		intent.putExtra("OrderDetailItem", item.getOrderGoods().get(0));
		intent.putExtra("OrderDetail", detail(item));
		fragment.startActivity(intent);
	}

	@Override
	public void onLookDelivery(OrderListItem item) {
		Navigator.openOrderDetail(fragment.getActivity(), item.getId());
	}

	@Override
	public void onConfirmReceiptButtonClick(OrderListItem item) {
		new ApiRequest(new RowActionTask(this, "order_receipt", item)).execute();
	}

	@Override
	public void onItemClick(OrderListItem item) {
		Navigator.openOrderDetail(fragment.getActivity(), item.getId());
	}

	/** The order as the review and the payment read it, as the order detail builds it. */
	static OrderDetail detail(OrderListItem item) {
		OrderDetail detail = new OrderDetail();
		detail.setOrder_id(item.getId());
		detail.setQuan_id(UserSession.quanId);
		detail.setCreate_time(item.getCreate_time());
		return detail;
	}
}
