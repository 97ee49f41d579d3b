package com.zalvedex.model.shop;

import org.androidannotations.annotations.EBean;

/**
 * The shop list's shop source, injected with @Bean (see ShopProviderFactory).
 */
@EBean
public class ShopProvider {
}
