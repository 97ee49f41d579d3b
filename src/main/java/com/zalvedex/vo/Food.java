/*
 * Holds one dish row with its shop's details. Every field except check is text, so arithmetic on
 * price, num or stock needs parsing first, and a null or non-numeric value fails at that parse
 * rather than here. Accessors store and return values unchanged.
 */
package com.zalvedex.vo;

/**
 * A dish of a restaurant. Ids, price, num and stock are text; supplierId is the shop's id.
 * check marks the dish picked in the cart list.
 */
public class Food {
	String goodsId;
	String name;
	String price;
	String num;
	String url;
	String stock;
	String category;
	String categoryId;
	/**
	 * store_id keeps its underscore form, hence getStore_id and setStore_id; it is a field
	 * separate from supplierId, and nothing here keeps the two in step.
	 */
	String store_id;
	String supplierId;
	String supplierName;
	String supplierPhone;
	/**
	 * check is a primitive boolean, so a new Food starts unchecked (false); its getter is isCheck,
	 * following the bean rule for booleans.
	 */
	boolean check;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getStore_id() {
		return store_id;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public String getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getSupplierPhone() {
		return supplierPhone;
	}

	public void setSupplierPhone(String supplierPhone) {
		this.supplierPhone = supplierPhone;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
