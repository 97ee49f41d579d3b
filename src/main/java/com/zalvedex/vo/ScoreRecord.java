/*
 * Holds one points record as text: a type_info label, the mode, the score amount, a log_info
 * message and its log_time.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * 积分记录. mode 1 is income, anything else spending.
 */
public class ScoreRecord implements Serializable {
	private static final long serialVersionUID = -7153092950211698374L;
	String type_info;
	/**
	 * mode is text, so the income test is "1".equals(mode); a null or "01" mode counts as spending
	 * under that test.
	 */
	String mode;
	String score;
	String log_info;
	String log_time;

	public String getType_info() {
		return type_info;
	}

	public void setType_info(String type_info) {
		this.type_info = type_info;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getLog_info() {
		return log_info;
	}

	public void setLog_info(String log_info) {
		this.log_info = log_info;
	}

	public String getLog_time() {
		return log_time;
	}

	public void setLog_time(String log_time) {
		this.log_time = log_time;
	}

}
