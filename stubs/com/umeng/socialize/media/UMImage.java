// Stand-in for the Umeng social SDK's UMImage: a plain stand-in with no real share service.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	private final String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}
}
