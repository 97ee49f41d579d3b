package com.zalvedex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.zalvedex.ac.HomeActivity;
import com.zalvedex.ac.R;
import com.zalvedex.model.acitivities.ActivitesGoodsListActivity;
import com.zalvedex.model.acitivities.LimitShopingActivity_;
import com.zalvedex.model.goods.detail.GoodsDetailFragmentActivity_;
import com.zalvedex.model.goods.list.GoodsListActivity;
import com.zalvedex.model.order.info.OrderDetailActivity;
import com.zalvedex.model.order.list.OrderListActivity;
import com.zalvedex.model.shop.ShopListActivity;
import com.zalvedex.model.shop.map.ShopAddressOntoMKMapActivity;
import com.zalvedex.model.shop.restaurant.EatShopActvity;
import com.zalvedex.model.shop.supermart.shopview.ShopHomeFragmentActivity;
import com.zalvedex.model.user.login.LoginActivity;
import com.zalvedex.model.user.message.MessageCenterActivity;
import com.zalvedex.model.user.message.MessageCenterDetailActivity;
import com.zalvedex.model.user.scorerecord.ScoreRecordActivity;
import com.zalvedex.model.webview.GeneralWebViewActivity;

/** Opens the app's screens. */
public final class Navigator {

	private Navigator() {
	}

	/** Shows the fragment in the host's R.id.activity_main_content, in place of the one there. */
	public static void showFragment(FragmentActivity activity, Fragment fragment) {
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.activity_main_content, fragment).commit();
	}

	/** Shows the fragment over the current one; back returns to it. */
	public static void pushFragment(FragmentActivity activity, Fragment fragment) {
		activity.getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out)
				.replace(R.id.activity_main_content, fragment).addToBackStack(null).commit();
	}

	/** Shows a tab of the main screen (an R.id.action_* id), bringing the main screen to the front. */
	public static void openMainTab(Activity activity, int tabId, String param) {
		Intent intent = new Intent(activity, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra(HomeActivity.EXTRA_TAB, tabId);
		intent.putExtra(HomeActivity.EXTRA_PARAM, param);
		activity.startActivity(intent);
	}

	public static void openIndex(Context context) {
		openMainTab((Activity) context, R.id.action_home, "");
	}

	public static void openUserCenter(Context context) {
		openMainTab((Activity) context, R.id.action_user, "");
	}

	public static void openLogin(Context context) {
		context.startActivity(new Intent(context, LoginActivity.class));
	}

	/** The shops of a kind: title shown, kind id, and delivery filter ("-1" for all). */
	public static void openSupplierList(Context context, String title, String typeId, String isDelivery) {
		Bundle bundle = new Bundle();
		bundle.putString("catname", title);
		bundle.putString("type_id", typeId);
		bundle.putString("is_delivery", isDelivery);
		context.startActivity(new Intent(context, ShopListActivity.class).putExtra("bundle", bundle));
	}

	/** The shops that sell a kind of goods. */
	public static void openGoodsSupplierList(Context context, int foodId) {
		Bundle bundle = new Bundle();
		bundle.putString("food_id", String.valueOf(foodId));
		context.startActivity(new Intent(context, ShopListActivity.class).putExtra("bundle", bundle));
	}

	public static void openGoodsList(Context context, String cateId, String cateName) {
		Intent intent = new Intent(context, GoodsListActivity.class);
		intent.putExtra("cate_id", cateId);
		intent.putExtra("cate_name", cateName);
		context.startActivity(intent);
	}

	public static void openOrderList(Context context) {
		context.startActivity(new Intent(context, OrderListActivity.class));
	}

	public static void openMessageList(Context context) {
		context.startActivity(new Intent(context, MessageCenterActivity.class));
	}

	public static void openMessage(Context context, String messageId) {
		Bundle bundle = new Bundle();
		bundle.putString("id", messageId);
		context.startActivity(new Intent(context, MessageCenterDetailActivity.class).putExtra("bundle", bundle));
	}

	public static void openUserPoints(Context context) {
		context.startActivity(new Intent(context, ScoreRecordActivity.class));
	}

	/** A page of the app's own site, shown in the app. */
	public static void openInsideLink(Context context, String url, String title) {
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("name", title);
		context.startActivity(new Intent(context, GeneralWebViewActivity.class).putExtra("bundle", bundle));
	}

	/** Any other page, shown by the browser. */
	public static void openOutsideLink(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void openGoodsDetail(Context context, int goodsId) {
		context.startActivity(new Intent(context, GoodsDetailFragmentActivity_.class).putExtra("goodsId", goodsId));
	}

	/** A shop's page (model/shop/supermart). */
	public static void openShopDetail(Context context, int storeId) {
		context.startActivity(new Intent(context, ShopHomeFragmentActivity.class).putExtra("storeId", storeId));
	}

	/**
	 * A restaurant's menu (EatShopActvity): option is its gotoWhere, UserSession.MENU_TAKEAWAY,
	 * MENU_DINE_IN or MENU_BOOK. The menu reads the shop's name and notice itself.
	 */
	public static void openOutsales(Context context, int storeId, int option, int tab) {
		Intent intent = new Intent(context, EatShopActvity.class);
		intent.putExtra("storeId", storeId);
		intent.putExtra("gotoWhere", option);
		intent.putExtra("discount", "0");
		context.startActivity(intent);
	}

	/** A shop on the map. */
	public static void showLocation(Context context, String lon, String lat, String shopName) {
		Intent intent = new Intent(context, ShopAddressOntoMKMapActivity.class);
		intent.putExtra("lon", lon);
		intent.putExtra("lat", lat);
		intent.putExtra("shop_name", shopName);
		context.startActivity(intent);
	}

	/** A promotion: its goods at the sale price and the time it has left. */
	public static void openAction(Context context, String actionId) {
		Bundle bundle = new Bundle();
		bundle.putString("data_id", actionId);
		context.startActivity(new Intent(context, LimitShopingActivity_.class).putExtra("bundle", bundle));
	}

	/** A promotion's goods, under its name. */
	public static void openActionGoods(Context context, String actionId, String name) {
		Bundle bundle = new Bundle();
		bundle.putString("data_id", actionId);
		bundle.putString("name", name);
		context.startActivity(new Intent(context, ActivitesGoodsListActivity.class).putExtra("bundle", bundle));
	}

	public static void openOrderDetail(Context context, String orderId) {
		context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("orderId", orderId));
	}
}
