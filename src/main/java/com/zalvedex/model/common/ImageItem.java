package com.zalvedex.model.common;

/**
 * One page of an image pager: the image's place in the list and its url or local path.
 */
public class ImageItem {
	int index;
	String url;

	public void setIndex(int index) {
		this.index = index;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
