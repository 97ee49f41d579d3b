package com.zalvedex.model.common.pick;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads an Item back in the order Item.writeToParcel wrote it: photoId, path, date, selected.
 */
final class ItemCreator implements Parcelable.Creator<Item> {

	@Override
	public Item createFromParcel(Parcel in) {
		Item item = new Item(in.readInt(), in.readString(), in.readString());
		item.setSelected(in.readInt() == 1);
		return item;
	}

	@Override
	public Item[] newArray(int size) {
		return new Item[size];
	}
}
