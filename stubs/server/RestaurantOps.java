// Part of the stand-in server (see StubServer): a restaurant's menu (its dishes by dish category, from
// "dish_categories" in the seed) and the times a table can be booked.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

final class RestaurantOps {

	/** The days a table can be booked, from today on. */
	private static final int BOOKING_DAYS = 3;

	private RestaurantOps() {
	}

	static void register(Map<String, StubServer.Op> ops) {
		// store_foods: store_id, [keyword] -> item: the dishes (vo.Food) category by category, those whose name
		// holds the keyword when one is given; category: the dish categories (vo.Category)
		ops.put("store_foods", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject shop = store.find("shops", "id", request.get("store_id", ""));
				if (shop == null) {
					return Ops.ret(0, "店铺不存在", null);
				}
				String keyword = request.get("keyword", "").trim();
				List<JsonObject> foods = new ArrayList<JsonObject>();
				List<JsonObject> categories = new ArrayList<JsonObject>();
				for (JsonObject cate : store.where("dish_categories", "store_id", Ops.text(shop, "id"))) {
					JsonObject category = new JsonObject();
					category.addProperty("category_id", Ops.text(cate, "id"));
					category.addProperty("category", Ops.text(cate, "name"));
					categories.add(category);
					for (JsonObject goods : store.where("goods", "store_id", Ops.text(shop, "id"))) {
						if (Ops.holds(cate, "goods_ids", Ops.text(goods, "id"))
								&& Ops.text(goods, "name").contains(keyword)) {
							foods.add(food(shop, cate, goods));
						}
					}
				}
				JsonObject reply = Ops.items(foods);
				reply.add("category", Ops.array(categories));
				return reply;
			}
		});
		// store_business_time: store_id -> item: per day from today {date, times: the half hours from opening to
		// the last half hour before closing, today's only those still to come}; a closed shop has no times
		ops.put("store_business_time", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject shop = store.find("shops", "id", request.get("store_id", ""));
				if (shop == null) {
					return Ops.ret(0, "店铺不存在", null);
				}
				int open = minutes(Ops.text(shop, "open_time"));
				int close = minutes(Ops.text(shop, "close_time"));
				Calendar day = Calendar.getInstance();
				int now = day.get(Calendar.HOUR_OF_DAY) * 60 + day.get(Calendar.MINUTE);
				List<JsonObject> days = new ArrayList<JsonObject>();
				for (int i = 0; i < BOOKING_DAYS; i++) {
					JsonArray times = new JsonArray();
					for (int t = open; t + 30 <= close && !Ops.text(shop, "isclose").equals("1"); t += 30) {
						if (i > 0 || t > now) {
							times.add(String.format("%02d:%02d", t / 60, t % 60));
						}
					}
					JsonObject row = new JsonObject();
					row.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
					row.add("times", times);
					days.add(row);
					day.add(Calendar.DAY_OF_MONTH, 1);
				}
				return Ops.items(days);
			}
		});
	}

	private static JsonObject food(JsonObject shop, JsonObject cate, JsonObject goods) {
		JsonObject food = new JsonObject();
		food.addProperty("goodsId", Ops.text(goods, "id"));
		food.addProperty("name", Ops.text(goods, "name"));
		food.addProperty("price", Ops.text(goods, "current_price"));
		food.addProperty("url", Ops.text(goods, "thumb"));
		food.addProperty("stock", Ops.text(goods, "max_bought"));
		food.addProperty("category", Ops.text(cate, "name"));
		food.addProperty("categoryId", Ops.text(cate, "id"));
		food.addProperty("store_id", Ops.text(shop, "id"));
		food.addProperty("supplierId", Ops.text(shop, "id"));
		food.addProperty("supplierName", Ops.text(shop, "name"));
		food.addProperty("supplierPhone", Ops.text(shop, "telephone"));
		return food;
	}

	/** "HH:mm" as minutes of the day. */
	private static int minutes(String time) {
		String[] parts = time.split(":");
		return Ops.decimal(parts[0]).intValue() * 60 + (parts.length > 1 ? Ops.decimal(parts[1]).intValue() : 0);
	}
}
