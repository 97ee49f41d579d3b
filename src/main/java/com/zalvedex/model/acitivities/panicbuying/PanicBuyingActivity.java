/*
 * Shows a full-screen PanicBuyingFragment, copying its url, name and type from the "bundle" extra
 * into the fragment's arguments. When the activity receives a new intent with the zalvedex scheme,
 * dispatchUrl strips everything up to the first "//". It parses the remainder as a JSON
 * PanicWebBean and opens the Navigator screen that matches its type. JSON and number-format
 * failures are only logged.
 */
package com.zalvedex.model.acitivities.panicbuying;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.PanicWebBean;

public class PanicBuyingActivity extends BaseFragmentActivity {

	/**
	 * Declared as Object, so it is turned back into a String with toString before parsing.
	 */
	private Object currentUrl;

	private String data;// 要跳转页面中的关键字如商品id

	private String type;// 要跳转的页面类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fullscreen);

		PanicBuyingFragment fragment = PanicBuyingFragment.newInstance();

		// Callers must supply a "bundle" extra, because it is read without a null check; missing
		// url, name or type values pass through as null.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		Bundle args = new Bundle();
		args.putString("url", bundle.getString("url"));
		args.putString("name", bundle.getString("name"));
		args.putString("type", bundle.getString("type"));
		fragment.setArguments(args);
		Navigator.showFragment(this, fragment);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		String scheme = intent.getScheme();

		// Only the exact scheme "zalvedex" is dispatched; intents with any other scheme, or none,
		// are ignored.
		if (scheme != null && scheme.equals("zalvedex")) {
			dispatchUrl(intent.getDataString());
		}

	}

	private String stripScheme(String urlString) {
		int pos = urlString.indexOf("//");
		if (pos >= 0) {
			urlString = urlString.substring(pos + 2);
		}

		return urlString;
	}

	public void dispatchUrl(String url) {
		Logger.debug("url", url);
		if (url != null) {
			currentUrl = stripScheme(url);
			Logger.debug("url %s", currentUrl);
			try {
			PanicWebBean process = new Gson().fromJson(currentUrl.toString(),
					PanicWebBean.class);
			// Gson returns null for empty input, and a bean without a type matches no route, so
			// both cases stop here.
			if (process == null || process.getType() == null) {
				return;
			}
			data = process.getData();
			type = process.getType();

			// The checks are separate ifs rather than else-ifs, but each compares against a
			// different literal, so at most one route opens.
			if (type.equals("goods_view")) {
				// Integer.valueOf throws NumberFormatException for non-numeric or null data, and
				// the catch below handles it.
				Navigator.openGoodsDetail(PanicBuyingActivity.this,Integer.valueOf(data));
			}
			if (type.equals("outsales") || type.equals("supplier_outsales")) {
				Navigator.openOutsales(PanicBuyingActivity.this,Integer.valueOf(data),UserSession.outsalesParam,0);
			}
			if (type.equals("supplier_list")) {
				//商家列表
				Navigator.openSupplierList(PanicBuyingActivity.this, process.getTitle(), data, "-1");
			}
			// 如果是商家类型
			if (type.equals("supplier_market") || type.equals("supplier_food")
					|| type.equals("supplier_server")) {
				Navigator.openShopDetail(PanicBuyingActivity.this,Integer.valueOf(data));
			}
			//商品列表
			if (type.equals("goods_list")) {
				Navigator.openGoodsList(PanicBuyingActivity.this,data ,
						process.getTitle());
			}
			//查找门店时需要 商品id
			if (type.equals("goods_supplier_list")) {
				Navigator.openGoodsSupplierList(PanicBuyingActivity.this, Integer.valueOf(data));
			}
			if (type.equals("action_view")) {
				Navigator.openAction(PanicBuyingActivity.this,data);
			}
			//跳转到订单列表
			if (type.equals("order_list")) {
				Navigator.openOrderList(PanicBuyingActivity.this);

			}
			//查看订单明细
			if (type.equals("order_view")) {
				Navigator.openOrderDetail(PanicBuyingActivity.this, data);
			}
			if (type.equals("link_inside")) {
				Navigator.openInsideLink(PanicBuyingActivity.this,data, process.getTitle());
			}
			if (type.equals("link_out")) {
				Navigator.openOutsideLink(PanicBuyingActivity.this,data);
			}
			//查看消息列表
			if (type.equals("message_list")) {
				Navigator.openMessageList(PanicBuyingActivity.this);
			}
			//查看消息
			if (type.equals("message_view")) {
				Navigator.openMessage(PanicBuyingActivity.this, data);
			}
			if (type.equals("index")) {
				Navigator.openIndex(PanicBuyingActivity.this);
			}
			if (type.equals("user_index")) {
				Navigator.openUserCenter(PanicBuyingActivity.this);
			}
			if (type.equals("point")) {
				Navigator.openUserPoints(PanicBuyingActivity.this);
			}
			} catch (JsonParseException e) {
				Logger.debug("url", url);
			} catch (NumberFormatException e) {
				Logger.debug("url", url);
			}
		}

	}

}
