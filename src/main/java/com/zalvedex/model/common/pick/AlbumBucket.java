package com.zalvedex.model.common.pick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One album (media store bucket): its name, the id of its cover photo, its photo count as text and
 * its photos, newest first.
 */
public class AlbumBucket implements Serializable {

	private static final long serialVersionUID = 1L;

	String name;
	int coverId;
	String count;
	List<Item> items = new ArrayList<Item>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCoverId(int coverId) {
		this.coverId = coverId;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<Item> getItems() {
		return items;
	}
}
