// Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask): no payment service is reached and every payment
// answers unpaid (resultStatus 4000, the SDK's failed payment), unless a test sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static String answer = "resultStatus={4000};memo={订单支付失败};result={}";

	public PayTask(Activity activity) {
	}

	/** For tests only: the answer that the next payments get. */
	public static void setAnswer(String result) {
		answer = result;
	}

	public String pay(String orderInfo) {
		return answer;
	}
}
