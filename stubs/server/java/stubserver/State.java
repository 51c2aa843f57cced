// Stand-in backend for local runs and tests: everything the server knows. The data files are read
// from the classpath (/stubserver/data/); accounts, tokens, records, addresses and orders live in
// memory only. Nothing here ever makes a user paid: paidUsers starts empty and only test code
// may fill it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class State {

    /** Uids whose payments succeed and who hold VIP. Empty; no call of the server adds to it. */
    public final Set<Long> paidUsers = ConcurrentHashMap.newKeySet();
    /** Token (the Authorization header) to its session. */
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Account uid to its UserInfo JSON (with its kidProfileDatas). */
    public final Map<Long, JsonObject> accounts = new ConcurrentHashMap<>();
    public final Map<String, Long> accountByPhone = new ConcurrentHashMap<>();
    public final Set<Long> guests = ConcurrentHashMap.newKeySet();
    public final Set<String> usedLoginCodes = ConcurrentHashMap.newKeySet();
    /** Watch and listen records in arrival order. */
    public final List<StudyRecord> records = new CopyOnWriteArrayList<>();
    /** Uid to the birthday sent to /v1/home/birthday (yyyy-MM-dd). */
    public final Map<Long, String> birthdays = new ConcurrentHashMap<>();
    public final Map<Long, List<JsonObject>> addresses = new ConcurrentHashMap<>();
    public final Map<Long, List<JsonObject>> orders = new ConcurrentHashMap<>();

    final JsonObject levels = load("levels.json").getAsJsonObject();
    final JsonObject cards = load("cards.json").getAsJsonObject();
    final JsonObject home = load("home.json").getAsJsonObject();
    final JsonObject store = load("store.json").getAsJsonObject();
    final JsonArray regions = load("regions.json").getAsJsonArray();
    final Map<Integer, JsonObject> levelById = index(levels.getAsJsonArray("levels"), "id");
    final Map<Integer, JsonObject> cardById = index(cards.getAsJsonArray("cards"), "card_id");
    final Map<Integer, JsonObject> themeById = index(cards.getAsJsonArray("themes"), "theme_id");
    final Map<Integer, JsonObject> itemById = new HashMap<>();
    final Map<Integer, JsonObject> cardOfItem = new HashMap<>();
    private final AtomicLong nextId = new AtomicLong(100000);

    public static final class Session {
        public final long uid;
        public final boolean guest;

        Session(long uid, boolean guest) {
            this.uid = uid;
            this.guest = guest;
        }
    }

    public static final class StudyRecord {
        public volatile long uid;
        public final int cardId;
        public final int itemId;
        public final int proportion;

        StudyRecord(long uid, int cardId, int itemId, int proportion) {
            this.uid = uid;
            this.cardId = cardId;
            this.itemId = itemId;
            this.proportion = proportion;
        }
    }

    State() {
        for (JsonObject card : cardById.values()) {
            for (JsonElement item : card.getAsJsonArray("items")) {
                itemById.put(item.getAsJsonObject().get("id").getAsInt(), item.getAsJsonObject());
                cardOfItem.put(item.getAsJsonObject().get("id").getAsInt(), card);
            }
        }
    }

    long newId() {
        return nextId.incrementAndGet();
    }

    String newToken(long uid, boolean guest) {
        String token = "stub-" + UUID.randomUUID();
        sessions.put(token, new Session(uid, guest));
        return token;
    }

    List<JsonObject> listOf(Map<Long, List<JsonObject>> map, long uid) {
        return map.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>());
    }

    /** An item counts as finished once a record with proportion 100 came for it. */
    boolean finished(long uid, int itemId) {
        return records.stream().anyMatch(r -> r.uid == uid && r.itemId == itemId && r.proportion >= 100);
    }

    static JsonElement load(String name) {
        return StubServer.GSON.fromJson(new String(resource(name), StandardCharsets.UTF_8), JsonElement.class);
    }

    /** A placeholder file under /stubserver/data/files/, or null when there is none. */
    static byte[] file(String name) {
        return resource("files/" + name);
    }

    private static byte[] resource(String path) {
        try (InputStream in = State.class.getResourceAsStream("/stubserver/data/" + path)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<Integer, JsonObject> index(JsonArray array, String key) {
        Map<Integer, JsonObject> map = new LinkedHashMap<>();
        array.forEach(e -> map.put(e.getAsJsonObject().get(key).getAsInt(), e.getAsJsonObject()));
        return map;
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }
}
