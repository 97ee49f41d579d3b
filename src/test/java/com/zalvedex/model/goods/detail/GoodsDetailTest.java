/*
 * Exercises the goods detail screen against the test server of GoodsTestCase. Each test opens a
 * detail, either by tapping the second row of a goods list built for a code or through openGoods,
 * then clicks its views. It then checks the local cart database, toasts, dialogs and the activity
 * started next. The helpers share no state beyond the activity passed to them. addToCart expects
 * the success dialog to be the latest dialog by the time the add click returns.
 */
package com.zalvedex.model.goods.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.model.acitivities.panicbuying.PanicBuyingActivity;
import com.zalvedex.model.goods.GoodsTestCase;
import com.zalvedex.model.shop.restaurant.subcribe.EatShopDetailSubscribeActivity;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.vo.Cart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The goods detail, opened from a goods list: the goods, its recommendations and description, the count, the cart,
 * buying at once, the shop's phone, the comments.
 */
public class GoodsDetailTest extends GoodsTestCase {

	@Test
	public void detailAddsTheCountToTheCart() {
		GoodsDetailFragmentActivity_ detail = openFromCodeList("6901234567890");
		CartDao cart = new CartDao(detail);
		// Pressing minus at a count of 1 leaves "1", so the count does not go below one. addToCart
		// then sets the count explicitly, whatever the plus presses made it.
		click(detail, R.id.goods_detail_goods_sub_bt);
		assertEquals("1", count(detail).getText().toString());
		click(detail, R.id.goods_detail_goods_add_bt);
		click(detail, R.id.goods_detail_goods_add_bt);
		addToCart(detail, "3");
		// Adding a count of 3 to an empty cart stores 3 for the goods, and the cart row carries
		// the shop's name.
		assertEquals(3, cart.getGoodsNum(4));
		assertEquals("邻家便利店", cart.listCarts().get(0).getStore_name());
		// Added again, the count adds up; "去购物车" opens the shop's order page.
		addToCart(detail, "2");
		// 3 + 2 = 5: a second add raises the stored count instead of replacing it.
		assertEquals(5, cart.getGoodsNum(4));
		// The success dialog's ok button is its "去购物车" choice, and the page it opens is told which
		// store through the storeId extra.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		assertEquals(2, next(detail, EatShopDetailSubscribeActivity.class).getIntent().getIntExtra("storeId", 0));

		// A negative count is refused with a toast before anything reaches the cart, so the count
		// stays at 5.
		count(detail).setText("-2");
		click(detail, R.id.goods_detail_goods_add_cart_bt);
		assertEquals("请输入有效的数量", lastToast());
		assertEquals(5, cart.getGoodsNum(4));

		// The phone icon starts ACTION_DIAL with the shop's number, so the user still confirms the
		// call. The more-comments row opens GoodsDetailGoToActivity with go set to 2.
		click(detail, R.id.goods_detail_shop_tel_iv);
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-87020002", dial.getDataString());
		click(detail, R.id.goods_detail_look_more_comment_rl);
		assertEquals(2, next(detail, GoodsDetailGoToActivity.class).getIntent().getIntExtra("go", 0));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void goodsNotDeliveredIsBoughtAtOnceOutsideTheCart() {
		// Setting is_delivery to "0" on goods 6 in the server's store before the detail loads
		// turns the add button into a direct purchase.
		server.getStore().find("goods", "id", "6").addProperty("is_delivery", "0");
		GoodsDetailFragmentActivity_ detail = openFromCodeList("6902345678901");
		count(detail).setText("2");
		click(detail, R.id.goods_detail_goods_add_cart_bt);
		// The purchase page gets a carts extra holding one entry for goods 6 with the typed count
		// of 2, while the local cart stays at 0 for that goods.
		Intent buy = next(detail, EatShopDetailSubscribeActivity.class).getIntent();
		ArrayList<Cart> carts = (ArrayList<Cart>) buy.getSerializableExtra("carts");
		assertEquals(6, carts.get(0).getGoods_id());
		assertEquals(2, carts.get(0).getNum());
		assertEquals(0, new CartDao(detail).getGoodsNum(6));
	}

	@Test
	public void goodsNotDeliveredIsNotBoughtWithAnEmptyCount() {
		server.getStore().find("goods", "id", "6").addProperty("is_delivery", "0");
		GoodsDetailFragmentActivity_ detail = openFromCodeList("6902345678901");
		// An empty count is refused on the direct-purchase path with the same toast as a negative
		// one.
		count(detail).setText("");
		click(detail, R.id.goods_detail_goods_add_cart_bt);
		assertEquals("请输入有效的数量", lastToast());
	}

	@Test
	public void detailShowsTheGoodsAndOpensARecommendedOne() {
		GoodsDetailFragmentActivity_ milk = openGoods(7);
		assertEquals(Arrays.asList("纯牛奶", "\uffe559.00", "\uffe569.00", "已售203", "邻家便利店", "杭州市上城区南山路66号"),
				Arrays.asList(text(milk, R.id.goods_detail_goods_name_tv), text(milk, R.id.goods_detail_goods_current_pice_tv),
						text(milk, R.id.goods_detail_goods_origin_pice_tv), text(milk, R.id.goods_detail_goods_sell_num_tv),
						text(milk, R.id.goods_detail_shop_name_text_tv), text(milk, R.id.goods_detail_shop_address_tv)));
		assertEquals(8, ((RatingBar) milk.findViewById(R.id.goods_detail_shop_credit_rb)).getProgress());
		// The pager holds one image for this goods.
		assertEquals(1, ((ViewPager) milk.findViewById(R.id.my_view_pager)).getAdapter().getCount());

		AdapterView<?> recommended = (AdapterView<?>) milk.findViewById(R.id.goods_detail_buy_other_goods_gr);
		assertEquals(Arrays.asList("东方树叶绿茶", "奥利奥夹心饼干", "每日坚果"), rows(recommended, R.id.goods_detail_goods_name_tv));
		// Position 1 is the second recommended goods, so the detail that opens must be that goods
		// with its own price, not the milk it was opened from.
		recommended.performItemClick(null, 1, 1);
		GoodsDetailFragmentActivity_ biscuits = shown(next(milk, GoodsDetailFragmentActivity_.class));
		assertEquals("奥利奥夹心饼干", text(biscuits, R.id.goods_detail_goods_name_tv));
		assertEquals("\uffe59.90", text(biscuits, R.id.goods_detail_goods_current_pice_tv));
	}

	@Test
	public void descriptionOpensTheGoodsDescriptionPage() throws Exception {
		GoodsDetailFragmentActivity_ detail = openGoods(7);
		// The description is not shown inline. The more-info row opens PanicBuyingActivity, and
		// the URL its WebView loaded is fetched here to check that it serves the goods'
		// description HTML.
		click(detail, R.id.goods_detail_look_more_goods_info_rl);
		PanicBuyingActivity page = next(detail, PanicBuyingActivity.class);
		String url = shadowOf((WebView) page.findViewById(R.id.panic_buying_webview_wv)).getLastLoadedUrl();
		assertEquals("<p>纯牛奶</p><p>250ml×24盒 整箱</p>",
				new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8));
	}

