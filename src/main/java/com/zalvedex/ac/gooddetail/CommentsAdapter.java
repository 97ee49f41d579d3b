/*
 * Shows GoodDetailActivity.comments as rows of content, author name and creation time, reusing row
 * views through CommentViewHolder. GoodDetailHandler installs it only once the comments list is
 * non-null. The count and each row are read from that list on every call.
 */
package com.zalvedex.ac.gooddetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.vo.form.Comment;

import java.sql.Date;
import java.text.SimpleDateFormat;

final class CommentsAdapter extends BaseAdapter {
	final GoodDetailActivity activity;
	LayoutInflater inflater;

	CommentsAdapter(GoodDetailActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public final int getCount() {
		return activity.comments.size();
	}

	@Override
	public final Object getItem(int position) {
		// Hands back the boxed position rather than the Comment.
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Comment comment = activity.comments.get(position);
		CommentViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_comment, null);
			holder = new CommentViewHolder(this);
			holder.contentView = ((TextView) convertView
					.findViewById(R.id.tv_content));
			holder.nameView = ((TextView) convertView
					.findViewById(R.id.tv_name));
			holder.timeView = ((TextView) convertView
					.findViewById(R.id.tv_time));
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		holder.contentView.setText(comment.getContent());
		holder.nameView.setText(comment.getUser_name());
		// The creation time goes to the Date constructor as milliseconds since the epoch and is
		// printed in the default time zone on a 24-hour clock. For example, 0 prints as 01/01/1970
		// 00:00:00 under UTC.
		holder.timeView.setText(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
				.format(new Date(comment.getCreate_time())));
		return convertView;
	}
}
