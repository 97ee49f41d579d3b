package com.zalvedex.model.shop.restaurant.orderdishes;

import org.androidannotations.annotations.EBean;

/**
 * A bean EatShopOrderFragment holds; the fragment calls nothing on it.
 */
@EBean
public class HeaderAdapter {
}
