// Part of the stand-in server (see StubServer): provinces, cities, areas (districts) and communities from
// the seed, and the community nearest to a position.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class RegionOps {

	private RegionOps() {
	}

	static void register(Map<String, StubServer.Op> ops) {
		// deal_city
		ops.put("deal_city", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				return Ops.items(store.all("cities"));
			}
		});
		// deal_area: city_id
		ops.put("deal_area", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				return Ops.items(store.where("areas", "city_id", request.get("city_id", "")));
			}
		});
		// deal_community: area_id
		ops.put("deal_community", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				return Ops.items(store.where("communities", "area_id", request.get("area_id", "")));
			}
		});
		// deal_all_city: r_type -> list: cities, each with child areas, each with child communities
		ops.put("deal_all_city", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				List<JsonObject> cities = new ArrayList<JsonObject>();
				for (JsonObject city : store.all("cities")) {
					List<JsonObject> areas = new ArrayList<JsonObject>();
					for (JsonObject area : store.where("areas", "city_id", Ops.text(city, "id"))) {
						areas.add(withChild(area, store.where("communities", "area_id", Ops.text(area, "id"))));
					}
					cities.add(withChild(city, areas));
				}
				return list(cities);
			}
		});
		// delivery_region: r_type -> list: provinces, each with child cities, each with child districts
		ops.put("delivery_region", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				List<JsonObject> provinces = new ArrayList<JsonObject>();
				for (JsonObject province : store.all("provinces")) {
					List<JsonObject> cities = new ArrayList<JsonObject>();
					for (JsonObject city : store.where("cities", "province_id", Ops.text(province, "id"))) {
						List<JsonObject> districts = new ArrayList<JsonObject>();
						for (JsonObject area : store.where("areas", "city_id", Ops.text(city, "id"))) {
							districts.add(withChild(area, new ArrayList<JsonObject>()));
						}
						cities.add(withChild(city, districts));
					}
					provinces.add(withChild(province, cities));
				}
				return list(provinces);
			}
		});
		// userxypoint: latitude, longitude, uid -> the nearest community with its area and city
		ops.put("userxypoint", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				double latitude = Ops.real(request.get("latitude"));
				double longitude = Ops.real(request.get("longitude"));
				JsonObject nearest = nearest(store, latitude, longitude);
				if (nearest == null) {
					return Ops.ret(0, "附近没有开通服务的小区", null);
				}
				JsonObject area = store.find("areas", "id", Ops.text(nearest, "area_id"));
				JsonObject city = store.find("cities", "id", Ops.text(nearest, "city_id"));
				JsonObject user = Ops.user(request, store);
				if (user != null) {
					user.addProperty("community_id", Ops.text(nearest, "id"));
				}
				JsonObject reply = Ops.ret(1, "", null);
				reply.add("city_id", city.get("id"));
				reply.add("city_name", city.get("name"));
				reply.add("area_id", area.get("id"));
				reply.add("area_name", area.get("name"));
				reply.addProperty("community_id", Ops.text(nearest, "id"));
				reply.add("community_name", nearest.get("name"));
				return reply;
			}
		});
	}

	/** "省 市 区" for an address's region ids. */
	static String regionLine(Store store, String province, String city, String district) {
		return (Ops.text(store.find("provinces", "id", province), "name") + " "
				+ Ops.text(store.find("cities", "id", city), "name") + " "
				+ Ops.text(store.find("areas", "id", district), "name")).trim();
	}

	/** The community nearest to a position, or null when there is none. */
	static JsonObject nearest(Store store, double latitude, double longitude) {
		JsonObject nearest = null;
		for (JsonObject community : store.all("communities")) {
			if (nearest == null || distance(community, latitude, longitude) < distance(nearest, latitude, longitude)) {
				nearest = community;
			}
		}
		return nearest;
	}

	/** Kilometres from a row's xpoint (longitude) / ypoint (latitude) to a position. */
	static double distance(JsonObject row, double latitude, double longitude) {
		return distance(Ops.decimal(row, "ypoint").doubleValue(), Ops.decimal(row, "xpoint").doubleValue(), latitude,
				longitude);
	}

	/** Kilometres between two positions. */
	static double distance(double fromLatitude, double fromLongitude, double latitude, double longitude) {
		double lat1 = Math.toRadians(fromLatitude);
		double lat2 = Math.toRadians(latitude);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(longitude - fromLongitude);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** A distance as the lists show it: "850m", "1.2km". */
	static String distanceLabel(double km) {
		return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.US, "%.1fkm", km);
	}

	private static JsonObject withChild(JsonObject row, List<JsonObject> children) {
		JsonObject copy = row.deepCopy();
		copy.add("child", Ops.array(children));
		return copy;
	}

	/** {return 1, info, list: [rows]}. */
	private static JsonObject list(List<JsonObject> rows) {
		JsonObject reply = Ops.ret(1, "", null);
		JsonArray array = Ops.array(rows);
		reply.add("list", array);
		return reply;
	}
}
