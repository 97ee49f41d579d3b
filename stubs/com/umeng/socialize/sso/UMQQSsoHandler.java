// Stand-in for the Umeng social SDK's UMQQSsoHandler: a plain stand-in with no real QQ login
// service. Adding it sets nothing up.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler {

	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
	}

	public void addToSocialSDK() {
	}
}
