/*
 * Keeps stock counts seeded from order.json, with defaultStock filled in on first lookup, trades
 * keyed by a running id in insertion order, and unused order identities per user. A buy-now goes
 * through submitInfo, which issues an identity, then submit, which checks it, creates the trade
 * and only afterwards spends the identity, so an order that create rejects can be sent again with
 * the same identity. payInfo builds the order text from the still-unpaid trade ids and their
 * total. payConfirm rebuilds that text from TIDs and needs the SDK result to start with status
 * 9000 and embed it with success true before it moves each trade to paid.
 */
package server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The orders part of the stand-in server: goods stock, goods pages with their buyers, single-use
 * order identities, and the trades (one per shop: user, shop, items with quantity and price,
 * receiver, comment, status) with the status flow unpaid, paid, shipped, received, reviewed and
 * the actions each status allows. Payment results are checked against the seller key (partner)
 * of order.json. The cart, my orders and reviews parts use the public methods.
 */
public final class OrderApi {
    public static final String UNPAID = "unpaid";
    public static final String PAID = "paid";
    public static final String SHIPPED = "shipped";
    public static final String RECEIVED = "received";
    public static final String REVIEWED = "reviewed";
    private static final List<String> FLOW = Arrays.asList(UNPAID, PAID, SHIPPED, RECEIVED, REVIEWED);

