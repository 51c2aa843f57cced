// Stand-in backend for local runs and tests (the app's real servers can't be had). One small HTTP
// server answers every call of net/ApiService.kt for all four hosts of net/NetUrl.kt at one
// address, from the JSON data files under /stubserver/data/ and an in-memory State. It never
// grants VIP or payment; only test code may add a uid to State.paidUsers.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Code of an unknown token (the app's expired-token code); the app's LogoutInterceptor logs the user out on it. */
    static final int TOKEN_EXPIRED = 1080;

    interface Api {
        /** Returns the JSON to answer, or a byte[] for a plain file. */
        Object answer(Call c) throws Exception;
    }

    /** auth: 0 = no token needed, 1 = a guest or account token, 2 = an account token. */
    private record Route(int auth, Api api) {}

    private final State state = new State();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("Stand-in backend listening at " + server.baseUrl());
    }

    private StubServer(int port) throws IOException {
        ContentApi content = new ContentApi(state);
        ShopApi shop = new ShopApi(state);
        UserApi user = new UserApi(state);
        // APP_HOST
        on("GET /v1/home/base_config", 0, content::baseConfig);
        on("GET /v1/home/index", 0, content::home);
        on("POST /v1/home/get_level_list", 0, content::levelList);
        on("GET /v1/home/level_list_simple", 0, content::simpleLevels);
        on("GET /v1/home/age_level_list", 0, content::ages);
        on("GET /v1/home/get_type_pic", 0, content::typePictures);
        on("GET /v1/home/baike_guide", 0, content::guide);
        on("POST /v1/home/birthday", 0, user::commitBirthday);
        on("POST /v1/home/get_user_info", 0, user::birthday);
        on("POST /v1/course/search_card_param", 0, content::themes);
        on("POST /v1/course/search_card", 0, content::searchCards);
        on("POST /v1/course/video_list", 0, c -> content.items(c, 1));
        on("POST /v1/course/audio_list", 0, c -> content.items(c, 2));
        on("POST /v1/course/video_play_url", 0, c -> content.playUrl(c, 1, "video_id"));
        on("POST /v1/course/audio_play_url", 0, c -> content.playUrl(c, 2, "audio_id"));
        on("POST /v1/record/add", 0, content::addRecord);
        on("POST /v1/record/merge", 0, content::mergeRecords);
        on("POST /v1/study_path/route", 0, content::studyPath);
        on("POST /v1/study_path/knowledge_system", 0, content::levelDetail);
        on("POST /v1/study_path/get_video_list_by_level", 0, content::levelVideos);
        on("POST /v1/user_center/recent_learning", 1, content::history);
        on("POST /v1/user_center/vip_status", 1, user::vipStatus);
        on("POST /v1/user_center/receive_vip", 1, user::claimFreeVip);
        // APP_UPDATE_HOST
        on("POST /v1/publish/latest", 0, content::latestVersion);
        // MIDDLE_GROUND_HOST
        on("POST /guest/login", 0, user::guestLogin);
        on("POST /uis/ns/account/udc-login-register-bind", 0, user::login);
        on("POST /uis/s/account/refresh", 2, user::refresh);
        on("POST /s/resources/all", 2, user::vipResources);
        on("POST /s/kid/update", 2, user::updateKid);
        // OLA_HOST
        on("GET /shop-api/ns/app/sale-goods/info", 0, shop::product);
        on("POST /shop-api/ns/app/sale-goods/batch-info", 0, shop::products);
        on("GET /shop-api/ns/app/area/list-by-pid", 0, shop::regions);
        on("GET /shop-api/s/app/address/list", 1, shop::addresses);
        on("POST /shop-api/s/app/address/add-addr", 1, shop::addAddress);
        on("POST /shop-api/s/app/address/update-addr", 1, shop::updateAddress);
        on("POST /shop-api/s/app/address/default-addr", 1, shop::defaultAddress);
        on("POST /shop-api/s/app/address/delete-addr", 1, shop::deleteAddress);
        on("POST /shop-api/s/app/order/v2/preview", 1, shop::preview);
        on("POST /shop-api/s/app/order/v2/pay", 1, shop::pay);
        on("GET /shop-api/s/app/order/v2/payment/status", 1, shop::paymentStatus);
        on("POST /shop-api/s/app/order/v2/page", 1, shop::orderPage);
        on("GET /shop-api/s/app/order/v2/info", 1, shop::orderInfo);
        on("GET /shop-api/s/app/order/v2/logistics", 1, shop::logistics);
        on("GET /shop-api/s/app/order/v2/logistics-express", 1, shop::expressTraces);
        // @Url calls: the store list at NetUrl.SKU_LINK's path, product pictures at "<infoUrl>/data.json"
        on("GET /stw/NativeStore/Production/Android/Polar/PanadaKnowAllStore.json", 0, c -> state.store.get("store"));
        on("GET /goods/*", 0, shop::pictures);
        // placeholder pictures, media and the update package
        on("GET /files/*", 0, c -> State.file(c.path.substring("/files/".length())));

        // Unlike the app's real hosts, which are reached over the network, this stub listens only
        // on the loopback address, so only clients on the same machine can reach it.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    private void on(String key, int auth, Api api) {
        routes.put(key, new Route(auth, api));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public State state() {
        return state;
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        Call c = new Call(path, "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/",
                query(ex.getRequestURI().getRawQuery()), ex.getRequestHeaders(), ex.getResponseHeaders());
        int status = 200;
        Object answer;
        try (InputStream in = ex.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            c.body = body.isBlank() ? new JsonObject() : GSON.fromJson(body, JsonElement.class);
            Route route = routes.get(method + " " + path);
            if (route == null && path.indexOf('/', 1) > 0) {
                route = routes.get(method + " " + path.substring(0, path.indexOf('/', 1)) + "/*");
            }
            if (route == null) {
                status = 404;
                answer = fail(404, "no such call: " + method + " " + path);
            } else if (route.auth > 0 && !signedIn(c, route.auth)) {
                answer = fail(TOKEN_EXPIRED, "登录已过期，请重新登录");
            } else {
                answer = route.api.answer(c);
                if (answer == null) {
                    status = 404;
                    answer = fail(404, "not found: " + path);
                }
            }
        } catch (Exception e) {
            status = 500;
            answer = fail(500, String.valueOf(e));
        }
        byte[] out;
        String note = "";
        if (answer instanceof byte[] bytes) {
            out = bytes;
            ex.getResponseHeaders().set("Content-Type", contentType(path));
        } else {
            JsonElement json = absolute((JsonElement) answer, c.base);
            out = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            JsonElement code = json.isJsonObject() ? json.getAsJsonObject().get("code") : null;
            note = code != null ? " code=" + code : "";
        }
        System.out.println("[stub-server] " + method + " " + ex.getRequestURI() + " -> " + status + note);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Finds the session of the request's Authorization token; false when unknown or of the wrong kind. */
    private boolean signedIn(Call c, int auth) {
        String token = c.in.getFirst("Authorization");
        State.Session s = token == null ? null : state.sessions.get(token);
        if (s == null || (auth == 2 && s.guest)) {
            return false;
        }
        c.uid = s.uid;
        c.guest = s.guest;
        return true;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1);
        return switch (ext) {
            case "png" -> "image/png";
            case "mp3" -> "audio/mpeg";
            case "mp4" -> "video/mp4";
            case "apk" -> "application/vnd.android.package-archive";
            case "html" -> "text/html; charset=utf-8";
            default -> "application/octet-stream";
        };
    }

    /** Copies the answer, turning the data files' "/files/..." and "/goods/..." paths into URLs on this server. */
    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(m -> o.add(m.getKey(), absolute(m.getValue(), base)));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(absolute(x, base)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/files/") || s.startsWith("/goods/")) {
                return new JsonPrimitive(base + s.substring(1));
            }
        }
        return e;
    }

    /** The {code, message, data} envelope; success is code 0 (also for the Ola calls). */
    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "success");
        o.add("data", data instanceof JsonElement j ? j : GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** The envelope of the BaseListResponse calls: data.list. */
    static JsonObject list(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("list", items);
        return ok(data);
    }

    /** Builds a JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement j ? j : GSON.toJsonTree(v));
        }
        return o;
    }
}
