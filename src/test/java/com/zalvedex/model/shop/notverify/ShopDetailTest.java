/*
 * Robolectric tests of a shop's detail view, reached either from the left menu of
 * ShopHomeFragmentActivity or from ShopNotVerifyActivity built directly with a storeId extra.
 * Reviews are written through the review screen or posted straight through DataProvider with the
 * storecomment_add action. They are then read back from a freshly built details screen
 * (detailsOf), so the list shows what the server stored rather than an old view's state. waitText
 * and waitCount wrap waitFor with a check on one view's text or one grid's item count, because
 * these screens fill in after their requests return.
 */
package com.zalvedex.model.shop.notverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.model.shop.ShopTesting;
import com.zalvedex.model.shop.album.ImageGridActivity;
import com.zalvedex.model.shop.album.ImagePagerActivity;
import com.zalvedex.model.shop.comment.ShopEvaluationActivity;
import com.zalvedex.model.shop.map.ShopAddressOntoMKMapActivity;
import com.zalvedex.model.shop.supermart.shopview.ShopHomeFragmentActivity;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.utils.Navigator;
import com.zalvedex.vo.form.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.Callable;

/** A shop's details (the shop page's left menu, or a screen of its own): reviews, membership, album, map. */
public class ShopDetailTest extends ShopTesting {

