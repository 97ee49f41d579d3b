// Stand-in for the Umeng social SDK's SocializeException: a plain stand-in with no real share or
// login service.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
	public SocializeException(String message) {
		super(message);
	}
}
