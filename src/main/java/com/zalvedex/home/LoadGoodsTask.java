/*
 * Runs on ScoreShopPage's executor, fetches one page of goods from MallApi for the page's current
 * category and community, and posts the list to the page's handler as message 6. The bundle
 * records the page and ids this request used, so GoodsHandler can drop results for a selection
 * that has since changed.
 */
package com.zalvedex.home;

import android.os.Bundle;
import android.os.Message;

import com.zalvedex.api.MallApi;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Good;

import java.util.ArrayList;

final class LoadGoodsTask implements Runnable {
	final ScoreShopPage owner;
	private int pageToLoad;

	public LoadGoodsTask(ScoreShopPage scoreShopPage, int requestPage) {
		this.owner = scoreShopPage;
		this.pageToLoad = requestPage;
	}

	@Override
	public final void run() {
		int categoryId, communityId, areaId;
		categoryId = owner.category.getId();
		communityId = owner.community.getId();
		// The ids are read when the task runs on the worker thread, not when it was submitted, so
		// owner.category, community and area must be set by then.
		areaId = owner.area.getId();
		Bundle bundle = new Bundle();
		bundle.putInt("page", pageToLoad);
		bundle.putInt("cat_id", categoryId);
		bundle.putInt("area_id", areaId);
		bundle.putInt("commu_id", communityId);
		// areaId goes only into the bundle; the request uses the session city, category, community
		// and page, with city id 0 when UserSession has no city.
		ArrayList<Good> goods = MallApi.getGoodsByCityAndCommunity(
				UserSession.city != null ? UserSession.city.getId() : 0, categoryId, communityId,
				pageToLoad);
		// A null result is posted as an empty page, so stopRefresh or stopLoadMore still runs.
		if (goods == null) {
			goods = new ArrayList<Good>();
		}
		Message message = new Message();
		message.obj = goods;
		message.setData(bundle);
		message.what = 6;
		owner.handler.sendMessage(message);
	}
}
