/*
 * Submits one evaluation for the session user and then reports the outcome. On success it shows a
 * toast and closes the evaluation screen; on failure it shows a toast and leaves the screen open
 * for another try. UserSession.user is read when the task runs, so it must be set by then.
 */
package com.zalvedex.ac.order;

import com.zalvedex.api.EvaluationApi;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Evaluation;

final class EvaluationSubmitTask implements Runnable {
	
	final EvaluationActivity activity;
	
	private final Evaluation evaluation;
	
	EvaluationSubmitTask(EvaluationActivity activity, Evaluation evaluation){
		
		this.activity = activity;
		this.evaluation = evaluation;
	}

	@Override
	public final void run() {
		// This runs on a worker thread; the toasts are shown on the UI thread.
		final boolean success = EvaluationApi.submitEvaluation(UserSession.user.getUid(), evaluation);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (success) {
					activity.showToast("评价成功");
					// The screen closes only after a successful submit.
					activity.finish();
				} else {
					activity.showToast("评价失败，请重试");
				}
			}
		});
	}
}
