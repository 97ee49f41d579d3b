package com.zalvedex.ac.order;

import android.os.Looper;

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
		// This runs on a worker thread; prepare gives it a Looper so showToast can create a Toast
		// here.
		Looper.prepare();

		if (EvaluationApi.submitEvaluation(UserSession.user.getUid(), evaluation)) {
			activity.showToast("评价成功");
			activity.finish();
		} else {
			activity.showToast("评价失败，请重试");
		}

		// loop() blocks this thread until its Looper is quit.
		Looper.loop();
	}
}
