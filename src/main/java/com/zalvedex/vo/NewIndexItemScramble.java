/*
 * Declares no state beyond its serialization version identifier; every instance is empty.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class NewIndexItemScramble implements Serializable {
	private static final long serialVersionUID = 2572024171614735723L;
}
