/*
 * Fetches the shown good's comments once the detail has loaded, then sends message 2 to the
 * activity's handler. While the comments stay null, a later run fetches them again.
 */
package com.zalvedex.ac.gooddetail;

final class LoadCommentsTask implements Runnable {
	final GoodDetailActivity activity;

	LoadCommentsTask(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if ((activity.comments == null) && (activity.detail != null)) {
			activity.comments = CommentFetcher
					.fetchComments(activity.detail.getGoods_id());
			activity.handler.sendEmptyMessage(2);
		}
	}
}
