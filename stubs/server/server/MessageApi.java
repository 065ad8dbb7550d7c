/*
 * Keeps all messages in one list, where each message's id is its position plus one; seeded
 * messages are stored already read, while add and send store them unread. Each request finds the
 * user through ShopApi.userFor, answers with OrderApi.loginFirst when there is none, and pages its
 * results with a size clamped to 1–100. history and lastList walk the list backwards so the newest
 * comes first. When history marks the other side's messages as read, that lowers lastList's unread
 * counts. friendPosts keeps the posts of the user's friends, smallest minutesAgo first, and gives
 * an empty page rather than an error past the end.
 */
package server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The messages part of the stand-in server: messages between shop users (sending stores one,
 * reading a conversation marks what the other sent read), the conversation list with unread
 * counts, and the posts of each user's friends, seeded from message.json (times are minutes before
 * the server started).
 */
public final class MessageApi {
    private final ShopApi shop;
    /** Every message, oldest first: id, from, to, content, time (ms), item (goods id or ""), read. */
    private final List<JSONObject> messages = new ArrayList<>();
    private final JSONObject friends;
    private final JSONArray posts;
    private final long started = System.currentTimeMillis();

    MessageApi(ShopApi shop) throws IOException {
        this.shop = shop;
        try (InputStream in = AppServer.class.getResourceAsStream("message.json")) {
            JSONObject seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            friends = seed.getJSONObject("friends");
            posts = seed.getJSONArray("posts");
            JSONArray list = seed.getJSONArray("messages");
            for (int i = 0; i < list.length(); i++) {
                JSONObject m = list.getJSONObject(i);
                store(m.getString("from"), m.getString("to"), m.getString("content"), m.optString("item"),
                        started - m.getLong("minutesAgo") * 60000).put("read", true);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Stores a message another user sends now; it stays unread until its receiver opens the chat. */
    public synchronized int add(String from, String to, String content) {
        try {
            return store(from, to, content, "", System.currentTimeMillis()).getInt("id");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject store(String from, String to, String content, String item, long time) throws JSONException {
        JSONObject message = new JSONObject().put("id", messages.size() + 1).put("from", from).put("to", to).put("content", content)
                .put("item", item).put("time", time).put("read", false);
        messages.add(message);
        return message;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    private JSONObject item(JSONObject message, String user) throws JSONException {
        JSONObject from = shop.user(message.getString("from"));
        return new JSONObject().put("id", message.getInt("id")).put("isSelf", message.getString("from").equals(user))
                .put("userId", from.getString("id")).put("avatarUrl", from.getString("avatar")).put("content", message.getString("content"))
                .put("time", time(message.getLong("time"))).put("imageId", message.getString("item").isEmpty() ? 0 : message.getInt("item"));
    }

    /** One page (newest first) of the chat with toUID, with the goods its messages show; marks it read. */
    synchronized JSONObject history(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return OrderApi.loginFirst();
        String other = query.getOrDefault("toUID", "");
        if (shop.user(other) == null || other.equals(user))
            return AppServer.status(false, "联系人不存在");
        List<JSONObject> chat = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JSONObject m = messages.get(i);
            if (m.getString("from").equals(user) && m.getString("to").equals(other) || m.getString("from").equals(other) && m.getString("to").equals(user)) {
                chat.add(m);
                if (m.getString("to").equals(user))
                    m.put("read", true);
            }
        }
        int size = Math.max(1, Math.min(100, AppServer.parseInt(query.get("PageSize"), 10)));
        int page = Math.max(1, AppServer.parseInt(query.get("CurrentPage"), 1));
        int pageCount = Math.max(1, (chat.size() + size - 1) / size);
        if (page > pageCount)
            return AppServer.status(false, "没有更多消息了");
        JSONArray items = new JSONArray();
        JSONArray images = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(chat.size(), page * size); i++) {
            items.put(item(chat.get(i), user));
            JSONObject goods = shop.goods(chat.get(i).getString("item"));
            if (goods != null)
                images.put(new JSONObject().put("id", goods.getInt("id")).put("imageUrl", "goods" + goods.getString("id"))
                        .put("title", goods.getString("title")).put("price", goods.getString("price")));
        }
        return AppServer.status(true, "").put("messages", items).put("images", images)
                .put("pageInfo", new JSONObject().put("currentPage", page).put("pageCount", pageCount));
    }

    /** Sends Msg to toUID; answers with the stored message. */
    synchronized JSONObject send(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return OrderApi.loginFirst();
        String other = query.getOrDefault("toUID", "");
        if (shop.user(other) == null || other.equals(user))
            return AppServer.status(false, "联系人不存在");
        String content = query.getOrDefault("Msg", "").trim();
        if (content.isEmpty())
            return AppServer.status(false, "请输入消息内容");
        return AppServer.status(true, "发送成功").put("item", item(store(user, other, content, "", System.currentTimeMillis()), user));
    }

    /** One page of the user's conversations, newest first: the last message and the unread count of each. */
    synchronized JSONObject lastList(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return OrderApi.loginFirst();
        Map<String, JSONObject> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JSONObject m = messages.get(i);
            String other = m.getString("from").equals(user) ? m.getString("to") : m.getString("to").equals(user) ? m.getString("from") : null;
            if (other == null)
                continue;
            last.putIfAbsent(other, m);
            unread.merge(other, m.getString("to").equals(user) && !m.getBoolean("read") ? 1 : 0, Integer::sum);
        }
        List<String> others = new ArrayList<>(last.keySet());
        int size = Math.max(1, Math.min(100, AppServer.parseInt(query.get("PageSize"), 20)));
        int page = Math.max(1, AppServer.parseInt(query.get("CurrentPage"), 1));
        int pageCount = Math.max(1, (others.size() + size - 1) / size);
        if (page > pageCount)
            return AppServer.status(false, "没有更多会话了");
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(others.size(), page * size); i++) {
            JSONObject other = shop.user(others.get(i));
            JSONObject m = last.get(others.get(i));
            items.put(new JSONObject().put("id", other.getInt("id")).put("title", other.getString("nickname")).put("imageUrl", other.getString("avatar"))
                    .put("unreadCount", unread.get(others.get(i))).put("content", m.getString("content")).put("time", time(m.getLong("time")))
                    .put("actionParam", "toUID=" + other.getString("id")));
        }
        return AppServer.status(true, "").put("messages", items)
                .put("pageInfo", new JSONObject().put("currentPage", page).put("pageCount", pageCount));
    }

    /** One page of the posts of the user's friends, newest first. */
    synchronized JSONObject friendPosts(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return OrderApi.loginFirst();
        JSONArray mine = friends.optJSONArray(user);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < posts.length(); i++)
            for (int j = 0; mine != null && j < mine.length(); j++)
                if (posts.getJSONObject(i).getString("user").equals(mine.getString(j)))
                    list.add(posts.getJSONObject(i));
        list.sort((a, b) -> Long.compare(a.optLong("minutesAgo"), b.optLong("minutesAgo")));
        int size = Math.max(1, Math.min(100, AppServer.parseInt(query.get("PageSize"), 20)));
        int page = Math.max(1, AppServer.parseInt(query.get("CurrentPage"), 1));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            JSONObject post = list.get(i);
            JSONObject author = shop.user(post.getString("user"));
            items.put(new JSONObject().put("avatarUrl", author.getString("avatar")).put("nickname", author.getString("nickname"))
                    .put("time", new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(new Date(started - post.getLong("minutesAgo") * 60000)))
                    .put("content", post.getString("content")).put("praise", post.optString("praise"))
                    .put("images", post.optJSONArray("images") == null ? new JSONArray() : post.getJSONArray("images"))
                    .put("videoCover", post.optString("videoCover")).put("videoDuration", post.optString("videoDuration"))
                    .put("commentCount", post.optInt("comments")).put("likeCount", post.optInt("likes")).put("shareCount", post.optInt("shares")));
        }
        return AppServer.status(true, "").put("items", items)
                .put("pageInfo", new JSONObject().put("currentPage", page).put("pageCount", Math.max(1, (list.size() + size - 1) / size)));
    }
}
