package com.zalvedex.model.shop.restaurant.taskaway;

import org.androidannotations.annotations.EBean;

/**
 * A bean EatShopFragment holds; the fragment calls nothing on it.
 */
@EBean
public class DetailLoader {
}
