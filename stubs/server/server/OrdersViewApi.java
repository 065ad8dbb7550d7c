package server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * My orders for the stand-in server: the user's trades a page at a time (FilterType 0 all, 1..5
 * one status), one trade in full, its packages (one per goods line) and their tracking, and the
 * receipt. A package's entries follow logistic.json's steps, dated back from when its trade was
 * shipped; before that it has none.
 */
final class OrdersViewApi {
    private static final List<String> STATUS_TEXT = Arrays.asList("待付款", "待发货", "已发货", "已收货", "已评价");
    private static final List<String> FLOW = Arrays.asList(OrderApi.UNPAID, OrderApi.PAID, OrderApi.SHIPPED, OrderApi.RECEIVED, OrderApi.REVIEWED);
    private final ShopApi shop;
    private final OrderApi orders;
    private final JSONArray steps;

    OrdersViewApi(ShopApi shop, OrderApi orders) throws IOException {
        this.shop = shop;
        this.orders = orders;
        try (InputStream in = AppServer.class.getResourceAsStream("logistic.json")) {
            steps = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("steps");
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** A page (CurrentPage, PageSize) of the user's trades, newest first, filtered by FilterType. */
    JSONObject list(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return OrderApi.loginFirst();
        int filter = AppServer.parseInt(query.get("FilterType"), 0);
        JSONArray all = new JSONArray();
        for (JSONObject trade : orders.listByUser(user))
            if (filter == 0 || FLOW.indexOf(trade.getString("status")) == filter - 1)
                all.put(trade);
        int size = Math.max(1, AppServer.parseInt(query.get("PageSize"), 20));
        int page = Math.max(1, AppServer.parseInt(query.get("CurrentPage"), 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.length(), page * size); i++) {
            JSONObject trade = all.getJSONObject(i);
            list.put(new JSONObject().put("id", trade.getLong("id")).put("title", "订单号：" + trade.getString("id"))
                    .put("shopName", shop.shop(trade.getString("shop")).getString("name")).put("status", trade.getString("status"))
                    .put("statusText", statusText(trade)).put("sellerUid", trade.getString("seller")).put("items", lines(trade, false))
                    .put("actions", OrderApi.actions(trade)));
        }
        JSONObject pageInfo = new JSONObject().put("currentPage", page).put("pageCount", Math.max(1, (all.length() + size - 1) / size));
        return AppServer.status(true, "").put("orders", list).put("pageInfo", pageInfo);
    }

    /** One trade of the user (OID): its goods lines, an info line, the info and prices, and the page's actions. */
    JSONObject detail(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return OrderApi.loginFirst();
        JSONObject trade = own(user, query.get("OID"));
        if (trade == null)
            return AppServer.status(false, "订单不存在");
        JSONObject first = trade.getJSONArray("items").getJSONObject(0);
        JSONArray actions = new JSONArray().put(OrderApi.action(160, "联系卖家", "toUID=" + trade.getString("seller") + "&OID=" + trade.getString("id")))
                .put(OrderApi.action(121, "再次购买", "ItemId=" + first.getString("itemId") + "&SkuId=" + first.getString("itemId") + "&BuyCount="
                        + first.getInt("quantity")));
        JSONArray allowed = OrderApi.actions(trade);
        for (int i = 0; i < allowed.length(); i++)
            if (allowed.getJSONObject(i).getInt("actionType") != 160)
                actions.put(allowed.getJSONObject(i));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(trade.getLong("time"));
        JSONObject info = new JSONObject().put("orderId", "订单号：" + trade.getString("id")).put("status", "订单状态：" + statusText(trade))
                .put("time", "下单时间：" + time);
        double goods = Double.parseDouble(trade.getString("total")) - Double.parseDouble(trade.optString("freight", "0"));
        JSONObject price = new JSONObject().put("price", "商品金额：¥" + String.format(Locale.US, "%.2f", goods)).put("totalPrice", "实付款：¥" + trade.getString("total"));
        return AppServer.status(true, "").put("items", lines(trade, true).put(new JSONObject())).put("orderInfo", info).put("priceInfo", price)
                .put("actions", actions);
    }

    /** The packages of the user's trade (OID), one per goods line, once it is paid. */
    JSONObject packages(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return OrderApi.loginFirst();
        JSONObject trade = own(user, query.get("OID"));
        if (trade == null)
            return AppServer.status(false, "订单不存在");
        if (trade.getString("status").equals(OrderApi.UNPAID))
            return AppServer.status(false, "订单尚未付款");
        JSONArray packages = new JSONArray();
        for (int i = 0; i < trade.getJSONArray("items").length(); i++)
            packages.put(new JSONObject().put("actionId", trade.getInt("id") * 100 + i + 1).put("title", "包裹" + (i + 1)));
        return AppServer.status(true, "").put("packages", packages);
    }

    /** The tracking of a package (Id = trade id * 100 + line), newest first. */
    JSONObject logistic(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return OrderApi.loginFirst();
        int id = AppServer.parseInt(query.get("Id"), 0);
        JSONObject trade = own(user, String.valueOf(id / 100));
        if (trade == null || id % 100 < 1 || id % 100 > trade.getJSONArray("items").length())
            return AppServer.status(false, "包裹不存在");
        if (!trade.has(OrderApi.SHIPPED + "At"))
            return AppServer.status(false, "暂无物流信息，卖家尚未发货");
        long shipped = trade.getLong(OrderApi.SHIPPED + "At");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        JSONArray entries = new JSONArray();
        for (int i = Math.min(id % 100 - 1, steps.length() - 1); i < steps.length(); i++) {
            JSONObject step = steps.getJSONObject(i);
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(shipped);
            day.add(Calendar.DAY_OF_MONTH, -step.getInt("days"));
            String time = step.has("time") ? format.format(day.getTime()).substring(0, 11) + step.getString("time") : format.format(day.getTime());
            entries.put(new JSONObject().put("time", time).put("content", step.getString("content")));
        }
        return AppServer.status(true, "").put("entries", entries);
    }

    /** Confirms receipt of the user's shipped trade (OID). */
    JSONObject receive(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return OrderApi.loginFirst();
        JSONObject trade = own(user, query.get("OID"));
        if (trade == null)
            return AppServer.status(false, "订单不存在");
        if (!orders.setStatus(trade.getString("id"), OrderApi.RECEIVED))
            return AppServer.status(false, "订单尚未发货，不能确认收货");
        return AppServer.status(true, "已确认收货");
    }

    /** The trade's goods lines; in full with spec, price, the goods page and the line's actions (track once paid, review once received). */
    private JSONArray lines(JSONObject trade, boolean full) throws JSONException {
        JSONArray lines = new JSONArray();
        String status = trade.getString("status");
        for (int i = 0; i < trade.getJSONArray("items").length(); i++) {
            JSONObject item = trade.getJSONArray("items").getJSONObject(i);
            JSONObject line = new JSONObject().put("imageUrl", "goods" + item.getString("itemId")).put("itemName", item.getString("title"))
                    .put("itemId", item.getLong("itemId")).put("orderId", trade.getLong("id")).put("count", item.getInt("quantity"));
            if (full) {
                JSONArray actions = new JSONArray();
                if (!status.equals(OrderApi.UNPAID))
                    actions.put(OrderApi.action(141, "查看物流", "OID=" + trade.getString("id")));
                if (status.equals(OrderApi.RECEIVED))
                    actions.put(OrderApi.action(150, "评价", "OID=" + trade.getString("id") + "&itemid=" + item.getString("itemId")));
                line.put("detail", "ItemId=" + item.getString("itemId")).put("specName", "规格：默认").put("orderNo", "订单号：" + trade.getString("id"))
                        .put("price", item.getString("price")).put("actions", actions);
            }
            lines.put(line);
        }
        return lines;
    }

    private JSONObject own(String user, String id) throws JSONException {
        JSONObject trade = id == null ? null : orders.find(id);
        return trade != null && trade.getString("user").equals(user) ? trade : null;
    }

    private static String statusText(JSONObject trade) throws JSONException {
        return STATUS_TEXT.get(FLOW.indexOf(trade.getString("status")));
    }
}
