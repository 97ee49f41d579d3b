/*
 * Declares an empty class with no fields, methods or serialization support.
 */
package com.zalvedex.vo;

public class SuperMarketBanner {
}
