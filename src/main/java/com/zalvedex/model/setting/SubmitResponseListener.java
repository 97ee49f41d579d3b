package com.zalvedex.model.setting;

import android.app.ProgressDialog;

import com.zalvedex.ac.http.ResponseListener;
import com.zalvedex.vo.CommonResponse;

/**
 * The feedback was answered: on success the form is emptied and the recent feedback reloads;
 * otherwise the server's message is shown and the form kept.
 */
final class SubmitResponseListener implements ResponseListener<String> {

	/** result_flag of a successful reply. */
	private static final int SUCCESS = 100;

	final FeedBackActivity activity;
	final ProgressDialog progressDialog;

	SubmitResponseListener(FeedBackActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void onResponse(CommonResponse<String> response) {
		progressDialog.dismiss();
		if (response.getResult_flag() != SUCCESS) {
			activity.showToast(response.getConfig_msg());
			return;
		}
		activity.showToast("提交成功，感谢您的反馈");
		activity.contentEdit.setText("");
		activity.contactEdit.setText("");
		activity.images.clear();
		activity.images.add(activity.addImage);
		activity.imageFiles.clear();
		activity.imagePaths.clear();
		activity.imageAdapter.notifyDataSetChanged();
		activity.loadOptions();
	}
}
