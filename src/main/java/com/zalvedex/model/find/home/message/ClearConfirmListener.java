/*
 * Sends the clear request through the fragment's MessageService; success empties the shown list
 * and resets paging and tips, failure only shows a toast.
 */
package com.zalvedex.model.find.home.message;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvedex.utils.ToastUtils;

/**
 * Clears the messages on the server; once it has, the list is emptied here too.
 */
final class ClearConfirmListener implements View.OnClickListener {
	final FindForMessageFragment fragment;

	ClearConfirmListener(FindForMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.messageService.clearMessages(new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// Once setMessages has been given this list, clearing it and notifying empties the
				// grid; page goes back to 1, so the next pull-up asks for page 2.
				fragment.messages.clear();
				fragment.messageService.notifyDataSetChanged();
				fragment.page = 1;
				fragment.showTips();
				fragment.tipsText.setText("暂无消息");
				// The server's answer text is shown as it came.
				ToastUtils.show(fragment.getActivity(), response);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtils.show(fragment.getActivity(), "清除消息失败!");
			}
		});
	}
}
