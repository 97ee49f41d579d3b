/*
 * Opens GoodsDetailGoToActivity directly through the local `open`, passing goodsId and the "go"
 * extra that picks the page. The comments test stores two comments for goods 4 and expects them
 * listed newest insert first with tips hidden. The back button must finish the page, and goods 5,
 * which has no comments here, must show the tips view. The description test waits until the
 * WebView has been given data and checks that it holds the drink's name.
 */
package com.zalvedex.model.goods.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvedex.ac.R;
import com.zalvedex.model.goods.GoodsTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** The goods detail's own pages (GoodsDetailGoToActivity): the comments ("go" 2) and the description ("go" 1). */
public class GoodsDetailPagesTest extends GoodsTestCase {

	@Test
	public void commentsPageListsTheGoodsCommentsOrSaysThereAreNone() {
		// Inserted in this order; the list shows 有点甜 first.
		comment(4, "很好吃", "8");
		comment(4, "有点甜", "6");
		GoodsDetailGoToActivity page = open(4, 2);
		AdapterView<?> list = (AdapterView<?>) page.findViewById(R.id.lv_comment);
		assertEquals(Arrays.asList("有点甜", "很好吃"), rows(list, R.id.goods_detail_comment_content_tv));
		assertEquals(View.GONE, page.findViewById(R.id.tips).getVisibility());
		page.findViewById(R.id.comment_list_title_back).performClick();
		assertTrue(page.isFinishing());

		// No comments are stored for goods 5, so the tips view must appear.
		final GoodsDetailGoToActivity none = open(5, 2);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return none.findViewById(R.id.tips).getVisibility() == View.VISIBLE;
			}
		});
	}

	@Test
	public void descriptionPageShowsTheGoodsDescription() {
		final GoodsDetailGoToActivity page = open(6, 1);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Robolectric's WebView shadow records the last `loadDataWithBaseURL` call; null
				// means nothing was loaded yet.
				return shadowOf((WebView) page.findViewById(R.id.wv_detail)).getLastLoadDataWithBaseURL() != null;
			}
		});
		assertTrue(shadowOf((WebView) page.findViewById(R.id.wv_detail)).getLastLoadDataWithBaseURL().data
				.contains("东方树叶绿茶"));
	}

	private static GoodsDetailGoToActivity open(int goodsId, int go) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailGoToActivity.class);
		return Robolectric.buildActivity(GoodsDetailGoToActivity.class,
				intent.putExtra("goodsId", goodsId).putExtra("go", go)).setup().get();
	}

	/**
	 * Stores a comment row with a string point and an empty image array; the store assigns its id.
	 */
	private void comment(int goodsId, String content, String point) {
		JsonObject row = new JsonObject();
		row.addProperty("goods_id", goodsId);
		row.addProperty("user_name", "xiaogoods");
		row.addProperty("content", content);
		row.addProperty("point", point);
		row.addProperty("create_time", "2026-12-01 12:00");
		row.add("image", new JsonArray());
		server.getStore().insert("comments", "id", row);
	}
}
