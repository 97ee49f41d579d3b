// Part of the stand-in server (see StubServer): the in-memory store. Tables are JSON arrays of JSON objects,
// seeded from seed.json (cities, areas, communities, categories, shops, goods, ads, points goods); every other
// table (users, addresses, carts, orders, ...) is filled by the requests themselves.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Store {

	private final Map<String, JsonArray> tables = new HashMap<String, JsonArray>();

	static Store seeded() {
		Store store = new Store();
		try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("seed.json"),
				StandardCharsets.UTF_8)) {
			JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
			for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
				store.tables.put(table.getKey(), table.getValue().getAsJsonArray());
			}
		} catch (Exception e) {
			throw new IllegalStateException("seed.json could not be read", e);
		}
		return store;
	}

	/** The rows of a table; an absent table is created empty. */
	public JsonArray table(String name) {
		JsonArray rows = tables.get(name);
		if (rows == null) {
			rows = new JsonArray();
			tables.put(name, rows);
		}
		return rows;
	}

	/** All rows of a table, as objects. */
	public List<JsonObject> all(String table) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement row : table(table)) {
			rows.add(row.getAsJsonObject());
		}
		return rows;
	}

	/** The rows whose field, read as text, equals value. */
	public List<JsonObject> where(String table, String field, String value) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement row : table(table)) {
			JsonElement cell = row.getAsJsonObject().get(field);
			if (cell != null && !cell.isJsonNull() && cell.isJsonPrimitive() && cell.getAsString().equals(value)) {
				found.add(row.getAsJsonObject());
			}
		}
		return found;
	}

	/** The first row whose field equals value, or null. */
	public JsonObject find(String table, String field, String value) {
		List<JsonObject> found = where(table, field, value);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Adds a row, giving it the next numeric id of its table under idField when it has none. */
	public JsonObject insert(String table, String idField, JsonObject row) {
		if (!row.has(idField)) {
			int last = 0;
			for (JsonElement old : table(table)) {
				JsonElement id = old.getAsJsonObject().get(idField);
				if (id != null && id.isJsonPrimitive()) {
					try {
						last = Math.max(last, Integer.parseInt(id.getAsString()));
					} catch (NumberFormatException e) {
						// a non-numeric id takes no part in numbering
					}
				}
			}
			row.addProperty(idField, String.valueOf(last + 1));
		}
		table(table).add(row);
		return row;
	}

	/** Removes the rows whose field equals value; answers how many went. */
	public int delete(String table, String field, String value) {
		List<JsonObject> found = where(table, field, value);
		for (JsonObject row : found) {
			table(table).remove(row);
		}
		return found.size();
	}
}
