// Stand-in for the Baidu map SDK's MKGeneralListener: a plain stand-in with no real map service.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
