package com.zalvedex.vo;

import java.util.ArrayList;

/**
 * One review of a good. point is the rating from 0 to 10 as text; image holds the urls of the
 * photos sent with it.
 */
public class Comment {
	String user_name;
	String content;
	String create_time;
	String point;
	ArrayList<String> image;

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

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public ArrayList<String> getImage() {
		return image;
	}

	public void setImage(ArrayList<String> image) {
		this.image = image;
	}
}
