/*
 * Logs in with no score and opens the supermarket categories, which list two top categories with
 * loading hidden. The first category has two subcategories, and each subcategory and the top
 * button open a detail screen whose grid names are read. The search panel must open the search
 * screen. The `goods` helper builds each detail screen from the last started intent through
 * `next`, which fails unless that screen's class was started.
 */
package com.zalvedex.model.goods.catgory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.model.goods.GoodsTestCase;
import com.zalvedex.model.goods.detail.SearchGoodsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/** Supermarket categories: each category and the ones below it open their goods; the search panel opens the search. */
public class SuperMartCatgoryTest extends GoodsTestCase {

	@Test
	public void categoryOpensItsGoods() {
		logIn(0);
		SuperMartCatgoryActivity activity = Robolectric.buildActivity(SuperMartCatgoryActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_cat);
		assertEquals(Arrays.asList("食品饮料", "日用百货"), rows(list, R.id.big_cat_bt));
		assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());

		// A fresh row for position 0, 食品饮料, built by the adapter.
		View row = list.getAdapter().getView(0, null, list);
		ViewGroup children = (ViewGroup) row.findViewById(R.id.albv_cat);
		assertEquals(2, children.getChildCount());
		// 休闲零食 holds the biscuits and the nuts.
		children.getChildAt(0).performClick();
		assertEquals(Arrays.asList("奥利奥夹心饼干", "每日坚果"), goods(activity));

		children.getChildAt(1).performClick();
		// The second subcategory lists the drinks.
		assertEquals(Arrays.asList("东方树叶绿茶", "纯牛奶"), goods(activity));
		row.findViewById(R.id.big_cat_bt).performClick();
		// The top category shows four goods, the snacks and the drinks together.
		assertEquals(4, goods(activity).size());

		activity.findViewById(R.id.search_panel).performClick();
		next(activity, SearchGoodsActivity.class);
	}

	/**
	 * Each call consumes the last started intent, so it must follow exactly one click.
	 */
	private static List<String> goods(SuperMartCatgoryActivity from) {
		SuperMartCatgoryDetialActivity detail = next(from, SuperMartCatgoryDetialActivity.class);
		PullToRefreshGridView grid = (PullToRefreshGridView) detail.findViewById(R.id.pullToRefreshView);
		return rows((AdapterView<?>) grid.getRefreshableView(), R.id.tv_name);
	}
}
