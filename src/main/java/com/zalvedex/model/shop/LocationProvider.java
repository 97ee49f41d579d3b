package com.zalvedex.model.shop;

import org.androidannotations.annotations.EBean;

/**
 * The shop list's location source, injected with @Bean (see LocationProviderFactory).
 */
@EBean
public class LocationProvider {
}
