package com.zalvedex.vo;

/**
 * Reply of the newer API: result_flag 100 means success, config_msg is the server's message
 * and data the payload.
 */
public class CommonResponse<T> {
	int result_flag;
	String config_msg;
	T data;

	public int getResult_flag() {
		return result_flag;
	}

	public void setResult_flag(int result_flag) {
		this.result_flag = result_flag;
	}

	public String getConfig_msg() {
		return config_msg;
	}

	public void setConfig_msg(String config_msg) {
		this.config_msg = config_msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
