package com.zalvedex.ac.http;

/** A reply of the shape {code, msg, data}; code "0" means success. */
public class BaseObjResponse<T> {
	public String code;
	public String msg;
	public T data;
}
