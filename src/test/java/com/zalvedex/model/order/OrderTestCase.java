package com.zalvedex.model.order;

import com.google.gson.JsonObject;
import com.zalvedex.ServerTestCase;
import com.zalvedex.api.AddressApi;
import com.zalvedex.api.UserApi;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.form.User;

import java.util.HashMap;

import org.robolectric.RuntimeEnvironment;

/** A logged-in user with an address and a balance, and goods put in the app's cart. */
public abstract class OrderTestCase extends ServerTestCase {

	protected String uid;

	/** Logs a new user in, with one address and the given balance. */
	protected void logIn(String balance) {
		User user = UserApi.register("buyer@example.com", "13800000021", "secret", "buyer");
		new UserDao(RuntimeEnvironment.getApplication()).insertUser(user);
		UserSession.user = user;
		uid = user.getUid();
		AddressApi.addAddress(uid, "李四", 2, 3, 4, "湖滨路8号", "13800000021", "310000");
		server.getStore().find("users", "uid", uid).addProperty("user_money", balance);
	}

	/** Puts goods of the seed in the local cart, as the goods screens do. */
	protected static void addToCart(int goodsId, int storeId, float price, int num) {
		Cart cart = new Cart();
		cart.setGoods_id(goodsId);
		cart.setName("goods" + goodsId);
		cart.setNum(num);
		cart.setPrice(price);
		cart.setStore_id(storeId);
		cart.setStore_name("shop" + storeId);
		cart.setAttr_id(",");
		cart.setImage("");
		cart.setTel("0571-1");
		cart.setIs_delivery("1");
		new CartDao(RuntimeEnvironment.getApplication()).saveCart(cart);
	}

	/** Places an order of one goods through the checkout's server calls; payment 21 is cash, 18 online. */
	protected void placeOrder(int goodsId, String payment) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "order_confirm");
		params.put("uid", uid);
		params.put("cart_data", "[{\"goods_id\":" + goodsId + ",\"num\":1,\"attr_id\":\",\"}]");
		DataProvider.doPost(params);
		params.put("act", "order_submit");
		params.put("shop_data", "[{}]");
		params.put("payment_id", payment);
		params.put("ship_time", "马上送货");
		params.put("address_id", server.getStore().find("addresses", "uid", uid).get("id").getAsString());
		DataProvider.doPost(params);
	}

	protected JsonObject order(int id) {
		return server.getStore().find("orders", "id", String.valueOf(id));
	}
}
