/*
 * Keeps the release from options.json and a map of shop keys to user ids; issueShopKey fills the
 * map with random 32-hex-digit keys and shopLogout removes them. update compares versions as
 * numbers part by part, and a missing or non-numeric part counts as 0, so 1.10 is newer than 1.9
 * and 1.2 equals 1.2.0.
 */
package server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The options part of the stand-in server: the update check against the newest release (seeded
 * from options.json), and the shop keys: issued at the shop log-in (ShopApi), ended by the shop logout
 * for the key the request carries (UserKey).
 */
public final class OptionsApi {
    private final JSONObject release;
    /** The shop keys in force, each with the id of the shop user it was issued to. */
    private final Map<String, String> shopKeys = new HashMap<>();

    OptionsApi() throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("options.json")) {
            release = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("release");
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Issues a shop key for a shop user, as a shop log-in does. */
    public synchronized String issueShopKey(String user) {
        String key = UUID.randomUUID().toString().replace("-", "");
        shopKeys.put(key, user);
        return key;
    }

    /** The shop user a key in force was issued to, or null. */
    public synchronized String shopUser(String key) {
        return key == null ? null : shopKeys.get(key);
    }

    synchronized JSONObject update(Map<String, String> query) throws JSONException {
        String version = query.getOrDefault("Version", "");
        if (version.isEmpty())
            return AppServer.status(false, "缺少版本号");
        boolean newer = compare(release.getString("version"), version) > 0;
        JSONObject reply = AppServer.status(true, newer ? "发现新版本" : "已是最新版本");
        reply.getJSONObject("StatusInfo").put("hasUpdate", newer);
        if (newer)
            reply.put("serverVersion", release.getString("version")).put("updateTime", release.getString("time"))
                    .put("downloadUrl", release.getString("url"));
        return reply;
    }

    synchronized JSONObject shopLogout(Map<String, String> query) throws JSONException {
        if (shopKeys.remove(query.getOrDefault("UserKey", "")) == null)
            return AppServer.status(false, "还没有登录商城");
        return AppServer.status(true, "已退出登录");
    }

    /** Compares dotted version numbers part by part. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0)
                return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
