// Stand-in for the Umeng update SDK's UpdateStatus codes: a plain stand-in with no real update
// service.
package com.umeng.update;

public class UpdateStatus {
	// Results of a check, handed to UmengUpdateListener.
	public static final int Yes = 0;
	public static final int No = 1;
	public static final int NoneWifi = 2;
	public static final int Timeout = 3;

	// Buttons of the update dialog, handed to UmengDialogButtonListener.
	public static final int Update = 5;
	public static final int Ignore = 6;
	public static final int NotNow = 7;
}
