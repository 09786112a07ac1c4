/*
 * Stands in for the game's REST server, which can't be had: a small HTTP server on 127.0.0.1
 * that keeps records per table and answers the queries of the game's REST clients.
 * Start: mvn -q compile exec:java -Dexec.mainClass=server.RestServer [-Dexec.args=PORT]
 * (port also from -Dserver.port, default 8090; data file from -Dserver.data, default
 * server-data.json; seed from -Dserver.seed, default stubs/server/seed.json).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Tables live at /records/TABLE. GET takes filter=FIELD,OP,VALUE (eq, neq, lt, le, gt, ge, in;
 * repeatable, all must hold), order=FIELD[,desc] (repeatable) and page=NUMBER,SIZE (from 1; the
 * reply then also holds "results", the count of all matches) and answers {"records":[...]}.
 * POST of an object answers the new id, of an array the array of ids. PUT /records/TABLE/ID or
 * /ID1,ID2 sets the fields given (an object for all ids, or an array, one per id). Every change
 * is written to the data file; a missing data file starts from the seed file.
 */
public class RestServer {
	public final HttpServer http;
	public final File dataFile;
	public JsonObject tables = new JsonObject();
	private final Gson gson = new Gson();

	public RestServer(int port, File dataFile, File seedFile) throws IOException {
		this.dataFile = dataFile;
		File from = dataFile.exists() ? dataFile : seedFile;
		if (from != null && from.exists())
			tables = gson.fromJson(new String(Files.readAllBytes(from.toPath()), StandardCharsets.UTF_8), JsonObject.class);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/records/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void start() {
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	private synchronized void answer(HttpExchange ex) throws IOException {
		String[] path = ex.getRequestURI().getPath().substring("/records/".length()).split("/");
		if (!tables.has(path[0]))
			tables.add(path[0], new JsonArray());
		JsonArray table = tables.getAsJsonArray(path[0]);
		String method = ex.getRequestMethod();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		int status = 200;
		JsonElement reply;
		if (method.equals("GET") && path.length == 1) {
			reply = query(table, ex.getRequestURI().getRawQuery());
		} else if (method.equals("POST") && path.length == 1) {
			JsonElement in = gson.fromJson(body, JsonElement.class);
			if (in.isJsonArray()) {
				JsonArray ids = new JsonArray();
				for (JsonElement e : in.getAsJsonArray())
					ids.add(insert(table, e.getAsJsonObject()));
				reply = ids;
			} else {
				reply = new JsonPrimitive(insert(table, in.getAsJsonObject()));
			}
			save();
		} else if (method.equals("PUT") && path.length == 2) {
			JsonElement in = gson.fromJson(body, JsonElement.class);
			String[] ids = path[1].split(",");
			JsonArray counts = new JsonArray();
			for (int i = 0; i < ids.length; i++) {
				JsonObject fields = in.isJsonArray() ? in.getAsJsonArray().get(i).getAsJsonObject() : in.getAsJsonObject();
				JsonObject record = find(table, Integer.parseInt(ids[i]));
				if (record != null)
					for (String key : fields.keySet())
						if (!key.equals("id"))
							record.add(key, fields.get(key));
				counts.add(record != null ? 1 : 0);
			}
			reply = ids.length == 1 ? counts.get(0) : counts;
			save();
		} else {
			status = 405;
			reply = new JsonPrimitive("not supported: " + method + " " + ex.getRequestURI());
		}
		byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(status, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private JsonObject query(JsonArray table, String rawQuery) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : table)
			rows.add(e.getAsJsonObject());
		final List<String[]> orders = new ArrayList<String[]>();
		String page = null;
		if (rawQuery != null) {
			for (String param : rawQuery.split("&")) {
				String[] kv = param.split("=", 2);
				String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
				if (kv[0].equals("filter")) {
					String[] f = value.split(",", 3);
					List<JsonObject> kept = new ArrayList<JsonObject>();
					for (JsonObject row : rows)
						if (matches(row.get(f[0]), f[1], f.length > 2 ? f[2] : ""))
							kept.add(row);
					rows = kept;
				} else if (kv[0].equals("order")) {
					orders.add(value.split(","));
				} else if (kv[0].equals("page")) {
					page = value;
				}
			}
		}
		Collections.sort(rows, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				for (String[] o : orders) {
					int c = compareValues(a.get(o[0]), b.get(o[0]));
					if (c != 0)
						return o.length > 1 && o[1].equals("desc") ? -c : c;
				}
				return 0;
			}
		});
		JsonObject reply = new JsonObject();
		if (page != null) {
			reply.addProperty("results", rows.size());
			String[] p = page.split(",");
			int size = Integer.parseInt(p[1]);
			int from = Math.min(rows.size(), (Integer.parseInt(p[0]) - 1) * size);
			rows = rows.subList(from, Math.min(rows.size(), from + size));
		}
		JsonArray records = new JsonArray();
		for (JsonObject row : rows)
			records.add(row);
		reply.add("records", records);
		return reply;
	}

	private static boolean matches(JsonElement field, String op, String value) {
		if (op.equals("in")) {
			for (String v : value.split(","))
				if (field != null && !field.isJsonNull() && compareValues(field, new JsonPrimitive(v)) == 0)
					return true;
			return false;
		}
		if (field == null || field.isJsonNull())
			return op.equals("neq");
		int c = compareValues(field, new JsonPrimitive(value));
		if (op.equals("eq")) return c == 0;
		if (op.equals("neq")) return c != 0;
		if (op.equals("lt")) return c < 0;
		if (op.equals("le")) return c <= 0;
		if (op.equals("gt")) return c > 0;
		if (op.equals("ge")) return c >= 0;
		throw new IllegalArgumentException("filter operator " + op);
	}

	/** Numbers compare by value, other values as text; a missing value comes first. */
	private static int compareValues(JsonElement a, JsonElement b) {
		boolean aNull = a == null || a.isJsonNull(), bNull = b == null || b.isJsonNull();
		if (aNull || bNull)
			return aNull == bNull ? 0 : aNull ? -1 : 1;
		try {
			return Double.compare(Double.parseDouble(a.getAsString()), Double.parseDouble(b.getAsString()));
		} catch (NumberFormatException e) {
			return a.getAsString().compareTo(b.getAsString());
		}
	}

	private static JsonObject find(JsonArray table, int id) {
		for (JsonElement e : table)
			if (e.getAsJsonObject().get("id").getAsInt() == id)
				return e.getAsJsonObject();
		return null;
	}

	private static int insert(JsonArray table, JsonObject record) {
		int id = 0;
		for (JsonElement e : table)
			id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
		record.addProperty("id", id + 1);
		table.add(record);
		return id + 1;
	}

	private void save() throws IOException {
		Files.write(dataFile.toPath(), gson.toJson(tables).getBytes(StandardCharsets.UTF_8));
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.parseInt(System.getProperty("server.port", "8090"));
		RestServer server = new RestServer(port, new File(System.getProperty("server.data", "server-data.json")),
				new File(System.getProperty("server.seed", "stubs/server/seed.json")));
		server.start();
		System.out.println("REST server stand-in on http://127.0.0.1:" + server.getPort() + "/records/, data in " + server.dataFile);
	}
}
