package com.zalvedex.model.order.result;

import com.zalvedex.api.EvaluationApi;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Evaluation;

/**
 * Sends the review; a review that is taken closes the screen, a refused one stays with its text.
 */
final class SubmitEvaluationRunnable implements Runnable {

	final EvaluationActivity activity;
	private final Evaluation evaluation;

	SubmitEvaluationRunnable(EvaluationActivity activity, Evaluation evaluation) {
		this.activity = activity;
		this.evaluation = evaluation;
	}

	@Override
	public final void run() {
		final boolean done = EvaluationApi.submitEvaluation(UserSession.user.getUid(), evaluation);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (done) {
					activity.showToast("评价成功");
					activity.finish();
				} else {
					activity.showToast("评价失败，请填写评价内容");
				}
			}
		});
	}
}
