package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's server, which cannot be had. It listens on 127.0.0.1:8940, serves the
 * paths the app calls from the seed data in seed.json beside it plus the state it keeps in memory,
 * and draws the images it is asked for. Run it alone with its main method, or start it in-process.
 */
public final class AppServer {
    public static final int PORT = 8940;
    private static AppServer running;

    private final JSONObject seed;
    /** Every path and query asked, in order. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<String>();
    /** The values last sent for each action form, by form id, and how many times it was sent. */
    private final Map<String, Map<String, String>> formValues = new HashMap<>();
    private final Map<String, Integer> formPosts = new HashMap<>();
    private final PassportApi passport = new PassportApi();
    private final WebApi web = new WebApi();
    private final MediaApi media = new MediaApi();
    private final ListApi lists = new ListApi();
    public final OptionsApi options = new OptionsApi();
    /** News items, the check-new path and the push socket. */
    public final PushApi push = new PushApi();
    private final ShellApi shell = new ShellApi();
    public final ShopApi shop = new ShopApi(options);
    private final ShakeMapApi places = new ShakeMapApi();
    /** Receivers per shop user and the region tree. */
    public final AddressApi address = new AddressApi(shop);
    /** Stock, goods pages, order identities, trades and payments. */
    public final OrderApi orders = new OrderApi(shop);
    /** Messages between shop users, conversations and friends' posts. */
    public final MessageApi message = new MessageApi(shop);
    /** Carts per shop user, freight and cart submission. */
    public final CartApi cart = new CartApi(shop, address, orders);
    /** My orders, order detail, packages and their tracking, receipt. */
    private final OrdersViewApi orderViews = new OrdersViewApi(shop, orders);
    /** Uploaded pictures and order reviews. */
    public final EvaluationApi evaluation = new EvaluationApi(shop, orders);

    public static synchronized AppServer start() throws IOException {
        if (running == null)
            running = new AppServer();
        return running;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("listening on 127.0.0.1:" + PORT);
        // The server's threads are daemons, so this one stays until the process is stopped.
        Thread.currentThread().join();
    }

