// Stand-in for the Umeng update SDK's UmengUpdateListener: a plain stand-in with no real update
// service.
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
