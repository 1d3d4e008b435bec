package weather.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the weather and config servers, which cannot be had (their hosts are placeholders).
 * A small working server on this machine's loopback answering every call of WeatherServiceApi and
 * ConfigServiceApi: city search runs over the small city list below; the weather of a city is
 * computed from its latitude, its time zone and the current time. Replies use the ApiResponse2
 * envelope (code 0 and data, or an error code and message). The app is pointed at it with the
 * system property "weather.server" (see ConfigApiProvider.serverUrl); {@link #startLocal()} starts
 * one and sets that property.
 */
public final class WeatherServer {

    /** code, name, country, latitude, longitude, UTC offset in hours */
    static final Object[][] CITIES = {
            {"101010100", "Beijing", "China", 39.90, 116.40, 8},
            {"101020100", "Shanghai", "China", 31.23, 121.47, 8},
            {"102040100", "Lagos", "Nigeria", 6.52, 3.38, 1},
            {"102050100", "Nairobi", "Kenya", -1.29, 36.82, 3},
            {"103010100", "London", "United Kingdom", 51.51, -0.13, 0},
            {"103020100", "Paris", "France", 48.86, 2.35, 1},
            {"104010100", "New York", "United States", 40.71, -74.01, -5},
            {"104020100", "Los Angeles", "United States", 34.05, -118.24, -8},
            {"105010100", "Mumbai", "India", 19.08, 72.88, 5},
            {"105020100", "Dhaka", "Bangladesh", 23.81, 90.41, 6},
            {"106010100", "Sao Paulo", "Brazil", -23.55, -46.63, -3},
            {"107010100", "Sydney", "Australia", -33.87, 151.21, 10},
    };

    /** weather codes the app knows (WthType ids) with their English text */
    static final Object[][] WEATHER = {
            {1, "Sunny"}, {2, "Partly cloudy"}, {3, "Cloudy"}, {7, "Slightly foggy"},
            {15, "Rain"}, {16, "Spitting"}, {18, "Raining"},
    };

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx");
    static final Gson GSON = new Gson();

    private final HttpServer server;
    private final java.util.concurrent.atomic.AtomicInteger answered = new java.util.concurrent.atomic.AtomicInteger();
    private final List<String> feedback = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The app version getVersion reports as the latest published one. */
    private static volatile int publishedVersion = 1;

    private WeatherServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on the loopback address; port 0 takes a free one. */
    public static WeatherServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        WeatherServer ws = new WeatherServer(http);
        http.createContext("/", ws::handle);
        http.createContext("/weather/position", new PositionHandler());
        http.start();
        return ws;
    }

    /**
     * Starts a server on a free loopback port and points the app's servers at it. The app reads the
     * address once per process (its Retrofit clients are singletons), so a later server in the same
     * process takes the port of the one before.
     */
    public static WeatherServer startLocal() throws IOException {
        String before = System.getProperty("weather.server");
        WeatherServer ws = start(before == null ? 0 : Math.max(0, java.net.URI.create(before).getPort()));
        System.setProperty("weather.server", ws.url());
        return ws;
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    /** The bodies of the feedback calls this server has received, in order. */
    public List<String> feedbackReceived() {
        return feedback;
    }

    /** Publishes a new app version: getVersion reports it from now on. */
    public static void publishVersion(int versionCode) {
        publishedVersion = versionCode;
    }

    /** How many calls this server has answered. */
    public int answered() {
        return answered.get();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WeatherServer ws = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("weather server at " + ws.url() + " (run the app with -Dweather.server=" + ws.url() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        Object reply;
        answered.incrementAndGet();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals("weather/feedback")) feedback.add(new String(body, StandardCharsets.UTF_8));
            reply = answer(ex.getRequestMethod(), path, q, new java.io.ByteArrayInputStream(body));
        } catch (IllegalArgumentException e) {
            reply = envelope(1001, e.getMessage(), null);
        }
        if (reply == null) {
            send(ex, 404, "{\"code\":404,\"message\":\"no such call: " + path + "\"}");
        } else {
            send(ex, 200, GSON.toJson(reply));
        }
    }

    static Object answer(String method, String path, Map<String, String> q, InputStream body) throws IOException {
        OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC);
        switch (path) {
            case "weather/getCities":
                return envelope(0, null, search(q.getOrDefault("keywords", "")));
            case "weather/realtime":
                return envelope(0, null, realtime(city(q), now));
            case "weather/hours":
                return envelope(0, null, hours(city(q), now));
            case "weather/days":
                return envelope(0, null, days(city(q), now));
            case "weather/weatherInfo":
                return envelope(0, null, info(city(q), now));
            case "weather/livingIndex":
                return envelope(0, null, living(city(q), now));
            case "weather/moreUrl":
                return envelope(0, null, "https://weather-service.example/more/" + city(q)[0] + "?lang=" + q.getOrDefault("languageCode", "en"));
            case "weather/radar":
                return envelope(0, null, radar(city(q), now));
            case "weather/getVersion":
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("versionCode", publishedVersion);
                v.put("versionName", publishedVersion + ".0");
                return envelope(0, null, v);
            case "weather/feedback":
                if (!"POST".equals(method)) return null;
                Map<?, ?> feedback = GSON.fromJson(new String(body.readAllBytes(), StandardCharsets.UTF_8), Map.class);
                if (feedback == null || feedback.get("areaCode") == null) throw new IllegalArgumentException("feedback without areaCode");
                return envelope(0, null, null);
            case "weather/city/city_version_config.json":
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("filename", "city_list.json");
                c.put("md5", Integer.toHexString(java.util.Arrays.deepHashCode(CITIES)));
                c.put("version", CITIES.length);
                c.put("locationFile", "location.json");
                c.put("locationVersion", 1);
                return c;
            default:
                if (path.startsWith("weather/citiesreal/")) {
                    List<Object> list = new ArrayList<>();
                    for (String code : path.substring("weather/citiesreal/".length()).split(",")) {
                        list.add(realtime(byCode(code), now));
                    }
                    return envelope(0, null, list);
                }
                return null;
        }
    }

    /**
     * Radar of a city: for rain, wind and temperature one series of six frames, ten minutes apart,
     * ending at the last whole ten minutes; a frame's tiles are at an address with {z}/{x}/{y}.
     */
    static Map<String, Object> radar(Object[] c, OffsetDateTime now) {
        long last = now.toEpochSecond() / 600 * 600_000L;
        Map<String, Object> m = new LinkedHashMap<>();
        String[] kinds = {"radarFcst", "windSpeedFcst", "tempFcst"};
        for (String kind : kinds) {
            List<Long> fts = new ArrayList<>();
            List<String> url = new ArrayList<>();
            for (int i = 5; i >= 0; i--) {
                fts.add(last - i * 600_000L);
                url.add("https://radar-tiles.example/" + kind + "/" + (last - i * 600_000L) + "/{z}/{x}/{y}.png");
            }
            Map<String, Object> sery = new LinkedHashMap<>();
            sery.put("fts", fts);
            sery.put("ts", last);
            sery.put("url", url);
            m.put(kind, java.util.Collections.singletonMap("series", java.util.Collections.singletonList(sery)));
        }
        m.put("radarUrl", "https://weather-service.example/radar/" + c[0]);
        return m;
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    static List<Object> search(String keywords) {
        String k = keywords.trim().toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        for (Object[] c : CITIES) {
            if (!k.isEmpty() && ((String) c[1]).toLowerCase(Locale.ROOT).contains(k)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("code", c[0]);
                item.put("city", c[1]);
                item.put("countryName", c[2]);
                found.add(item);
            }
        }
        return found;
    }

    /** The city of the request: by areaCode, else the one nearest to latitude/longitude. */
    static Object[] city(Map<String, String> q) {
        String code = q.get("areaCode");
        if (code != null && !code.isEmpty()) return byCode(code);
        if (q.get("latitude") == null || q.get("longitude") == null || q.get("latitude").isEmpty()) {
            throw new IllegalArgumentException("areaCode or latitude/longitude required");
        }
        double lat = Double.parseDouble(q.get("latitude"));
        double lon = Double.parseDouble(q.get("longitude"));
        Object[] best = null;
        double bestD = Double.MAX_VALUE;
        for (Object[] c : CITIES) {
            double d = Math.pow((double) c[3] - lat, 2) + Math.pow((double) c[4] - lon, 2);
            if (d < bestD) {
                bestD = d;
                best = c;
            }
        }
        return best;
    }

    static Object[] byCode(String code) {
        for (Object[] c : CITIES) {
            if (c[0].equals(code)) return c;
        }
        throw new IllegalArgumentException("unknown city " + code);
    }

    /** Temperature in °C at a local time: colder away from the equator and in the local winter, warmest at 15:00. */
    static int temperature(Object[] c, OffsetDateTime local) {
        double lat = (double) c[3];
        double season = Math.cos(2 * Math.PI * (local.getDayOfYear() - 200) / 365.0) * (lat >= 0 ? 1 : -1);
        double daily = Math.cos(2 * Math.PI * (local.getHour() - 15) / 24.0);
        return (int) Math.round(28 - Math.abs(lat) * 0.45 + season * Math.abs(lat) * 0.25 + daily * 5);
    }

    static Object[] weather(Object[] c, OffsetDateTime local) {
        int i = Math.floorMod((c[0].hashCode() * 31 + local.getDayOfYear()) * 31 + local.getHour() / 6, WEATHER.length);
        return WEATHER[i];
    }

    static OffsetDateTime local(Object[] c, OffsetDateTime utc) {
        return utc.withOffsetSameInstant(ZoneOffset.ofHours((int) c[5])).truncatedTo(java.time.temporal.ChronoUnit.MINUTES);
    }

    static Map<String, Object> realtime(Object[] c, OffsetDateTime now) {
        OffsetDateTime local = local(c, now);
        Object[] w = weather(c, local);
        int temp = temperature(c, local);
        Map<String, Object> rt = new LinkedHashMap<>();
        rt.put("wcode", String.valueOf(w[0]));
        rt.put("wdesc", w[1]);
        rt.put("temp", String.valueOf(temp));
        rt.put("tempBodyFeel", String.valueOf(temp - 1));
        rt.put("winDir", "East");
        rt.put("winLevel", String.valueOf(1 + Math.floorMod(c[0].hashCode() + local.getHour(), 5)));
        rt.put("winCode", String.valueOf(44 + Math.floorMod(c[0].hashCode() + local.getDayOfYear(), 7)));
        rt.put("tempMax", String.valueOf(temperature(c, local.withHour(15))));
        rt.put("tempMin", String.valueOf(temperature(c, local.withHour(3))));
        rt.put("timeZ", local.format(TIME));
        rt.put("sunRise", local.withHour(6).withMinute(30).format(TIME));
        rt.put("sunSet", local.withHour(18).withMinute(30).format(TIME));
        // a weather service warns of frost while it freezes
        rt.put("warning", temp <= 0 ? List.of("Frost warning: " + temp + "°C") : List.of());
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("areaCode", c[0]);
        resp.put("city", c[1]);
        resp.put("realtime", rt);
        return resp;
    }

    static Map<String, Object> hours(Object[] c, OffsetDateTime now) {
        OffsetDateTime local = local(c, now).withMinute(0).withSecond(0).withNano(0);
        List<Object> list = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            OffsetDateTime t = local.plusHours(h);
            Object[] w = weather(c, t);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("probprecip", (int) w[0] >= 15 ? 60 : 0);
            item.put("temp", String.valueOf(temperature(c, t)));
            item.put("timeZ", t.format(TIME));
            item.put("wcode", String.valueOf(w[0]));
            item.put("wdesc", w[1]);
            list.add(item);
        }
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("hour", list);
        resp.put("warning", "");
        resp.put("number", list.size());
        return resp;
    }

    static Map<String, Object> days(Object[] c, OffsetDateTime now) {
        OffsetDateTime local = local(c, now);
        List<Object> list = new ArrayList<>();
        for (int d = 0; d < 7; d++) {
            OffsetDateTime day = local.plusDays(d);
            Object[] w = weather(c, day.withHour(12));
            Object[] n = weather(c, day.withHour(0));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("date", day.toLocalDate().toString());
            item.put("probprecip", (int) w[0] >= 15 ? 60 : 0);
            item.put("tempMax", String.valueOf(temperature(c, day.withHour(15))));
            item.put("tempMin", String.valueOf(temperature(c, day.withHour(3))));
            item.put("wcodeDay", String.valueOf(w[0]));
            item.put("wcodeNight", String.valueOf(n[0]));
            item.put("wdescDay", w[1]);
            item.put("wdescNight", n[1]);
            list.add(item);
        }
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("country", c[2]);
        resp.put("daily", list);
        resp.put("number", list.size());
        return resp;
    }

    static Map<String, Object> info(Object[] c, OffsetDateTime now) {
        OffsetDateTime local = local(c, now);
        List<Object> list = new ArrayList<>();
        for (int d = 0; d < 7; d++) {
            OffsetDateTime day = local.plusDays(d);
            Object[] w = weather(c, day.withHour(12));
            int aqi = 20 + Math.floorMod(c[0].hashCode() + day.getDayOfYear() * 7, 120);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("airLevelDesc", aqi <= 50 ? "Good" : aqi <= 100 ? "Moderate" : "Unhealthy");
            item.put("airLevelNumber", String.valueOf(aqi));
            item.put("probprecip", (int) w[0] >= 15 ? 60 : 0);
            item.put("rain", (int) w[0] >= 15 ? "2.5" : "0");
            item.put("rh", String.valueOf(40 + Math.floorMod(c[0].hashCode() + day.getDayOfYear(), 50)));
            item.put("sunRise", day.withHour(6).withMinute(30).format(TIME));
            item.put("sunSet", day.withHour(18).withMinute(30).format(TIME));
            item.put("moonRise", day.withHour(19).withMinute(10).format(TIME));
            item.put("moonSet", day.withHour(7).withMinute(40).format(TIME));
            item.put("ultraIndex", String.valueOf((int) w[0] == 1 ? 7 : 3));
            item.put("ultraLevelDesc", (int) w[0] == 1 ? "High" : "Moderate");
            item.put("winDir", "East");
            item.put("winLevel", String.valueOf(1 + Math.floorMod(c[0].hashCode() + day.getDayOfYear(), 5)));
            item.put("winSpeed", String.valueOf(5 + Math.floorMod(c[0].hashCode() + day.getDayOfYear(), 20)));
            item.put("winCode", String.valueOf(44 + Math.floorMod(c[0].hashCode() + day.getDayOfYear(), 7)));
            list.add(item);
        }
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("daily", list);
        return resp;
    }

    static List<Object> living(Object[] c, OffsetDateTime now) {
        OffsetDateTime local = local(c, now);
        int temp = temperature(c, local);
        boolean wet = (int) weather(c, local)[0] >= 15;
        String[][] index = {
                {"1", temp < 10 ? "Wear a warm coat" : temp < 22 ? "Wear a light jacket" : "Wear light clothes"},
                {"2", temp >= 18 && temp <= 26 ? "Comfortable" : "Less comfortable"},
                {"3", wet ? "Exercise indoors" : "Good for outdoor sports"},
                {"6", wet ? "Take an umbrella when travelling" : "Good for travelling"},
        };
        List<Object> list = new ArrayList<>();
        for (String[] i : index) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("type", i[0]);
            item.put("detail", i[1]);
            list.add(item);
        }
        return list;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
