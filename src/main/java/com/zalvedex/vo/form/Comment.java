package com.zalvedex.vo.form;

/**
 * One review of a good. create_time is in milliseconds since the epoch.
 */
public class Comment {
	String user_name;
	String content;
	long create_time;

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
}
