/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.zalvedex.vo;

public class IndexGoods {
}
