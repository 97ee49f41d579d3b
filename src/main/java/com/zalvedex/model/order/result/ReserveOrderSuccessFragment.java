/*
 * Loads one reservation order through an ApiRequest with act order_info and fills a fixed set of
 * text views from it. onCreateView finds all the views before it starts the load, so they exist
 * when showOrder writes them. The reply is parsed with Gson into OrderListItem and shown only when
 * its return field is 1; every other outcome ends in a toast. The fragment needs an arguments
 * Bundle that holds order_id.
 */
package com.zalvedex.model.order.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.OrderDetailItem;
import com.zalvedex.vo.OrderListItem;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * A reservation order, by the "order_id" argument: its number, shop and the shop's hours, goods,
 * amount, payment and state.
 */
public class ReserveOrderSuccessFragment extends BaseFragment {

	private TextView snText;
	private TextView storeText;
	private TextView openTimeText;
	private TextView statusText;
	private TextView goodsText;
	private TextView amountText;
	private TextView paymentText;
	private TextView createTimeText;

	/**
	 * Returns a fragment without arguments; the caller must set a Bundle with order_id before
	 * onCreateView reads it.
	 */
	public static ReserveOrderSuccessFragment newInstance() {
		return new ReserveOrderSuccessFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_reserve_order_success, container, false);
		bindLoadingView(view);
		((TextView) view.findViewById(R.id.reserve_success_title_tv)).setText("预订订单");
		snText = (TextView) view.findViewById(R.id.reserve_success_sn_tv);
		storeText = (TextView) view.findViewById(R.id.reserve_success_store_tv);
		openTimeText = (TextView) view.findViewById(R.id.reserve_success_open_time_tv);
		statusText = (TextView) view.findViewById(R.id.reserve_success_status_tv);
		goodsText = (TextView) view.findViewById(R.id.reserve_success_goods_tv);
		amountText = (TextView) view.findViewById(R.id.reserve_success_amount_tv);
		paymentText = (TextView) view.findViewById(R.id.reserve_success_payment_tv);
		createTimeText = (TextView) view.findViewById(R.id.reserve_success_time_tv);
		Button backButton = (Button) view.findViewById(R.id.reserve_success_back_bt);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		// The load starts on each view creation, so recreating the view fetches the order again.
		loadOrder(getArguments().getString("order_id"));
		return view;
	}

	/**
	 * showLoading in onPreRun is matched by hideLoading in both onPostRun and onFailure, so the
	 * loading view clears on every ending.
	 */
	private void loadOrder(final String orderId) {
		new ApiRequest(new ApiRequest.ApiRequestListener() {
			@Override
			public HashMap<String, String> getParams() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("act", "order_info");
				params.put("uid", UserSession.user.getUid());
				params.put("order_id", orderId);
				return params;
			}

			@Override
			public void onPreRun(String action, String url) {
				showLoading();
			}

			@Override
			public void onPostRun(String action, String response, ApiRequest rObj) {
				hideLoading();
				// A body that is not JSON, lacks an item object or cannot map to OrderListItem
				// lands in the catch with the generic load-failed toast. Exceptions thrown inside
				// showOrder land there too.
				try {
					JSONObject reply = new JSONObject(response);
					// A return other than 1 shows the server's info text and leaves the fields as
					// inflated.
					if (reply.optInt("return") != 1) {
						showToast(reply.optString("info"));
						return;
					}
					showOrder(new Gson().fromJson(reply.getJSONObject("item").toString(), OrderListItem.class));
				} catch (Exception e) {
					showToast("订单加载失败");
				}
			}

			@Override
			public void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
				hideLoading();
				showToast("订单加载失败");
			}
		}).execute();
	}

	private void showOrder(OrderListItem order) {
		snText.setText("订单号：" + order.getId());
		storeText.setText(order.getName());
		// Hours are shown as whole hours, e.g. open 9 and close 21 read 9:00 ~ 21:00.
		openTimeText.setText("营业时间：" + order.getOpen_time() + ":00 ~ " + order.getClose_time() + ":00");
		statusText.setText(order.getOrderStatusLabel());
		// Goods are joined one per line as name, X and quantity, then ￥ and unit price. A newline
		// goes before every item but the first, so there is no trailing newline.
		StringBuilder goods = new StringBuilder();
		for (OrderDetailItem item : order.getOrderGoods()) {
			if (goods.length() > 0) {
				goods.append('\n');
			}
			goods.append(item.getName()).append("  X").append(item.getNumber()).append("  ￥")
					.append(item.getUnit_price());
		}
		goodsText.setText(goods.toString());
		amountText.setText("￥" + order.getTotal_amount());
		paymentText.setText(order.getPayment_id());
		createTimeText.setText(order.getCreate_time());
	}
}
