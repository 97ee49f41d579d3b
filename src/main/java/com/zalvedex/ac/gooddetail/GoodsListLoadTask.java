/*
 * Runnable that requests one page through GoodsListActivity.fetchGoods, reading the category,
 * community, area, keyword and page number from the activity when it runs, not when it is created.
 */
package com.zalvedex.ac.gooddetail;

final class GoodsListLoadTask implements Runnable {
	final GoodsListActivity activity;

	GoodsListLoadTask(GoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		GoodsListActivity.fetchGoods(this.activity, this.activity.cateId,
				this.activity.communityId, this.activity.areaId,
				this.activity.keyword, this.activity.pageNumber);
	}
}
