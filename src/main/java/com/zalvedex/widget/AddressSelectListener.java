/*
 * Receives the joined address text and chosen community on confirm.
 */
package com.zalvedex.widget;

import com.zalvedex.vo.HuihengduoComunity;

/**
 * 地址选择回调
 */
public interface AddressSelectListener {
	void onAddressSelected(String text,HuihengduoComunity comunity);
}
