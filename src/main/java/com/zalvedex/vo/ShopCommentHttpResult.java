/*
 * Carries only has_more, a boolean that reads false until set.
 */
package com.zalvedex.vo;

public class ShopCommentHttpResult {
	boolean has_more;

	public boolean isHas_more() {
		return has_more;
	}

	public void setHas_more(boolean has_more) {
		this.has_more = has_more;
	}

}
