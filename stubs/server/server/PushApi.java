package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's notice server: the news items (seeded from push.json, more added with
 * add), the check-new path that answers items newer than a last id for a signed-in user, and the
 * push socket on 127.0.0.1:8941. A push client sends one JSON line ({"LoginStr", "SCID"}); each
 * item added while it is connected is then sent to it as one JSON line.
 */
public final class PushApi {
    public static final int PORT = 8941;

    private final List<JSONObject> items = new ArrayList<>();
    private final List<Client> clients = new ArrayList<>();
    private long lastId;
    private int softId;

    PushApi() throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("push.json")) {
            JSONObject seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            softId = seed.getInt("softId");
            JSONArray list = seed.getJSONArray("items");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                add(item.getString("content"), item.getInt("zhuiType"), item.getInt("zhuiId"));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        try {
            ServerSocket listener = new ServerSocket(PORT, 10, InetAddress.getByName("127.0.0.1"));
            Thread accept = new Thread(() -> accept(listener), "PushApi");
            accept.setDaemon(true);
            accept.start();
        } catch (BindException e) {
            // Already served by an instance of another class loader in this process.
        }
    }

    /** Adds a news item and pushes it to every connected client; answers its id. */
    public synchronized long add(String content, int zhuiType, int zhuiId) {
        try {
            JSONObject item = new JSONObject().put("id", ++lastId).put("content", content).put("zhuiType", zhuiType).put("zhuiId", zhuiId);
            items.add(item);
            for (Client client : new ArrayList<>(clients)) {
                try {
                    client.out.write((message(item, client.scId) + "\n").getBytes(StandardCharsets.UTF_8));
                    client.out.flush();
                } catch (IOException e) {
                    clients.remove(client);
                }
            }
            return lastId;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How many push clients are connected. */
    public synchronized int connected() {
        return clients.size();
    }

    /** /utility/CheckNew.aspx: the items newer than LastID, for a signed-in user. */
    synchronized JSONObject checkNew(Map<String, String> query) throws JSONException {
        if (query.getOrDefault("LoginStr", "").isEmpty())
            return AppServer.status(false, "请先登录");
        long last = parseLong(query.get("LastID"));
        int scId = (int) parseLong(query.get("SCID"));
        JSONArray list = new JSONArray();
        for (JSONObject item : items)
            if (item.getLong("id") > last)
                list.put(message(item, scId));
        return AppServer.status(true, list.length() + " 条新消息").put("items", list);
    }

    private JSONObject message(JSONObject item, int scId) throws JSONException {
        return new JSONObject().put("SCID", scId).put("SoftID", softId).put("NewLastID", item.getLong("id"))
                .put("NewContent", item.getString("content")).put("ZhuiType", item.getInt("zhuiType")).put("ZhuiID", item.getInt("zhuiId"));
    }

    private void accept(ServerSocket listener) {
        while (true) {
            try {
                Socket socket = listener.accept();
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                JSONObject hello = new JSONObject(in.readLine());
                if (hello.optString("LoginStr").isEmpty()) {
                    socket.close();
                    continue;
                }
                synchronized (this) {
                    clients.add(new Client(socket.getOutputStream(), (int) parseLong(hello.optString("SCID"))));
                }
            } catch (Exception e) {
                // a client that did not say who it is is dropped
            }
        }
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }

    private static final class Client {
        final OutputStream out;
        final int scId;

        Client(OutputStream out, int scId) {
            this.out = out;
            this.scId = scId;
        }
    }
}