	/**
	 * Opens the list activity with the code in the "sn" extra, taps its second row (position 1)
	 * and returns the goods detail that tap started.
	 */
	private static GoodsDetailFragmentActivity_ openFromCodeList(String code) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodListByCodeActivity.class).putExtra("sn", code);
		GoodListByCodeActivity list = Robolectric.buildActivity(GoodListByCodeActivity.class, intent).setup().get();
		AdapterView<?> rows = (AdapterView<?>) list.findViewById(R.id.lv_goods);
		rows(rows, R.id.tv_name);
		rows.performItemClick(null, 1, 1);
		return shown(next(list, GoodsDetailFragmentActivity_.class));
	}

	/** Waits for the goods to be loaded. */
	private static void addToCart(GoodsDetailFragmentActivity_ detail, String count) {
		// The count is typed first because the add button reads the field at click time. Success
		// must show a dialog with the fixed message rather than a toast.
		count(detail).setText(count);
		click(detail, R.id.goods_detail_goods_add_cart_bt);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("加入购物车成功！", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
	}

	/**
	 * The editable count field that the add, plus and minus buttons read and write.
	 */
	private static EditText count(GoodsDetailFragmentActivity_ detail) {
		return (EditText) detail.findViewById(R.id.goods_detail_goods_number_et);
	}

	private static void click(GoodsDetailFragmentActivity_ detail, int id) {
		detail.findViewById(id).performClick();
	}
}
