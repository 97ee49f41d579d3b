/*
 * Exercises a category's goods list, opened with a category id and name. It checks the default
 * best-seller order, the price order each way, the buy button on a row adding to the cart and the
 * cart badge, and that scrolling to the end asks for another page when there is none. Sort changes
 * and paging arrive asynchronously, so rowsBecome and waitFor poll until the grid shows the
 * expected rows.
 */
package com.zalvedex.model.goods.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.model.goods.GoodsTestCase;
import com.zalvedex.mtools.dao.CartDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** The goods of a category: sorted, paged, and put in the cart from their row. */
public class GoodsListTest extends GoodsTestCase {

	@Test
	public void categoryGoodsAreSortedPagedAndAddedToTheCart() {
		logIn(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
				.putExtra("cate_id", "10").putExtra("cate_name", "食品饮料");
		final GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
		final GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.pullToRefreshView)).getRefreshableView();
		// Best sellers first, then by price both ways.
		assertEquals(Arrays.asList("东方树叶绿茶", "奥利奥夹心饼干", "纯牛奶", "每日坚果"), rows(grid, R.id.tv_name));
		// The first tap on price sorts from cheapest to dearest, and the second reverses it.
		activity.findViewById(R.id.shop_price).performClick();
		rowsBecome(grid, "东方树叶绿茶", "奥利奥夹心饼干", "每日坚果", "纯牛奶");
		activity.findViewById(R.id.shop_price).performClick();
		rowsBecome(grid, "纯牛奶", "每日坚果", "奥利奥夹心饼干", "东方树叶绿茶");

		// Two taps on the second visible row's buy button add that goods twice, giving a stored
		// count of 2 and a badge of "2".
		grid.getChildAt(1).findViewById(R.id.bt_purphase).performClick();
		grid.getChildAt(1).findViewById(R.id.bt_purphase).performClick();
		CartDao cart = new CartDao(activity);
		assertEquals(2, cart.getGoodsNum(5));
		assertEquals("2", ((TextView) activity.findViewById(R.id.public_cart_in_number)).getText().toString());

		// Scrolled to the end, the next page is asked for: there is none.
		grid.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(grid).getOnScrollListener().onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "没有更多商品了".equals(lastToast());
			}
		});
		// The empty next page adds nothing, so the four goods of the first page remain.
		assertEquals(4, grid.getAdapter().getCount());
	}

	/**
	 * Polls until the grid's names equal the given list, element by element in order.
	 */
	private static void rowsBecome(final GridView grid, String... names) {
		final List<String> expected = Arrays.asList(names);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return expected.equals(rowTexts(grid, R.id.tv_name));
			}
		});
	}
}
