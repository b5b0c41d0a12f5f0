package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Stand-in of the app's backend (not the real service): a small JDK HTTP server that computes
 * every answer from its data file (data.json beside this file) and the request. Paths in the
 * data that start with "/" (images, links) are answered with this server's own address in front.
 * Tests and AppStart start it in-process, once per JVM, on the port of the app's api_base_url.
 */
public class StubServer {
    private static final String DATA_FILE = "stubs/server/stubserver/data.json";
    private static final DateTimeFormatter ROUND_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /**
     * Rounds listed on each side of the running flash-sale round.
     */
    private static final int ROUND_WINDOW = 3;
    private static StubServer instance;

    private final HttpServer server;
    private final String baseUrl;
    private final JsonObject data;
    private final Map<String, Integer> failures = new HashMap<>();
    /**
     * Logged-in tokens and their accounts.
     */
    private final Map<String, String> tokens = new HashMap<>();
    private int answering;
    private long lastAnswered;

    private StubServer(String baseUrl) throws IOException {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /**
     * Starts the server on the host and port of baseUrl unless this JVM already has one.
     */
    public static synchronized StubServer startOnce(String baseUrl) throws IOException {
        if (instance == null) {
            instance = new StubServer(baseUrl);
        }
        return instance;
    }

    /**
     * The next count requests of path answer HTTP 500, as a broken backend would.
     */
    public synchronized void failNext(String path, int count) {
        failures.put(path, count);
    }

    private synchronized boolean takeFailure(String path) {
        Integer left = failures.get(path);
        if (left == null || left == 0) {
            return false;
        }
        failures.put(path, left - 1);
        return true;
    }

    /**
     * True when no request is being answered and none was answered in the last millis.
     */
    public synchronized boolean quietFor(long millis) {
        return answering == 0 && System.currentTimeMillis() - lastAnswered >= millis;
    }

    private synchronized void answered(int change) {
        answering += change;
        lastAnswered = System.currentTimeMillis();
    }

    private void handle(HttpExchange exchange) throws IOException {
        answered(1);
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                byte[] body = readAll(exchange.getRequestBody());
                query.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            }
            if (takeFailure(path)) {
                send(exchange, 500, "text/plain", "failure".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/img/goods.png")) {
                send(exchange, 200, "image/png", placeholderImage());
            } else if (path.startsWith("/item/")) {
                JsonObject goods = findGoods(path.substring("/item/".length()));
                String title = goods == null ? "商品已下架" : goods.get("title").getAsString();
                sendHtml(exchange, title);
            } else if (path.equals("/api/rank/categories")) {
                sendJson(exchange, ok(data.get("classifies")));
            } else if (path.equals("/api/rank/goods")) {
                int cid = intParam(query, "cid", 0);
                List<JsonObject> list = goods(g -> g.get("cid").getAsInt() == cid);
                list.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
                sendJson(exchange, page(list, query));
            } else if (path.startsWith("/page/")) {
                JsonElement page = data.getAsJsonObject("pages").get(path.substring("/page/".length()));
                if (page == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    sendHtml(exchange, page.getAsString());
                }
            } else if (path.equals("/api/login")) {
                sendJson(exchange, login(query.get("account"), query.get("password")));
            } else if (path.equals("/api/user")) {
                JsonObject user = user(query.get("token"));
                JsonObject info = new JsonObject();
                if (user != null) {
                    for (String key : new String[]{"name", "logo", "saving"}) {
                        info.add(key, user.get(key));
                    }
                }
                sendJson(exchange, user == null ? refused("请先登录") : ok(info));
            } else if (path.equals("/api/favorites")) {
                JsonObject user = user(query.get("token"));
                sendJson(exchange, user == null ? refused("请先登录") : favorites(user));
            } else if (path.equals("/api/favorites/delete")) {
                JsonObject user = user(query.get("token"));
                sendJson(exchange, user == null ? refused("请先登录") : deleteFavorites(user, query.get("ids")));
            } else if (path.equals("/api/version")) {
                sendJson(exchange, ok(data.get("version")));
            } else if (path.equals("/api/config")) {
                sendJson(exchange, ok(data.get("config")));
            } else if (path.equals("/api/home/modules")) {
                sendJson(exchange, ok(data.get("home_modules")));
            } else if (path.equals("/api/home/classifies")) {
                JsonArray classifies = new JsonArray();
                JsonObject pick = new JsonObject();
                pick.addProperty("cid", 0);
                pick.addProperty("name", "精选");
                classifies.add(pick);
                classifies.addAll(data.getAsJsonArray("classifies"));
                sendJson(exchange, ok(classifies));
            } else if (path.equals("/api/goods")) {
                int cid = intParam(query, "cid", 0);
                double maxPrice = Double.parseDouble(query.getOrDefault("max_price", "0"));
                sendJson(exchange, page(goods(g -> (cid == 0 || g.get("cid").getAsInt() == cid)
                        && (maxPrice <= 0 || g.get("price").getAsDouble() <= maxPrice)), query));
            } else if (path.equals("/api/classifies")) {
                sendJson(exchange, ok(data.get("classifies")));
            } else if (path.equals("/api/search/hot")) {
                JsonArray words = new JsonArray();
                for (JsonElement word : data.getAsJsonArray("hot_words")) {
                    JsonObject hot = new JsonObject();
                    hot.add("name", word);
                    hot.add("describe", word);
                    words.add(hot);
                }
                sendJson(exchange, ok(words));
            } else if (path.equals("/api/search/suggest")) {
                sendJson(exchange, ok(suggestions(query.get("keyword"))));
            } else if (path.equals("/api/search/goods")) {
                sendJson(exchange, page(search(query), query));
            } else if (path.equals("/api/ddq/rounds")) {
                sendJson(exchange, ok(ddqRounds(LocalDateTime.now())));
            } else if (path.equals("/api/ddq/goods")) {
                sendJson(exchange, ddqGoods(LocalDateTime.parse(query.get("round"), ROUND_FORMAT), LocalDateTime.now()));
            } else if (path.equals("/api/half/rounds")) {
                sendJson(exchange, ok(data.get("half_rounds")));
            } else if (path.equals("/api/half/goods")) {
                sendJson(exchange, page(halfFareGoods(query.get("round")), query));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            answered(-1);
        }
    }

    /**
     * The flash-sale rounds around now: each day has the rounds of ddq_rounds; the running one is
     * the latest that has started, earlier ones are over (0), it is running (1), later ones are
     * coming (2).
     */
    private JsonArray ddqRounds(LocalDateTime now) {
        List<LocalDateTime> starts = new ArrayList<>();
        for (int day = -1; day <= 1; day++) {
            for (JsonElement round : data.getAsJsonArray("ddq_rounds")) {
                LocalTime time = LocalTime.parse(round.getAsJsonObject().get("time").getAsString());
                starts.add(LocalDate.from(now).plusDays(day).atTime(time));
            }
        }
        int running = 0;
        while (running + 1 < starts.size() && !starts.get(running + 1).isAfter(now)) {
            running++;
        }
        JsonArray rounds = new JsonArray();
        for (int i = Math.max(0, running - ROUND_WINDOW); i <= Math.min(starts.size() - 1, running + ROUND_WINDOW); i++) {
            JsonObject round = new JsonObject();
            round.addProperty("round", starts.get(i).format(ROUND_FORMAT));
            round.addProperty("round_show", starts.get(i).toLocalTime().toString());
            round.addProperty("status", i < running ? 0 : i == running ? 1 : 2);
            rounds.add(round);
        }
        return rounds;
    }

    /**
     * One flash-sale round's goods as the app's DdqNewDataBean: started or not, and its entries.
     */
    private JsonObject ddqGoods(LocalDateTime start, LocalDateTime now) {
        String time = start.toLocalTime().toString();
        JsonArray list = new JsonArray();
        for (JsonElement round : data.getAsJsonArray("ddq_rounds")) {
            if (!round.getAsJsonObject().get("time").getAsString().equals(time)) {
                continue;
            }
            for (JsonElement id : round.getAsJsonObject().getAsJsonArray("goods")) {
                JsonObject goods = findGoods(id.getAsString());
                JsonObject entry = new JsonObject();
                entry.addProperty("id", goods.get("id").getAsString());
                entry.addProperty("goods_id", goods.get("id").getAsString());
                entry.addProperty("type", 1);
                entry.addProperty("title", goods.get("title").getAsString());
                entry.addProperty("price", goods.get("price").getAsString());
                entry.addProperty("coupon_value", goods.get("coupon_value").getAsString());
                entry.addProperty("quan_num", goods.get("coupon_total").getAsString());
                entry.addProperty("quan_over", goods.get("coupon_remain").getAsString());
                entry.add("image", goods.get("pic"));
                entry.addProperty("start_time", start.atZone(ZoneId.systemDefault()).toEpochSecond());
                entry.addProperty("sell_num", goods.get("sales").getAsString());
                list.add(entry);
            }
        }
        JsonObject content = new JsonObject();
        content.addProperty("current_round", start.format(ROUND_FORMAT));
        content.addProperty("is_started", start.isAfter(now) ? 0 : 1);
        content.add("list", list);
        JsonObject reply = ok(content);
        reply.addProperty("total", list.size());
        return reply;
    }

    /**
     * A half-fare round's goods, each at half of its original price.
     */
    private List<JsonObject> halfFareGoods(String roundId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement round : data.getAsJsonArray("half_rounds")) {
            if (!round.getAsJsonObject().get("round").getAsString().equals(roundId)) {
                continue;
            }
            for (JsonElement id : round.getAsJsonObject().getAsJsonArray("goods")) {
                JsonObject goods = findGoods(id.getAsString()).deepCopy();
                double half = Math.round(goods.get("org_price").getAsDouble() * 50) / 100.0;
                goods.addProperty("price", half);
                goods.addProperty("coupon_value", 0);
                list.add(goods);
            }
        }
        return list;
    }

