// Stand-in backend for local runs and tests: one request as the handlers read it (body and query
// fields, the caller's base URL, the signed-in uid) and the response headers they may set.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import java.util.Map;

final class Call {
    final String path;
    /** http://host:port/ as the caller addressed this server; URLs in answers are built on it. */
    final String base;
    final Map<String, String> query;
    final Headers in;
    final Headers out;
    JsonElement body;
    /** The uid of the request's token, set for calls that need one. */
    long uid;
    boolean guest;

    Call(String path, String base, Map<String, String> query, Headers in, Headers out) {
        this.path = path;
        this.base = base;
        this.query = query;
        this.in = in;
        this.out = out;
    }

    JsonObject body() {
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    /** A field of the JSON body, else of the query string; null when absent. */
    String str(String key) {
        JsonElement e = body().get(key);
        if (e != null && !e.isJsonNull()) {
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return query.get(key);
    }

    long num(String key, long fallback) {
        String s = str(key);
        try {
            return s == null || s.isBlank() ? fallback : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    int num(String key, int fallback) {
        return (int) num(key, (long) fallback);
    }
}
