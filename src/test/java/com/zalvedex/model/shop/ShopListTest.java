/*
 * Robolectric tests of the shop list screen and the shop kinds screen, run against the test server
 * whose shared store ServerTestCase exposes as server. Most tests start from a plain launcher
 * activity and follow the intent the screen recorded with next(), which builds the started
 * activity and fails if another type was asked for. The @Before step saves one community location
 * and logs in a user, and every expected shop name depends on that location and on the store's
 * seeded shops. fragment reaches the list activity's content fragment, and bundle builds the
 * keyword extra.
 */
package com.zalvedex.model.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zalvedex.ac.R;
import com.zalvedex.model.shop.category.ShopCatgoryAcitivity;
import com.zalvedex.model.shop.supermart.shopview.ShopHomeFragmentActivity;
import com.zalvedex.mtools.dao.UserCookie;
import com.zalvedex.utils.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** Browsing shops: by kind (the home tiles), by keyword with its kinds panel, and the shop kinds screen. */
public class ShopListTest extends ShopTesting {

	/**
	 * Runs before every test, so each test starts with the same saved location and a stored user.
	 */
	@Before
	public void chooseCommunity() {
		// 翠苑一区 is served by 老王家常菜 and 邻家便利店.
		new UserCookie(RuntimeEnvironment.getApplication()).saveCookieLocation("1", "杭州市", "1", "西湖区", "1", "翠苑一区",
				"1", "翠苑生活圈");
		// login registers the user through UserApi and inserts it with UserDao, so the screens
		// find a user on the device.
		login("browser");
	}

	@Test
	public void theShopsOfAKindAreListedAndATapOpensTheShop() {
		Activity from = launcher();
		// Navigator only asks for the activity to start; next() then builds ShopListActivity from
		// the recorded intent. The title argument is checked on the screen below.
		Navigator.openSupplierList(from, "便利超市", "2", "-1");
		ShopListActivity list = next(from, ShopListActivity.class);
		// The grid sits inside a pull-to-refresh wrapper, and getRefreshableView returns the
		// GridView that holds the rows.
		GridView grid = fragment(list).shopGrid.getRefreshableView();
		// Of the community's two shops, only one belongs to kind "2".
		assertEquals(Arrays.asList("邻家便利店"), rows(grid, R.id.tv_title));
		assertEquals("便利超市", ((android.widget.TextView) list.findViewById(R.id.tv_title)).getText().toString());

		// Clicking a freshly made row view runs the row's own click listener, not the grid's item
		// click.
		grid.getAdapter().getView(0, null, grid).performClick();
		ShopHomeFragmentActivity shop = next(list, ShopHomeFragmentActivity.class);
		// The tapped shop's id travels as the int extra storeId, here 2.
		assertEquals(2, shop.getIntent().getIntExtra("storeId", 0));
	}

