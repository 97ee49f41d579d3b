// Part of the stand-in server (see StubServer): the operations by `act`, and the reply shapes the app parses.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Ops {

	private Ops() {
	}

	static void register(Map<String, StubServer.Op> ops) {
		UserOps.register(ops);
		AddressOps.register(ops);
		RegionOps.register(ops);
		ShopOps.register(ops);
		GoodsOps.register(ops);
		OrderOps.register(ops);
		MiscOps.register(ops);
		CityOps.register(ops);
		SignInOps.register(ops);
		HomeOps.register(ops);
		GoodsShopOps.register(ops);
		SettingsOps.register(ops);
		FindOps.register(ops);
		CartOps.register(ops);
		CheckoutOps.register(ops);
		AccountOps.register(ops);
		RestaurantOps.register(ops);
		StoreOps.register(ops);
		OrderActionOps.register(ops);
		GoodsLookupOps.register(ops);
	}

	/** The user that the request's uid names, or null. */
	static JsonObject user(StubServer.Request request, Store store) {
		return store.find("users", "uid", request.get("uid", ""));
	}

	/** The row of the table with that id when it belongs to uid, or null. */
	static JsonObject owned(Store store, String table, String id, String uid) {
		JsonObject row = store.find(table, "id", id);
		return row != null && text(row, "uid").equals(uid) ? row : null;
	}

	/**
	 * One page of rows when the request names a page (counted from 1; its size from pagesize,
	 * page_size or pageSize, else fallbackSize); all rows when it names none.
	 */
	static <T> List<T> page(List<T> rows, StubServer.Request request, int fallbackSize) {
		if (request.get("page") == null) {
			return rows;
		}
		int size = request.getInt("pagesize", request.getInt("page_size", request.getInt("pageSize", fallbackSize)));
		if (size <= 0) {
			size = fallbackSize;
		}
		int from = Math.min(rows.size(), (Math.max(1, request.getInt("page", 1)) - 1) * size);
		return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	/** {return 1, info, item: [rows]}. */
	static JsonObject items(Collection<JsonObject> rows) {
		return ret(1, "", array(rows));
	}

	static JsonArray array(Collection<JsonObject> rows) {
		JsonArray array = new JsonArray();
		for (JsonObject row : rows) {
			array.add(row);
		}
		return array;
	}

	/** A field as text, "" when absent. */
	static String text(JsonObject row, String field) {
		JsonElement cell = row == null ? null : row.get(field);
		return cell == null || cell.isJsonNull() || !cell.isJsonPrimitive() ? "" : cell.getAsString();
	}

	/** A field as a whole number, 0 when absent or not a number. */
	static int number(JsonObject row, String field) {
		return decimal(row, field).intValue();
	}

	static BigDecimal decimal(JsonObject row, String field) {
		return decimal(text(row, field));
	}

	/** A number given as text, 0 when it is none. */
	static BigDecimal decimal(String value) {
		try {
			return new BigDecimal(value.trim());
		} catch (RuntimeException e) {
			return BigDecimal.ZERO;
		}
	}

	/** A real number given as text, 0 when it is none. */
	static double real(String value) {
		return decimal(value).doubleValue();
	}

	static String money(BigDecimal value) {
		return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** A filter field that is set: neither missing, empty, "0" nor "-1". */
	static boolean given(String value) {
		return value != null && value.length() > 0 && !value.equals("0") && !value.equals("-1");
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static String date(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
	}

	/** A time as date writes it, in seconds; 0 when it is none. */
	static long seconds(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime() / 1000;
		} catch (ParseException e) {
			return 0;
		}
	}

	/** Whether the row's array field holds value (compared as text). */
	static boolean holds(JsonObject row, String field, String value) {
		JsonElement cell = row.get(field);
		if (cell != null && cell.isJsonArray()) {
			for (JsonElement item : cell.getAsJsonArray()) {
				if (item.isJsonPrimitive() && item.getAsString().equals(value)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The old api's reply: {return, info, item}. */
	static JsonObject ret(int ret, String info, JsonElement item) {
		JsonObject reply = new JsonObject();
		reply.addProperty("return", ret);
		reply.addProperty("info", info);
		if (item != null) {
			reply.add("item", item);
		}
		return reply;
	}

	/** BaseObjResponse: {code, msg, data}. */
	static JsonObject obj(int code, String msg, JsonElement data) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", code);
		reply.addProperty("msg", msg);
		if (data != null) {
			reply.add("data", data);
		}
		return reply;
	}

	/** CommonResponse: {result_flag, config_msg, data}. */
	static JsonObject common(String flag, String msg, JsonElement data) {
		JsonObject reply = new JsonObject();
		reply.addProperty("result_flag", flag);
		reply.addProperty("config_msg", msg);
		if (data != null) {
			reply.add("data", data);
		}
		return reply;
	}
}
