// Stand-in for the JPush SDK's TagAliasCallback: a plain stand-in with no real push service.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	/** responseCode 0 means the alias was set; any other value means it was not. */
	void gotResult(int responseCode, String alias, Set<String> tags);
}
