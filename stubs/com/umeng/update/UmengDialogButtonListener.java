// Stand-in for the Umeng update SDK's UmengDialogButtonListener: a plain stand-in with no real
// update service.
package com.umeng.update;

public interface UmengDialogButtonListener {
	void onClick(int status);
}