    private AppServer() throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("seed.json")) {
            seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            http.createContext("/", this::handle);
            http.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread thread = new Thread(r, "AppServer");
                thread.setDaemon(true);
                return thread;
            }));
            http.start();
        } catch (BindException e) {
            // Already served by an instance of another class loader in this process.
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String raw = exchange.getRequestURI().getRawQuery();
        requests.add(path + "?" + raw);
        Map<String, String> query = parse(raw);
        if ("application/x-www-form-urlencoded".equals(exchange.getRequestHeaders().getFirst("Content-Type")))
            query.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        if (web.serve(exchange, path, query))
            return;
        byte[] body;
        int code = 200;
        String type = "application/json; charset=utf-8";
        try {
            if (path.equals("/utility/Image.aspx")) {
                body = image(query);
                type = "image/png";
            } else if (path.equals("/utility/Media.aspx")) {
                body = media.audio(query);
                type = "audio/wav";
            } else if (path.equals("/api/PicUpload.aspx")) {
                body = evaluation.upload(query, exchange.getRequestBody().readAllBytes()).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                body = reply(path, query).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Failure e) {
            code = 500;
            body = e.getMessage().getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } catch (Exception e) {
            body = status(false, "服务器错误：" + e.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject reply(String path, Map<String, String> query) throws JSONException {
        switch (path) {
        case "/module/ModulePage.aspx":
            return modulePage(query);
        case "/action/ActionForm.aspx":
            return actionForm(query);
        case "/content/PageInfo.aspx":
            return pageInfo(query);
        case "/content/DetailPageInfo.aspx":
            return detailPageInfo(query);
        case "/content/DetailHtml.aspx":
            return goodsHtml(query);
        case "/content/share2aiidnew.aspx":
            return share(query);
        case "/passport/UserLogin.aspx":
            return passport.login(query);
        case "/passport/UserReg.aspx":
            return passport.register(query);
        case "/passport/UserPswEdit.aspx":
            return passport.changePassword(query);
        case "/passport/UserNameEdit.aspx":
            return passport.changeName(query);
        case "/action/ActionItems.aspx":
            return web.actionGroup(query);
        case "/web/VisitRecord.aspx":
            return web.recordVisit(query);
        case "/utility/ImageSource.aspx":
            return media.imageSource(query);
        case "/weshop/item/WsItemFavList.aspx":
            return lists.favList(query);
        case "/list/ListPage.aspx":
            return places.has(query) ? places.listPage(query) : lists.listPage(query);
        case "/utility/Update.aspx":
            return options.update(query);
        case "/weshop/login/WsUserLogout.aspx":
            return options.shopLogout(query);
        case "/utility/CheckNew.aspx":
            return push.checkNew(query);
        case "/web/ShellInfo.aspx":
            return shell.shellInfo(query);
        case "/weshop/login/WsUserLoginSendPhoneCode.aspx":
            return shop.sendCode(query);
        case "/weshop/login/WsUserLoginByPhone.aspx":
            return shop.login(query);
        case "/weshop/shop/WsShopIndex.aspx":
            return shop.shopPage(query);
        case "/weshop/shop/WsShopFollow.aspx":
            return shop.follow(query);
        case "/weshop/shop/WsShopUnFollow.aspx":
            return shop.unfollow(query);
        case "/weshop/user/WsReceiverList.aspx":
            return address.list(query);
        case "/weshop/user/WsReceiverAdd.aspx":
            return address.add(query);
        case "/weshop/user/WsReceiverEdit.aspx":
            return address.edit(query);
        case "/weshop/user/WsAreaList.aspx":
            return address.areas(query);
        case "/weshop/item/WsItemDetail.aspx":
            return orders.itemDetail(query);
        case "/weshop/order/WsOrderSubmitInfo.aspx":
            return orders.submitInfo(query);
        case "/weshop/order/WsOrderSubmit.aspx":
            return orders.submit(query);
        case "/weshop/pay/WsPayInfo.aspx":
            return orders.payInfo(query);
        case "/weshop/pay/WsPayConfirm.aspx":
            return orders.payConfirm(query);
        case "/weshop/user/WsMsgList.aspx":
            return message.history(query);
        case "/weshop/user/WsMsgAdd.aspx":
            return message.send(query);
        case "/weshop/user/WsMsgLastList.aspx":
            return message.lastList(query);
        case "/weshop/user/WsFriendDynamicList.aspx":
            return message.friendPosts(query);
        case "/weshop/order/WsOrderCart.aspx":
            return cart.cart(query);
        case "/weshop/order/WsOrderCartAdd.aspx":
            return cart.add(query);
        case "/weshop/order/WsOrderCartYunfeiCalculator.aspx":
            return cart.freight(query);
        case "/weshop/order/WsOrderCartSubmit.aspx":
            return cart.submit(query);
        case "/weshop/order/WsOrderList.aspx":
            return orderViews.list(query);
        case "/weshop/order/WsOrderDetail.aspx":
            return orderViews.detail(query);
        case "/weshop/order/WsOrderPackages.aspx":
            return orderViews.packages(query);
        case "/weshop/order/WsOrderLogistic.aspx":
            return orderViews.logistic(query);
        case "/weshop/order/WsOrderReceive.aspx":
            return orderViews.receive(query);
        case "/weshop/order/WsOrderFinish.aspx":
            return evaluation.finish(query);
        default:
            return status(false, "未知的请求：" + path);
        }
    }

    // ---- module pages

    private JSONObject modulePage(Map<String, String> query) throws JSONException {
        String id = query.getOrDefault("PageID", "");
        if (id.equals("search"))
            return searchPage(query.getOrDefault("Keyword", "").trim());
        JSONObject page = seed.getJSONObject("pages").optJSONObject(id);
        if (page == null)
            return status(false, "页面不存在");
        page = new JSONObject(page.toString());
        if (!page.has("StatusInfo"))
            page.put("StatusInfo", new JSONObject().put("success", true).put("message", ""));
        expandActions(page);
        return page;
    }

    /** Goods whose title holds the keyword, as one list module. */
    private JSONObject searchPage(String keyword) throws JSONException {
        if (keyword.isEmpty())
            return status(false, "请输入要搜索的关键词");
        JSONArray items = new JSONArray();
        JSONArray goods = seed.getJSONArray("goods");
        for (int i = 0; i < goods.length(); i++) {
            JSONObject item = goods.getJSONObject(i);
            if (item.getString("title").contains(keyword))
                items.put(goodsItem(item));
        }
        JSONObject module = new JSONObject().put("kind", 2).put("config", new JSONObject().put("imageSizeType", 2)).put("items", items);
        JSONObject page = new JSONObject().put("title", "搜索：" + keyword).put("modules", new JSONArray().put(module));
        page.put("StatusInfo", new JSONObject().put("success", true).put("message", items.length() + " 件商品"));
        return page;
    }

    private JSONObject goodsItem(JSONObject goods) throws JSONException {
        return new JSONObject().put("title", goods.getString("title")).put("tag", "¥" + goods.getString("price"))
                .put("imageUrl", "goods" + goods.getInt("id")).put("actions", new JSONArray());
    }

    /** Actions written as {"page": id} in the seed become module-page actions. */
    private static void expandActions(Object node) throws JSONException {
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            if (object.has("page") && !object.has("actionType")) {
                object.put("actionType", 1).put("requestPath", "/module/ModulePage.aspx").put("actionParam", "PageID=" + object.getString("page"));
            }
            for (java.util.Iterator<String> keys = object.keys(); keys.hasNext();)
                expandActions(object.get(keys.next()));
        } else if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length(); i++)
                expandActions(array.get(i));
        }
    }

    // ---- content pages

    /** An article (ArticleID) or the frame of a goods page (GoodsID). */
    private JSONObject pageInfo(Map<String, String> query) throws JSONException {
        if (query.containsKey("ArticleID")) {
            JSONObject article = find("articles", query.get("ArticleID"));
            if (article == null)
                return status(false, "文章不存在");
            StringBuilder html = new StringBuilder("<h2>" + escape(article.getString("title")) + "</h2><p>" + escape(article.getString("author")) + "</p>");
            JSONArray paragraphs = article.getJSONArray("paragraphs");
            for (int i = 0; i < paragraphs.length(); i++)
                html.append("<p>").append(escape(paragraphs.getString(i))).append("</p>");
            return contentPage(article.getString("title"), html.toString()).put("orgUrl", article.optString("orgUrl"));
        }
        JSONObject goods = find("goods", query.get("GoodsID"));
        if (goods == null)
            return status(false, "页面不存在");
        return contentPage(goods.getString("title"), "");
    }

    /** A goods page's HTML body, built from its details; a goods without them cannot be built. */
    private JSONObject goodsHtml(Map<String, String> query) throws JSONException {
        JSONObject goods = find("goods", query.get("GoodsID"));
        if (goods == null)
            return status(false, "商品不存在");
        JSONObject details = find("goodsDetails", query.get("GoodsID"));
        if (details == null)
            throw new Failure("商品详情生成失败");
        JSONArray detail = details.getJSONArray("paragraphs");
        StringBuilder html = new StringBuilder("<h2>" + escape(goods.getString("title")) + "</h2><p>¥" + escape(goods.getString("price")) + "</p>");
        for (int i = 0; i < detail.length(); i++)
            html.append("<p>").append(escape(detail.getString(i))).append("</p>");
        return contentPage(goods.getString("title"), html.toString());
    }

    /** A post (PostID) or a person (UserID). */
    private JSONObject detailPageInfo(Map<String, String> query) throws JSONException {
        if (query.containsKey("PostID")) {
            JSONObject post = find("posts", query.get("PostID"));
            if (post == null)
                return status(false, "微博不存在");
            JSONObject author = find("people", String.valueOf(post.getInt("author")));
            String name = author == null ? "" : author.getString("name");
            return contentPage(name + "：" + post.getString("title"),
                    "<p><b>" + escape(name) + "</b> " + escape(post.getString("time")) + "</p><p>" + escape(post.getString("text")) + "</p>");
        }
        JSONObject person = find("people", query.get("UserID"));
        if (person == null)
            return status(false, "用户不存在");
        int posts = 0;
        JSONArray all = seed.getJSONArray("posts");
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).getInt("author") == person.getInt("id"))
                posts++;
        return contentPage(person.getString("name"), "<h2>" + escape(person.getString("name")) + "</h2><p>" + escape(person.getString("city"))
                + "</p><p>" + escape(person.getString("intro")) + "</p><p>微博 " + posts + " 条</p>");
    }

    private JSONObject find(String list, String id) throws JSONException {
        JSONArray items = seed.getJSONArray(list);
        for (int i = 0; i < items.length(); i++)
            if (String.valueOf(items.getJSONObject(i).getInt("id")).equals(id))
                return items.getJSONObject(i);
        return null;
    }

    private static JSONObject contentPage(String title, String html) throws JSONException {
        return status(true, "").put("title", title).put("detail", new JSONObject().put("html", html));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A fault the server answers with HTTP 500 and its message as plain text. */
    private static final class Failure extends RuntimeException {
        Failure(String message) {
            super(message);
        }
    }

    // ---- action forms

    /**
     * The form named by SourceID with the values last sent for it. Do=submit first stores the
     * named fields of the form named by Form (every one marked required must be filled in) and
     * answers with the form's message and follow-up actions.
     */
    private synchronized JSONObject actionForm(Map<String, String> query) throws JSONException {
        String id = query.getOrDefault("SourceID", "");
        JSONObject form = seed.getJSONObject("forms").optJSONObject(id);
        if (form == null)
            return status(false, "表单不存在");
        JSONObject status = new JSONObject().put("success", true).put("message", "");
        if (query.getOrDefault("Do", "").equals("submit")) {
            String target = query.getOrDefault("Form", id);
            JSONObject posted = seed.getJSONObject("forms").optJSONObject(target);
            if (posted == null)
                return status(false, "表单不存在");
            JSONArray follow = new JSONArray(posted.getJSONArray("followUps").toString());
            Map<String, String> values = new HashMap<>();
            JSONArray rows = posted.getJSONArray("rows");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (!row.has("name"))
                    continue;
                String value = query.getOrDefault(row.getString("name"), "").trim();
                if (row.optBoolean("required") && value.isEmpty()) {
                    JSONObject failed = status(false, "请先填写“" + row.getString("title") + "”");
                    failed.getJSONObject("StatusInfo").put("actionItems", follow).put("hideRetry", false);
                    expandActions(failed);
                    return failed;
                }
                values.put(row.getString("name"), value);
            }
            formValues.put(target, values);
            formPosts.merge(target, 1, Integer::sum);
            status.put("message", posted.getString("doneMessage")).put("actionItems", follow).put("hideRetry", true);
        }
        JSONObject reply = new JSONObject().put("StatusInfo", status).put("extra", "Form=" + id);
        JSONArray rows = new JSONArray();
        JSONArray seedRows = form.getJSONArray("rows");
        Map<String, String> stored = formValues.getOrDefault(id, new HashMap<>());
        for (int i = 0; i < seedRows.length(); i++) {
            JSONObject row = new JSONObject(seedRows.getJSONObject(i).toString());
            row.remove("required");
            if (stored.containsKey(row.optString("name")))
                row.put("value", stored.get(row.getString("name")));
            rows.put(row);
        }
        if (formPosts.containsKey(id))
            rows.put(new JSONObject().put("kind", 5).put("title", "已提交").put("value", formPosts.get(id) + " 次"));
        reply.put("rows", rows);
        expandActions(reply);
        return reply;
    }

    // ---- shares

    private final List<JSONObject> shares = new ArrayList<>();

    /** Stores a share of an action and answers with a form that shows what was shared. */
    private JSONObject share(Map<String, String> query) throws JSONException {
        String title = query.getOrDefault("title", "").trim();
        if (title.isEmpty())
            return status(false, "分享内容不能为空");
        JSONObject action = new JSONObject(query.getOrDefault("ActionItem", "{}"));
        JSONObject share = new JSONObject().put("title", title).put("type", query.get("sharetype")).put("action", action);
        synchronized (shares) {
            shares.add(share);
        }
        JSONArray rows = new JSONArray()
                .put(new JSONObject().put("kind", 5).put("title", "分享内容").put("value", title))
                .put(new JSONObject().put("kind", 5).put("title", "分享次数").put("value", String.valueOf(shares.size())));
        return new JSONObject().put("StatusInfo", new JSONObject().put("success", true).put("message", "分享成功")).put("rows", rows);
    }

    // ---- images

    /** A picture of the asked size in a colour taken from its name. */
    private static byte[] image(Map<String, String> query) throws IOException {
        int width = Math.max(1, Math.min(2048, parseInt(query.get("w"), 64)));
        int height = Math.max(1, Math.min(2048, parseInt(query.get("h"), 0)));
        if (parseInt(query.get("h"), 0) <= 0)
            height = width * 3 / 4 + 1;
        String source = query.getOrDefault("src", "");
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = picture.createGraphics();
        g.setColor(Color.getHSBColor((source.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }

    // ---- helpers

    static JSONObject status(boolean success, String message) {
        try {
            return new JSONObject().put("StatusInfo", new JSONObject().put("success", success).put("message", message));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null)
            return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
