// Stand-in for the Umeng social SDK's SHARE_MEDIA platforms: a plain stand-in with no real share
// or login service.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QQ, SINA
}
