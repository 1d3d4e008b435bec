package weather.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the network location server (its host, location.example, is a placeholder and the
 * server cannot be had). It answers AMapStrategy's POST /weather/position: the Wi-Fi access points
 * (mmac, macs) and cells (bts, nearbts) of the request are looked up in a table of known positions,
 * and the answer is the signal-weighted centre of the known ones as "longitude,latitude" in
 * data.location, or an empty location when none is known. The table is a text file named by the
 * system property "location.table", one "key longitude latitude" a line, the key a BSSID or
 * "mcc,mnc,lac,cid". It is mounted on the weather stand-in's server:
 * {@code http.createContext("/weather/position", new PositionHandler())}.
 */
public final class PositionHandler implements HttpHandler {
    private final Map<String, double[]> known = new HashMap<>();

    public PositionHandler() throws IOException {
        String table = System.getProperty("location.table");
        if (table == null) return;
        for (String line : Files.readAllLines(Paths.get(table))) {
            String[] f = line.trim().split("\\s+");
            if (f.length == 3) {
                known.put(f[0].toLowerCase(Locale.ROOT), new double[] {Double.parseDouble(f[1]), Double.parseDouble(f[2])});
            }
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        double weight = 0, lon = 0, lat = 0;
        for (String field : new String[] {"mmac", "macs", "bts", "nearbts"}) {
            if (!request.has(field)) continue;
            boolean wifi = field.contains("mac");
            for (String entry : request.get(field).getAsString().split("\\|")) {
                String[] f = entry.split(",");
                // Wi-Fi: bssid,rssi,ssid; cell: mcc,mnc,lac,cid,dbm
                if (f.length < (wifi ? 2 : 5)) continue;
                String key = wifi ? f[0] : f[0] + "," + f[1] + "," + f[2] + "," + f[3];
                double[] at = known.get(key.toLowerCase(Locale.ROOT));
                if (at == null) continue;
                double signal;
                try {
                    signal = Double.parseDouble(f[wifi ? 1 : 4]);
                } catch (NumberFormatException e) {
                    continue;
                }
                // a stronger signal (nearer 0 dBm) counts for more
                double w = 1.0 / Math.max(1.0, Math.abs(signal));
                weight += w;
                lon += w * at[0];
                lat += w * at[1];
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("location", weight == 0 ? "" : String.format(Locale.ROOT, "%.6f,%.6f", lon / weight, lat / weight));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.add("data", data);
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
