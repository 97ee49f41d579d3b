/*
 * Serializable holder for a category name and id; both fields are private and have no accessors
 * here.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class FoodCategory implements Serializable{
	private static final long serialVersionUID = 1L;
	private String	category;
	private String category_id;
}
