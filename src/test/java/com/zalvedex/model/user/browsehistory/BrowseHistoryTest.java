/*
 * Opens goods 1 and 2 through openGoods so their screens record them in the phone's history, and
 * adds one shop straight through HistoryBrowserDao. Then it opens the history screen from the me
 * tab, deletes one goods row in edit mode, and checks the shops tab.
 */
package com.zalvedex.model.user.browsehistory;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.model.user.AccountCase;
import com.zalvedex.mtools.dao.HistoryBrowserDao;

import org.junit.Test;

import java.util.Arrays;

/** The goods and shops seen, kept on the phone by the goods and shop screens, listed per tab and deleted. */
public class BrowseHistoryTest extends AccountCase {

	@Test
	public void seenGoodsAndShopsAreListedAndDeleted() {
		openGoods(1);
		openGoods(2);
		HistoryBrowserDao dao = new HistoryBrowserDao(app);
		dao.addShopHistory("1", "老王家常菜", "shop/1_preview.jpg", "文三路128号");
		BrowseHistoryActivity history = fromMeTab(R.id.rl_personal_history, BrowseHistoryActivity.class);
		AdapterView<?> goods = (AdapterView<?>) history.findViewById(R.id.favorite_listview_goods);
		// Both goods are listed, in an order the test does not assume.
		waitFor(() -> rowTexts(goods, R.id.favorite_goods_title).size() == 2);
		assertEquals(true, rowTexts(goods, R.id.favorite_goods_title).containsAll(Arrays.asList("红烧肉", "西湖醋鱼")));
		click(history, R.id.favorite_edit);
		// Row 0 is bound and its title kept, so the check below holds whichever goods was first.
		View row = goods.getAdapter().getView(0, null, goods);
		String deleted = ((TextView) row.findViewById(R.id.favorite_goods_title)).getText().toString();
		row.findViewById(R.id.favorite_goods_delete_confirm).performClick();
		waitFor(() -> rowTexts(goods, R.id.favorite_goods_title).size() == 1);
		// After the delete, the DAO count for type "1" falls from 2 to 1.
		assertEquals(1, dao.countByType("1"));
		assertEquals(false, rowTexts(goods, R.id.favorite_goods_title).contains(deleted));

		// Switching tabs shows the shop added through the DAO.
		click(history, R.id.favorite_shops);
		AdapterView<?> shops = (AdapterView<?>) history.findViewById(R.id.favorite_listview_shops);
		waitFor(() -> rowTexts(shops, R.id.favorite_shops_title).equals(Arrays.asList("老王家常菜")));
	}
}
