package server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The receiver-address part of the stand-in server: each shop user's receivers (add, edit, at
 * most one default) and the province-city-district tree they are placed in, seeded from
 * address.json.
 */
public final class AddressApi {
    private final ShopApi shop;
    /** Every region by id, with its parent's id ("parent") and level (0 province .. 2 district). */
    private final Map<Integer, JSONObject> regions = new HashMap<>();
    private final Map<Integer, List<JSONObject>> children = new HashMap<>();
    private final Map<String, List<JSONObject>> receivers = new HashMap<>();
    private long lastId;

    AddressApi(ShopApi shop) throws IOException {
        this.shop = shop;
        try (InputStream in = AppServer.class.getResourceAsStream("address.json")) {
            JSONObject seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            addRegion(seed.getJSONObject("regions"), 0, -1);
            JSONArray list = seed.getJSONArray("receivers");
            for (int i = 0; i < list.length(); i++) {
                JSONObject r = list.getJSONObject(i);
                store(r.getString("user"), ++lastId, r.getInt("Province"), r.getInt("City"), r.getInt("District"), r);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void addRegion(JSONObject region, int parent, int level) throws JSONException {
        int id = region.getInt("id");
        regions.put(id, new JSONObject().put("id", id).put("name", region.getString("name")).put("parent", parent).put("level", level));
        children.computeIfAbsent(parent, k -> new ArrayList<>()).add(regions.get(id));
        JSONArray kids = region.optJSONArray("children");
        for (int i = 0; kids != null && i < kids.length(); i++)
            addRegion(kids.getJSONObject(i), id, level + 1);
    }

    /** A receiver of the user as the app reads it, or null when the user has none with this id. */
    public synchronized JSONObject receiver(String user, String id) {
        for (JSONObject r : receivers.getOrDefault(user, new ArrayList<>()))
            if (String.valueOf(r.optLong("id")).equals(id))
                return r;
        return null;
    }

    /** The regions under ParentId (1, the country, for the provinces). */
    synchronized JSONObject areas(Map<String, String> query) throws JSONException {
        List<JSONObject> list = children.get(number(query.get("ParentId")));
        if (list == null && !regions.containsKey(number(query.get("ParentId"))))
            return AppServer.status(false, "地区不存在");
        JSONArray cities = new JSONArray();
        for (JSONObject region : list == null ? new ArrayList<JSONObject>() : list)
            cities.put(new JSONObject().put("id", region.getInt("id")).put("name", region.getString("name")));
        return AppServer.status(true, "").put("cities", cities);
    }

    synchronized JSONObject list(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return AppServer.status(false, "请先登录商城");
        return AppServer.status(true, "").put("receivers", new JSONArray(receivers.getOrDefault(user, new ArrayList<>())));
    }

    synchronized JSONObject add(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return AppServer.status(false, "请先登录商城");
        String error = check(query);
        if (error != null)
            return AppServer.status(false, error);
        long id = ++lastId;
        store(user, id, number(query.get("Province")), number(query.get("City")), number(query.get("District")), fields(query));
        return AppServer.status(true, "地址已保存").put("receiverId", id);
    }

    synchronized JSONObject edit(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return AppServer.status(false, "请先登录商城");
        JSONObject old = receiver(user, query.getOrDefault("ReceiverId", "").trim());
        if (old == null)
            return AppServer.status(false, "收货地址不存在");
        String error = check(query);
        if (error != null)
            return AppServer.status(false, error);
        receivers.get(user).remove(old);
        store(user, old.getLong("id"), number(query.get("Province")), number(query.get("City")), number(query.get("District")), fields(query));
        return AppServer.status(true, "地址已保存");
    }

    /** Why a receiver sent cannot be stored, or null. */
    private String check(Map<String, String> query) {
        JSONObject district = regions.get(number(query.get("District")));
        if (district == null || district.optInt("level") != 2 || district.optInt("parent") != number(query.get("City"))
                || regions.get(number(query.get("City"))).optInt("parent") != number(query.get("Province")))
            return "请选择所在地区";
        for (String field : new String[] {"address", "receiverName", "mobileNumber", "postCode"})
            if (query.getOrDefault(field, "").trim().isEmpty())
                return "收货地址信息不完整";
        if (!query.get("mobileNumber").trim().matches("1\\d{10}"))
            return "请输入正确的手机号码";
        return null;
    }

    private static JSONObject fields(Map<String, String> query) throws JSONException {
        JSONObject r = new JSONObject();
        for (String field : new String[] {"address", "receiverName", "mobileNumber", "postCode", "areaCode", "phoneNumber", "phoneExt"})
            r.put(field, query.getOrDefault(field, "").trim());
        return r.put("isDefault", Boolean.parseBoolean(query.get("IsDefault")));
    }

    /** Stores a receiver with its region ids and names; a default one ends the others' default. */
    private void store(String user, long id, int province, int city, int district, JSONObject r) throws JSONException {
        r.remove("user");
        r.remove("Province");
        r.remove("City");
        r.remove("District");
        r.put("id", id).put("provinceId", province).put("cityId", city).put("districtId", district).put("fullAddress",
                regions.get(province).getString("name") + " " + regions.get(city).getString("name") + " " + regions.get(district).getString("name")
                        + " " + r.getString("address"));
        List<JSONObject> list = receivers.computeIfAbsent(user, k -> new ArrayList<>());
        if (r.optBoolean("isDefault"))
            for (JSONObject other : list)
                other.put("isDefault", false);
        list.add(r);
        list.sort((a, b) -> Long.compare(a.optLong("id"), b.optLong("id")));
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
