/*
 * Holds the content, author and time views of one recycled comment row for CommentsAdapter.
 */
package com.zalvedex.ac.gooddetail;

import android.widget.TextView;

final class CommentViewHolder {
	final CommentsAdapter adapter;
	TextView contentView;
	TextView nameView;
	TextView timeView;

	CommentViewHolder(CommentsAdapter adapter) {
		this.adapter = adapter;
	}
}
