// Small working replacement of the app's backend server: JDK HttpServer + Gson, data kept in memory, loaded from seed.json.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;

public class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("u-M-d");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] GRADES = {"Ⅰ类", "Ⅱ类", "Ⅲ类", "Ⅳ类", "Ⅴ类"};
    private static final Set<String> FIXED = new HashSet<>(Arrays.asList("id", "siteId", "siteName", "createTime", "updateTime", "waterBodyName"));

    private final HttpServer http;
    private final JsonObject db, defaults;
    private final Set<String> tokens = new HashSet<>();
    private int nextId;

    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String message) { super(message); this.code = code; }
    }

    private BackendServer(HttpServer http, JsonObject seed) {
        this.http = http;
        db = seed;
        seed.remove("//");
        defaults = seed.remove("defaults").getAsJsonObject();
        for (String c : db.keySet()) for (JsonObject r : rows(c)) {
            if (defaults.has(c)) fill(c, r);
            nextId = Math.max(nextId, r.get("id").getAsInt());
        }
        for (JsonObject r : rows("waterBodies")) if (s(r, "gradeText").isEmpty()) r.addProperty("gradeText", GRADES[Math.max(1, Math.min(5, r.get("grade").getAsInt())) - 1]);
        for (String c : new String[]{"waterBodies", "cameras", "manualData"}) for (JsonObject r : rows(c)) if (!s(r, "waterBodyId").equals("0")) r.addProperty("waterBodyName", s(find("waterBodies", s(r, "waterBodyId"), "水体不存在"), "name"));
        for (JsonObject r : rows("sensorData")) {
            if (r.has("daysAgo")) r.addProperty("createTime", LocalDate.now().minusDays(r.remove("daysAgo").getAsInt()) + " 08:00:00");
            for (String k : new String[]{"updateTime", "tt"}) if (s(r, k).isEmpty()) r.addProperty(k, s(r, "createTime"));
            r.addProperty("siteName", s(find("waterBodies", s(r, "siteId"), "站点不存在"), "name"));
        }
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the seed of system property backend.seed. */
    public static BackendServer start(int port) throws IOException {
        byte[] seed = Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/server/seed.json")));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        BackendServer s = new BackendServer(http, JsonParser.parseString(new String(seed, StandardCharsets.UTF_8)).getAsJsonObject());
        http.createContext("/", s::handle);
        http.start();
        return s;
    }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8089);
        System.out.println("Backend server on http://127.0.0.1:" + start(port).getPort() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            JsonObject p = new JsonObject();
            String[] u = ex.getRequestURI().toString().split("\\?", 2);
            if (u.length > 1) for (String kv : u[1].split("&")) {
                int i = kv.indexOf('=');
                if (!kv.isEmpty()) p.addProperty(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(b)) > 0; ) buf.write(b, 0, n);
            String body = buf.toString("UTF-8").trim();
            if (!body.isEmpty()) for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) p.add(e.getKey(), e.getValue());
            Object data;
            synchronized (this) { data = route(u[0].replaceAll("^/+|/+$", ""), p, ex.getRequestHeaders().getFirst("token")); }
            out.put("code", "200");
            out.put("message", "成功");
            out.put("data", data);
        } catch (Fail f) {
            out.put("code", f.code);
            out.put("message", f.getMessage());
        } catch (RuntimeException e) {
            out.put("code", "500");
            out.put("message", "请求参数错误: " + e.getMessage());
        }
        out.putIfAbsent("data", null);
        byte[] b = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private Object route(String path, JsonObject p, String token) {
        if (path.equals("login")) {
            for (JsonObject u : rows("users")) if (s(u, "username").equals(s(p, "username")) && s(u, "password").equals(s(p, "password"))) {
                String t = UUID.randomUUID().toString();
                tokens.add(t);
                JsonObject bean = u.deepCopy();
                bean.addProperty("password", "");
                bean.addProperty("jwtToken", t);
                return bean;
            }
            throw new Fail("500", "用户名或密码错误");
        }
        if (token == null || !tokens.contains(token)) throw new Fail("401", "请先登录");
        switch (path) {
            case "phone/map/water/body/getAll":
                return filter("waterBodies", r -> (s(p, "name").isEmpty() || s(r, "name").contains(s(p, "name")))
                        && (s(p, "type").isEmpty() || s(r, "type").equals(s(p, "type")))
                        && (s(p, "id").isEmpty() || s(r, "waterBodyId").equals(s(p, "id"))));
            case "phone/map/tab/getAll":
                return rows("markers");
            case "phone/map/tab/saveOrUpdate":
                return save("markers", p);
            case "phone/map/tab/delete": {
                JsonObject r = find("markers", s(p, "id"), "标记不存在");
                db.getAsJsonArray("markers").remove(r);
                return r;
            }
            case "phone/map/manual/data/findPage":
                return page(newest(filter("manualData", r -> s(r, "waterBodyId").equals(s(p, "waterBodyId"))
                        && inDays(s(r, "monitoringTime"), s(p, "monitoringTime_small"), s(p, "monitoringTime_big"))), "monitoringTime"), p);
            case "phone/map/manual/data/saveOrUpdate": {
                JsonObject wb = find("waterBodies", s(p, "waterBodyId"), "水体不存在");
                JsonObject r = save("manualData", p);
                r.addProperty("waterBodyName", s(wb, "name"));
                return r;
            }
            case "phone/map/sensor/data/getSensorHistoryList":
                return Collections.singletonMap("list", page(sensors(p), p));
            case "phone/map/sensor/data/getSiteDetail":
                return sensors(p);
            case "phone/map/sensor/data/update":
                return apply("sensorData", find("sensorData", s(p, "id"), "记录不存在"), p);
            case "phone/map/camera/getAllCameraUrl":
                return filter("cameras", r -> s(r, "waterBodyId").equals(s(p, "waterBodyId")));
        }
        throw new Fail("404", "接口不存在: /" + path);
    }

    private List<JsonObject> sensors(JsonObject p) {
        return newest(filter("sensorData", r -> s(r, "siteId").equals(s(p, "siteId"))
                && inDays(s(r, "createTime"), s(p, "timeMin"), s(p, "timeMax"))), "createTime");
    }

    /** Empty or "0" id creates a record with a new id, any other id updates that record. */
    private JsonObject save(String c, JsonObject p) {
        String id = s(p, "id");
        if (!id.isEmpty() && !id.equals("0")) return apply(c, find(c, id, "记录不存在"), p);
        JsonObject r = new JsonObject();
        r.addProperty("id", ++nextId);
        fill(c, r);
        if (r.has("createTime")) r.addProperty("createTime", LocalDateTime.now().format(TIME));
        db.getAsJsonArray(c).add(r);
        return apply(c, r, p);
    }

    /** Copies the request's fields of the record's shape (not ids and stamps) into it, typed as the record's. */
    private JsonObject apply(String c, JsonObject r, JsonObject p) {
        for (Map.Entry<String, JsonElement> e : defaults.getAsJsonObject(c).entrySet()) {
            JsonElement d = e.getValue(), v = p.get(e.getKey());
            if (v == null || v.isJsonNull() || FIXED.contains(e.getKey())) continue;
            if (d.isJsonPrimitive() && v.isJsonPrimitive() && d.getAsJsonPrimitive().isNumber())
                v = s(p, e.getKey()).isEmpty() ? d : new JsonPrimitive(new BigDecimal(s(p, e.getKey())));
            else if (d.isJsonPrimitive() && v.isJsonPrimitive() && d.getAsJsonPrimitive().isString()) v = new JsonPrimitive(v.getAsString());
            else if (d.isJsonArray() && v.isJsonPrimitive()) v = JsonParser.parseString(v.getAsString());
            r.add(e.getKey(), v);
        }
        if (r.has("updateTime")) r.addProperty("updateTime", LocalDateTime.now().format(TIME));
        return r;
    }

    private void fill(String c, JsonObject r) {
        for (Map.Entry<String, JsonElement> e : defaults.getAsJsonObject(c).entrySet()) if (!r.has(e.getKey())) r.add(e.getKey(), e.getValue().deepCopy());
    }

    private List<JsonObject> rows(String c) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(c)) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> filter(String c, Predicate<JsonObject> keep) {
        List<JsonObject> l = rows(c);
        l.removeIf(keep.negate());
        return l;
    }

    private JsonObject find(String c, String id, String missing) {
        for (JsonObject r : rows(c)) if (s(r, "id").equals(id)) return r;
        throw new Fail("500", missing);
    }

    private static List<JsonObject> newest(List<JsonObject> l, String time) {
        l.sort(Comparator.comparing((JsonObject r) -> s(r, time)).thenComparing(r -> r.get("id").getAsInt()).reversed());
        return l;
    }

    /** Page `current` (1-based) of `size` rows. */
    private static List<JsonObject> page(List<JsonObject> l, JsonObject p) {
        int current = Math.max(1, num(s(p, "current"), 1)), size = Math.max(1, num(s(p, "size"), 10));
        long from = Math.min((long) (current - 1) * size, l.size());
        return new ArrayList<>(l.subList((int) from, (int) Math.min(from + size, l.size())));
    }

    /** Whether the day of time lies within [min, max] by day; an empty bound is open. */
    private static boolean inDays(String time, String min, String max) {
        LocalDate d = day(time);
        return d != null && (min.isEmpty() || !d.isBefore(day(min))) && (max.isEmpty() || !d.isAfter(day(max)));
    }

    private static LocalDate day(String s) {
        return s.isEmpty() ? null : LocalDate.parse(s.split("[ T]")[0], DAY);
    }

    private static int num(String s, int dflt) {
        try { return s.isEmpty() ? dflt : new BigDecimal(s).intValue(); } catch (NumberFormatException e) { return dflt; }
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) return e.getAsBigDecimal().stripTrailingZeros().toPlainString();
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (UnsupportedEncodingException e) { throw new IllegalStateException(e); }
    }
}
