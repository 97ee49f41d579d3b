// Stand-in for the Umeng social SDK's SocializeConfig: a plain stand-in with no real share or
// login service. No platform is ever set up.
package com.umeng.socialize.bean;

public class SocializeConfig {
	public void closeToast() {
	}

	public boolean isConfigedInSDK(SHARE_MEDIA platform) {
		return false;
	}
}
