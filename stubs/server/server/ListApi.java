package server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's lists, from list.json beside it: the user's favourites (WsItemFavList) and category
 * pages (ListPage) with their pictures, choices and goods, a page at a time.
 */
final class ListApi {
    /** Rows per category page; the app does not send a page size for these. */
    private static final int PAGE_SIZE = 10;
    private final JSONObject seed;

    ListApi() throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("list.json")) {
            seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** A page (CurrentPage, PageSize) of the favourites. */
    JSONObject favList(Map<String, String> query) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray ids = seed.getJSONArray("favourites");
        for (int i = 0; i < ids.length(); i++)
            rows.add(goods(ids.getInt(i)));
        return page(rows, parse(query.get("CurrentPage"), 1), parse(query.get("PageSize"), 20));
    }

    /**
     * A page of the goods in CategoryID and below it whose title holds Keyword, the pictures of the
     * category's children (a category without them shows its siblings'), and the choices of the
     * nearest category that has them, the one naming CategoryID marked selected.
     */
    JSONObject listPage(Map<String, String> query) throws JSONException {
        String id = query.getOrDefault("CategoryID", "");
        JSONObject categories = seed.getJSONObject("categories");
        if (!categories.has(id))
            return AppServer.status(false, "分类不存在");
        List<JSONObject> rows = new ArrayList<>();
        addGoods(id, query.getOrDefault("Keyword", ""), rows);
        JSONObject reply = page(rows, parse(query.get("CurrentPage"), 1), PAGE_SIZE);
        String parent = parent(id);
        JSONArray children = categories.getJSONObject(id).optJSONArray("children");
        if (children == null && parent != null)
            children = categories.getJSONObject(parent).optJSONArray("children");
        JSONArray pictures = new JSONArray();
        for (int i = 0; children != null && i < children.length(); i++) {
            JSONObject child = categories.getJSONObject(children.getString(i));
            pictures.put(new JSONObject().put("title", child.getString("title")).put("imageUrl", child.getString("imageUrl"))
                    .put("actionParam", children.getString(i)));
        }
        reply.put("galleryItems", pictures);
        JSONArray choices = new JSONArray();
        for (String at = id; at != null; at = parent(at)) {
            JSONArray own = categories.getJSONObject(at).optJSONArray("choices");
            if (own == null)
                continue;
            for (int i = 0; i < own.length(); i++) {
                JSONObject choice = new JSONObject(own.getJSONObject(i).toString());
                choices.put(choice.put("selected", choice.getString("actionParam").equals(id)));
            }
            break;
        }
        return reply.put("choices", choices);
    }

    private void addGoods(String id, String keyword, List<JSONObject> rows) throws JSONException {
        JSONObject category = seed.getJSONObject("categories").getJSONObject(id);
        JSONArray ids = category.optJSONArray("goods");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject row = goods(ids.getInt(i));
            if (row.getString("title").contains(keyword))
                rows.add(row);
        }
        JSONArray children = category.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++)
            addGoods(children.getString(i), keyword, rows);
    }

    private String parent(String id) throws JSONException {
        JSONObject categories = seed.getJSONObject("categories");
        for (Iterator<String> keys = categories.keys(); keys.hasNext();) {
            String key = keys.next();
            JSONArray children = categories.getJSONObject(key).optJSONArray("children");
            for (int i = 0; children != null && i < children.length(); i++)
                if (children.getString(i).equals(id))
                    return key;
        }
        return null;
    }

    /** A goods row; goods with a page of their own open it. */
    private JSONObject goods(int id) throws JSONException {
        JSONArray all = seed.getJSONArray("goods");
        for (int i = 0; i < all.length(); i++) {
            JSONObject goods = all.getJSONObject(i);
            if (goods.getInt("id") != id)
                continue;
            JSONArray actions = new JSONArray();
            if (goods.has("page"))
                actions.put(new JSONObject().put("actionType", 4).put("viewType", 2).put("actionParam", "GoodsID=" + goods.getInt("page"))
                        .put("title", "商品详情").put("keepHistory", true));
            return new JSONObject().put("title", goods.getString("title")).put("text", "¥" + goods.getString("price"))
                    .put("imageUrl", "goods" + id).put("items", actions);
        }
        throw new JSONException("no goods " + id);
    }

    private static JSONObject page(List<JSONObject> rows, int page, int size) throws JSONException {
        page = Math.max(1, page);
        size = Math.max(1, size);
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++)
            items.put(rows.get(i));
        return AppServer.status(true, "").put("items", items).put("currentPage", page)
                .put("pageCount", Math.max(1, (rows.size() + size - 1) / size));
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return fallback;
        }
    }
}
