/*
 * Runs the supermarket shop screens for shop 2, opened through Navigator.openShopDetail, with
 * helpers from ShopTesting such as login, next, rows and waitFor. One test follows the shop,
 * unfollows it, and checks the member count each time. A second goes from a category to its goods
 * list, sorts by price, adds goods to the cart from the list and from the detail screen, and opens
 * the cart. A third tries search with an empty keyword, a matching one and an unmatched one.
 */
package com.zalvedex.model.shop.supermart.shopview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zalvedex.ac.R;
import com.zalvedex.ac.adpter.TreeListAdapter;
import com.zalvedex.model.cart.CartActivity;
import com.zalvedex.model.shop.ShopTesting;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.utils.Navigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** The supermarket shop's page: its goods, follow, categories, goods list and detail, search. */
public class SupermarketShopTest extends ShopTesting {

	@Test
	public void shopPageShowsItsGoodsAndFollowingMakesTheUserAMember() {
		// Follow, then unfollow, and check that the label and the member count follow each tap.
		login("member");
		Activity from = launcher();
		Navigator.openShopDetail(from, 2);
		final ShopHomeFragmentActivity shop = next(from, ShopHomeFragmentActivity.class);
		// The shop page's grid lists the four goods of shop 2 in this order.
		assertEquals(Arrays.asList("东方树叶绿茶", "奥利奥夹心饼干", "纯牛奶", "每日坚果"), rows(shop.goodsGrid, R.id.tv_name));
		assertEquals("邻家便利店", text(shop, R.id.tv_shop_name));

		// The same view toggles membership. The first tap turns the label to member and the count
		// from 0 to 1, and the second tap undoes both; each label change is waited for because it
		// follows a server reply.
		shop.findViewById(R.id.shophome_collect_tv).performClick();
		waitText(shop, R.id.shophome_collect_tv, "已是会员");
		assertEquals("1会员", text(shop, R.id.shop_home_member_num_tv));
		shop.findViewById(R.id.shophome_collect_tv).performClick();
		waitText(shop, R.id.shophome_collect_tv, "成为会员");
		assertEquals("0会员", text(shop, R.id.shop_home_member_num_tv));
	}

	@Test
	public void aCategoryOfTheShopListsItsGoodsAndAGoodsGoesIntoTheCart() {
		login("picker");
		// Sets is_delivery to "0" on goods 7 in the server store before any screen loads, so the
		// goods list binds one row as not delivered.
		server.getStore().find("goods", "id", "7").addProperty("is_delivery", "0");
		Activity from = launcher();
		Navigator.openShopDetail(from, 2);
		ShopHomeFragmentActivity shop = next(from, ShopHomeFragmentActivity.class);
		shop.findViewById(R.id.menu_class).performClick();
		final ListView tree = (ListView) shop.findViewById(R.id.shopclass_tree_list);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return tree.getAdapter() != null;
			}
		});
		// The tree adapter's items are the shop's categories, and item 1 is the second one.
		TreeListAdapter categories = (TreeListAdapter) tree.getAdapter();
		assertEquals(2, categories.getCount());
		assertEquals("零食", categories.getItem(0).getText());
		assertEquals("饮料", categories.getItem(1).getText());
		// Clicking the second category starts the goods list for it, which holds two goods.
		tree.performItemClick(null, 1, 1);

		ShopGoodsListActivity list = next(shop, ShopGoodsListActivity.class);
		final com.zalvedex.ui.XListView goods = (com.zalvedex.ui.XListView) list.findViewById(R.id.lv_goods);
		assertEquals(Arrays.asList("东方树叶绿茶", "纯牛奶"), rows(goods, R.id.tv_name));
		// The price sort goes up on the first tap, down on the second.
		list.findViewById(R.id.shop_price).performClick();
		list.findViewById(R.id.shop_price).performClick();
		// After the second tap the list is sorted down by price, so the two names swap places; the
		// test polls until they do.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rowTexts(goods, R.id.tv_name).equals(Arrays.asList("纯牛奶", "东方树叶绿茶"));
			}
		});

		// Rows are found by name, not by index, because the sort changed their order.
		goods.getAdapter().getView(position(goods, R.id.tv_name, "东方树叶绿茶"), null, goods)
				.findViewById(R.id.bt_purphase).performClick();
		// One purchase from the list sets the cart badge to 1.
		assertEquals("1", text(list, R.id.public_cart_in_number));
		// The row of goods that is not delivered, bound last, leaves the cart bar up.
		goods.getAdapter().getView(position(goods, R.id.tv_name, "纯牛奶"), null, goods);
		assertEquals(View.VISIBLE, list.findViewById(R.id.shop_good_list_cart_rl).getVisibility());
		// Clicking the row by name starts the detail screen for that goods, and its name is waited
		// for because the detail loads after the screen starts.
		clickRow(goods, R.id.tv_name, "纯牛奶");
		final ShopGoodsDetailActivity detail = next(list, ShopGoodsDetailActivity.class);
		waitText(detail, R.id.tv_name, "纯牛奶");
		// Buying from the detail screen adds to the same CartDao cart, so the summary and the
		// badge go from 1 to 2.
		detail.findViewById(R.id.bt_purphase).performClick();
		assertEquals("2", new CartDao(detail).getCartSummary().get("num"));
		assertEquals("2", text(detail, R.id.public_cart_in_number));
		detail.findViewById(R.id.public_cart).performClick();
		// The cart button on the detail screen starts CartActivity.
		assertEquals(CartActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchInTheShopFindsItsGoodsAndRefusesAnEmptyKeyword() {
		login("seeker");
		Activity from = launcher();
		Navigator.openShopDetail(from, 2);
		ShopHomeFragmentActivity shop = next(from, ShopHomeFragmentActivity.class);
		shop.findViewById(R.id.search_panel).performClick();
		ShopSearchActivity search = next(shop, ShopSearchActivity.class);

		// With the input empty, the search only shows the toast and lists nothing.
		search.findViewById(R.id.bt_search).performClick();
		assertEquals("亲，好歹输入点什么。。", ShadowToast.getTextOfLatestToast());

		((EditText) search.findViewById(R.id.et_input)).setText("奥利奥");
		// A keyword that matches one goods lists just that goods.
		search.findViewById(R.id.bt_search).performClick();
		assertEquals(Arrays.asList("奥利奥夹心饼干"),
				rows((com.zalvedex.ui.XListView) search.findViewById(R.id.shop_search_goods_list), R.id.tv_name));

		((EditText) search.findViewById(R.id.et_input)).setText("红烧肉");
		search.findViewById(R.id.bt_search).performClick();
		// A keyword with no matching goods shows the tips view; the test polls because the answer
		// is asynchronous.
		final View tips = search.findViewById(R.id.tips);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return tips.getVisibility() == View.VISIBLE;
			}
		});
	}

	/**
	 * Polls until the view with this id in the activity shows exactly the expected text.
	 */
	private static void waitText(final Activity activity, final int id, final String text) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(text(activity, id));
			}
		});
	}
}
