/*
 * Marks two goods as favourites through their screens and follows two shops through direct
 * requests. Each list on CollectActivity, opened from the me tab, then removes one row in edit
 * mode, and the server store keeps only the other. A separate test follows stores 1 and 3 and
 * checks that the offers screen lists both shops.
 */
package com.zalvedex.model.user.collection;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvedex.ac.CollectActivity;
import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.model.user.AccountCase;
import com.zalvedex.model.user.exclusivepreferential.UserExclusivePreferentialActivity_;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** Favourite goods and shops, added as the goods and shop screens add them, listed and removed; the followed shops' offers. */
public class FavouritesTest extends AccountCase {

	@Test
	public void favouriteGoodsAndShopsAreListedAndRemoved() {
		String uid = logIn("xiaolin", "13800000071");
		for (int goodsId = 1; goodsId <= 2; goodsId++) {
			// Each wait counts the success toasts up to goodsId, so the second wait needs a new
			// toast rather than matching the first again.
			click(openGoods(goodsId), R.id.tv_favorite);
			// Copies goodsId into an effectively final local so the lambda can use it.
			int added = goodsId;
			waitFor(() -> Collections.frequency(toasts(), "收藏成功") == added);
		}
		act("mycollectstore", "uid", uid, "fun", "addcollect", "store_id", "1");
		act("mycollectstore", "uid", uid, "fun", "addcollect", "store_id", "2");

		remove(fromMeTab(R.id.personal_subtitle_favorite_goods, CollectActivity.class), R.id.favorite_listview_goods,
				R.id.favorite_goods_title, R.id.favorite_goods_delete_confirm, "红烧肉");
		// Keeping 红烧肉 leaves only the collect record with deal_id 1.
		assertEquals("1", server.getStore().where("collects", "uid", uid).get(0).get("deal_id").getAsString());
		remove(fromMeTab(R.id.personal_subtitle_favorite_shops, CollectActivity.class), R.id.favorite_listview_shops,
				R.id.favorite_shops_title, R.id.favorite_shops_delete_confirm, "老王家常菜");
		assertEquals("1", server.getStore().where("store_collects", "uid", uid).get(0).get("store_id").getAsString());
	}

	/** Waits for two rows, the newest first, and removes that one in the edit mode. */
	private static void remove(CollectActivity screen, int listId, int titleId, int deleteId, String kept) {
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
		waitFor(() -> rowTexts(list, titleId).size() == 2);
		// kept is at index 1, the older of the two rows, so it is the newer row that gets removed.
		assertEquals(kept, rowTexts(list, titleId).get(1));
		click(screen, R.id.favorite_edit);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView title = (TextView) row.findViewById(titleId);
			// Rows without a title view are skipped, and every other row whose title is not kept
			// has its delete button clicked.
			if (title != null && !title.getText().toString().equals(kept)) {
				row.findViewById(deleteId).performClick();
			}
		}
		// Done once only kept is left.
		waitFor(() -> rowTexts(list, titleId).equals(Arrays.asList(kept)));
	}

	@Test
	public void followedShopsOffersAreListed() {
		String uid = logIn("xiaoqi", "13800000072");
		act("mycollectstore", "uid", uid, "fun", "addcollect", "store_id", "1");
		act("mycollectstore", "uid", uid, "fun", "addcollect", "store_id", "3");
		UserExclusivePreferentialActivity_ offers = fromMeTab(R.id.user_persion_my_exclusive_preferential_rl,
				UserExclusivePreferentialActivity_.class);
		AdapterView<?> list = ((PullToRefreshGridView) offers.findViewById(R.id.main_personal_exclusive_perferential_list_prgv))
				.getRefreshableView();
		int name = R.id.main_personal_exclusive_perferential_item_store_name_tv;
		waitFor(() -> rowTexts(list, name).size() == 2);
		// The offers of followed stores 1 and 3 are listed under their shop names in this order.
		assertEquals(Arrays.asList("洁净洗衣", "老王家常菜"), rowTexts(list, name));
	}
}
