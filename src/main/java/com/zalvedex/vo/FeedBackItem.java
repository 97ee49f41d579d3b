package com.zalvedex.vo;

import java.util.ArrayList;

/**
 * One feedback entry. reply holds the answers to it, each with its own content; images the urls
 * of up to three pictures.
 */
public class FeedBackItem {
	String content;
	String dateline;
	String[] images;
	ArrayList<FeedBackItem> reply;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public String[] getImages() {
		return images;
	}

	public void setImages(String[] images) {
		this.images = images;
	}

	public ArrayList<FeedBackItem> getReply() {
		return reply;
	}

	public void setReply(ArrayList<FeedBackItem> reply) {
		this.reply = reply;
	}
}
