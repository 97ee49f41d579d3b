// Part of the stand-in server (see StubServer): delivery addresses, kept per user in the "addresses" table.
package server;

import com.google.gson.JsonObject;

import java.util.Map;

final class AddressOps {

	private AddressOps() {
	}

	static void register(Map<String, StubServer.Op> ops) {
		// user_addr_list: uid
		ops.put("user_addr_list", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.ret(0, "用户不存在", null);
				}
				return Ops.items(store.where("addresses", "uid", Ops.text(user, "uid")));
			}
		});
		// add_addr: uid, [id to update], consignee, region_lv1..region_lv4, delivery_detail, phone, postcode
		ops.put("add_addr", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject user = Ops.user(request, store);
				if (user == null) {
					return Ops.ret(0, "用户不存在", null);
				}
				if (request.get("consignee", "").length() == 0 || request.get("phone", "").length() == 0
						|| request.get("delivery_detail", "").length() == 0) {
					return Ops.ret(0, "请填写收货人、电话和详细地址", null);
				}
				JsonObject address;
				if (Ops.given(request.get("id"))) {
					address = Ops.owned(store, "addresses", request.get("id", ""), request.get("uid", ""));
					if (address == null) {
						return Ops.ret(0, "地址不存在", null);
					}
				} else {
					address = new JsonObject();
					address.addProperty("uid", Ops.text(user, "uid"));
					store.insert("addresses", "id", address);
				}
				for (String field : new String[] { "consignee", "phone", "postcode", "region_lv1", "region_lv2",
						"region_lv3", "region_lv4", "delivery_detail" }) {
					address.addProperty(field, request.get(field, ""));
				}
				address.addProperty("delivery", RegionOps.regionLine(store,
						Ops.text(store.find("cities", "id", request.get("region_lv3", "")), "province_id"),
						request.get("region_lv3", ""), request.get("region_lv4", "")));
				JsonObject reply = Ops.ret(1, "保存成功", null);
				reply.add("id", address.get("id"));
				return reply;
			}
		});
		// del_addr: uid, id
		ops.put("del_addr", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject address = Ops.owned(store, "addresses", request.get("id", ""), request.get("uid", ""));
				if (address == null) {
					return Ops.ret(0, "地址不存在", null);
				}
				store.table("addresses").remove(address);
				return Ops.ret(1, "删除成功", null);
			}
		});
	}
}