    /**
     * Words that contain keyword: hot words, classify names and goods titles, at most ten.
     */
    private JsonArray suggestions(String keyword) {
        List<String> words = new ArrayList<>();
        for (JsonElement word : data.getAsJsonArray("hot_words")) {
            words.add(word.getAsString());
        }
        for (JsonElement classify : data.getAsJsonArray("classifies")) {
            words.add(classify.getAsJsonObject().get("name").getAsString());
        }
        for (JsonObject goods : goods(g -> true)) {
            words.add(goods.get("title").getAsString());
        }
        JsonArray found = new JsonArray();
        words.stream().filter(w -> w.contains(keyword)).distinct().limit(10).forEach(found::add);
        return found;
    }

    /**
     * Goods whose title contains keyword or whose classify is named keyword; coupon=1 keeps only
     * goods with a coupon; sort 1 = sales, 2 = price from low, 3 = newest, else the data's order.
     */
    private List<JsonObject> search(Map<String, String> query) {
        String keyword = query.getOrDefault("keyword", "");
        boolean couponOnly = "1".equals(query.get("coupon"));
        List<Integer> cids = new ArrayList<>();
        for (JsonElement classify : data.getAsJsonArray("classifies")) {
            if (classify.getAsJsonObject().get("name").getAsString().equals(keyword)) {
                cids.add(classify.getAsJsonObject().get("cid").getAsInt());
            }
        }
        List<JsonObject> list = goods(g -> (g.get("title").getAsString().contains(keyword)
                || cids.contains(g.get("cid").getAsInt()))
                && (!couponOnly || g.get("coupon_value").getAsDouble() > 0));
        switch (intParam(query, "sort", 0)) {
            case 1:
                list.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
                break;
            case 2:
                list.sort(Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()));
                break;
            case 3:
                list.sort(Comparator.comparing((JsonObject g) -> g.get("add_time").getAsString()).reversed());
                break;
            default:
                break;
        }
        return list;
    }

    /**
     * The sign-in stand-in: the account's password must match; a right one gets a new token.
     */
    private synchronized JsonObject login(String account, String password) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("account").getAsString().equals(account) && user.get("password").getAsString().equals(password)) {
                String token = java.util.UUID.randomUUID().toString();
                tokens.put(token, account);
                JsonObject reply = new JsonObject();
                reply.addProperty("token", token);
                return ok(reply);
            }
        }
        return refused("账号或密码错误");
    }

    /**
     * The user record whose token this is, or null for an unknown token.
     */
    private synchronized JsonObject user(String token) {
        String account = tokens.get(token);
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("account").getAsString().equals(account)) {
                return user;
            }
        }
        return null;
    }

    private synchronized JsonObject favorites(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement element : user.getAsJsonArray("favorites")) {
            JsonObject favorite = new JsonObject();
            favorite.add("goods", findGoods(element.getAsJsonObject().get("goods_id").getAsString()));
            favorite.add("expired", element.getAsJsonObject().get("expired"));
            list.add(favorite);
        }
        JsonObject reply = ok(list);
        reply.addProperty("total", list.size());
        return reply;
    }

    /**
     * Removes the favourites whose goods ids are in the comma-separated ids.
     */
    private synchronized JsonObject deleteFavorites(JsonObject user, String ids) {
        List<String> remove = java.util.Arrays.asList(ids.split(","));
        JsonArray favorites = user.getAsJsonArray("favorites");
        for (int i = favorites.size() - 1; i >= 0; i--) {
            if (remove.contains(favorites.get(i).getAsJsonObject().get("goods_id").getAsString())) {
                favorites.remove(i);
            }
        }
        return ok(new JsonPrimitive(favorites.size()));
    }

    private static JsonObject refused(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.addProperty("msg", message);
        return reply;
    }

    private static byte[] readAll(java.io.InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private List<JsonObject> goods(Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            if (filter.test(element.getAsJsonObject())) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject findGoods(String id) {
        List<JsonObject> found = goods(g -> g.get("id").getAsString().equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject ok(JsonElement content) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.add("data", absolute(content));
        return reply;
    }

    /**
     * One page of list (parameters page, from 1, and size), with the total count in the envelope.
     */
    private JsonObject page(List<JsonObject> list, Map<String, String> query) {
        int page = Math.max(1, intParam(query, "page", 1));
        int size = Math.max(1, intParam(query, "size", 20));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            items.add(list.get(i));
        }
        JsonObject reply = ok(items);
        reply.addProperty("total", list.size());
        return reply;
    }

    /**
     * A copy of element in which every string that starts with "/" carries this server's address.
     */
    private JsonElement absolute(JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(absolute(item));
            }
            return copy;
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), absolute(entry.getValue()));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("/")) {
            return new JsonPrimitive(baseUrl + element.getAsString());
        }
        return element;
    }

    private static int intParam(Map<String, String> query, String name, int fallback) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return query;
    }

    private static byte[] placeholderImage() throws IOException {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(0xB0, 0xBE, 0xC5));
        graphics.fillRect(0, 0, 120, 120);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void sendHtml(HttpExchange exchange, String title) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void sendJson(HttpExchange exchange, JsonObject reply) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8",
                new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