	@Test
	public void aReviewWrittenFromTheShopPageIsListedWithTheShop() {
		login("critic");
		Activity from = launcher();
		Navigator.openShopDetail(from, 2);
		ShopHomeFragmentActivity shop = next(from, ShopHomeFragmentActivity.class);
		// menu_info opens the shop's details as the fragment in menu_frame, and that fragment's
		// root view is searched for the fields.
		shop.findViewById(R.id.menu_info).performClick();
		View details = shop.getSupportFragmentManager().findFragmentById(R.id.menu_frame).getView();
		waitText(details, R.id.tv_name, "邻家便利店");
		// Shop 2 starts with no reviews.
		waitText(details, R.id.total_comment, "共0条评价");

		details.findViewById(R.id.write_comment_panel).performClick();
		ShopEvaluationActivity review = next(shop, ShopEvaluationActivity.class);
		((EditText) review.findViewById(R.id.et_content)).setText("  送得快  ");
		review.findViewById(R.id.bt_submit).performClick();
		assertEquals("亲，最少要输入10个字", ShadowToast.getTextOfLatestToast());
		((EditText) review.findViewById(R.id.et_content)).setText("送货很快，饼干也新鲜，下次还来");
		((RatingBar) review.findViewById(R.id.rb_dispatching_speed)).setRating(4);
		review.findViewById(R.id.bt_submit).performClick();
		final Activity written = review;
		// The review screen finishing is taken as the sign that the submit went through.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return written.isFinishing();
			}
		});

		// A new details screen loads the reviews again from the server.
		View again = detailsOf(2);
		waitText(again, R.id.total_comment, "共1条评价");
		assertEquals(Arrays.asList("送货很快，饼干也新鲜，下次还来"),
				rowTexts((android.widget.AdapterView<?>) again.findViewById(R.id.lv_comment), R.id.tv_content));
		assertEquals(Arrays.asList("4分"),
				rowTexts((android.widget.AdapterView<?>) again.findViewById(R.id.lv_comment), R.id.score_comment));
	}

	@Test
	public void reviewsComeTenAtATimeUntilNoneAreLeft() {
		User user = login("many");
		// Twelve reviews of shop 1 are posted directly. With ten to a page, two are left for the
		// second page.
		for (int i = 1; i <= 12; i++) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("act", "storecomment_add");
			params.put("uid", user.getUid());
			params.put("store_id", "1");
			params.put("content", "第" + i + "次来吃，味道一直不错");
			params.put("point", "8");
			DataProvider.doPost(params);
		}
		final View details = detailsOf(1);
		final android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) details.findViewById(R.id.lv_comment);
		assertEquals(10, rows(list, R.id.tv_content).size());
		// The newest review, the one posted with i = 12, is listed first.
		assertEquals("第12次来吃，味道一直不错", rowTexts(list, R.id.tv_content).get(0));
		// loadingmore_bt stays visible while more reviews remain.
		assertEquals(View.VISIBLE, details.findViewById(R.id.loadingmore_bt).getVisibility());

		details.findViewById(R.id.loadingmore_bt).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rowTexts(list, R.id.tv_content).size() == 12;
			}
		});
		// After the second page nothing is left, so the button hides and tv_no_more shows.
		assertEquals(View.GONE, details.findViewById(R.id.loadingmore_bt).getVisibility());
		assertEquals(View.VISIBLE, details.findViewById(R.id.tv_no_more).getVisibility());
	}

	@Test
	public void membershipAlbumAndMapFromTheDetails() {
		login("visitor");
		// getRootView of any field gives the whole screen, and the other fields are searched from
		// there.
		Activity screen = detailsScreen(2);
		View details = screen.findViewById(R.id.lv_favorite).getRootView();
		// Each click on lv_favorite flips the label, and the test checks both directions.
		waitText(details, R.id.tv_favorite, "成为会员");
		details.findViewById(R.id.lv_favorite).performClick();
		waitText(details, R.id.tv_favorite, "我是会员");
		details.findViewById(R.id.lv_favorite).performClick();
		waitText(details, R.id.tv_favorite, "成为会员");

		// Tapping the shop icon opens the album.
		details.findViewById(R.id.iv_icon).performClick();
		ImageGridActivity album = next(screen, ImageGridActivity.class);
		GridView grid = (GridView) album.findViewById(R.id.gridview);
		// The grid first holds 2 images. After shop_album_goods_bt is clicked it holds 4.
		waitCount(grid, 2);
		album.findViewById(R.id.shop_album_goods_bt).performClick();
		waitCount(grid, 4);
		// Tapping position 3 opens the pager on that image, with all 4 images as pages.
		grid.performItemClick(null, 3, 3);
		ImagePagerActivity pager = next(album, ImagePagerActivity.class);
		ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
		assertEquals(4, pages.getAdapter().getCount());
		assertEquals(3, pages.getCurrentItem());

		// The map intent only appears after work started by the click. peekNextStartedActivity
		// waits for it without consuming it, so getNextStartedActivity can then take it.
		details.findViewById(R.id.locat_panel).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(screen).peekNextStartedActivity() != null;
			}
		});
		Intent map = shadowOf(screen).getNextStartedActivity();
		assertEquals(ShopAddressOntoMKMapActivity.class.getName(), map.getComponent().getClassName());
		// The coordinates arrive as the string extras lon and lat.
		assertEquals("120.167", map.getStringExtra("lon"));
		assertEquals("30.252", map.getStringExtra("lat"));
		// Building the map activity from the same intent checks that it inflates its map view.
		assertTrue(Robolectric.buildActivity(ShopAddressOntoMKMapActivity.class, map).setup().get()
				.findViewById(R.id.bmapView) != null);
	}

	private static Activity detailsScreen(int storeId) {
		return Robolectric.buildActivity(ShopNotVerifyActivity.class,
				new Intent().putExtra("storeId", storeId)).setup().get();
	}

	private static View detailsOf(int storeId) {
		return detailsScreen(storeId).findViewById(R.id.lv_favorite).getRootView();
	}

	/**
	 * A null adapter counts as not ready yet instead of throwing.
	 */
	private static void waitCount(final GridView grid, final int count) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getCount() == count;
			}
		});
	}

	/**
	 * The id must name a TextView, or the cast fails inside the wait.
	 */
	private static void waitText(final View root, final int id, final String text) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(((TextView) root.findViewById(id)).getText().toString());
			}
		});
	}
}
