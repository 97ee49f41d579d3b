package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One post in a zone. timeUp and timeDown are the two lines of its date as shown.
 */
public class FindPersionZoneItemContent implements Serializable {
	private static final long serialVersionUID = 2778097497237765369L;
	String content;
	ArrayList<FindImgArr> contentImg;
	String timeUp;
	String timeDown;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList<FindImgArr> getContentImg() {
		return contentImg;
	}

	public void setContentImg(ArrayList<FindImgArr> contentImg) {
		this.contentImg = contentImg;
	}

	public String getTimeUp() {
		return timeUp;
	}

	public void setTimeUp(String timeUp) {
		this.timeUp = timeUp;
	}

	public String getTimeDown() {
		return timeDown;
	}

	public void setTimeDown(String timeDown) {
		this.timeDown = timeDown;
	}
}