    private final ShopApi shop;
    private final JSONObject seed;
    private final String partner;
    private final Map<String, Integer> stock = new HashMap<>();
    private final Map<String, JSONObject> trades = new LinkedHashMap<>();
    /** Order identities issued and not yet used, with the user each was issued to. */
    private final Map<String, String> identities = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    OrderApi(ShopApi shop) throws IOException {
        this.shop = shop;
        try (InputStream in = AppServer.class.getResourceAsStream("order.json")) {
            seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            partner = seed.getString("partner");
            JSONObject seeded = seed.getJSONObject("stock");
            for (java.util.Iterator<String> ids = seeded.keys(); ids.hasNext();) {
                String id = ids.next();
                stock.put(id, seeded.getInt(id));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** How many of a goods item are left. */
    public synchronized int stock(String itemId) {
        return stock.computeIfAbsent(itemId, id -> seed.optInt("defaultStock"));
    }

    /** A new order identity for the user; an order is accepted once per identity. */
    public synchronized String issueIdentity(String user) {
        String identity = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        identities.put(identity, user);
        return identity;
    }

    /** Uses up an identity issued to the user; false when it was not issued to them or is used. */
    public synchronized boolean useIdentity(String user, String identity) {
        if (identity == null || !user.equals(identities.get(identity)))
            return false;
        identities.remove(identity);
        return true;
    }

    /**
     * A new unpaid trade of the user at one shop; items are {itemId, quantity}. The stock of each is
     * reserved; with too little of one, nothing is and an IllegalArgumentException tells which.
     */
    public synchronized JSONObject create(String user, String shopId, JSONArray items, long receiverId, String comment) throws JSONException {
        JSONArray lines = new JSONArray();
        double total = 0;
        for (int i = 0; i < items.length(); i++) {
            String itemId = items.getJSONObject(i).getString("itemId");
            int quantity = items.getJSONObject(i).getInt("quantity");
            JSONObject goods = shop.goods(itemId);
            if (goods == null || !goods.getString("shop").equals(shopId))
                throw new IllegalArgumentException("商品不存在");
            if (quantity < 1)
                throw new IllegalArgumentException("购买数量不正确");
            if (quantity > stock(itemId))
                throw new IllegalArgumentException(goods.getString("title") + " 库存不足，仅剩 " + stock(itemId) + " 件");
            lines.put(new JSONObject().put("itemId", itemId).put("title", goods.getString("title")).put("price", goods.getString("price"))
                    .put("quantity", quantity));
            total += Double.parseDouble(goods.getString("price")) * quantity;
        }
        for (int i = 0; i < lines.length(); i++)
            stock.merge(lines.getJSONObject(i).getString("itemId"), -lines.getJSONObject(i).getInt("quantity"), Integer::sum);
        String id = String.valueOf(trades.size() + 1);
        JSONObject trade = new JSONObject().put("id", id).put("user", user).put("shop", shopId).put("seller", shop.shop(shopId).getString("owner"))
                .put("items", lines).put("receiverId", receiverId)
                .put("comment", comment).put("total", String.format(Locale.US, "%.2f", total)).put("status", UNPAID)
                .put("time", System.currentTimeMillis());
        trades.put(id, trade);
        return trade;
    }

    public synchronized JSONObject find(String id) {
        return trades.get(id);
    }

    /** The user's trades, newest first. */
    public synchronized List<JSONObject> listByUser(String user) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject trade : trades.values())
            if (trade.getString("user").equals(user))
                list.add(0, trade);
        return list;
    }

    /** Moves a trade one step on (unpaid, paid, shipped, received, reviewed), noting when (statusAt); false for any other move. */
    public synchronized boolean setStatus(String id, String status) throws JSONException {
        JSONObject trade = trades.get(id);
        if (trade == null || FLOW.indexOf(status) != FLOW.indexOf(trade.getString("status")) + 1)
            return false;
        trade.put("status", status).put(status + "At", System.currentTimeMillis());
        return true;
    }

    /**
     * The actions a trade's status allows, as my orders shows them (the second asks first): an
     * unpaid one can be paid, a shipped one tracked (141) and its receipt confirmed (142), a received
     * one reviewed (150); else the seller can be contacted (160, toUID=seller&OID=).
     */
    public static JSONArray actions(JSONObject trade) throws JSONException {
        String id = trade.getString("id");
        String status = trade.getString("status");
        JSONArray actions = new JSONArray();
        if (status.equals(UNPAID))
            return actions.put(action(122, "付款", "TIDs=" + id));
        if (status.equals(SHIPPED))
            return actions.put(action(141, "查看物流", "OID=" + id)).put(action(142, "确认收货", "OID=" + id));
        actions.put(action(160, "联系卖家", "toUID=" + trade.getString("seller") + "&OID=" + id));
        return status.equals(RECEIVED) ? actions.put(action(150, "评价", "OID=" + id)) : actions;
    }

    static JSONObject action(int type, String title, String param) throws JSONException {
        return new JSONObject().put("actionType", type).put("title", title).put("actionParam", param).put("keepHistory", true);
    }

    // ---- requests

    /** A goods page (ItemId): pictures, stock, the thumbnails of its buyers, detail, buy-now and add-to-cart. */
    synchronized JSONObject itemDetail(Map<String, String> query) throws JSONException {
        String id = query.getOrDefault("ItemId", "");
        JSONObject goods = shop.goods(id);
        if (goods == null)
            return AppServer.status(false, "商品不存在");
        Set<String> buyers = new LinkedHashSet<>();
        JSONArray seeded = seed.getJSONObject("buyers").optJSONArray(id);
        for (int i = 0; seeded != null && i < seeded.length(); i++)
            buyers.add(seeded.getString(i));
        for (JSONObject trade : trades.values())
            for (int i = 0; i < trade.getJSONArray("items").length(); i++)
                if (trade.getJSONArray("items").getJSONObject(i).getString("itemId").equals(id))
                    buyers.add(trade.getString("user"));
        JSONArray thumbs = new JSONArray();
        for (String buyer : buyers)
            thumbs.put(new JSONObject().put("uid", buyer).put("url", "http://127.0.0.1:" + AppServer.PORT + "/utility/Image.aspx?src="
                    + shop.user(buyer).getString("avatar") + "&w=96&h=96"));
        JSONArray images = new JSONArray();
        for (int i = 1; i <= 3; i++)
            images.put("goods" + id + (i > 1 ? "-" + i : ""));
        JSONObject buy = new JSONObject().put("actionType", 121).put("title", "立即购买").put("actionParam", "ItemId=" + id + "&SkuId=" + id + "&BuyCount=1")
                .put("keepHistory", true);
        return AppServer.status(true, "").put("title", goods.getString("title")).put("price", goods.getString("price")).put("stock", stock(id))
                .put("images", images).put("buyers", thumbs).put("detail", seed.getJSONObject("details").optString(id, seed.getString("defaultDetail")))
                .put("actions", new JSONArray().put(buy).put(new JSONObject().put("actionType", 131).put("title", "加入购物车")
                        .put("actionParam", "ItemId=" + id + "&Quantity=1")));
    }

    /** What a buy-now order (ItemId, SkuId, BuyCount) needs, with a new order identity. */
    synchronized JSONObject submitInfo(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return loginFirst();
        JSONObject goods = shop.goods(query.getOrDefault("ItemId", ""));
        if (goods == null)
            return AppServer.status(false, "商品不存在");
        String id = goods.getString("id");
        if (stock(id) == 0)
            return AppServer.status(false, "商品已售罄");
        String owner = shop.shop(goods.getString("shop")).getString("owner");
        JSONObject sku = new JSONObject().put("itemId", Long.parseLong(id)).put("skuId", Long.parseLong(id)).put("stock", stock(id))
                .put("buyCount", Math.max(1, Math.min(stock(id), AppServer.parseInt(query.get("BuyCount"), 1)))).put("title", goods.getString("title"))
                .put("price", goods.getString("price"));
        return AppServer.status(true, "").put("skuInfo", sku).put("receiverId", 0)
                .put("receiverAction", new JSONObject().put("actionType", 210).put("title", "选择收货地址").put("keepHistory", true))
                .put("orderIdentity", issueIdentity(user)).put("entries", new JSONArray().put(new JSONObject().put("payUserId", owner).put("userId", owner)))
                .put("deliver", "express").put("deliverText", "配送方式：快递 免运费");
    }

    /**
     * A buy-now order: creates the unpaid trade and reserves the stock, once per order identity.
     * The receiver id is taken as given when positive (no address store to check it against here).
     */
    synchronized JSONObject submit(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return loginFirst();
        String identity = query.getOrDefault("OrderIdentity", "");
        if (!user.equals(identities.get(identity)))
            return AppServer.status(false, "订单已提交，请勿重复提交");
        long receiver = AppServer.parseInt(query.get("ReceiverId"), 0);
        if (receiver <= 0)
            return AppServer.status(false, "请填写收货地址！");
        JSONObject goods = shop.goods(query.getOrDefault("ItemId", ""));
        if (goods == null)
            return AppServer.status(false, "商品不存在");
        JSONObject trade;
        try {
            trade = create(user, goods.getString("shop"), new JSONArray().put(new JSONObject().put("itemId", goods.getString("id"))
                    .put("quantity", AppServer.parseInt(query.get("BuyCount"), 0))), receiver, query.getOrDefault("BuyComment", ""));
        } catch (IllegalArgumentException e) {
            return AppServer.status(false, e.getMessage());
        }
        useIdentity(user, identity);
        trade.put("deliver", query.getOrDefault("deliver", ""));
        return AppServer.status(true, "订单已提交").put("needPay", Double.parseDouble(trade.getString("total")) > 0).put("tradeId", trade.getString("id"));
    }

    /** What is to be paid for the user's trades TIDs: a line per trade, the total and the order text to sign. */
    synchronized JSONObject payInfo(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return loginFirst();
        List<JSONObject> list = ownTrades(user, query.getOrDefault("TIDs", ""));
        if (list == null)
            return AppServer.status(false, "订单不存在");
        JSONArray lines = new JSONArray();
        double total = 0;
        List<String> unpaid = new ArrayList<>();
        for (JSONObject trade : list) {
            JSONObject first = trade.getJSONArray("items").getJSONObject(0);
            boolean open = trade.getString("status").equals(UNPAID);
            lines.put(new JSONObject().put("id", trade.getString("id")).put("summary", shop.shop(trade.getString("shop")).getString("name") + "  "
                    + first.getString("title") + " ×" + first.getInt("quantity") + "  ¥" + trade.getString("total") + (open ? "" : "（已付款）")));
            if (open) {
                unpaid.add(trade.getString("id"));
                total += Double.parseDouble(trade.getString("total"));
            }
        }
        String fee = String.format(Locale.US, "%.2f", total);
        String ids = String.join(",", unpaid);
        return AppServer.status(true, "").put("tradeIds", ids).put("trades", lines).put("total", fee).put("paid", unpaid.isEmpty())
                .put("orderInfo", unpaid.isEmpty() ? "" : orderInfo(ids, fee)).put("checkKey", partner);
    }

    /** The payment SDK's Result for trades TIDs: a success made for this seller, order and sum marks them paid. */
    synchronized JSONObject payConfirm(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return loginFirst();
        List<JSONObject> list = ownTrades(user, query.getOrDefault("TIDs", ""));
        if (list == null)
            return AppServer.status(false, "订单不存在");
        double total = 0;
        for (JSONObject trade : list) {
            if (!trade.getString("status").equals(UNPAID))
                return AppServer.status(false, "订单已付款");
            total += Double.parseDouble(trade.getString("total"));
        }
        String result = query.getOrDefault("Result", "");
        String signed = orderInfo(query.get("TIDs"), String.format(Locale.US, "%.2f", total));
        if (!result.startsWith("resultStatus={9000}") || !result.contains("result={" + signed + "&success=\"true\"}"))
            return AppServer.status(false, "支付未完成");
        for (JSONObject trade : list)
            setStatus(trade.getString("id"), PAID);
        return AppServer.status(true, "支付成功");
    }

    /** The user's trades with the comma-separated ids, or null when one is not theirs. */
    private List<JSONObject> ownTrades(String user, String ids) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            JSONObject trade = trades.get(id.trim());
            if (trade == null || !trade.getString("user").equals(user))
                return null;
            list.add(trade);
        }
        return list;
    }

    private String orderInfo(String ids, String fee) {
        return "partner=\"" + partner + "\"&out_trade_no=\"" + ids + "\"&subject=\"掌上商城订单\"&total_fee=\"" + fee + "\"";
    }

    static JSONObject loginFirst() throws JSONException {
        JSONObject reply = AppServer.status(false, "请先登录商城");
        reply.getJSONObject("StatusInfo").put("hideRetry", true)
                .put("actionItems", new JSONArray().put(new JSONObject().put("actionType", 90).put("title", "登录商城")));
        return reply;
    }
}
