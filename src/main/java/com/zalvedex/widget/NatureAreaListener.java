/*
 * Callback receiving three NatureArea values: province, city and community.
 */
package com.zalvedex.widget;

import com.zalvedex.vo.NatureArea;

public interface NatureAreaListener
{

    public abstract void onAreasSelected(NatureArea province, NatureArea city, NatureArea community);
}
