package server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cart part of the stand-in server: a cart per shop user (goods and counts, with an id that
 * changes once it is submitted), the freight of each shop to a city and the gifts of goods from
 * cart.json, and the submission that turns the cart into one unpaid trade per shop and empties it.
 */
public final class CartApi {
    private final ShopApi shop;
    private final AddressApi address;
    private final OrderApi orders;
    private final JSONObject seed;
    /** Per user: item id to count, in the order put in. */
    private final Map<String, Map<String, Integer>> carts = new HashMap<>();
    private final Map<String, Integer> cartIds = new HashMap<>();
    private int lastCartId;

    CartApi(ShopApi shop, AddressApi address, OrderApi orders) throws IOException {
        this.shop = shop;
        this.address = address;
        this.orders = orders;
        try (InputStream in = AppServer.class.getResourceAsStream("cart.json")) {
            seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Puts count more of a goods item into the user's cart. */
    public synchronized void add(String user, String itemId, int count) {
        carts.computeIfAbsent(user, k -> new LinkedHashMap<>()).merge(itemId, count, Integer::sum);
    }

    private int cartId(String user) {
        return cartIds.computeIfAbsent(user, k -> ++lastCartId);
    }

    /** The user's cart by shop (shop id to item id and count), shops in id order. */
    private Map<String, Map<String, Integer>> byShop(String user) throws JSONException {
        Map<String, Map<String, Integer>> shops = new TreeMap<>();
        for (Map.Entry<String, Integer> e : carts.getOrDefault(user, new HashMap<>()).entrySet())
            shops.computeIfAbsent(shop.goods(e.getKey()).getString("shop"), k -> new LinkedHashMap<>()).put(e.getKey(), e.getValue());
        return shops;
    }

    /** A shop's freight to a city: "none" where it does not deliver, else the fee. */
    private String freight(String shopId, int cityId) throws JSONException {
        JSONObject fees = seed.getJSONObject("freight").optJSONObject(shopId);
        return fees == null ? "0" : fees.optString(String.valueOf(cityId), fees.getString("default"));
    }

    // ---- requests

    synchronized JSONObject add(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return OrderApi.loginFirst();
        String id = query.getOrDefault("ItemId", "");
        int count = Math.max(1, parse(query.get("Quantity"), 1));
        if (shop.goods(id) == null)
            return AppServer.status(false, "商品不存在");
        if (carts.getOrDefault(user, new HashMap<>()).getOrDefault(id, 0) + count > orders.stock(id))
            return AppServer.status(false, "库存不足，仅剩 " + orders.stock(id) + " 件");
        add(user, id, count);
        int total = 0;
        for (int n : carts.get(user).values())
            total += n;
        JSONObject reply = AppServer.status(true, "已加入购物车，购物车里共 " + total + " 件");
        reply.getJSONObject("StatusInfo").put("actionItems",
                new JSONArray().put(new JSONObject().put("actionType", 130).put("title", "去购物车结算").put("keepHistory", true)));
        return reply;
    }

    /** The cart as the app shows it: per shop its row with the seller note, its goods, and freight to be computed. */
    synchronized JSONObject cart(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return OrderApi.loginFirst();
        JSONArray groups = new JSONArray();
        JSONObject gifts = new JSONObject();
        double goodsTotal = 0;
        Map<String, Map<String, Integer>> shops = byShop(user);
        for (Map.Entry<String, Map<String, Integer>> s : shops.entrySet()) {
            double subtotal = 0;
            JSONArray rows = new JSONArray();
            for (Map.Entry<String, Integer> e : s.getValue().entrySet()) {
                JSONObject goods = shop.goods(e.getKey());
                double line = Double.parseDouble(goods.getString("price")) * e.getValue();
                subtotal += line;
                int stock = orders.stock(e.getKey());
                JSONArray gift = seed.getJSONObject("gifts").optJSONArray(e.getKey());
                if (gift != null)
                    gifts.put(e.getKey(), gift);
                rows.put(new JSONObject().put("specName", goods.getString("title")).put("count", e.getValue()).put("freight", "快递")
                        .put("price", String.format(Locale.US, "%.2f", line)).put("hasGifts", gift != null).put("giftGroupId", Integer.parseInt(e.getKey()))
                        .put("noteType", stock < 5 ? 1 : 0).put("noteText", "仅剩 " + stock + " 件")
                        .put("labelType", e.getValue() > stock ? 1 : 0).put("labelText", "库存不足"));
            }
            goodsTotal += subtotal;
            JSONArray items = new JSONArray().put(new JSONObject().put("giftName", shop.shop(s.getKey()).getString("name"))
                    .put("giftPrice", subtotal).put("count", Integer.parseInt(s.getKey())));
            for (int i = 0; i < rows.length(); i++)
                items.put(rows.get(i));
            groups.put(new JSONObject().put("code", Integer.parseInt(s.getKey())).put("title", "运费").put("subtitle", "选择收货地址后计算")
                    .put("items", items));
        }
        JSONObject info = new JSONObject().put("hasReceiver", address.list(query).getJSONArray("receivers").length() > 0)
                .put("orderIdentity", orders.issueIdentity(user));
        if (!shops.isEmpty())
            info.put("shopAction", new JSONObject().put("actionType", 200009).put("title", "继续逛逛 " + shop.shop(shops.keySet().iterator().next())
                    .getString("name")).put("actionParam", "ShopId=" + shops.keySet().iterator().next()).put("keepHistory", true));
        return AppServer.status(true, "").put("cartId", cartId(user)).put("cartInfo", info).put("currency", "¥").put("groups", groups)
                .put("gifts", gifts).put("goodsTotal", String.format(Locale.US, "%.2f", goodsTotal)).put("extraParams", "&deliver=express");
    }

    /** Each shop's freight for the user's cart to cityId. */
    synchronized JSONObject freight(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return OrderApi.loginFirst();
        if (!String.valueOf(cartId(user)).equals(query.get("cartId")))
            return AppServer.status(false, "购物车已更新，请重新进入");
        int city = parse(query.get("cityId"), 0);
        JSONArray items = new JSONArray();
        for (String shopId : byShop(user).keySet()) {
            String fee = freight(shopId, city);
            JSONObject info = fee.equals("none") ? new JSONObject().put("code", -1).put("message", "该地区不在配送范围")
                    : Double.parseDouble(fee) == 0 ? new JSONObject().put("code", 0).put("message", "卖家包邮")
                    : new JSONObject().put("code", 1).put("message", "快递").put("fee", new JSONObject().put("amount", fee).put("text", "¥" + fee));
            items.put(new JSONObject().put("shopId", Integer.parseInt(shopId)).put("freight", info));
        }
        return AppServer.status(true, "").put("items", items);
    }

    /**
     * Submits the cart (CartID) with the seller notes (sellerComment_shopId) and the extra
     * parameters. One unpaid trade per shop, freight added, then the cart is empty.
     */
    synchronized JSONObject submit(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return OrderApi.loginFirst();
        Map<String, Map<String, Integer>> shops = byShop(user);
        if (!String.valueOf(cartId(user)).equals(query.get("CartID")))
            return AppServer.status(false, "购物车已提交，请勿重复提交");
        if (shops.isEmpty())
            return AppServer.status(false, "购物车是空的");
        JSONObject receiver = address.receiver(user, query.getOrDefault("ReceiverId", ""));
        if (receiver == null)
            return AppServer.status(false, "请填写收货地址！");
        if (!orders.useIdentity(user, query.get("OrderIdentity")))
            return AppServer.status(false, "订单已提交，请勿重复提交");
        for (Map.Entry<String, Map<String, Integer>> s : shops.entrySet()) {
            if (freight(s.getKey(), receiver.getInt("cityId")).equals("none"))
                return AppServer.status(false, shop.shop(s.getKey()).getString("name") + " 不配送到该地区");
            for (Map.Entry<String, Integer> e : s.getValue().entrySet())
                if (e.getValue() > orders.stock(e.getKey()))
                    return AppServer.status(false, shop.goods(e.getKey()).getString("title") + " 库存不足，仅剩 " + orders.stock(e.getKey()) + " 件");
        }
        List<String> tids = new ArrayList<>();
        double total = 0;
        for (Map.Entry<String, Map<String, Integer>> s : shops.entrySet()) {
            JSONArray items = new JSONArray();
            for (Map.Entry<String, Integer> e : s.getValue().entrySet())
                items.put(new JSONObject().put("itemId", e.getKey()).put("quantity", e.getValue()));
            JSONObject trade = orders.create(user, s.getKey(), items, receiver.getLong("id"), query.getOrDefault("sellerComment_" + s.getKey(), ""));
            double fee = Double.parseDouble(freight(s.getKey(), receiver.getInt("cityId")));
            trade.put("freight", String.format(Locale.US, "%.2f", fee)).put("deliver", query.getOrDefault("deliver", ""))
                    .put("total", String.format(Locale.US, "%.2f", Double.parseDouble(trade.getString("total")) + fee));
            total += Double.parseDouble(trade.getString("total"));
            tids.add(trade.getString("id"));
        }
        carts.remove(user);
        cartIds.remove(user);
        return AppServer.status(true, "订单已提交").put("needPay", total > 0).put("tids", String.join(",", tids));
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
