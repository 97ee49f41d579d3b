/*
 * Callback through which CityPopup hands the city picked from its list back to the caller.
 */
package com.zalvedex.ac.city;

import com.zalvedex.vo.HuihengduoCity;

public interface CitySelectListener {
	public abstract void onCitySelected(HuihengduoCity city);
}
