/*
 * Volley listener for one requested page of balance records. It fills BalanceRecordFragment's
 * balance text, records list, adapter and page counter, and PullRefreshListener reads that counter
 * to ask for the next page.
 */
package com.zalvedex.model.user.balance;

import android.view.View;

import com.android.volley.Response;
import com.zalvedex.ac.http.BaseObjResponse;
import com.zalvedex.model.user.bean.BalanceRecordList;
import com.zalvedex.vo.NewBalanceRecordItem;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Shows the balance and one page of records: page 1 replaces the list, later pages are added to
 * it. The tip shows while there are no records at all.
 */
final class RecordResponseListener implements Response.Listener<BaseObjResponse<BalanceRecordList>> {
	final BalanceRecordFragment fragment;
	/**
	 * The page this response answers, fixed at construction; it becomes fragment.page only when
	 * the reply succeeds.
	 */
	private final int page;

	RecordResponseListener(BalanceRecordFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public final void onResponse(BaseObjResponse<BalanceRecordList> response) {
		fragment.loadingView.setVisibility(View.GONE);
		// On a code other than "0", or with no data, the page counter stays as it was, so the next
		// pull-up asks for the same page again.
		if (!"0".equals(response.code) || response.data == null) {
			fragment.recordListView.onRefreshComplete();
			fragment.showToast(response.msg);
			return;
		}
		// Example: a user_money of 12.5 shows as "￥12.50", and "#0.00" keeps the leading 0, so 0.5
		// shows as "￥0.50".
		fragment.totalBalanceView.setText("￥" + new DecimalFormat("#0.00").format(response.data.getUser_money()));
		ArrayList<NewBalanceRecordItem> rows = response.data.getList();
		// A null list is treated as an empty page.
		if (rows == null) {
			rows = new ArrayList<NewBalanceRecordItem>();
		}
		// A null records list means nothing is shown yet, so even a later page starts a fresh
		// list.
		if (page == 1 || fragment.records == null) {
			fragment.records = rows;
			fragment.adapter = fragment.new BalanceRecordAdapter(fragment.records);
			fragment.recordListView.setAdapter(fragment.adapter);
		} else {
			fragment.records.addAll(rows);
			fragment.adapter.notifyDataSetChanged();
		}
		// Example: after page 3 succeeds, a pull-up asks for page 4, and a pull-down asks for page
		// 1 again.
		fragment.page = page;
		fragment.tipsView.setVisibility(fragment.records.isEmpty() ? View.VISIBLE : View.GONE);
		// onRefreshComplete is called on both paths of this method, so the pull indicator stops
		// after a success and after a refused reply.
		fragment.recordListView.onRefreshComplete();
	}
}
