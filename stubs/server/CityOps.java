// Part of the stand-in server (see StubServer): the city picker of the newer screens: cities, a city's areas,
// an area's communities, the community search and the community nearest to a position, from the seed's region
// tables (see RegionOps for the older requests on the same tables).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class CityOps {

	private CityOps() {
	}

	static void register(Map<String, StubServer.Op> ops) {
		// city_list -> item: [{id, name}]
		ops.put("city_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				return Ops.items(named(store.all("cities")));
			}
		});
		// area_list: city_id -> item: [{id, name}]
		ops.put("area_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				if (store.find("cities", "id", request.get("city_id", "")) == null) {
					return Ops.ret(0, "城市不存在", null);
				}
				return Ops.items(named(store.where("areas", "city_id", request.get("city_id", ""))));
			}
		});
		// community_list: area_id -> item: [{id, name, index, quan_id, quan_name}] by index
		ops.put("community_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				if (store.find("areas", "id", request.get("area_id", "")) == null) {
					return Ops.ret(0, "城区不存在", null);
				}
				List<JsonObject> rows = new ArrayList<JsonObject>();
				for (JsonObject community : byIndex(store.where("communities", "area_id", request.get("area_id", "")))) {
					JsonObject row = new JsonObject();
					for (String field : new String[] { "id", "name", "index", "quan_id", "quan_name" }) {
						row.addProperty(field, Ops.text(community, field));
					}
					rows.add(row);
				}
				return Ops.items(rows);
			}
		});
		// community_search: keyword -> item: the communities whose name, area name, city name or city pinyin
		// holds the keyword, each with its city and area, by index
		ops.put("community_search", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				String keyword = request.get("keyword", "").trim().toLowerCase();
				if (keyword.length() == 0) {
					return Ops.ret(0, "请输入要搜索的小区", null);
				}
				List<JsonObject> rows = new ArrayList<JsonObject>();
				for (JsonObject community : byIndex(store.all("communities"))) {
					JsonObject row = located(store, community);
					String text = Ops.text(row, "name") + " " + Ops.text(row, "area_name") + " "
							+ Ops.text(row, "city_name") + " "
							+ Ops.text(store.find("cities", "id", Ops.text(community, "city_id")), "uname");
					if (text.toLowerCase().contains(keyword)) {
						rows.add(row);
					}
				}
				return Ops.items(rows);
			}
		});
		// community_locate: latitude, longitude -> item: [the nearest community, with its city and area]
		ops.put("community_locate", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				double latitude = Ops.real(request.get("latitude", ""));
				double longitude = Ops.real(request.get("longitude", ""));
				JsonObject nearest = RegionOps.nearest(store, latitude, longitude);
				if (nearest == null) {
					return Ops.ret(0, "附近没有开通服务的小区", null);
				}
				return Ops.items(Collections.singletonList(located(store, nearest)));
			}
		});
	}

	/** {id, name} of each row, the id as text. */
	private static List<JsonObject> named(List<JsonObject> rows) {
		List<JsonObject> named = new ArrayList<JsonObject>();
		for (JsonObject row : rows) {
			JsonObject copy = new JsonObject();
			copy.addProperty("id", Ops.text(row, "id"));
			copy.addProperty("name", Ops.text(row, "name"));
			named.add(copy);
		}
		return named;
	}

	/** The rows sorted by their first letter (index), keeping the seed's order within a letter. */
	private static List<JsonObject> byIndex(List<JsonObject> rows) {
		List<JsonObject> sorted = new ArrayList<JsonObject>(rows);
		Collections.sort(sorted, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Ops.text(a, "index").compareToIgnoreCase(Ops.text(b, "index"));
			}
		});
		return sorted;
	}

	/** A community with the ids and names of its city and area (the app's AreaSearchItem). */
	private static JsonObject located(Store store, JsonObject community) {
		JsonObject area = store.find("areas", "id", Ops.text(community, "area_id"));
		JsonObject city = store.find("cities", "id", Ops.text(community, "city_id"));
		JsonObject row = new JsonObject();
		for (String field : new String[] { "id", "name", "index", "city_id", "area_id", "quan_id", "quan_name" }) {
			row.addProperty(field, Ops.text(community, field));
		}
		row.addProperty("city_name", Ops.text(city, "name"));
		row.addProperty("area_name", Ops.text(area, "name"));
		return row;
	}
}
