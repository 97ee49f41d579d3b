/*
 * Serializable holder for an info string, an unread message count and an action count.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * @function: 用户消息
 */
public class NewIndexMessage implements Serializable {
	private static final long serialVersionUID = -6020417969445452255L;

	String info;

	/**
	 * Both counts are strings, so a caller parses them before use and handles null when nothing
	 * was set.
	 */
	String unread_messages;

	String action_num;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getUnread_messages() {
		return unread_messages;
	}

	public void setUnread_messages(String unread_messages) {
		this.unread_messages = unread_messages;
	}

	public String getAction_num() {
		return action_num;
	}

	public void setAction_num(String action_num) {
		this.action_num = action_num;
	}
	
	

}
