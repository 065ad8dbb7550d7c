package server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shop part of the stand-in server: shop users who log in by phone and SMS code (the codes it
 * issued are kept per phone; a new phone becomes a new user), shops with their goods, feeds and
 * followers, seeded from shop.json. The user keys live in OptionsApi's registry, which the shop
 * logout ends.
 */
public final class ShopApi {
    private final OptionsApi keys;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, JSONObject> shops = new LinkedHashMap<>();
    private final Map<String, JSONObject> goods = new LinkedHashMap<>();
    private final Map<String, Set<String>> followers = new HashMap<>();
    /** The SMS code last sent to each phone and not yet used. */
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    ShopApi(OptionsApi keys) throws IOException {
        this.keys = keys;
        try (InputStream in = AppServer.class.getResourceAsStream("shop.json")) {
            JSONObject seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONArray list = seed.getJSONArray("users");
            for (int i = 0; i < list.length(); i++)
                users.put(list.getJSONObject(i).getString("id"), list.getJSONObject(i));
            list = seed.getJSONArray("shops");
            for (int i = 0; i < list.length(); i++) {
                JSONObject shop = list.getJSONObject(i);
                shops.put(shop.getString("id"), shop);
                Set<String> fans = new LinkedHashSet<>();
                for (int j = 0; j < shop.getJSONArray("followers").length(); j++)
                    fans.add(shop.getJSONArray("followers").getString(j));
                followers.put(shop.getString("id"), fans);
                JSONArray items = shop.getJSONArray("goods");
                for (int j = 0; j < items.length(); j++)
                    goods.put(items.getJSONObject(j).getString("id"), items.getJSONObject(j).put("shop", shop.getString("id")));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The SMS code last sent to a phone and not yet used, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The id of the shop user whose key the request carries (UserKey), or null. */
    public synchronized String userFor(Map<String, String> query) {
        String user = keys.shopUser(query.get("UserKey"));
        return user != null && users.containsKey(user) ? user : null;
    }

    public synchronized JSONObject user(String id) {
        return users.get(id);
    }

    public synchronized JSONObject shop(String id) {
        return shops.get(id);
    }

    /** A goods item: id, title, price and the id of its shop. */
    public synchronized JSONObject goods(String id) {
        return goods.get(id);
    }

    synchronized JSONObject sendCode(Map<String, String> query) {
        String phone = query.getOrDefault("phone", "").trim();
        if (!phone.matches("1\\d{10}"))
            return AppServer.status(false, "请输入正确的手机号码");
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return AppServer.status(true, "验证码已发送");
    }

    /** Logs in with the code last sent to the phone; the code is used up. */
    synchronized JSONObject login(Map<String, String> query) throws JSONException {
        String phone = query.getOrDefault("phone", "").trim();
        String code = codes.get(phone);
        if (code == null)
            return AppServer.status(false, "请先获取验证码");
        if (!code.equals(query.getOrDefault("code", "").trim()))
            return AppServer.status(false, "验证码错误");
        codes.remove(phone);
        JSONObject user = null;
        for (JSONObject known : users.values())
            if (known.getString("phone").equals(phone))
                user = known;
        if (user == null) {
            user = new JSONObject().put("id", String.valueOf(users.size() + 1)).put("phone", phone)
                    .put("nickname", "用户" + phone.substring(7)).put("avatar", "");
            users.put(user.getString("id"), user);
        }
        return AppServer.status(true, "登录成功").put("userKey", keys.issueShopKey(user.getString("id")));
    }

    /** One page of a shop's goods (ShopId, or hpUid for the shop a user owns), with its feed on page 1. */
    synchronized JSONObject shopPage(Map<String, String> query) throws JSONException {
        JSONObject shop = shops.get(query.getOrDefault("ShopId", ""));
        if (query.containsKey("hpUid"))
            for (JSONObject owned : shops.values())
                if (owned.getString("owner").equals(query.get("hpUid")))
                    shop = owned;
        if (shop == null)
            return AppServer.status(false, query.containsKey("hpUid") ? "该用户还没有开店" : "店铺不存在");
        int size = Math.max(1, Math.min(100, AppServer.parseInt(query.get("PageSize"), 20)));
        int page = Math.max(1, AppServer.parseInt(query.get("CurrentPage"), 1));
        JSONArray all = shop.getJSONArray("goods");
        int pageCount = Math.max(1, (all.length() + size - 1) / size);
        if (page > pageCount)
            return AppServer.status(false, "没有更多商品了");
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.length(), page * size); i++) {
            JSONObject item = all.getJSONObject(i);
            items.put(new JSONObject().put("images", new JSONArray().put("goods" + item.getString("id"))).put("title", item.getString("title"))
                    .put("price", item.getString("price")).put("action", itemAction(item)));
        }
        String user = userFor(query);
        JSONObject detail = new JSONObject().put("shop", new JSONObject().put("id", shop.getString("id")).put("name", shop.getString("name"))
                .put("avatarUrl", shop.getString("avatar"))).put("followed", user != null && followers.get(shop.getString("id")).contains(user))
                .put("followerCount", followers.get(shop.getString("id")).size()).put("extra", followAction(shop));
        return AppServer.status(true, "").put("pageInfo", new JSONObject().put("pageIndex", page).put("pageCount", pageCount))
                .put("items", items).put("feed", page == 1 ? feed(shop) : new JSONArray()).put("shopDetail", detail);
    }

    /** Follows a shop; answers with a module page that tells so. */
    synchronized JSONObject follow(Map<String, String> query) throws JSONException {
        String user = userFor(query);
        JSONObject shop = shops.get(query.getOrDefault("ShopId", ""));
        if (user == null) {
            JSONObject reply = AppServer.status(false, "请先登录商城");
            reply.getJSONObject("StatusInfo").put("hideRetry", true)
                    .put("actionItems", new JSONArray().put(new JSONObject().put("actionType", 90).put("title", "登录商城")));
            return reply;
        }
        if (shop == null)
            return AppServer.status(false, "店铺不存在");
        boolean added = followers.get(shop.getString("id")).add(user);
        JSONObject row = new JSONObject().put("title", "已关注“" + shop.getString("name") + "”").put("imageUrl", shop.getString("avatar"))
                .put("tag", "粉丝 " + followers.get(shop.getString("id")).size()).put("actions", new JSONArray());
        return AppServer.status(true, added ? "关注成功" : "已经关注过了").put("title", "关注店铺").put("modules", new JSONArray()
                .put(new JSONObject().put("kind", 2).put("config", new JSONObject().put("imageSizeType", 1)).put("items", new JSONArray().put(row))));
    }

    synchronized JSONObject unfollow(Map<String, String> query) throws JSONException {
        String user = userFor(query);
        JSONObject shop = shops.get(query.getOrDefault("ShopId", ""));
        if (user == null)
            return AppServer.status(false, "请先登录商城");
        if (shop == null)
            return AppServer.status(false, "店铺不存在");
        if (!followers.get(shop.getString("id")).remove(user))
            return AppServer.status(false, "还没有关注这家店");
        return AppServer.status(true, "已取消关注").put("extra", followAction(shop));
    }

    /** The shop owner's posts (type 4) and shared goods (type 3). */
    private JSONArray feed(JSONObject shop) throws JSONException {
        JSONObject owner = users.get(shop.getString("owner"));
        JSONObject writer = new JSONObject().put("avatarUrl", owner.getString("avatar")).put("nickname", owner.getString("nickname"));
        JSONArray feed = new JSONArray();
        JSONArray seeded = shop.getJSONArray("feed");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject entry = seeded.getJSONObject(i);
            JSONObject row = new JSONObject().put("type", entry.getInt("type")).put("user", writer).put("content", entry.getString("content"));
            if (entry.getInt("type") == 4) {
                row.put("post", new JSONObject().put("text", entry.getString("text")).put("highlighted", entry.optBoolean("highlighted"))
                        .put("images", entry.getJSONArray("images")).put("action", new JSONObject().put("actionType", 4).put("viewType", 3)
                                .put("actionParam", "PostID=" + entry.getInt("post")).put("title", "微博").put("keepHistory", true)));
            } else {
                JSONObject item = goods.get(entry.getString("goods"));
                row.put("goods", new JSONObject().put("images", new JSONArray().put("goods" + item.getString("id")))
                        .put("summary", item.getString("title") + " ¥" + item.getString("price")).put("action", itemAction(item)));
            }
            feed.put(row);
        }
        return feed;
    }

    private static JSONObject itemAction(JSONObject item) throws JSONException {
        return new JSONObject().put("actionType", 120).put("actionParam", "ItemId=" + item.getString("id"))
                .put("title", item.getString("title")).put("keepHistory", true);
    }

    private static JSONObject followAction(JSONObject shop) throws JSONException {
        return new JSONObject().put("actionType", 1).put("requestPath", "/weshop/shop/WsShopFollow.aspx").put("actionParam", "ShopId=" + shop.getString("id"))
                .put("title", "关注" + shop.getString("name")).put("keepHistory", true);
    }
}
