/*
 * Drives the older shop screens under Robolectric and checks what they list and which screen they
 * open next. Each test builds an activity, clicks its views, reads rows back through the inherited
 * rows helper, and follows the intent taken from the shadow into the next activity. The tests
 * share state through UserSession's static fields, which clearSession empties after each test. The
 * points test also earns the user points on the server through OrderApi before its last exchange.
 */
package com.zalvedex.ac.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.zalvedex.activity.R;
import com.zalvedex.ac.gooddetail.ShopGoodsListActivity;
import com.zalvedex.api.OrderApi;
import com.zalvedex.api.UserApi;
import com.zalvedex.model.shop.ShopTesting;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Address;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.HuihengduoComunity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;

/** The older version's shop screens: a shop's goods and categories, and the community's shops. */
public class OldShopScreensTest extends ShopTesting {

	/**
	 * Runs after every test so that the community, category and user set by one test never carry
	 * into the next, since UserSession keeps them in static fields.
	 */
	@After
	public void clearSession() {
		UserSession.community = null;
		UserSession.category = null;
		UserSession.user = null;
	}

	@Test
	public void shopListsItsGoodsAndOpensTheGoodsOfACategory() {
		// The goods of storeId 2 are compared as sets, so the order the shop lists them in is not
		// checked.
		ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("storeId", 2)).setup().get();
		assertEquals(new HashSet<String>(Arrays.asList("奥利奥夹心饼干", "每日坚果", "东方树叶绿茶", "纯牛奶")),
				new HashSet<String>(rows(shop.homeGoodsList, R.id.tv_name)));

		shop.findViewById(R.id.shop_search).performClick();
		// Clicking search with nothing typed yields the toast instead of a search.
		shop.findViewById(R.id.bt_search).performClick();
		assertEquals("亲，好歹输入点什么。。", ShadowToast.getTextOfLatestToast());

		shop.findViewById(R.id.shop_classify).performClick();
		assertEquals(Arrays.asList("零食", "饮料"), rows(shop.topCategoryList, R.id.name));
		// Position 1 picks the second of the two categories; the goods list it opens holds only
		// 东方树叶绿茶 and 纯牛奶.
		shop.topCategoryList.performItemClick(null, 1, 1);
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

	@Test
	public void pointsGoodsAreExchangedWithinTheLimitForTheUsersPoints() {
		UserSession.user = UserApi.register("points@example.com", "13800000041", "pw", "xiaopoints");
		final ScoreShopDetailActivity detail = Robolectric
				.buildActivity(ScoreShopDetailActivity.class, new Intent().putExtra("goodId", 102)).setup().get();
		// The exchange button is clicked only once goodDetail has been filled.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return detail.goodDetail != null;
			}
		});
		detail.findViewById(R.id.bt_translation).performClick();
		final ScoreShopTranslationActivity exchange = Robolectric
				.buildActivity(ScoreShopTranslationActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		EditText count = (EditText) exchange.findViewById(R.id.et_count);
		// A count of 6 is refused with the invalid-count toast, and so is 12345678901, which is
		// larger than Integer.MAX_VALUE (2147483647); both answers are asserted at once, without
		// waiting.
		count.setText("6");
		exchange.findViewById(R.id.bt_next).performClick();
		assertEquals("请输入有效的数量", ShadowToast.getTextOfLatestToast());
		count.setText("1");
		exchange.findViewById(R.id.bt_next).performClick();
		// For count 1 the freshly registered user, before any order has earned points, is answered
		// 积分不足; toast waits for that answer because it comes after the click returns.
		toast("积分不足");
		count.setText("12345678901");
		exchange.findViewById(R.id.bt_next).performClick();
		assertEquals("请输入有效的数量", ShadowToast.getTextOfLatestToast());
		count.setText("1");

		// A received order of 4 × 59.00 earns 236 points.
		Address address = new Address();
		address.setConsignee("李女士");
		address.setPhone("13800000041");
		address.setPostcode("310000");
		address.setRegion_lv1("1");
		address.setRegion_lv2("1");
		address.setRegion_lv3("2");
		address.setRegion_lv4("3");
		address.setDelivery_detail("南山路2号");
		Cart milk = new Cart();
		milk.setGoods_id(7);
		milk.setNum(4);
		milk.setAttr_id("");
		String uid = UserSession.user.getUid();
		// Four of goods 7 are ordered to the address above; confirming delivery of the first cart
		// of the first order from getOrderList(uid, 2) makes it the received order that earns the
		// points.
		OrderApi.submitOrder(uid, address, new ArrayList<Cart>(Arrays.asList(milk)), 1, "");
		assertTrue(OrderApi.confirmDelivery(uid, OrderApi.getOrderList(uid, 2).get(0).getCarts().get(0).getDelivery_notice_id()));

		// The same count of 1 now succeeds with the 236 points earned, and the exchange screen
		// finishes.
		exchange.findViewById(R.id.bt_next).performClick();
		toast("兑换成功");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return exchange.isFinishing();
			}
		});
	}

	/**
	 * Waits until the latest toast reads the given text, for answers that arrive later than the
	 * click.
	 */
	private static void toast(final String text) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}
}
