/*
 * Holds one photo from the device store: its media id, file path, date string and selected flag.
 * An Item can be passed in a Parcel or serialized with Java serialization, and it sorts newest
 * date first. The field order written in writeToParcel must match the order ItemCreator reads
 * back.
 */
package com.zalvedex.model.common.pick;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Item implements Parcelable,Serializable,Comparable{

	private static final long serialVersionUID =  8682674788506891598L;
	
	int photoId;

	/**
	 * The constructors that take a path do not touch this field, so it keeps this false default.
	 */
	boolean selected = false;
	String path;
	String date;
	/**
	 * Rebuilds items from parcels; it has to read fields in the order writeToParcel writes them.
	 */
	public static final Parcelable.Creator<Item> CREATOR = new ItemCreator();
	
	@Override
	public int compareTo(Object o) {
		// Casts without checking, so comparing with a non-Item throws ClassCastException.
		return compareByDate((Item) o);
	}
	
	public Item() {
		super();
		this.selected = false;
	}

	public Item(int photoId) {
		super();
		this.photoId = photoId;
		this.selected = false;
	}

	public Item(int photoId, String path) {
		super();
		this.photoId = photoId;
		this.path = path;
	}

	public Item(int photoId, String path, String date) {
		super();
		this.photoId = photoId;
		this.path = path;
		this.date = date;
	}

	public Item(int photoId, boolean selected) {
		this.photoId = photoId;
		this.selected = selected;
	}

	public int getPhotoId() {
		return photoId;
	}
	
	public void setPhotoId(int photoId) {
		this.photoId = photoId;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	@Override
	public String toString() {
		// Only the id and the flag appear; path and date are left out.
		return "PhotoItem [photoID=" + photoId + ", select=" + selected + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Order: photoId, path, date, then selected encoded as 1 or 0.
		out.writeInt(photoId);
		out.writeString(path);
		out.writeString(date);
		out.writeInt(selected ? 1 : 0);
	}
	
	// Newer dates sort first
	public int compareByDate(Item other) {
		// Dates compare as strings, not numbers: "200" sorts before "1000" because "2" > "1".
		// Items built without a date have a null date and throw NullPointerException here.
		return getDate().compareTo(other.getDate()) > 0 ? -1 : getDate().compareTo(other.getDate()) < 0 ? 1 : 0;
	}

}