	@Test
	public void scrolledToTheEndTheListAddsTheSecondPage() {
		// Twelve renamed copies of shop 2 are added, which gives 13 shops of this kind, more than
		// one page. deepCopy leaves shop 2 itself unchanged.
		for (int i = 1; i <= 12; i++) {
			JsonObject shop = server.getStore().find("shops", "id", "2").deepCopy();
			shop.remove("id");
			shop.addProperty("name", "便利店" + i);
			server.getStore().insert("shops", "id", shop);
		}
		Activity from = launcher();
		Navigator.openSupplierList(from, "便利超市", "2", "-1");
		final GridView grid = fragment(next(from, ShopListActivity.class)).shopGrid.getRefreshableView();
		// The first page holds 10 of the 13 shops.
		assertEquals(10, rows(grid, R.id.tv_title).size());

		// The selection moves to the last row and the main looper drains so the end of the grid is
		// laid out. The scroll listener is then told that scrolling stopped, which is what asks
		// for the next page.
		grid.setSelection(grid.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(grid).getOnScrollListener().onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// 13 is the original shop plus 12 copies, so the second page adds the remaining 3 rows.
		waitFor(() -> grid.getCount() == 13);
		// Index 12 is the last row, and the copy inserted last is expected there.
		assertEquals("便利店12", rowTexts(grid, R.id.tv_title).get(12));
	}

	@Test
	public void aKindPickedInTheSearchPanelShowsItsShopsAndTheSearchSendsTheLongitude() {
		// The coordinates must be in the default preferences before the screen opens, because
		// searchParam's pointx is checked right after creation for the stored longitude.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("locationLatitude", "30.28").putString("locationLongitude", "120.14").commit();
		Activity from = launcher();
		// A keyword search is started directly, with its keyword inside a Bundle under the extra
		// name bundle.
		from.startActivity(new android.content.Intent(from, ShopListActivity.class).putExtra("bundle",
				bundle("keyword", "家")));
		ShopListActivity list = next(from, ShopListActivity.class);
		ShopListFragment fragment = fragment(list);
		assertEquals("120.14", fragment.searchParam.getPointx());
		final GridView grid = fragment.shopGrid.getRefreshableView();
		// Both of the community's shops match the keyword 家.
		assertEquals(Arrays.asList("老王家常菜", "邻家便利店"), rows(grid, R.id.tv_title));
		assertEquals(Arrays.asList("美食外卖", "便利超市"), rows(fragment.categoryList, R.id.name));

		// The kinds panel is clicked at row 1 (便利超市). The grid changes after the click returns, so
		// the test waits for it to show only that kind's shop.
		fragment.categoryList.getAdapter().getView(1, null, fragment.categoryList).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rowTexts(grid, R.id.tv_title).equals(Arrays.asList("邻家便利店"));
			}
		});

		// Pick-up in the shop: no shop of the kind offers it, the list empties and says so.
		list.findViewById(R.id.eat_type_one).performClick();
		// tipsView is the empty-state message. The wait needs it visible and the grid empty at the
		// same time.
		final View tips = fragment.tipsView;
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return tips.getVisibility() == View.VISIBLE && rowTexts(grid, R.id.tv_title).isEmpty();
			}
		});
	}

	@Test
	public void theKindsScreenListsSubKindsAndOpensTheirShops() {
		// The kinds screen is built directly, with no intent extras.
		ShopCatgoryAcitivity kinds = Robolectric.buildActivity(ShopCatgoryAcitivity.class).setup().get();
		ListView left = (ListView) kinds.findViewById(R.id.local_service_left_list);
		ListView right = (ListView) kinds.findViewById(R.id.local_service_right_list);
		assertEquals(Arrays.asList("美食外卖", "便利超市", "生活服务"), rows(left, R.id.left_list_name));
		// Before a left row is picked, the right list holds only the 全部分类 entry.
		assertEquals(Arrays.asList("全部分类"), rows(right, R.id.right_list_name));

		// The item clicks pass a null view, so the listeners must work from position and id alone.
		left.performItemClick(null, 1, 1);
		assertEquals(Arrays.asList("全部分类"), rowTexts(right, R.id.right_list_name));
		// Picking 全部分类 under the second kind opens the shop list for that whole kind.
		right.performItemClick(null, 0, 0);
		ShopListActivity list = next(kinds, ShopListActivity.class);
		assertEquals(Arrays.asList("邻家便利店"), rows(fragment(list).shopGrid.getRefreshableView(), R.id.tv_title));
	}

	/**
	 * The list screen hosts its content as a fragment in activity_main_content. The cast fails if
	 * another fragment sits there.
	 */
	private static ShopListFragment fragment(ShopListActivity activity) {
		return (ShopListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_content);
	}

	private static android.os.Bundle bundle(String key, String value) {
		android.os.Bundle bundle = new android.os.Bundle();
		bundle.putString(key, value);
		return bundle;
	}
}
