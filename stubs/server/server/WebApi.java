package server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;

/**
 * The replacement server's part for the in-app browser: web pages built from web.json (with
 * links, an "actionitems:" link and a download), the Jump.aspx redirect page, downloadable files,
 * action groups and the visits the app records.
 */
final class WebApi {
    private final JSONObject seed;
    /** How many times each page address was recorded as visited. */
    final Map<String, Integer> visits = new ConcurrentHashMap<>();

    WebApi() throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("web.json")) {
            seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Answers a web page, the redirect page or a file; false when the path is none of them. */
    boolean serve(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        try {
            return page(exchange, path, query);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private boolean page(HttpExchange exchange, String path, Map<String, String> query) throws IOException, JSONException {
        String html;
        String type = "text/html; charset=utf-8";
        if (path.equals("/web/Jump.aspx")) {
            String to = query.getOrDefault("To", "").replace("\"", "");
            html = "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + to + "\"><title>跳转</title></head><body></body></html>";
        } else if (path.startsWith("/web/files/") && seed.getJSONObject("files").has(path.substring(11))) {
            html = seed.getJSONObject("files").getString(path.substring(11));
            type = "application/octet-stream";
            exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=" + path.substring(11));
        } else if (path.startsWith("/web/") && path.endsWith(".html")) {
            JSONObject page = seed.getJSONObject("pages").optJSONObject(path.substring(5, path.length() - 5));
            if (page == null)
                return send(exchange, 404, type, "<html><head><title>404</title></head><body>网页不存在</body></html>");
            html = page(page);
        } else {
            return false;
        }
        return send(exchange, 200, type, html);
    }

    private static String page(JSONObject page) throws JSONException {
        StringBuilder html = new StringBuilder("<html><head><title>" + page.getString("title") + "</title></head><body><h2>" + page.getString("title") + "</h2>");
        JSONArray text = page.getJSONArray("text");
        for (int i = 0; i < text.length(); i++)
            html.append("<p>").append(text.getString(i)).append("</p>");
        JSONArray links = page.getJSONArray("links");
        for (int i = 0; i < links.length(); i++) {
            JSONObject link = links.getJSONObject(i);
            if (link.has("alert"))
                html.append("<p><button onclick=\"alert('").append(link.getString("alert")).append("')\">").append(link.getString("text")).append("</button></p>");
            else if (link.optBoolean("form"))
                html.append("<form method=\"post\" enctype=\"multipart/form-data\">").append(link.getString("text"))
                        .append(" <input type=\"file\" name=\"file\" accept=\"image/*\"></form>");
            else
                html.append("<p><a href=\"").append(link.getString("href")).append("\">").append(link.getString("text")).append("</a></p>");
        }
        return html.append("</body></html>").toString();
    }

    private static boolean send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }

    /** The actions of the group named by GroupID. */
    JSONObject actionGroup(Map<String, String> query) throws JSONException {
        JSONArray group = seed.getJSONObject("groups").optJSONArray(query.getOrDefault("GroupID", ""));
        if (group == null)
            return AppServer.status(false, "没有这组操作");
        JSONObject reply = AppServer.status(true, "");
        reply.getJSONObject("StatusInfo").put("actionItems", new JSONArray(group.toString()));
        return reply;
    }

    /** Counts a visit of the page at Url and answers how many there were. */
    JSONObject recordVisit(Map<String, String> query) throws JSONException {
        String url = query.getOrDefault("Url", "");
        if (url.isEmpty())
            return AppServer.status(false, "缺少网址");
        int count = visits.merge(url, 1, Integer::sum);
        JSONObject reply = AppServer.status(true, "");
        return reply.put("visits", count);
    }
}
