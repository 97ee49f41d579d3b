package com.zalvedex.model.user.convert;

import org.androidannotations.annotations.EBean;

/**
 * The exchange screen's injected bean. The screen keeps its orders itself, so the bean holds
 * nothing yet.
 */
@EBean
public class ConvertDataBean {
}
