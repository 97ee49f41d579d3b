// Part of the stand-in server (see StubServer): goods by barcode (the seed's "goods_codes": a code for each
// goods that carries one) and the goods recommended beside a goods (the others of its shop, best sellers first).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class GoodsLookupOps {

	private GoodsLookupOps() {
	}

	static void register(Map<String, StubServer.Op> ops) {
		// goods_code: sn, [page] -> item: the goods that carry the code (vo.Good, with their shop)
		ops.put("goods_code", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject code : store.where("goods_codes", "sn", request.get("sn", "").trim())) {
					JsonObject good = store.find("goods", "id", Ops.text(code, "goods_id"));
					if (good != null) {
						found.add(GoodsOps.view(store, good));
					}
				}
				return Ops.items(Ops.page(found, request, 10));
			}
		});
		// goods_recommend: id -> item: the other goods of its shop, most bought first
		ops.put("goods_recommend", new StubServer.Op() {
			@Override
			public Object run(StubServer.Request request, Store store) {
				JsonObject good = store.find("goods", "id", request.get("id", ""));
				if (good == null) {
					return Ops.ret(0, "商品不存在", null);
				}
				List<JsonObject> others = new ArrayList<JsonObject>();
				for (JsonObject other : store.where("goods", "store_id", Ops.text(good, "store_id"))) {
					if (!Ops.text(other, "id").equals(Ops.text(good, "id"))) {
						others.add(GoodsOps.view(store, other));
					}
				}
				Collections.sort(others, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject a, JsonObject b) {
						return Ops.number(b, "buy_count") - Ops.number(a, "buy_count");
					}
				});
				return Ops.items(others);
			}
		});
	}
}
