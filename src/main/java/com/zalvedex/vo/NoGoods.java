/*
 * Carries no fields beyond its serialization version identifier, so every instance is empty.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class NoGoods implements Serializable {
	private static final long serialVersionUID = 278890086618821674L;
}
