package com.zalvedex.widget;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a row's TextView and ImageView together with a CommunityAdapter reference.
 */
final class ViewHolder {
	TextView textView;
	ImageView imageView;
	final CommunityAdapter adapter;
	
	private ViewHolder(CommunityAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	ViewHolder(CommunityAdapter adapter, byte b) {
		this(adapter);
	}
}
