// Stand-in backend for local runs and tests: the content calls (home, levels and ages, themes and
// cards, videos and audios with their play URLs, study path, knowledge system, guide, config,
// latest version) answered from levels.json, cards.json and home.json, and the watch/listen
// records kept and served back as progress and study history.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.list;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Each handler takes a Call, reads any fields it needs through str and num, looks things up in the
 * shared State built from the JSON files, and returns its answer through ok, list or fail. Where a
 * handler adds fields to an object taken from State it works on a deepCopy, so per-request values
 * never reach the shared data. Per-user progress comes from st.records and st.finished: addRecord
 * and mergeRecords change it, while levelInfo, items, history and studyPath read it.
 */
final class ContentApi {
    private final State st;

    ContentApi(State st) {
        this.st = st;
    }

    Object baseConfig(Call c) {
        // Copied first because api_url differs per caller and must not be written into st.home.
        JsonObject config = st.home.getAsJsonObject("base_config").deepCopy();
        // Clients are sent back to the address they used, so the same data works over localhost or
        // a LAN address.
        config.addProperty("api_url", c.base);
        return ok(obj("list", config));
    }

    Object home(Call c) {
        return ok(obj("bananer", st.home.get("banners")));
    }

    Object guide(Call c) {
        return ok(st.home.get("guide"));
    }

    /** Latest version against the body's oldVersion (dotted numbers); a missing version is never the latest. */
    Object latestVersion(Call c) {
        JsonObject latest = st.home.getAsJsonObject("latest").deepCopy();
        String old = c.str("oldVersion");
        // is_latest is 1 when oldVersion equals or exceeds version_number; for example oldVersion
        // "1.2" against "1.10" gives parts [1,2] and [1,10], 2 < 10, so 0.
        latest.addProperty("is_latest", old != null && compareVersions(old, latest.get("version_number").getAsString()) >= 0 ? 1 : 0);
        return ok(latest);
    }

