/*
 * Exercises goods search reached from the home tab's search panel. A single list view shows server
 * suggestions while text is typed, and the stored keyword history and hot keywords when the field
 * is empty. The right button opens GoodsListActivity with the typed keyword. Suggestions arrive
 * asynchronously, so the test polls with waitFor until the rows match.
 */
package com.zalvedex.model.goods.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.zalvedex.ac.HomeActivity;
import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.model.goods.GoodsTestCase;
import com.zalvedex.model.goods.list.GoodsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Goods search, from the home tab's search panel: suggestions, the results, the stored history and the hot keywords. */
public class SearchGoodsTest extends GoodsTestCase {

	@Test
	public void searchOpensTheResultsAndKeepsTheKeywords() {
		logIn(0);
		SearchGoodsActivity search = openSearch();
		EditText input = (EditText) search.findViewById(R.id.search_input_bt);
		final AdapterView<?> keys = (AdapterView<?>) search.findViewById(R.id.listview);

		// An empty keyword opens nothing.
		input.setText("  ");
		// After the press the main looper is idled so that any posted start would have happened,
		// and only then is the absence of a started activity checked.
		search.findViewById(R.id.right_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(search).getNextStartedActivity());

		input.setText("饼");
		// Typing "饼" yields exactly one suggestion, the goods whose name contains it.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rowTexts(keys, R.id.key_name).equals(Arrays.asList("奥利奥夹心饼干"));
			}
		});
		// The button searches the typed text, so the results page gets the keyword "饼" and lists
		// the matching goods.
		search.findViewById(R.id.right_button).performClick();
		GoodsListActivity results = next(search, GoodsListActivity.class);
		assertEquals("饼", results.getIntent().getStringExtra("keyword"));
		PullToRefreshGridView grid = (PullToRefreshGridView) results.findViewById(R.id.pullToRefreshView);
		assertEquals(Arrays.asList("奥利奥夹心饼干"), rows(grid.getRefreshableView(), R.id.tv_name));

		// A suggestion deleted leaves the list shown; the stored keywords don't come back in its place.
		input.setText("牛奶");
		// Deleting the only suggestion empties the list, and the stored keywords are not shown in
		// its place. The search button still opens results.
		waitFor(() -> rowTexts(keys, R.id.key_name).equals(Arrays.asList("纯牛奶")));
		keys.getAdapter().getView(0, null, keys).findViewById(R.id.clear_bt).performClick();
		assertTrue(rowTexts(keys, R.id.key_name).isEmpty());
		search.findViewById(R.id.right_button).performClick();
		next(search, GoodsListActivity.class);

		// Cleared, the field shows the stored keywords first, each with its delete button.
		input.setText("");
		// Once the field is cleared, the two keywords searched so far come first, in the order
		// they were searched.
		assertEquals(Arrays.asList("饼", "牛奶"), rowTexts(keys, R.id.key_name).subList(0, 2));
		// Deleting the first row removes "饼", leaving "牛奶" on top.
		keys.getAdapter().getView(0, null, keys).findViewById(R.id.clear_bt).performClick();
		assertEquals("牛奶", rowTexts(keys, R.id.key_name).get(0));
		assertEquals(View.VISIBLE, search.findViewById(R.id.search_clear_bt).getVisibility());
		// The clear-all button removes every stored keyword and then hides itself. The empty list
		// shows that no hot keywords take their place either.
		search.findViewById(R.id.search_clear_bt).performClick();
		List<String> left = rowTexts(keys, R.id.key_name);
		assertFalse(left.contains("牛奶"));
		assertTrue(left.isEmpty());
		assertEquals(View.GONE, search.findViewById(R.id.search_clear_bt).getVisibility());
	}

	@Test
	public void hotKeywordsAreThoseOfTheTab() {
		SearchGoodsActivity search = openSearch();
		AdapterView<?> keys = (AdapterView<?>) search.findViewById(R.id.listview);
		// Without logging in, the goods tab lists goods hot keywords and no shop names. Switching
		// to the shop tab replaces them with shop keywords, and switching back restores the goods
		// ones.
		waitFor(() -> rowTexts(keys, R.id.key_name).contains("东方树叶绿茶"));
		assertFalse(rowTexts(keys, R.id.key_name).contains("邻家便利店"));
		search.findViewById(R.id.shop_item).performClick();
		waitFor(() -> rowTexts(keys, R.id.key_name).contains("邻家便利店"));
		assertFalse(rowTexts(keys, R.id.key_name).contains("东方树叶绿茶"));
		search.findViewById(R.id.goods_item).performClick();
		waitFor(() -> rowTexts(keys, R.id.key_name).contains("东方树叶绿茶"));
	}

	/** Opens the search from the home tab's search panel. */
	private static SearchGoodsActivity openSearch() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The panel reacts to a touch-up event, not to a click, so a single ACTION_UP at (0, 0) is
		// dispatched to it.
		home.findViewById(R.id.index_search_panel_bt).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		return next(home, SearchGoodsActivity.class);
	}
}
