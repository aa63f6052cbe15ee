package catalogserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's catalog server, its own back end, which can't be had here. It answers
 * DisplayCount and DisplayDetails from a JSON data file, read anew for every request: the rows
 * changed after the posted sync stamp, and the server's current time as the next stamp. It also
 * serves the brand images from the images folder beside the data file. Listens on this machine.
 *
 * Run: CatalogServer [port] [data file]; defaults 8765 and stubs/catalogserver/catalog.json.
 */
public class CatalogServer {
	static final String[] LISTS = { "DisplayAppDt", "DisplayBatteryDt", "DisplayBrandDt", "DisplaySegmentDt",
			"DisplayManuDt", "DisplayItemDt" };
	static final String[] STAMPS = { "DispCreatedOn", "DispModifiedOn", "CreatedOn", "ModifiedOn" };
	static final String STAMP_FORM = "yyyy/MM/dd HH:mm:ss";

	private final HttpServer server;
	private final File dataFile;

	public CatalogServer(int port, File dataFile) throws IOException {
		this.dataFile = dataFile;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/DisplayCount", exchange -> answer(exchange, true));
		server.createContext("/DisplayDetails", exchange -> answer(exchange, false));
		server.createContext("/Upload/BrandImage/", this::image);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange, boolean countOnly) throws IOException {
		JSONObject reply = new JSONObject();
		try {
			String stamp = readStamp(exchange.getRequestBody());
			if (stamp == null) {
				reply.put("Status", 0);
				reply.put("Message", "No readable sync stamp");
			} else {
				JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
				int total = 0;
				for (String list : LISTS) {
					JSONArray changed = changedAfter(data.getJSONArray(list), stamp);
					total += changed.length();
					if (!countOnly) {
						reply.put(list, changed);
					}
				}
				if (countOnly) {
					JSONObject count = new JSONObject();
					count.put("TotalCount", total);
					count.put("CurrentDate", new SimpleDateFormat(STAMP_FORM).format(new Date()));
					reply.put("DisplayDt", new JSONArray().put(count));
				}
				reply.put("Status", 1);
				reply.put("Message", total + " changes");
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The posted stamp, or null when the body or its stamp can't be read.
	 */
	private static String readStamp(InputStream body) throws IOException {
		try {
			String stamp = new JSONObject(new String(body.readAllBytes(), StandardCharsets.UTF_8)).getString("ModifiedOn");
			SimpleDateFormat form = new SimpleDateFormat(STAMP_FORM);
			form.setLenient(false);
			form.parse(stamp);
			return stamp;
		} catch (JSONException | ParseException e) {
			return null;
		}
	}

	/**
	 * Rows with any stamp after the given one. Stamps in the app's form compare as text.
	 */
	private static JSONArray changedAfter(JSONArray rows, String stamp) throws JSONException {
		JSONArray changed = new JSONArray();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			for (String key : STAMPS) {
				if (row.optString(key, "").compareTo(stamp) > 0) {
					changed.put(row);
					break;
				}
			}
		}
		return changed;
	}

	private void image(HttpExchange exchange) throws IOException {
		String name = new File(exchange.getRequestURI().getPath()).getName();
		File file = new File(new File(dataFile.getParentFile(), "images"), name);
		if (file.isFile()) {
			send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
		} else {
			send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		File data = new File(args.length > 1 ? args[1] : "stubs/catalogserver/catalog.json");
		CatalogServer server = new CatalogServer(port, data);
		System.out.println("Catalog server stand-in on http://localhost:" + server.getPort() + "/ serving " + data);
	}
}
