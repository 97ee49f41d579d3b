/*
 * Applies a page of orders delivered in a message: arg1 is the page number, obj is the list, and a
 * what of 1 marks a load result. Pages that do not follow the last loaded one are dropped. A null
 * obj only ends the refresh or load-more indicator for that page.
 */
package com.zalvedex.ac.order;

import android.os.Handler;
import android.os.Message;

import com.zalvedex.util.TimeUtil;
import com.zalvedex.vo.Order;

import java.util.ArrayList;

final class WaitObligationHandler extends Handler {
	
	final WaitObligationActivity activity;
	
	WaitObligationHandler(WaitObligationActivity activity){
		
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if(msg.obj != null){
			ArrayList<Order> newOrders = (ArrayList<Order>) msg.obj;
			
			// only accept the page that directly follows the last loaded one
			if(msg.arg1 == activity.loadedPages + 1){
				// The counter rises before the switch, so a page whose what is not 1 still counts
				// as loaded.
				activity.loadedPages++;
				activity.currentPage = activity.loadedPages;
				switch (msg.what) {
				case 1:
					if (activity.orders != null) {
						activity.orders.addAll(newOrders);
						activity.adapter.notifyDataSetChanged();
					} else {
						// For the first page, the list and adapter are created and attached
						// together; later pages only append and notify.
						activity.orders = new ArrayList<Order>();
						activity.orders.addAll(newOrders);
						activity.adapter = new WaitObligationAdapter(activity);
						activity.orderList.setAdapter(activity.adapter);
					}
					activity.orderList.setRefreshTime(TimeUtil.getCurrentTime());
					// Page 1 ends the refresh indicator and any later page ends load-more; for
					// example, arg1 3 after two loaded pages stops load-more.
					if (activity.loadedPages == 1) {
						activity.orderList.stopRefresh();
					} else {
						activity.orderList.stopLoadMore();
					}
					break;
				default:
					break;
				}
			}
		} else if (msg.arg1 == 1) {
			activity.orderList.stopRefresh();
		} else {
			activity.orderList.stopLoadMore();
		}
	}
}
