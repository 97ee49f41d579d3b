/*
 * Declares no fields beyond its serialization version identifier; every instance is empty.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class ServiceOrderCart implements Serializable {
	private static final long serialVersionUID = -1922585342192892046L;
}
