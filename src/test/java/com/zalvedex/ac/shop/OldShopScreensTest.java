package com.zalvedex.ac.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvedex.ServerTestCase;
import com.zalvedex.activity.R;
import com.zalvedex.ac.gooddetail.ShopGoodsListActivity;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.HuihengduoComunity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

/** The older version's shop screens: a shop's goods and categories, and the community's shops. */
public class OldShopScreensTest extends ServerTestCase {

	@After
	public void clearSession() {
		UserSession.community = null;
		UserSession.category = null;
	}

	@Test
	public void shopListsItsGoodsAndOpensTheGoodsOfACategory() {
		ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("storeId", 2)).setup().get();
		assertEquals(new HashSet<String>(Arrays.asList("奥利奥夹心饼干", "每日坚果", "东方树叶绿茶", "纯牛奶")),
				new HashSet<String>(rows(shop.homeGoodsList, R.id.tv_name)));

		shop.findViewById(R.id.shop_search).performClick();
		shop.findViewById(R.id.bt_search).performClick();
		assertEquals("亲，好歹输入点什么。。", ShadowToast.getTextOfLatestToast());

		shop.findViewById(R.id.shop_classify).performClick();
		assertEquals(Arrays.asList("零食", "饮料"), rows(shop.categoryFirstList2, R.id.name));
		shop.categoryFirstList2.performItemClick(null, 1, 1);
		Intent intent = shadowOf(shop).getNextStartedActivity();
		assertEquals(ShopGoodsListActivity.class.getName(), intent.getComponent().getClassName());

		ShopGoodsListActivity list = Robolectric.buildActivity(ShopGoodsListActivity.class, intent).setup().get();
		assertEquals(new HashSet<String>(Arrays.asList("东方树叶绿茶", "纯牛奶")),
				new HashSet<String>(rows((AdapterView<?>) list.findViewById(R.id.lv_goods), R.id.tv_name)));
	}

	@Test
	public void communityShopsListTheShopsThatServeTheCommunityAndOpenOne() {
		HuihengduoComunity community = new HuihengduoComunity();
		community.setId(3);
		community.setName("湖滨花园");
		UserSession.community = community;
		CommunityShopActivity activity = Robolectric.buildActivity(CommunityShopActivity.class).setup().get();
		assertEquals(Arrays.asList("邻家便利店"), rows(activity.shopList, R.id.tv_title));

		activity.shopList.performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShopActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("storeId", 0));
	}

	/** Waits for the list's rows, then reads one text of each. */
	public static List<String> rows(final AdapterView<?> list, final int id) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return texts(list, id).size() > 0;
			}
		});
		return texts(list, id);
	}

	private static List<String> texts(AdapterView<?> list, int id) {
		List<String> texts = new ArrayList<String>();
		Adapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			TextView text = (TextView) adapter.getView(i, null, list).findViewById(id);
			if (text != null) {
				texts.add(text.getText().toString());
			}
		}
		return texts;
	}
}
