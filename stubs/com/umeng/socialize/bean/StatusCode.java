// Stand-in for the Umeng social SDK's StatusCode: a plain stand-in with no real share or login
// service. Every call of the stand-in reports ST_CODE_ERROR.
package com.umeng.socialize.bean;

public class StatusCode {
	public static final int ST_CODE_SUCCESSED = 200;
	/** Any code other than ST_CODE_SUCCESSED is a failure. */
	public static final int ST_CODE_ERROR = -1;
}
