package server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shake and map categories, from shakemap.json beside it, served on the category page path
 * (ListPage): page 0 is one item drawn at random (the shake), other pages list every place.
 */
final class ShakeMapApi {
    private final JSONObject categories;
    private final Random random = new Random();

    ShakeMapApi() throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("shakemap.json")) {
            categories = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("categories");
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Whether CategoryID names one of these categories. */
    boolean has(Map<String, String> query) {
        return categories.has(query.getOrDefault("CategoryID", ""));
    }

    JSONObject listPage(Map<String, String> query) throws JSONException {
        JSONArray items = categories.getJSONObject(query.get("CategoryID")).getJSONArray("items");
        if (!"0".equals(query.get("CurrentPage")))
            return AppServer.status(true, "").put("items", items).put("currentPage", 1).put("pageCount", 1);
        if (items.length() == 0)
            return AppServer.status(false, "这里还没有可摇的内容");
        return AppServer.status(true, "").put("items", new JSONArray().put(items.get(random.nextInt(items.length()))))
                .put("currentPage", 0).put("pageCount", 1);
    }
}
