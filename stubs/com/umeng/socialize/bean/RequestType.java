// Stand-in for the Umeng social SDK's RequestType: a plain stand-in with no real share service.
package com.umeng.socialize.bean;

public enum RequestType {
	SOCIAL
}
