/*
 * Callback taking a chosen area and community together.
 */
package com.zalvedex.widget;

import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoComunity;

/**
 * 地址选择回调
 */
public interface AreaSelectListener {
	void onAreaSelected(HuihengduoArea area, HuihengduoComunity comunity);
}
