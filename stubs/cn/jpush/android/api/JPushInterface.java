// Stand-in for the JPush SDK's JPushInterface: a plain stand-in with no real push service. No
// alias is ever registered, so the callback always hears "not done".
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	/** Non-zero: the alias was not set (there is no push service). */
	private static final int RESULT_NOT_DONE = -1;

	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		if (callback != null) {
			callback.gotResult(RESULT_NOT_DONE, alias, null);
		}
	}
}
