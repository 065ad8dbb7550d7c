package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order reviews of the stand-in server: pictures uploaded by shop users (kept by id, from 1)
 * and WsOrderFinish, which marks a received order reviewed with its text and pictures.
 */
public final class EvaluationApi {
    private final ShopApi shop;
    private final OrderApi orders;
    /** The uploaded pictures; a picture's id is its place in the list plus one. */
    public final List<byte[]> pictures = new ArrayList<>();

    EvaluationApi(ShopApi shop, OrderApi orders) {
        this.shop = shop;
        this.orders = orders;
    }

    /** Stores the file of a multipart upload body and answers its picture id. */
    synchronized JSONObject upload(Map<String, String> query, byte[] body) throws JSONException {
        if (shop.userFor(query) == null)
            return OrderApi.loginFirst();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n") + 4;
        int end = text.lastIndexOf("\r\n--");
        if (start < 4 || end <= start)
            return AppServer.status(false, "图片为空");
        pictures.add(Arrays.copyOfRange(body, start, end));
        return AppServer.status(true, "").put("pics", new JSONArray().put(new JSONObject().put("picId", pictures.size())));
    }

    /** Marks the user's received order (OID) reviewed with its text (msg) and pictures (PicIds "1,2,"). */
    synchronized JSONObject finish(Map<String, String> query) throws JSONException {
        String user = shop.userFor(query);
        if (user == null)
            return OrderApi.loginFirst();
        JSONObject trade = orders.find(query.getOrDefault("OID", ""));
        if (trade == null || !trade.getString("user").equals(user))
            return AppServer.status(false, "订单不存在");
        JSONArray pics = new JSONArray();
        for (String id : query.getOrDefault("PicIds", "").split(",")) {
            if (id.isEmpty())
                continue;
            if (!id.matches("\\d{1,9}") || Integer.parseInt(id) < 1 || Integer.parseInt(id) > pictures.size())
                return AppServer.status(false, "图片不存在");
            pics.put(Integer.parseInt(id));
        }
        if (!orders.setStatus(trade.getString("id"), OrderApi.REVIEWED))
            return AppServer.status(false, "订单尚未收货，不能评价");
        trade.put("review", new JSONObject().put("text", query.getOrDefault("msg", "")).put("pics", pics));
        return AppServer.status(true, "评价成功");
    }
}
