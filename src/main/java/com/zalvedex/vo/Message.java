/*
 * Holds one message and builds instances from JSON. parseRows walks an array and hands each object
 * to parseMessage, which copies five keys into a new Message. The plain setters can still change
 * any field afterwards.
 */
package com.zalvedex.vo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户消息. is_read is "1" once the message has been read, "0" before.
 */
public class Message implements Serializable {
	private static final long serialVersionUID = 2826165180512349970L;
	String id;
	String title;
	String content;
	String create_time;
	String is_read;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getIs_read() {
		return is_read;
	}

	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}

	/**
	 * Reads one message object; a missing key gives "".
	 */
	public static Message parseMessage(JSONObject json) {
		Message message = new Message();
		// optString turns a non-string value into its text, so a numeric id 12 is stored as "12".
		message.id = json.optString("id");
		message.title = json.optString("title");
		message.content = json.optString("content");
		message.create_time = json.optString("create_time");
		message.is_read = json.optString("is_read");
		return message;
	}

	/**
	 * Reads every object of the array in order; a null array gives an empty list.
	 */
	public static ArrayList<Message> parseRows(JSONArray rows) {
		ArrayList<Message> messages = new ArrayList<Message>();
		if (rows != null) {
			// The loop runs to rows.length(), so an empty array gives an empty list.
			for (int i = 0; i < rows.length(); i++) {
				// optJSONObject gives null for an entry that is not an object, and that entry is
				// skipped. The list can therefore be shorter than the array: [{...}, 3, {...}]
				// gives two messages.
				JSONObject row = rows.optJSONObject(i);
				if (row != null) {
					messages.add(parseMessage(row));
				}
			}
		}
		// Never null, even for a null or empty input.
		return messages;
	}
}