    /**
     * Splits on runs of non-digits and compares part by part, a missing part counting as 0, so
     * "1.2" equals "1.2.0"; a leading non-digit leaves an empty first part, so "v1.2" reads as
     * [0,1,2] and is lower than "1.2". A digit run beyond int range makes parseInt throw.
     */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        return i < parts.length && !parts[i].isEmpty() ? Integer.parseInt(parts[i]) : 0;
    }

    /**
     * Both get_level_list calls: with age_type, the levels of that age band (LevelData); else
     * every level with the uid's knowledge counts (HomePageLevelData). One shape serves both.
     */
    Object levelList(Call c) {
        // An absent or 0 age_type keeps every level; several age entries with the same id have
        // their level ids merged into ofAge.
        int age = c.num("age_type", 0);
        Set<Integer> ofAge = new LinkedHashSet<>();
        for (JsonElement a : st.levels.getAsJsonArray("ages")) {
            if (a.getAsJsonObject().get("id").getAsInt() == age) {
                a.getAsJsonObject().getAsJsonArray("levels").forEach(l -> ofAge.add(l.getAsInt()));
            }
        }
        JsonArray out = new JsonArray();
        // Knowledge counts use the request's uid field, not the token's c.uid; with none, uid 0 is
        // used.
        long uid = c.num("uid", 0L);
        for (JsonObject level : st.levelById.values()) {
            if (age == 0 || ofAge.contains(level.get("id").getAsInt())) {
                out.add(levelInfo(level, uid));
            }
        }
        return list(out);
    }

    Object levelDetail(Call c) {
        // An unknown level_id, or none, gives the 404 failure.
        JsonObject level = st.levelById.get(c.num("level_id", 0));
        return level == null ? fail(404, "等级不存在") : ok(levelInfo(level, c.num("uid", 0L)));
    }

    private JsonObject levelInfo(JsonObject level, long uid) {
        // Works on a copy so removing mileposts and adding counts leaves State's level untouched.
        JsonObject info = level.deepCopy();
        info.remove("mileposts");
        // subject count, subject finished, encyclopaedia count, encyclopaedia finished
        int[] counts = new int[4];
        for (JsonObject video : levelVideos(level.get("id").getAsInt())) {
            // knowledge_type 1 goes to the subject slots, any other value to the baike slots; for
            // example three videos of types 1, 2, 1 with one type-1 video finished give [2, 1, 1,
            // 0].
            int slot = video.get("knowledge_type").getAsInt() == 1 ? 0 : 2;
            counts[slot]++;
            counts[slot + 1] += st.finished(uid, video.get("id").getAsInt()) ? 1 : 0;
        }
        info.addProperty("subject_knowledge_count", counts[0]);
        info.addProperty("subject_knowledge_study", counts[1]);
        info.addProperty("baike_knowledge_count", counts[2]);
        info.addProperty("baike_knowledge_study", counts[3]);
        return info;
    }

    /**
     * Only cards of card_type 1 count, and each of their items becomes a video entry through
     * videoNet, in cardById's order.
     */
    private List<JsonObject> levelVideos(int levelId) {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject card : st.cardById.values()) {
            if (card.get("level_id").getAsInt() == levelId && card.get("card_type").getAsInt() == 1) {
                State.objects(card.getAsJsonArray("items")).forEach(v -> videos.add(videoNet(card, v)));
            }
        }
        return videos;
    }

    private JsonObject videoNet(JsonObject card, JsonObject video) {
        JsonObject v = video.deepCopy();
        // The card's pic replaces any pic the item has.
        v.add("pic", card.get("pic"));
        v.add("card_id", card.get("card_id"));
        v.add("card_name", card.get("card_name"));
        v.addProperty("type_name", typeName(card));
        return v;
    }

    /** The videos of a level's cards, paged by page (from 1) and page_size. */
    Object levelVideos(Call c) {
        List<JsonObject> videos = levelVideos(c.num("level_id", 0));
        // page_size below 1 becomes 1 and page below 1 becomes 1; for example page 3 with
        // page_size 10 skips 20 videos and returns up to 10, and a page past the end gives an
        // empty list.
        int size = Math.max(1, c.num("page_size", 20));
        int from = (Math.max(1, c.num("page", 1)) - 1) * size;
        JsonArray out = new JsonArray();
        videos.stream().skip(from).limit(size).forEach(out::add);
        return list(out);
    }

    Object simpleLevels(Call c) {
        JsonArray out = new JsonArray();
        st.levelById.values().forEach(l -> out.add(simpleLevel(l)));
        return list(out);
    }

    private static JsonObject simpleLevel(JsonObject level) {
        return obj("level_id", level.get("id"), "level_name", level.get("level_name"));
    }

    Object ages(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement a : st.levels.getAsJsonArray("ages")) {
            JsonArray levels = new JsonArray();
            // Order follows each age's levels array, each id looked up in levelById.
            a.getAsJsonObject().getAsJsonArray("levels").forEach(id -> levels.add(simpleLevel(st.levelById.get(id.getAsInt()))));
            out.add(obj("id", a.getAsJsonObject().get("id"), "age_type", a.getAsJsonObject().get("age_type"), "level_list", levels));
        }
        return list(out);
    }

    /** One card-type picture per theme name (the cards' type_name). */
    Object typePictures(Call c) {
        JsonArray out = new JsonArray();
        st.themeById.values().forEach(t -> out.add(obj("id", t.get("theme_id"), "type_name", t.get("theme_name"), "pic", t.get("pic"))));
        return list(out);
    }

    /** The filters of a card type: its themes and the levels, each list led by the id 0 "all" entry. */
    Object themes(Call c) {
        int type = c.num("card_type", 0);
        JsonArray themes = new JsonArray();
        themes.add(obj("theme_id", 0, "theme_name", "全部"));
        for (JsonObject t : st.themeById.values()) {
            // card_type filters only the themes; the level list below always holds every level.
            if (type == 0 || t.get("card_type").getAsInt() == type) {
                themes.add(obj("theme_id", t.get("theme_id"), "theme_name", t.get("theme_name")));
            }
        }
        JsonArray levels = new JsonArray();
        levels.add(obj("level_id", 0, "level_name", "全部"));
        st.levelById.values().forEach(l -> levels.add(simpleLevel(l)));
        return ok(obj("theme_list", themes, "level_list", levels));
    }

    /** Cards filtered by level_id, theme_id and card_type; 0 (or absent) matches all. */
    Object searchCards(Call c) {
        int level = c.num("level_id", 0);
        int theme = c.num("theme_id", 0);
        int type = c.num("card_type", 0);
        JsonArray out = new JsonArray();
        for (JsonObject card : st.cardById.values()) {
            // Each of the three filters is skipped when its value is 0, so a call with none of
            // them lists every card.
            if ((level == 0 || card.get("level_id").getAsInt() == level)
                    && (theme == 0 || card.get("theme_id").getAsInt() == theme)
                    && (type == 0 || card.get("card_type").getAsInt() == type)) {
                out.add(obj("card_id", card.get("card_id"), "card_name", card.get("card_name"), "pic", card.get("pic"),
                        "card_type", card.get("card_type"), "charge", card.get("charge"), "type_name", typeName(card),
                        "age_level", ageOf(card.get("level_id").getAsInt())));
            }
        }
        return list(out);
    }

    private String typeName(JsonObject card) {
        return st.themeById.get(card.get("theme_id").getAsInt()).get("theme_name").getAsString();
    }

    /**
     * When a level appears under several ages, the first one in the ages array wins.
     */
    private String ageOf(int levelId) {
        for (JsonElement a : st.levels.getAsJsonArray("ages")) {
            for (JsonElement l : a.getAsJsonObject().getAsJsonArray("levels")) {
                if (l.getAsInt() == levelId) {
                    return a.getAsJsonObject().get("age_type").getAsString();
                }
            }
        }
        return "";
    }

    /** The videos (type 1) or audios (type 2) of card_id, each with is_finished for uid. */
    Object items(Call c, int type) {
        // An unknown card or a card of the other type gives an empty list rather than a failure.
        JsonObject card = st.cardById.get(c.num("card_id", 0));
        JsonArray out = new JsonArray();
        if (card != null && card.get("card_type").getAsInt() == type) {
            long uid = c.num("uid", 0L);
            for (JsonObject item : State.objects(card.getAsJsonArray("items"))) {
                JsonObject o = item.deepCopy();
                o.add("pic", card.get("pic"));
                o.addProperty("is_finished", st.finished(uid, item.get("id").getAsInt()) ? 1 : 0);
                out.add(o);
            }
        }
        return list(out);
    }

    /** MediaResource of one video or audio: play URLs of the placeholder file, per definition for videos. */
    Object playUrl(Call c, int type, String key) {
        // key names the id field, which differs between the video and the audio call.
        int id = c.num(key, 0);
        JsonObject item = st.itemById.get(id);
        // A known item whose card has the other card_type gets the same 404 as an unknown id.
        if (item == null || st.cardOfItem.get(id).get("card_type").getAsInt() != type) {
            return fail(404, "资源不存在");
        }
        // Every id plays the same placeholder file; the id only travels in the query string.
        String file = (type == 1 ? "/files/video.mp4?id=" : "/files/audio.mp3?id=") + id;
        // Unix seconds one hour ahead, sent as a string; a clock at 1,000,000,000,000 ms gives
        // "1000003600".
        String expires = String.valueOf(System.currentTimeMillis() / 1000 + 3600);
        JsonArray urls = new JsonArray();
        // Videos get an SD and an HD URL, audios SD only; play_url is a path on this server
        // without c.base.
        for (String definition : type == 1 ? new String[] {"SD", "HD"} : new String[] {"SD"}) {
            urls.add(obj("definition", definition, "encrypt", 0, "encrypt_type", "", "expire_time", expires,
                    "play_url", file + (type == 1 ? "&definition=" + definition : "")));
        }
        return ok(obj("duration", item.get("duration"), "play_urls", urls, "resource_save_type", 1));
    }

    /** Keeps a watch (category_id 1) or listen (2) record of content_id for uid. */
    Object addRecord(Call c) {
        int id = c.num("content_id", 0);
        JsonObject card = st.cardOfItem.get(id);
        // category_id must equal the card_type of the content's card, 1 for a video and 2 for an
        // audio.
        if (card == null || card.get("card_type").getAsInt() != c.num("category_id", 0)) {
            return fail(404, "资源不存在");
        }
        // Records are only appended, never merged, so each call adds one even for the same item.
        st.records.add(new State.StudyRecord(c.num("uid", 0L), card.get("card_id").getAsInt(), id, c.num("proportion", 0)));
        return ok(null);
    }

    /** Moves the guest's (tmp_uid) records and birthday to the account (uid). */
    Object mergeRecords(Call c) {
        long from = c.num("tmp_uid", 0L);
        long to = c.num("uid", 0L);
        // Rewrites the records in place, so every earlier record of tmp_uid now counts for uid.
        st.records.stream().filter(r -> r.uid == from).forEach(r -> r.uid = to);
        String birthday = st.birthdays.get(from);
        if (birthday != null) {
            // The birthday is copied only when uid has none yet, and the guest's entry stays in
            // birthdays.
            st.birthdays.putIfAbsent(to, birthday);
        }
        return ok(null);
    }

    /** Recently studied cards of the signed-in user, latest first, with the last item of each. */
    Object history(Call c) {
        Set<Integer> seen = new LinkedHashSet<>();
        JsonArray out = new JsonArray();
        // Walks a copy of the records from the end, so the latest record comes first; seen keeps
        // only the first hit per card, which makes course_info that card's latest item. Records
        // A1, B1, A2 give card A with A2, then card B with B1. Only records of the token's c.uid
        // are listed.
        List<State.StudyRecord> all = new ArrayList<>(st.records);
        for (int i = all.size() - 1; i >= 0; i--) {
            State.StudyRecord r = all.get(i);
            if (r.uid == c.uid && seen.add(r.cardId)) {
                JsonObject card = st.cardById.get(r.cardId);
                out.add(obj("card_id", r.cardId, "card_name", card.get("card_name"), "card_type", card.get("card_type"),
                        "pic", card.get("pic"), "type_name", typeName(card),
                        "level_name", st.levelById.get(card.get("level_id").getAsInt()).get("level_name"),
                        "course_info", obj("last_id", r.itemId, "last_name", st.itemById.get(r.itemId).get("name"))));
            }
        }
        return ok(obj("count", out.size(), "list", out));
    }

    /**
     * The study path of level_id for uid: its mileposts with their cards, each card with the
     * uid's progress (state 0 not started, 1 started, 2 all finished), and the card studied last.
     */
    Object studyPath(Call c) {
        JsonObject level = st.levelById.get(c.num("level_id", 0));
        if (level == null) {
            return fail(404, "等级不存在");
        }
        long uid = c.num("uid", 0L);
        JsonArray mileposts = new JsonArray();
        for (JsonObject m : State.objects(level.getAsJsonArray("mileposts"))) {
            JsonArray cards = new JsonArray();
            List<String> ids = new ArrayList<>();
            int subject = 0;
            int baike = 0;
            for (JsonElement id : m.getAsJsonArray("cards")) {
                JsonObject card = st.cardById.get(id.getAsInt());
                ids.add(id.getAsString());
                List<JsonObject> items = State.objects(card.getAsJsonArray("items"));
                // done counts the card's items that st.finished reports for uid.
                int done = (int) items.stream().filter(i -> st.finished(uid, i.get("id").getAsInt())).count();
                // Any record of uid on this card marks it started, whether or not an item is
                // finished.
                boolean started = st.records.stream().anyMatch(r -> r.cardId == id.getAsInt() && r.uid == uid);
                for (JsonObject i : items) {
                    // Only items that carry knowledge_type are counted, 1 as subject and any other
                    // value as baike, summed over all cards of the milepost.
                    if (i.has("knowledge_type")) {
                        subject += i.get("knowledge_type").getAsInt() == 1 ? 1 : 0;
                        baike += i.get("knowledge_type").getAsInt() == 1 ? 0 : 1;
                    }
                }
                // Distinct users with any record on the card, counted over all users and sent as a
                // string.
                long readers = st.records.stream().filter(r -> r.cardId == id.getAsInt()).map(r -> r.uid).distinct().count();
                cards.add(obj("id", id, "name", card.get("card_name"), "pic", card.get("pic"), "card_type", card.get("card_type"),
                        "type_name", typeName(card), "card_num", items.size(), "studyed_num", done,
                        "state", done == items.size() ? 2 : started ? 1 : 0, "read_count", String.valueOf(readers),
                        "yuwen", num(card, "yuwen"), "math", num(card, "math"), "english", num(card, "english")));
            }
            // card_ids joins the milepost's card ids with commas, for example "3,7,9".
            mileposts.add(obj("id", m.get("id"), "card_ids", String.join(",", ids), "card_list", cards,
                    "subject_knowledge_count", subject, "baidke_knowledge_count", baike));
        }
        // the card of the uid's latest record in this level, else the level's first card
        int studying = level.getAsJsonArray("mileposts").get(0).getAsJsonObject().getAsJsonArray("cards").get(0).getAsInt();
        // Records run oldest to newest, so the last matching record decides; cards are matched to
        // the level by comparing their level_id element with the level's id.
        for (State.StudyRecord r : st.records) {
            if (r.uid == uid && st.cardById.get(r.cardId).get("level_id").equals(level.get("id"))) {
                studying = r.cardId;
            }
        }
        return ok(obj("list", mileposts, "studying_card_id", studying));
    }

    /**
     * A card without the field counts 0.
     */
    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }
}
